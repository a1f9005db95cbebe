/*
 * Shares one cached thread pool among all callers and reports an exception to a callback as a
 * failed Kotlin Result.
 */
package crashlytics

import replies.ResultCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashReportingPlugin {
    companion object {
        @JvmField
        val executor: ExecutorService = Executors.newCachedThreadPool()

        @JvmStatic
        fun reportError(callback: ResultCallback, e: Exception) = callback.invoke(Result.failure<Unit>(e))
    }
}

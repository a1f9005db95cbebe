package launch

import kotlinx.coroutines.delay

// Starts its work once the start delay has passed.
class Launcher(@JvmField val startDelayMillis: Long, private val start: Runnable) {
    @JvmField @Volatile var launched = false

    suspend fun launch() {
        delay(startDelayMillis)
        start.run()
        launched = true
    }
}

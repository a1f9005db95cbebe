/*
 * Receives one method call and reports its outcome through the given result.
 */
package messaging;

import app.dispatch2.MethodResult;

public interface CallHandler {
    void onMethodCall(MethodInvocation invocation, MethodResult result);
}

/*
 * Runs a text action on given text, reporting through a result, and lists actions as a string map.
 */
package processtext;

import app.dispatch2.MethodResult;
import java.util.Map;

public interface ProcessTextHandler {
    void processTextAction(String action, String text, boolean readOnly, MethodResult result);

    Map<String, String> queryTextActions();
}

/*
 * checkError rethrows the fatal error once one is set; the field is volatile, so every thread sees
 * it.
 */
package loading;

import java.io.IOException;

public class Loader {
    public volatile IOException fatalError;

    public void checkError() throws IOException {
        IOException error = fatalError;
        if (error != null) throw error;
    }
}

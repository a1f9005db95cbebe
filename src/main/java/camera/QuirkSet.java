/*
 * Adapts a list of quirks to the array-taking base QuirkSet constructor.
 */
package camera;

import java.util.List;

public class QuirkSet extends quirks.QuirkSet {
    public QuirkSet(List<Object> quirks) {
        super(quirks.toArray());
    }
}

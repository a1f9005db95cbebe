/*
 * Joins list items by their string form, with the separator between neighbors: [a, b, c] with ", "
 * gives "a, b, c", and an empty list gives "".
 */
package text;

import java.util.List;

public class RtspFormatter {
    private final String separator;

    public RtspFormatter(String separator) {
        this.separator = separator;
    }

    public String format(List parts) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) out.append(separator);
            out.append(parts.get(i));
        }
        return out.toString();
    }
}

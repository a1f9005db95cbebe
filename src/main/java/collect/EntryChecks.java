/*
 * Rejects an entry whose key or value is null and shows the other half in the message, for example
 * null value in entry: host=null.
 */
package collect;

public final class EntryChecks {
    public static void checkEntry(String name, String value) {
        if (name == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + name + "=null");
        }
    }
}

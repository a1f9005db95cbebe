/*
 * Holds a record's bytes; the constructor keeps the caller's array without copying it.
 */
package entries;

public class StoredRecord {
    public final byte[] data;

    public StoredRecord(byte[] data) {
        this.data = data;
    }
}

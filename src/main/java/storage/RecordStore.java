/*
 * read and remove map an index to a file through a freshly sorted listing, while count only counts
 * directory entries.
 */
package storage;

import entries.StoredRecord;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

// One file per record in a directory; records are indexed in file-name order.
public class RecordStore {
    public final File dir;

    public RecordStore(File dir) {
        this.dir = dir;
        // If the directory cannot be created, files() later throws, because listFiles returns
        // null.
        dir.mkdirs();
    }

    private File[] files() throws IOException {
        // Listed and sorted again on every call, so an index stays stable only while no file is
        // added or removed between calls.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("Cannot list " + dir);
        }
        Arrays.sort(files);
        return files;
    }

    public StoredRecord read(int i) throws IOException {
        // An index past the end throws ArrayIndexOutOfBoundsException, not IOException.
        return new StoredRecord(Files.readAllBytes(files()[i].toPath()));
    }

    public void remove(int i) throws IOException {
        Files.delete(files()[i].toPath());
    }

    public long count() {
        // Unlike files(), a missing or unreadable directory counts as 0 instead of throwing.
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }
}

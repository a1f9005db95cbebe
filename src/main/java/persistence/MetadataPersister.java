/*
 * Each call rewrites a whole file, replacing what was there. Every IOException becomes an
 * UncheckedIOException, so callers handle no checked errors.
 */
package persistence;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

// Files under dir: "<id>.<extra>.properties" for maps, "<id>.value" for single values.
public class MetadataPersister {
    private final File dir;

    public MetadataPersister(File dir) {
        this.dir = dir;
    }

    public void writeMap(String id, Map snapshot, Object extra) {
        Properties properties = new Properties();
        // Properties is a Hashtable, so a null key or value in the snapshot throws
        // NullPointerException here.
        properties.putAll(snapshot);
        try (OutputStream out = new FileOutputStream(new File(dir, id + "." + extra + ".properties"))) {
            // Try-with-resources closes the stream even when store fails.
            properties.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeValue(String id, String value) {
        File file = new File(dir, id + ".value");
        try {
            if (value == null) {
                // A null value deletes the file instead, so a cleared value leaves nothing on
                // disk; a file that is already missing is no error.
                Files.deleteIfExists(file.toPath());
            } else {
                Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

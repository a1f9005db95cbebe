/*
 * Walks the font's table directory to find the meta table, then scans that table's data maps for
 * the Emji tag and wraps those bytes in a MetadataList; if either is absent, it throws
 * IOException.
 */
package util;

import emoji.MetadataList;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Finds the "Emji" data map of the OpenType "meta" table.
public class MetadataReader {
    private static final int META = 0x6D657461;
    private static final int EMJI = 0x456D6A69;

    public static MetadataList read(ByteBuffer font) throws IOException {
        // duplicate leaves the caller's position, limit and byte order unchanged.
        ByteBuffer b = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = b.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // Table records follow the 12-byte header and are 16 bytes each, so record 2 sits at
            // 12 + 32 = 44, with its offset at byte 8.
            int record = 12 + 16 * i;
            if (b.getInt(record) != META) {
                continue;
            }
            int meta = b.getInt(record + 8);
            // The map count is at byte 12 of the table, and 12-byte maps (tag, offset, length)
            // start at byte 16.
            int maps = b.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (b.getInt(map) == EMJI) {
                    // Map offsets are relative to the start of the meta table.
                    b.position(meta + b.getInt(map + 4));
                    ByteBuffer data = b.slice();
                    data.limit(b.getInt(map + 8));
                    return new MetadataList(data);
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}

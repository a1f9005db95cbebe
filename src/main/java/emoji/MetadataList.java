package emoji;

import java.nio.ByteBuffer;

// The emoji metadata block ("Emji") of a font's meta table.
public class MetadataList {
    public final ByteBuffer data;

    public MetadataList(ByteBuffer data) {
        this.data = data;
    }
}

/*
 * Pairs a typeface with a metadata list; both fields are final and set once.
 */
package emoji;

import android.graphics.Typeface;

public class EmojiMetadata {
    public final Typeface typeface;
    public final MetadataList metadata;

    public EmojiMetadata(Typeface typeface, MetadataList metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

package typeface;

import android.content.Context;
import android.graphics.Typeface;
import emojifont.FontInfo;

public class TypefaceImpl {
    // Builds the typeface from the first usable font file; null when none can be read.
    public Typeface b(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            if (font.resultCode == 0 && font.uri != null && font.uri.getPath() != null) {
                try {
                    return Typeface.create(Typeface.createFromFile(font.uri.getPath()), style);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

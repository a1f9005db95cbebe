package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import emojifont.FontInfo;
import java.io.IOException;

public class TypefaceImpl {
    // Builds the typeface from the first usable font: a file: uri by its path, any other through the
    // content resolver; null when none can be read.
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            if (font.resultCode == 0 && font.uri != null && font.uri.getPath() != null) {
                try {
                    if ("file".equals(font.uri.getScheme())) {
                        return Typeface.create(Typeface.createFromFile(font.uri.getPath()), style);
                    }
                    try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                        Typeface typeface = new Typeface.Builder(fd.getFileDescriptor()).build();
                        return typeface == null ? null : Typeface.create(typeface, style);
                    }
                } catch (IOException | RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

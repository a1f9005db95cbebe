// Stand-in for the ML Kit file mapper: maps the file behind a uri read-only, null on failure.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class m1_2 {
    public static MappedByteBuffer d(Context context, Uri uri) {
        try {
            if ("file".equals(uri.getScheme())) {
                try (FileInputStream in = new FileInputStream(uri.getPath())) {
                    return map(in);
                }
            }
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
                 FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                return map(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static MappedByteBuffer map(FileInputStream in) throws IOException {
        FileChannel channel = in.getChannel();
        return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
    }
}

package rtsp;

import android.net.Uri;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

// connecting marks a scheduled connect; connect() opens the URI, keeping the connection or the error.
public class UriLoader {
    public volatile boolean connecting;
    public URLConnection connection;
    public IOException error;

    public void connect(Uri uri) {
        try {
            connection = new URL(uri.toString()).openConnection();
            connection.connect();
        } catch (IOException e) {
            error = e;
        }
    }
}

// Stand-in for the Flutter engine binding: counts font-manager prefetches.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public int prefetches;

    public void prefetchDefaultFontManager() {
        prefetches++;
    }
}

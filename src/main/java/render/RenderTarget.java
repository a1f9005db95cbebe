package render;

public class RenderTarget {
    public boolean valid = true;

    // Marks the target for a redraw.
    public void invalidate() {
        valid = false;
    }
}

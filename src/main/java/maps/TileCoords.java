/*
 * Immutable pair of long tile coordinates.
 */
package maps;

public class TileCoords {
    public final long x;
    public final long y;

    public TileCoords(long x, long y) {
        this.x = x;
        this.y = y;
    }
}

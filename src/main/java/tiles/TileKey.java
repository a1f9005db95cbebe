/*
 * Immutable pair of an api object and a name object.
 */
package tiles;

public class TileKey {
    public final Object api;
    public final Object name;

    public TileKey(Object api, Object name) {
        this.api = api;
        this.name = name;
    }
}

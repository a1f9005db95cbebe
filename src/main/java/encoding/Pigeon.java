package encoding;

import java.util.Arrays;
import java.util.List;
import maps.TileCoords;

public final class Pigeon {
    // [name, [x, y], zoom]: only values the default codec can write.
    public static List encode(String name, TileCoords coords, Long zoom) {
        return Arrays.asList(name, Arrays.asList(coords.x, coords.y), zoom);
    }
}

/*
 * Turns messages into JSON text and back. encode lets org.json wrap the message and prints the
 * result. decode parses a single value, and unwrap walks it recursively, swapping arrays for
 * ArrayList, objects for LinkedHashMap and the JSON null sentinel for Java null.
 */
package messaging;

import core.MessageCodec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// JSON text for null, booleans, numbers, strings, lists and maps.
public class Codec implements MessageCodec {
    /**
     * The codec keeps no state, so this one shared object serves every user.
     */
    public static final Codec STANDARD = new Codec();

    @Override
    public String encode(Object message) {
        return String.valueOf(JSONObject.wrap(message));
    }

    @Override
    public Object decode(String encoded) {
        try {
            return encoded == null ? null : unwrap(new JSONTokener(encoded).nextValue());
        } catch (JSONException e) {
            // Malformed text becomes an unchecked IllegalArgumentException wrapping the parse
            // error.
            throw new IllegalArgumentException(e);
        }
    }

    private static Object unwrap(Object json) throws JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(unwrap(array.get(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        // Strings, booleans and numbers come back as the tokener produced them.
        return json;
    }
}

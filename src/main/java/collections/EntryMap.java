/*
 * An insertion-ordered map from keys to render targets that adds nothing.
 */
package collections;

import java.util.LinkedHashMap;
import render.RenderTarget;

public class EntryMap extends LinkedHashMap<Object, RenderTarget> {
}

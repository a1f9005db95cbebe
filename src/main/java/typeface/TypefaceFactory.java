/*
 * Holds one shared TypefaceImpl, created when the class loads.
 */
package typeface;

public class TypefaceFactory {
    public static final TypefaceImpl impl = new TypefaceImpl();
}

/*
 * Works out the result alpha first, then derives each of the red, green and blue channels from it.
 */
package graphics;

// Source-over alpha compositing of ARGB colours.
public class ColorMixing {
    public static int compositeColors(int foreground, int background) {
        int fa = foreground >>> 24;
        int ba = background >>> 24;
        int a = 0xFF - (0xFF - ba) * (0xFF - fa) / 0xFF;
        int color = a << 24;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int fc = foreground >> shift & 0xFF;
            int bc = background >> shift & 0xFF;
            // If a is 0, both inputs are transparent and the channel is 0, which avoids dividing
            // by zero. Example: with fa 128 over an opaque background, fc 255 and bc 0 give 128.
            int c = a == 0 ? 0 : (0xFF * fc * fa + bc * ba * (0xFF - fa)) / (a * 0xFF);
            color |= c << shift;
        }
        return color;
    }
}

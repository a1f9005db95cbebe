/*
 * EGL and GLES helpers that turn failures into IllegalStateException, with the error code shown in
 * hex.
 */
package gl;

import android.opengl.EGL14;
import android.opengl.GLES20;
import egl.Egl;

public final class GlUtil {
    /**
     * When required is false, a failed eglMakeCurrent is silently ignored.
     */
    public static void makeCurrent(Egl egl, boolean required) {
        if (!EGL14.eglMakeCurrent(egl.display, egl.surface, egl.surface, egl.context) && required) {
            throw new IllegalStateException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    // where names the surface in the message.
    public static void checkGlError(Object where) {
        // glGetError returns and clears a single error flag, so one check reports only one pending
        // error.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) throw new IllegalStateException("GL error 0x" + Integer.toHexString(error) + " at " + where);
    }
}

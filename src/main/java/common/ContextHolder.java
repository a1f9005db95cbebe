/*
 * Anything that can supply an Android Context when asked.
 */
package common;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}

/*
 * Holds the Android Context passed in, fixed for the object's lifetime.
 */
package rpc;

import android.content.Context;

public class RpcClient {
    public final Context context;

    public RpcClient(Context context) {
        this.context = context;
    }
}

package rpc;

import android.content.Context;

public class RpcClient {
    public static final int VERSION = 1;
    public final Context context;

    public RpcClient(Context context) {
        this.context = context;
    }
}

/*
 * Holds a remote binder and its interface descriptor.
 */
package clients;

import android.os.IBinder;
import android.os.Parcel;

public class ServiceProxy {
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Each call obtains a fresh Parcel that starts with the descriptor token; the caller writes
     * the rest and must recycle it.
     */
    public Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}

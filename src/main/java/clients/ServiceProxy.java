package clients;

import android.os.IBinder;
import android.os.Parcel;

public class ServiceProxy {
    public final IBinder Q;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.Q = remote;
        this.descriptor = descriptor;
    }

    public Parcel F() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}

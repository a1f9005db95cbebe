package creative;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import clients.ServiceProxy;

public class CreativeServiceProxy extends ServiceProxy {
    public CreativeServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel Q0() {
        return F();
    }

    // Recycles data; the caller recycles the reply returned.
    public Parcel F0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            Q.transact(code, data, reply, 0);
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}

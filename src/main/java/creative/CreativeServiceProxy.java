/*
 * Sends a Parcel as one binder call (flags 0, so not one-way) and returns the reply, recycling the
 * data parcel on every outcome.
 */
package creative;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import clients.ServiceProxy;

public class CreativeServiceProxy extends ServiceProxy {
    public CreativeServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    // Recycles data; the caller recycles the reply returned.
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
        } catch (RemoteException | RuntimeException e) {
            // The caller never gets the reply on failure, so it is freed here before the exception
            // is rethrown.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}

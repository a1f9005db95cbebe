/*
 * A Parcelable that carries one action string.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceRequest implements Parcelable {
    public final String action;

    public ServiceRequest(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(action);
    }
}

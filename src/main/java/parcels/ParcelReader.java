/*
 * A zero int flag yields null; otherwise the creator reads the object.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    public static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}

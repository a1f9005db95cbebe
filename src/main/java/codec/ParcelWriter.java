/*
 * Writes a nullable Parcelable: a lone 0 for null, otherwise a 1 followed by the value's own
 * fields.
 */
package codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}

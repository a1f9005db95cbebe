/*
 * Carries one string through a Parcel: writeToParcel writes content and CREATOR reads a single
 * string back, so any new field must be written and read in the same order on both sides. A null
 * content makes the round trip as null.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreativeData implements Parcelable {
    public static final Parcelable.Creator<CreativeData> CREATOR = new Parcelable.Creator<CreativeData>() {
        @Override
        public CreativeData createFromParcel(Parcel in) {
            return new CreativeData(in.readString());
        }

        @Override
        public CreativeData[] newArray(int size) {
            return new CreativeData[size];
        }
    };
    public final String content;

    public CreativeData(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(content);
    }
}

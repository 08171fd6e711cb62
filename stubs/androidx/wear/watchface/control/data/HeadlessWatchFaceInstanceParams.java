// Stand-in for the androidx.wear watch-face library's HeadlessWatchFaceInstanceParams (not served): the parameters of a headless instance request; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HeadlessWatchFaceInstanceParams implements Parcelable {
    public static final Creator<HeadlessWatchFaceInstanceParams> CREATOR = new Creator<HeadlessWatchFaceInstanceParams>() {
        @Override
        public HeadlessWatchFaceInstanceParams createFromParcel(Parcel source) {
            return new HeadlessWatchFaceInstanceParams();
        }

        @Override
        public HeadlessWatchFaceInstanceParams[] newArray(int size) {
            return new HeadlessWatchFaceInstanceParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** It holds no field, so it writes nothing and reads back as it was. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

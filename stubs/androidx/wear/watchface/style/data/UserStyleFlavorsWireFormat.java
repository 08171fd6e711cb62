// Stand-in for the androidx.wear watch-face library's UserStyleFlavorsWireFormat (not served): a watch face's user style flavors; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.style.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStyleFlavorsWireFormat implements Parcelable {
    public static final Creator<UserStyleFlavorsWireFormat> CREATOR = new Creator<UserStyleFlavorsWireFormat>() {
        @Override
        public UserStyleFlavorsWireFormat createFromParcel(Parcel source) {
            return new UserStyleFlavorsWireFormat();
        }

        @Override
        public UserStyleFlavorsWireFormat[] newArray(int size) {
            return new UserStyleFlavorsWireFormat[size];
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

// Stand-in for the androidx.wear watch-face library's UserStyleSchemaWireFormat (not served): a watch face's user style schema; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.style.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStyleSchemaWireFormat implements Parcelable {
    public static final Creator<UserStyleSchemaWireFormat> CREATOR = new Creator<UserStyleSchemaWireFormat>() {
        @Override
        public UserStyleSchemaWireFormat createFromParcel(Parcel source) {
            return new UserStyleSchemaWireFormat();
        }

        @Override
        public UserStyleSchemaWireFormat[] newArray(int size) {
            return new UserStyleSchemaWireFormat[size];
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

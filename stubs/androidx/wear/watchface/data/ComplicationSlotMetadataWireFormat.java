// Stand-in for the androidx.wear watch-face library's ComplicationSlotMetadataWireFormat (not served): a complication slot's metadata; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplicationSlotMetadataWireFormat implements Parcelable {
    public static final Creator<ComplicationSlotMetadataWireFormat> CREATOR = new Creator<ComplicationSlotMetadataWireFormat>() {
        @Override
        public ComplicationSlotMetadataWireFormat createFromParcel(Parcel source) {
            return new ComplicationSlotMetadataWireFormat();
        }

        @Override
        public ComplicationSlotMetadataWireFormat[] newArray(int size) {
            return new ComplicationSlotMetadataWireFormat[size];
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

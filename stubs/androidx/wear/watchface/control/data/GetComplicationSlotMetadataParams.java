// Stand-in for the androidx.wear watch-face library's GetComplicationSlotMetadataParams (not served): the parameters of a complication slot metadata request; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GetComplicationSlotMetadataParams implements Parcelable {
    public static final Creator<GetComplicationSlotMetadataParams> CREATOR = new Creator<GetComplicationSlotMetadataParams>() {
        @Override
        public GetComplicationSlotMetadataParams createFromParcel(Parcel source) {
            return new GetComplicationSlotMetadataParams();
        }

        @Override
        public GetComplicationSlotMetadataParams[] newArray(int size) {
            return new GetComplicationSlotMetadataParams[size];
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

// Stand-in for the androidx.wear watch-face library's GetUserStyleSchemaParams (not served): the parameters of a user style schema request; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserStyleSchemaParams implements Parcelable {
    public static final Creator<GetUserStyleSchemaParams> CREATOR = new Creator<GetUserStyleSchemaParams>() {
        @Override
        public GetUserStyleSchemaParams createFromParcel(Parcel source) {
            return new GetUserStyleSchemaParams();
        }

        @Override
        public GetUserStyleSchemaParams[] newArray(int size) {
            return new GetUserStyleSchemaParams[size];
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

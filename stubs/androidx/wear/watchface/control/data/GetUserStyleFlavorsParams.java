// Stand-in for the androidx.wear watch-face library's GetUserStyleFlavorsParams (not served): the parameters of a user style flavors request; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUserStyleFlavorsParams implements Parcelable {
    public static final Creator<GetUserStyleFlavorsParams> CREATOR = new Creator<GetUserStyleFlavorsParams>() {
        @Override
        public GetUserStyleFlavorsParams createFromParcel(Parcel source) {
            return new GetUserStyleFlavorsParams();
        }

        @Override
        public GetUserStyleFlavorsParams[] newArray(int size) {
            return new GetUserStyleFlavorsParams[size];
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

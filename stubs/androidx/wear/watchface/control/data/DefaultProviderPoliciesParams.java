// Stand-in for the androidx.wear watch-face library's DefaultProviderPoliciesParams (not served): the parameters of a default complication provider policies request; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultProviderPoliciesParams implements Parcelable {
    public static final Creator<DefaultProviderPoliciesParams> CREATOR = new Creator<DefaultProviderPoliciesParams>() {
        @Override
        public DefaultProviderPoliciesParams createFromParcel(Parcel source) {
            return new DefaultProviderPoliciesParams();
        }

        @Override
        public DefaultProviderPoliciesParams[] newArray(int size) {
            return new DefaultProviderPoliciesParams[size];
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

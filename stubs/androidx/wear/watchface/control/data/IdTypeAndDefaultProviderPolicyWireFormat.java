// Stand-in for the androidx.wear watch-face library's IdTypeAndDefaultProviderPolicyWireFormat (not served): a complication slot's default provider policy; the control service's binder contract reads or writes it, and no caller reads a field of it.
package androidx.wear.watchface.control.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IdTypeAndDefaultProviderPolicyWireFormat implements Parcelable {
    public static final Creator<IdTypeAndDefaultProviderPolicyWireFormat> CREATOR = new Creator<IdTypeAndDefaultProviderPolicyWireFormat>() {
        @Override
        public IdTypeAndDefaultProviderPolicyWireFormat createFromParcel(Parcel source) {
            return new IdTypeAndDefaultProviderPolicyWireFormat();
        }

        @Override
        public IdTypeAndDefaultProviderPolicyWireFormat[] newArray(int size) {
            return new IdTypeAndDefaultProviderPolicyWireFormat[size];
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

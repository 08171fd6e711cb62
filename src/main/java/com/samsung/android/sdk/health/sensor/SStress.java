/*
 * Holds one stress reading and transfers it through Android Parcels: an epoch time, an int state
 * and the inherited extras bundle. The constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SStress extends SensorDataBase implements Parcelable {
    public long time = Long.MAX_VALUE;    // epoch time
    public int state = Integer.MAX_VALUE;

    public static final Parcelable.Creator<SStress> CREATOR = new Parcelable.Creator<SStress>() {
        @Override
        public SStress createFromParcel(Parcel parcel) {
            return new SStress(parcel);
        }

        @Override
        public SStress[] newArray(int size) {
            return new SStress[size];
        }
    };

    public SStress(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The order is long, int, bundle; changing it here without changing writeToParcel shifts the
     * parcel data into the wrong fields.
     */
    private void readFromParcel(Parcel parcel) {
        time = parcel.readLong();
        state = parcel.readInt();
        extras = parcel.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Produces text such as "[STRESS] (time : <ms>[formatted date], state: <n>)", with the
        // date from the shared TimeFormatter.
        return new StringBuilder("[STRESS]")
                .append(" (time : " + time + TimeFormatter.formatTime(time))
                .append(", state: " + state + ")")
                .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(time);
        parcel.writeInt(state);
        parcel.writeBundle(extras);
    }
}

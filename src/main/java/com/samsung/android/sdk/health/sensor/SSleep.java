/*
 * Holds one sleep record and moves it across Android Parcels: start and end epoch times in ms, an
 * efficiency value, paired status and time arrays, and the inherited extras bundle. The
 * constructor reads the fields in the same order that writeToParcel writes them, and toString
 * renders them for logging.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SSleep extends SensorDataBase implements Parcelable {
    public long startTime = Long.MAX_VALUE; // unit ms, epoch time
    public long endTime = Long.MAX_VALUE; // unit ms, epoch time

    public double efficiency = Double.MAX_VALUE;
    /**
     * Entry i of statusArray pairs with entry i of timeArray, so toString needs timeArray to be at
     * least as long as statusArray.
     */
    public int[] statusArray = {Integer.MAX_VALUE};
    public long[] timeArray = {Long.MAX_VALUE};

    public static final Parcelable.Creator<SSleep> CREATOR = new Parcelable.Creator<SSleep>() {
        @Override
        public SSleep createFromParcel(Parcel parcel) {
            return new SSleep(parcel);
        }

        @Override
        public SSleep[] newArray(int size) {
            return new SSleep[size];
        }
    };

    public SSleep(Parcel parcel) {
        // The field initializers run first, then every field is overwritten from the parcel.
        readFromParcel(parcel);
    }

    /**
     * Reads long, long, double, int array, long array, bundle; this order must mirror
     * writeToParcel or values land in the wrong fields.
     */
    private void readFromParcel(Parcel parcel) {
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        efficiency = parcel.readDouble();
        statusArray = parcel.createIntArray();
        timeArray = parcel.createLongArray();
        extras = parcel.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final int TEN = 10;

        StringBuilder sb = new StringBuilder("[SLEEP]");

        sb.append("\nstartTime =" + startTime + TimeFormatter.formatTime(startTime) + ", endTime ="
                + endTime + TimeFormatter.formatTime(endTime) + ", efficiency = " + efficiency);

        sb.append("\n(status,time) = ");
        for (int i = 0; i < statusArray.length; i++) {
            sb.append("(" + statusArray[i] + ", " + timeArray[i] + ")");
            // Breaks the line after indices 0, 10, 20 and so on, so the first pair sits alone and
            // each later row holds ten pairs.
            if (i % TEN == 0) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeDouble(efficiency);
        parcel.writeIntArray(statusArray);
        parcel.writeLongArray(timeArray);
        parcel.writeBundle(extras);
    }
}

/*
 * Parcels one raw heart-rate sample: a sampling time, a heart rate and the inherited extras
 * bundle. SHeartRateMonitor builds these through the no-arg constructor when writing, and reads
 * them back through CREATOR inside its sample array.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SHeartRateRawData extends SensorDataBase implements Parcelable
{
    public long    samplingTime;
    public int     heartRate;
    /**
     * Constructor
     */
    public SHeartRateRawData()
    {
        // MAX_VALUE marks fields not yet set. SHeartRateMonitor overwrites both right after
        // construction.
        this.samplingTime = Long.MAX_VALUE;
        this.heartRate    = Integer.MAX_VALUE;
    }

    /**
     * Constructor
     * @param input
     */
    public SHeartRateRawData(Parcel input)
    {
        readFromParcel(input);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    private void readFromParcel(Parcel input)
    {
        // The order long, int, bundle matches writeToParcel.
        this.samplingTime = input.readLong();
        this.heartRate    = input.readInt();
        this.extras       = input.readBundle();
    }

    @Override
    public String toString()
    {
        return "[HeartRateMonitor HeartRateRawData] "
                + "samplingTime : " + samplingTime + ", "
                + "heartRate: " + heartRate;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeLong(samplingTime);
        dest.writeInt(heartRate);
        dest.writeBundle(extras);
    }
    public static final Parcelable.Creator<SHeartRateRawData> CREATOR =
        new Parcelable.Creator<SHeartRateRawData>()
    {
        @Override
        public SHeartRateRawData createFromParcel(Parcel in)
        {
            // Invoked by readParcelableArray for each non-null element of SHeartRateMonitor's
            // sample array.
            return new SHeartRateRawData(in);
        }

        @Override
        public SHeartRateRawData[] newArray(int size)
        {
            return new SHeartRateRawData[size];
        }
    };
    
    

}

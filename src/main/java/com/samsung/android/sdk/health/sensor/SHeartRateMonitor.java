/*
 * Parcels one heart-rate reading with its timing fields, snr and snrUnit, and an optional array of
 * SHeartRateRawData samples, plus the inherited extras bundle. writeToParcel sends fresh copies of
 * the samples. readFromParcel rebuilds them through SHeartRateRawData's creator and casts them
 * back into a typed array.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SHeartRateMonitor extends SensorDataBase implements Parcelable
{
    public long    time      = Long.MAX_VALUE;
    public int     heartRate = Integer.MAX_VALUE;
    public long    eventTime = Long.MAX_VALUE;
    public long    interval  = Long.MAX_VALUE;
    public float   snr       = Float.MAX_VALUE;
    public int     snrUnit   = Integer.MAX_VALUE;

    /**
     * Null means no samples. It is written as a null array and read back as null.
     */
    public SHeartRateRawData[] rawData = null; 

    /**
     * Constructor
     * @param input
     */
    public SHeartRateMonitor(Parcel input)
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
        this.time       = input.readLong();
        this.heartRate  = input.readInt();
        this.eventTime  = input.readLong();
        this.interval   = input.readLong();
        this.snr        = input.readFloat();
        this.snrUnit    = input.readInt();
        // The array comes back as Parcelable[], so each element is cast separately into a
        // SHeartRateRawData[].
        Parcelable[] tempArray = input.readParcelableArray(SHeartRateRawData.class.getClassLoader());
        
        if(tempArray != null)
        {
            SHeartRateRawData[] temp = new SHeartRateRawData[tempArray.length];
            for(int i = 0 ; i< tempArray.length;i++)
            {
                temp[i] = (SHeartRateRawData)tempArray[i];
            }
            
            this.rawData    = temp;
        }
        else
        {
            this.rawData    = null;
        }
        this.extras     = input.readBundle();
    }

    @Override
    public String toString()
    {
        // rawData is left out of the string, and time appears raw and then formatted.
        return "[HeartRateMonitor]"
                + " time ="+ time              + ", "
                + TimeFormatter.formatTime(time)   + ", "
                + "heartRate ="           + heartRate     + ", "
                + "eventTime ="           + eventTime     + ", "
                + "interval ="              + interval         + ", "
                + "SNR ="                   + snr                + ", "
                + "SNRUnit ="               +snrUnit;
                
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeLong(time);
        dest.writeInt(heartRate);
        dest.writeLong(eventTime);
        dest.writeLong(interval);
        dest.writeFloat(snr);
        dest.writeInt(snrUnit);
        if(rawData != null)
        {
            // The copies carry only samplingTime and heartRate, so each source sample's extras are
            // not sent. A null element in rawData throws NullPointerException inside this loop.
            SHeartRateRawData[] temp = new SHeartRateRawData[rawData.length];
            
            for(int i = 0 ; i < rawData.length;i++)
            {
                // The no-arg constructor sets sentinels, which the next two lines overwrite at
                // once.
                temp[i] = new SHeartRateRawData();
                temp[i].samplingTime = rawData[i].samplingTime;
                temp[i].heartRate = rawData[i].heartRate;
            }
            dest.writeParcelableArray(temp, arg1);
        }
        else
        {
            // Writes a null marker, so readParcelableArray yields null on the reading side.
            dest.writeParcelableArray(null, arg1);
        }
        dest.writeBundle(extras);
    }
    public static final Parcelable.Creator<SHeartRateMonitor> CREATOR =
        new Parcelable.Creator<SHeartRateMonitor>()
    {
        @Override
        public SHeartRateMonitor createFromParcel(Parcel in)
        {
            return new SHeartRateMonitor(in);
        }

        @Override
        public SHeartRateMonitor[] newArray(int size)
        {
            return new SHeartRateMonitor[size];
        }
    };
}

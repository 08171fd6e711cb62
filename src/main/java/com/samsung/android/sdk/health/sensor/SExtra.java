/*
 * Parcels a set of movement figures: distances, average speed, incline, decline and flat times,
 * consumed calories, a step count and its own extraBundle. SLocation nests it through
 * writeParcelable and readParcelable, so this whole layout sits inside one slot of a location.
 * readFromParcel and writeToParcel use the same ten primitive slots followed by extraBundle. The
 * inherited extras field is neither read nor written here.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SExtra extends SensorDataBase implements Parcelable
{
    // Float
    public float totalDistance = Float.MAX_VALUE;
    // Float
    public float inclineDistance = Float.MAX_VALUE;
    // Float
    public float declineDistance = Float.MAX_VALUE;
    // Float
    public float flatDistance = Float.MAX_VALUE;
    // Float
    public float averageSpeed = Float.MAX_VALUE;
    // Long
    public long inclineTime = Long.MAX_VALUE;
    // Long
    public long declineTime = Long.MAX_VALUE;
    // Long
    public long flatTime = Long.MAX_VALUE;
    // Float
    public float consumedCalorie = Float.MAX_VALUE;
    // Int
    public int stepCount = Integer.MAX_VALUE;
    /**
     * Fills the final slot of the layout in place of the inherited extras bundle.
     */
    public Bundle extraBundle = null;

    /**
     * Constructor
     * @param input
     */
    public SExtra(Parcel input)
    {
        // The Float.MAX_VALUE, Long.MAX_VALUE and Integer.MAX_VALUE defaults are replaced by the
        // parcelled values.
        readFromParcel(input);
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    private void readFromParcel(Parcel input)
    {
        // The order is five floats, three longs, a float, an int and a bundle, exactly as
        // writeToParcel writes them. consumedCalorie is a float placed after the longs, so moving
        // it on one side only would misread the times.
        this.totalDistance      = input.readFloat();
        this.inclineDistance    = input.readFloat();
        this.declineDistance    = input.readFloat();
        this.flatDistance       = input.readFloat();
        this.averageSpeed       = input.readFloat();
        this.inclineTime        = input.readLong();
        this.declineTime        = input.readLong();
        this.flatTime           = input.readLong();
        this.consumedCalorie    = input.readFloat();
        this.stepCount          = input.readInt();
        this.extraBundle        = input.readBundle();
    }

    @Override
    public String toString()
    {
        // The labels vary in spacing and punctuation, and inclineTime has no colon, so this string
        // does not follow a fixed format for parsing.
        return  "[Location Extra] "
              + "totalDistance : " + totalDistance  + ", "
              + "inclineDistance: "+ inclineDistance +", "
              + "declineDistance:"+ declineDistance + ", "      
              + "flatDistance:"+ flatDistance + ", "
              + "averageSpeed:"+ averageSpeed + ", "
              +"inclineTime"+inclineTime+", "
              +"declineTime:" +declineTime+", "
              +"flatTime:"+flatTime+", "
              +"consumedCalorie:" + consumedCalorie+" , "
              +"stepCount = " +stepCount;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeFloat(totalDistance);
        dest.writeFloat(inclineDistance);
        dest.writeFloat(declineDistance);
        dest.writeFloat(flatDistance);
        dest.writeFloat(averageSpeed);
        dest.writeLong(inclineTime);
        dest.writeLong(declineTime);
        dest.writeLong(flatTime);
        dest.writeFloat(consumedCalorie);
        dest.writeInt(stepCount);
        // extraBundle, not extras, is the bundle this class sends.
        dest.writeBundle(extraBundle);
    }
    /**
     * SLocation's readParcelable finds this creator by resolving SExtra through its class loader.
     */
    public static final Parcelable.Creator<SExtra> CREATOR =
        new Parcelable.Creator<SExtra>()
    {
        @Override
        public SExtra createFromParcel(Parcel in)
        {
            return new SExtra(in);
        }

        @Override
        public SExtra[] newArray(int size)
        {
            return new SExtra[size];
        }
    };



}

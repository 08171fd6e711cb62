/*
 * Parcels one pedometer sample: a time, then distance, calories and speed as floats, four step
 * counts as ints, and the inherited extras bundle. readFromParcel and writeToParcel share one
 * fixed slot order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SPedometer extends SensorDataBase     implements Parcelable
{
     public long  time       = Long.MAX_VALUE;
     public float distance   = Float.MAX_VALUE;
     public float calories   = Float.MAX_VALUE;
     public float speed      = Float.MAX_VALUE;
     /**
      * total is stored separately from runStep, walkStep and upDownStep, and the code never checks
      * that they add up.
      */
     public int   total      = Integer.MAX_VALUE;
     public int   runStep    = Integer.MAX_VALUE;
     public int   walkStep   = Integer.MAX_VALUE;
     public int   upDownStep = Integer.MAX_VALUE;

     /**
      * Constructor
      * @param input
      */
     public SPedometer(Parcel input)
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
        // The order long, three floats, four ints, bundle must stay the same in writeToParcel.
        this.time       = input.readLong();
        this.distance   = input.readFloat();
        this.calories   = input.readFloat();
        this.speed      = input.readFloat();
        this.total      = input.readInt();
        this.runStep    = input.readInt();
        this.walkStep   = input.readInt();
        this.upDownStep = input.readInt();
        this.extras     = input.readBundle();
    }

    @Override
    public String toString()
    {
        // The unit suffixes in the labels are text only, and no value is converted. total prints
        // before speed, unlike the field order.
        return  "[PEDOMETER] "+"\ntime =" + time  + ", " +TimeFormatter.formatTime(time)
                +", "
                +"distance(m) ="+ distance     + ", "
                +"cal(kCal)= "+ calories + ", "
                +"total ="+ total+ ", "
                +"speed(m/s) = "+ speed     +", "
                + "runStep=" + runStep +", "
                + "walkStep=" + walkStep +", "
                + "updownStep= " + upDownStep 
                ;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeLong(time);
        dest.writeFloat(distance);
        dest.writeFloat(calories);
        dest.writeFloat(speed);
        dest.writeInt(total);
        dest.writeInt(runStep);
        dest.writeInt(walkStep);
        dest.writeInt(upDownStep);
        dest.writeBundle(extras);
    }
    public static final Parcelable.Creator<SPedometer> CREATOR =
        new Parcelable.Creator<SPedometer>()
    {
        @Override
        public SPedometer createFromParcel(Parcel in)
        {
            return new SPedometer(in);
        }

        @Override
        public SPedometer[] newArray(int size)
        {
            return new SPedometer[size];
        }
    };
}

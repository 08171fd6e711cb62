/*
 * Parcels one profile record: time, height and weight as floats, six int settings, a birthday
 * long, and the inherited extras bundle. The two longs sit at the start and the end of the layout,
 * around the floats and ints. readFromParcel and writeToParcel must keep that order slot for slot.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SProfile  extends SensorDataBase implements Parcelable
{
    public long    time          = Long.MAX_VALUE;
    public float   height        = Float.MAX_VALUE;
    public float   weight        = Float.MAX_VALUE;
    /**
     * gender and the unit fields are plain ints. No mapping to meanings is checked here, so any
     * int round-trips unchanged.
     */
    public int     gender        = Integer.MAX_VALUE;
    public int     age           = Integer.MAX_VALUE;
    public int     distanceUnit  = Integer.MAX_VALUE;
    public int     weightUnit    = Integer.MAX_VALUE;
    public int     heightUnit    = Integer.MAX_VALUE;
    public int     activityClass = Integer.MAX_VALUE;
    /**
     * Holds Long.MAX_VALUE only until the Parcel constructor overwrites it.
     */
    public long    birthday      = Long.MAX_VALUE;

    /**
     * Constructor
     * @param input
     */
    public SProfile(Parcel input)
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
        // Reading order must match writeToParcel. Swapping two adjacent ints here would not fail;
        // it would silently exchange their values, since both slots have the same width.
        this.time           = input.readLong();
        this.height         = input.readFloat();
        this.weight         = input.readFloat();
        this.gender         = input.readInt();
        this.age            = input.readInt();
        this.distanceUnit   = input.readInt();
        this.weightUnit     = input.readInt();
        this.heightUnit     = input.readInt();
        this.activityClass  = input.readInt();
        this.birthday       = input.readLong();
        this.extras         = input.readBundle();
    }

    @Override
    public String toString()
    {
        // Only time is formatted, and birthday prints as its raw long.
        return  "[PROFILE] "+ "time=" +time  +", "+TimeFormatter.formatTime(time) +", "
                + "height="+ height     + ", "
                + "weight = "+ weight     + ", "
                + "gender ="+ gender     +", "
                + "age = "+ age     + ", "
                + "distanceUnit ="+ distanceUnit     + ", "
                + "weightUnit = "+ weightUnit     + ", "
                + "heightUnit ="+ heightUnit     + ", "
                + "activityClass = "+ activityClass     + ", "
                + "birthday ="+ birthday     ;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeLong(time);
        dest.writeFloat(height);
        dest.writeFloat(weight);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(distanceUnit);
        dest.writeInt(weightUnit);
        dest.writeInt(heightUnit);
        dest.writeInt(activityClass);
        dest.writeLong(birthday);
        dest.writeBundle(extras);
    }
    /**
     * newArray returns a null-filled array for the framework to fill.
     */
    public static final Parcelable.Creator<SProfile> CREATOR =
        new Parcelable.Creator<SProfile>()
    {
        @Override
        public SProfile createFromParcel(Parcel in)
        {
            return new SProfile(in);
        }

        @Override
        public SProfile[] newArray(int size)
        {
            return new SProfile[size];
        }
    };



}

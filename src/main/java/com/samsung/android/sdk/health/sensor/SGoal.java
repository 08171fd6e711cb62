/*
 * Parcels one goal entry: a type, a time, a goal value and an int achievement flag, plus the
 * inherited extras bundle. readFromParcel mirrors writeToParcel slot for slot.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SGoal extends SensorDataBase implements Parcelable
{
    public int     type       = Integer.MAX_VALUE;
    public long    time       = Long.MAX_VALUE;
    public int     goal       = Integer.MAX_VALUE;
    /**
     * Stored as an int rather than a boolean. The code puts no range on it, so any int value
     * crosses the Parcel unchanged.
     */
    public int     isAchieved = Integer.MAX_VALUE;

    /**
     * Constructor
     * @param input
     */
    public SGoal(Parcel input)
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
        // The order int, long, int, int, bundle must match writeToParcel.
        this.type       = input.readInt();
        this.time       = input.readLong();
        this.goal       = input.readInt();
        this.isAchieved = input.readInt();
        this.extras     = input.readBundle();
    }

    @Override
    public String toString()
    {
        // time prints as a raw number, without TimeFormatter.
        return  "[SGoal]\n"
                + " type =" + type  + ", "
                + "time = " + time     + ", "
                + "goal ="     + goal + ", "
                + "isAcheived = "+ isAchieved;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeInt(type);
        dest.writeLong(time);
        dest.writeInt(goal);
        dest.writeInt(isAchieved);
        dest.writeBundle(extras);
    }
    public static final Parcelable.Creator<SGoal> CREATOR =
        new Parcelable.Creator<SGoal>()
    {
        @Override
        public SGoal createFromParcel(Parcel in)
        {
            return new SGoal(in);
        }

        @Override
        public SGoal[] newArray(int size)
        {
            return new SGoal[size];
        }
    };
}

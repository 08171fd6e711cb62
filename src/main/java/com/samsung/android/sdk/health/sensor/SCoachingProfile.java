/*
 * Moves a record of one int, three longs, three floats and the inherited extras bundle across a
 * Parcel. readFromParcel and writeToParcel walk the same eight slots in the same order, and
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SCoachingProfile extends SensorDataBase implements Parcelable
{
    // Int
    public int type                            = Integer.MAX_VALUE;
    // Long
    public long timeStamp                      = Long.MAX_VALUE;
    // Long
    public long timeGoal                       = Long.MAX_VALUE;
    // Float
    public float distanceGoal                  = Float.MAX_VALUE;
    // Float
    public float calorieGoal                   = Float.MAX_VALUE;
    // Float
    public float trainingEffectIntensityGoal   = Float.MAX_VALUE;
    // Long
    public long trainingEffectTimeGoal         = Long.MAX_VALUE;

    /**
     * Constructor
     * @param input
     */
    public SCoachingProfile(Parcel input)
    {
        // Every default set by the field initialisers is replaced here by the parcelled value.
        readFromParcel(input);
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    private void readFromParcel(Parcel input)
    {
        // The order int, long, long, float, float, float, long, bundle must mirror writeToParcel.
        // Reading a float where a long was written would misalign every later field.
        this.type                       = input.readInt();
        this.timeStamp                  = input.readLong();
        this.timeGoal                   = input.readLong();
        this.distanceGoal               = input.readFloat();
        this.calorieGoal                = input.readFloat();
        this.trainingEffectIntensityGoal= input.readFloat();
        this.trainingEffectTimeGoal     = input.readLong();
        this.extras                     = input.readBundle();
    }

    @Override
    public String toString()
    {
        // Plain concatenation of the raw fields. timeStamp prints as a bare number, with no
        // TimeFormatter call as in the other records.
        return  "[SCoachingProfile]\n"
                + " type =" + type  + ", "
                + "timpStamp = " + timeStamp  + ", "
                + "timeGoal ="     + timeGoal + ", "
                + "distanceGoal = "+ distanceGoal     + ", "
                + "caloryGoal="+ calorieGoal + ", "
                + "trainingEffectIntencityGoal="+ trainingEffectIntensityGoal + ", "
                + "trainingEffectTimeGoal= " + trainingEffectTimeGoal ;

    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        // Flags are ignored, since only primitives and a bundle are written.
        dest.writeInt(type);
        dest.writeLong(timeStamp);
        dest.writeLong(timeGoal);
        dest.writeFloat(distanceGoal);
        dest.writeFloat(calorieGoal);
        dest.writeFloat(trainingEffectIntensityGoal);
        dest.writeLong(trainingEffectTimeGoal);
        dest.writeBundle(extras);
    }
    /**
     * The static creator Android requires. newArray returns a null-filled array.
     */
    public static final Parcelable.Creator<SCoachingProfile> CREATOR =
        new Parcelable.Creator<SCoachingProfile>()
    {
        @Override
        public SCoachingProfile createFromParcel(Parcel in)
        {
            return new SCoachingProfile(in);
        }

        @Override
        public SCoachingProfile[] newArray(int size)
        {
            return new SCoachingProfile[size];
        }
    };



}

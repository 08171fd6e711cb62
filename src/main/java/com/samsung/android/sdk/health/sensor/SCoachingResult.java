/*
 * Parcels a coaching result made of an end time, a distance and three int measures, plus the
 * inherited extras bundle. It travels on its own through CREATOR or nested inside SExercise via
 * writeParcelable. In both cases the read and write sequences must stay in lockstep.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SCoachingResult extends SensorDataBase implements Parcelable
{
    public long    endTime             = Long.MAX_VALUE;
    public double  distance            = Double.MAX_VALUE;
    public int     eteTrainingLoadPeak = Integer.MAX_VALUE;
    public int     eteMaxMet           = Integer.MAX_VALUE;
    public int     eteResourceRecovery = Integer.MAX_VALUE;

    /**
     * Constructor
     * @param input
     */
    public SCoachingResult(Parcel input)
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
        // The order long, double, int, int, int, bundle must match writeToParcel exactly.
        this.endTime            = input.readLong();
        this.distance           = input.readDouble();
        this.eteTrainingLoadPeak= input.readInt();
        this.eteMaxMet          = input.readInt();
        this.eteResourceRecovery= input.readInt();
        this.extras             = input.readBundle();
    }

    @Override
    public String toString()
    {
        // endTime prints raw and then again through TimeFormatter.formatTime, with no separator
        // between the two.
        return "[COACHINGRESULT]\n" 
                + " endTime =" + endTime + TimeFormatter.formatTime(endTime) +", "
                + "distance = " + distance + ", "
                + "eteTrainingLoadPeak ="     + eteTrainingLoadPeak + ", "
                + "eteMaxMET = "+ eteMaxMet     + ", "
                + "eteResourceRecovery ="    + eteResourceRecovery     ;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        // arg1 is unused because nothing nested is written.
        dest.writeLong(endTime);
        dest.writeDouble(distance);
        dest.writeInt(eteTrainingLoadPeak);
        dest.writeInt(eteMaxMet);
        dest.writeInt(eteResourceRecovery);
        dest.writeBundle(extras);
    }
    public static final Parcelable.Creator<SCoachingResult> CREATOR =
        new Parcelable.Creator<SCoachingResult>()
    {
        @Override
        public SCoachingResult createFromParcel(Parcel in)
        {
            // SExercise.readFromParcel reaches this through readParcelable, using this class's
            // loader to resolve the class name.
            return new SCoachingResult(in);
        }

        @Override
        public SCoachingResult[] newArray(int size)
        {
            return new SCoachingResult[size];
        }
    };

}

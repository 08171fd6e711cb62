/*
 * Parcels one exercise record that nests an optional SCoachingResult and an optional array of
 * SLocation points, each of which carries its own optional SExtra. readFromParcel and
 * writeToParcel walk the same sequence: seven primitive fields, the nested result, the location
 * array, then the inherited extras bundle. Nested objects are written with their class name, so
 * the reader must pass a class loader that can resolve them. toString expands both nested parts
 * into one string.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SExercise extends SensorDataBase implements Parcelable
{
    // Long
    public long time = Long.MAX_VALUE;
    // Int
    public int type = 10002;
    // Long
    public long duration = Long.MAX_VALUE;
    // Double
    public double calorie = Double.MAX_VALUE;
    // Double
    public double heartRate = Double.MAX_VALUE;
    // Double
    public double distance = Double.MAX_VALUE;
    // Int
    public int fitnessLevel = Integer.MAX_VALUE;
    
    /**
     * Written with writeParcelable, which accepts null. readParcelable then gives back null on the
     * other side.
     */
    public SCoachingResult coachingResult = null;
    // Array
    public SLocation[] gps = null;

    /**
     * Constructor
     * @param input
     */
    public SExercise(Parcel input)
    {
        // The sentinel defaults, including type 10002, are all overwritten here.
        readFromParcel(input);
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    private void readFromParcel(Parcel input)
    {
        this.time         = input.readLong();
        this.type         = input.readInt();
        this.duration     = input.readLong();
        this.calorie      = input.readDouble();
        this.heartRate    = input.readDouble();
        this.distance     = input.readDouble();
        this.fitnessLevel = input.readInt();
        // The class loader lets the Parcel resolve the class name written ahead of the object and
        // find its CREATOR.
        this.coachingResult = input.readParcelable(SCoachingResult.class.getClassLoader());
        
        // readParcelableArray returns a Parcelable[], or null when null was written. That array
        // cannot be cast to SLocation[] as a whole, so its elements are cast one by one below, and
        // a null element stays null.
        Parcelable[] temp = input.readParcelableArray(SLocation.class.getClassLoader());
        if(temp != null)
        {
            SLocation[] newerlocation = new SLocation[temp.length];
            for(int i = 0 ; i < temp.length ; i++)
            {
                newerlocation[i] = (SLocation)temp[i];
            }
            this.gps          = newerlocation; 
        }
        else
        {
            this.gps = null;
        }
        // The bundle is read last, matching writeToParcel.
        this.extras       = input.readBundle();
    }

    @Override
    public String toString()
    {
        
        StringBuilder out = new StringBuilder();
        // Null gps entries are skipped, and the remaining locations are joined with no separator.
        if(gps != null)
        {
            for( int i = 0; i< gps.length ; i++)
            {
                SLocation temp = gps[i];
                if( temp!= null)
                {
                    out.append(temp.toString());
                }
            }
        }
        String strCoaching = null; 
        
        // A missing result leaves strCoaching null, which concatenation prints as "null".
        if(coachingResult != null)
        {
            strCoaching = coachingResult.toString();
        }
        String strGPS = out.toString();
        return "[EXERCISE] "      + "type="       + type
                + " time="        + time        + TimeFormatter.formatTime(time) +", "
                + "duration = "   + duration    + ", "
                + "calorie ="     + calorie     + ", "
                + "heartRate = "  + heartRate   + ", "
                + "distance ="    + distance    + ", "
                + "fitnessLevel = " + fitnessLevel +", "
                + "coachingResult ="  +strCoaching +", "
                + "GPS = " + strGPS
                ;
        
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeLong(time);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeDouble(calorie);
        dest.writeDouble(heartRate);
        dest.writeDouble(distance);
        dest.writeInt(fitnessLevel);
        // Flags pass through to the nested result's own writeToParcel.
        dest.writeParcelable(coachingResult,arg1);
        if(gps != null)
        {
            // The copy holds the same SLocation references, so it is a shallow copy.
            SLocation newerlocation[] = new SLocation[gps.length];
            for( int i = 0 ; i< gps.length ; i++)
            {
                newerlocation[i] = gps[i];
            }
            dest.writeParcelableArray(newerlocation,arg1);
        }
        else
        {
            // A null array is written as a null marker, so readParcelableArray returns null and
            // gps stays null on the far side.
            dest.writeParcelableArray(null, arg1);
        }
        dest.writeBundle(extras);
    }
    public static final Parcelable.Creator<SExercise> CREATOR =
        new Parcelable.Creator<SExercise>()
    {
        @Override
        public SExercise createFromParcel(Parcel in)
        {
            return new SExercise(in);
        }

        @Override
        public SExercise[] newArray(int size)
        {
            return new SExercise[size];
        }
    };
}

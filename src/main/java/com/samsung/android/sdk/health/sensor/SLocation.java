/*
 * Parcels one location fix: time, latitude, longitude, altitude, accuracy, speed and speedError,
 * an optional nested SExtra, and a separate bundle, extras2. SExercise sends arrays of these, and
 * each fix nests its SExtra through writeParcelable. A location's slot therefore holds the extra's
 * whole layout. The inherited extras field is not parcelled, and extras2 takes the last slot
 * instead.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SLocation extends SensorDataBase implements Parcelable
{

    // Long
    public long    time       = Long.MAX_VALUE;
    // double
    public double  latitude   = Double.MAX_VALUE;
    // double
    public double   longitude = Double.MAX_VALUE;
    // double
    public double  altitude   = Double.MAX_VALUE;
    // Float
    public float   accuracy   = Float.MAX_VALUE;
    // Float
    public float   speed      = Float.MAX_VALUE;
    // Float
    public float   speedError = Float.MAX_VALUE;
    // SExtra
    public SExtra  extra      = null;
    // Bundle
    public Bundle extras2     = null;

    /**
     * Constructor
     * @param input
     */
    public SLocation(Parcel input)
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
        time        = input.readLong();
        latitude    = input.readDouble();
        longitude   = input.readDouble();
        altitude    = input.readDouble();
        accuracy    = input.readFloat();
        speed        = input.readFloat();
        speedError  = input.readFloat();
        // readParcelable returns null when writeToParcel wrote a null extra, and the class loader
        // resolves SExtra by name.
        extra = input.readParcelable(SExtra.class.getClassLoader());
        // extras2, not extras, fills the last slot.
        extras2 = input.readBundle();
    }

    @Override
    public String toString()
    {
        String strExtra = null;
        // A null extra prints as "null" in the output.
        if(this.extra != null)
        {
            strExtra = this.extra.toString();
        }
        else
        {
            strExtra = null;
        }
        
        return "[LOCATION] "
                + "(time : " + time         + TimeFormatter.formatTime(time) + ", "
                + "latitude: "+ latitude    + ", "
                + "longitude:"+ longitude   + ", "
                + "altitude:"+ altitude     + ", "
                + "accuracy:"+ accuracy     + ", "
                + "speed:"+ speed           + ", "
                + "speedError:"+ speedError + ", "    
                + "extra : "+ strExtra     + ")" ;
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeLong(time);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeFloat(accuracy);
        dest.writeFloat(speed);
        dest.writeFloat(speedError);
        // Writes the class name followed by the SExtra's own fields, or a null marker when extra
        // is null.
        dest.writeParcelable(extra, arg1);
        dest.writeBundle(extras2);
    }
    public static final Parcelable.Creator<SLocation> CREATOR =
        new Parcelable.Creator<SLocation>()
    {
        @Override
        public SLocation createFromParcel(Parcel in)
        {
            return new SLocation(in);
        }

        @Override
        public SLocation[] newArray(int size)
        {
            return new SLocation[size];
        }
    };
}

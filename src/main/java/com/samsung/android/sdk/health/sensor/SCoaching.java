/*
 * Carries one coaching state record between processes as an Android Parcelable. The Parcel
 * constructor, which CREATOR also uses, fills every field through readFromParcel, and
 * writeToParcel emits the same fields in the same sequence. The layout has no field tags, so each
 * value is found only by its position. If a field is added, removed or reordered on one side and
 * not the other, every later read shifts. ac and maxHeartRate share one two-element char array at
 * the front, and the inherited extras bundle always comes last.
 */
package com.samsung.android.sdk.health.sensor;

import android.os.Parcel;
import android.os.Parcelable;

public class SCoaching extends SensorDataBase implements Parcelable
{
    // Char, printed as a byte value
    public char ac                                  = '\uffff';
    // Char, printed as a byte value
    public char maxHeartRate                        = '\uffff';
    // Long
    public long maxMET                              = Long.MAX_VALUE;
    // Int
    public int resourceRecovery                     = Integer.MAX_VALUE;
    // Long
    public long startDate                           = Long.MAX_VALUE;
    // Int
    public int trainigLevel                         = Integer.MAX_VALUE;
    // Long
    public long lastTrainigLevelUpdate              = Long.MAX_VALUE;
    // Int
    public int previousTrainingLevel                = Integer.MAX_VALUE;
    // Int
    public int previousToPreviousTrainingLevel      = Integer.MAX_VALUE;
    // Int
    public int latestFeedbackPhraseNumber           = Integer.MAX_VALUE;
    // Long
    public long latestExrcixeTime                   = Long.MAX_VALUE;

    /**
     * Constructor
     * @param input
     */
    public SCoaching(Parcel input)
    {
        // Field initialisers run before this call, so each MAX_VALUE default is replaced at once
        // by the parcelled value.
        readFromParcel(input);
    }

    /**
     * Declared final, so the constructor's call cannot dispatch to a subclass override that would
     * run before the subclass's own fields are initialised.
     */
    public final void readFromParcel(Parcel input)
    {
        // ac and maxHeartRate travel together as one char array
        char[] chars = new char[2];
        // readCharArray requires the incoming array length to equal chars.length. writeToParcel
        // always sends exactly two chars, and any other length makes this throw a
        // RuntimeException.
        input.readCharArray(chars);
        this.ac                              = chars[0];
        this.maxHeartRate                    = chars[1];
        this.maxMET                          = input.readLong();
        this.resourceRecovery                = input.readInt();
        this.startDate                       = input.readLong();
        this.trainigLevel                    = input.readInt();
        this.lastTrainigLevelUpdate          = input.readLong();
        this.previousTrainingLevel           = input.readInt();
        this.previousToPreviousTrainingLevel = input.readInt();
        this.latestFeedbackPhraseNumber      = input.readInt();
        this.latestExrcixeTime               = input.readLong();
        // The bundle is the last slot of the layout, and writeToParcel writes it last to match.
        this.extras                          = input.readBundle();
    }

    @Override
    public int describeContents()
    {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public String toString()
    {
        return  "[COACHING VAR]\n"
                + " ac =" + (byte) ac + ", "
                + "maxHeartRate = " + (byte) maxHeartRate + ", "
                + "maxMET =" + maxMET + ", "
                + "recourceRecovery = " + resourceRecovery + ", "
                + "startDate =" + startDate + ", "
                + "trainingLevel = " + trainigLevel + ", "
                + "startDate =" + startDate + TimeFormatter.formatTime(startDate) + ", "
                + "lastTrainingLevelUpdate = " + lastTrainigLevelUpdate + ", "
                + "previousTrainingLevel =" + previousTrainingLevel + ", "
                + "previousToPreviousTrainingLevel = " + previousToPreviousTrainingLevel + ", "
                + "latestFeedbackPhraseNumber =" + latestFeedbackPhraseNumber + ", "
                + "latestExerciseTime =" + latestExrcixeTime + TimeFormatter.formatTime(latestExrcixeTime);
    }
    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        // A fresh two-element array gives readFromParcel exactly the length it checks for.
        dest.writeCharArray(new char[] { ac, maxHeartRate });
        dest.writeLong(maxMET);
        dest.writeInt(resourceRecovery);
        dest.writeLong(startDate);
        dest.writeInt(trainigLevel);
        dest.writeLong(lastTrainigLevelUpdate);
        dest.writeInt(previousTrainingLevel);
        dest.writeInt(previousToPreviousTrainingLevel);
        dest.writeInt(latestFeedbackPhraseNumber);
        dest.writeLong(latestExrcixeTime);
        dest.writeBundle(extras);
    }
    /**
     * Android looks up this static field by name to rebuild instances, and createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SCoaching> CREATOR =
        new Parcelable.Creator<SCoaching>()
    {
        @Override
        public SCoaching createFromParcel(Parcel in)
        {
            return new SCoaching(in);
        }

        @Override
        public SCoaching[] newArray(int size)
        {
            // Returns an array of nulls for the framework to fill.
            return new SCoaching[size];
        }
    };
}

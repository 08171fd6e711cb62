/*
 * Describes one cloud backup file, or an error result, and moves it through an Android Parcel.
 * Backup entries come from the seven-argument constructor, which splits a combined "%"-separated
 * version string into separate versions and an app count. Error entries come from the
 * message-and-code constructor, and toString chooses its format by errorCode. getFileForRestore
 * scans a list for entries whose gear model matches and whose version passes isHMVersionValid, and
 * returns a copy of the one with the newest time. writeToParcel and the private Parcel constructor
 * share one field order, with reinstallApps placed last.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class CloudBackupInfo implements Parcelable {
    private String      deviceModel    = null;
    private String      deviceName     = null;
    private String      deviceId       = null;
    private String      id             = null;
    private String      hash           = null;
    private String      path           = null;
    private long        size           = -1; //size of file in bytes
    private String      gearModel      = null;
    private String      gearVersion    = null;
    private String      hmVersion      = null;
    private long        time           = -1; //time stamp in milliseconds since the epoch
    private int         reinstallApps  = 0;

    private String      errorMessage   = null;
    private int         errorCode      = 0;


    /* Constructor
     * ===========
     * */

    private CloudBackupInfo (Parcel in) {
        // The defaults set first are all overwritten by the reads below. The read order matches
        // writeToParcel: strings and longs in declaration order up to time, then errorMessage,
        // errorCode and finally reinstallApps. This is not the order in which the fields are
        // declared.
        this.deviceModel    = null;
        this.deviceName     = null;
        this.deviceId       = null;
        this.id             = null;
        this.hash           = null;
        this.path           = null;
        this.size           = -1;
        this.gearModel      = null;
        this.gearVersion    = null;
        this.hmVersion      = null;
        this.time           = -1;
        this.reinstallApps  = 0;

        this.errorMessage   = null;
        this.errorCode      = 0;

        this.deviceModel    = in.readString();
        this.deviceName     = in.readString();
        this.deviceId       = in.readString();
        this.id             = in.readString();
        this.hash           = in.readString();
        this.path           = in.readString();
        this.size           = in.readLong();
        this.gearModel      = in.readString();
        this.gearVersion    = in.readString();
        this.hmVersion      = in.readString();
        this.time           = in.readLong();
        this.errorMessage   = in.readString();
        this.errorCode      = in.readInt();
        this.reinstallApps  = in.readInt();
    }

    // Copy constructor
    public CloudBackupInfo(CloudBackupInfo b) {
        // Copies every field, including error and device fields. The strings are shared
        // references, which is harmless because Java strings are immutable.
        this.deviceModel    = null;
        this.deviceName     = null;
        this.deviceId       = null;
        this.id             = null;
        this.hash           = null;
        this.path           = null;
        this.size           = -1;
        this.gearModel      = null;
        this.gearVersion    = null;
        this.hmVersion      = null;
        this.time           = -1;
        this.reinstallApps  = 0;

        this.errorMessage   = null;
        this.errorCode      = 0;

        this.id             = b.id;
        this.hash           = b.hash;
        this.path           = b.path;
        this.size           = b.size;
        this.time           = b.time;
        this.gearModel      = b.gearModel;
        this.gearVersion    = b.gearVersion;
        this.hmVersion      = b.hmVersion;
        this.deviceModel    = b.deviceModel;
        this.deviceName     = b.deviceName;
        this.deviceId       = b.deviceId;
        this.errorMessage   = b.errorMessage;
        this.errorCode      = b.errorCode;

        this.reinstallApps = b.reinstallApps;

    }

    public CloudBackupInfo (String id, String hash, String path, long size,
                            long time, String gearModel, String appVer) {
        // Device fields stay null here; setDeviceParams fills them in later.
        this.deviceModel    = null;
        this.deviceName     = null;
        this.deviceId       = null;
        this.hmVersion      = null;
        this.gearVersion    = null;
        this.reinstallApps = 0;

        this.errorMessage   = null;
        this.errorCode      = 0;

        this.id             = id;
        this.hash           = hash;
        this.path           = path;
        this.size           = size;
        this.time           = time;
        this.gearModel      = gearModel;
        //  hmVersion%gearVersion%numApps
        String gearVer = null;
        String hmVer = null;
        String numApps = null;
        // A null or empty appVer leaves both versions null and the count at 0.
        if( (appVer != null) && !appVer.isEmpty() ) {
            String[] appV = appVer.split("%");
            if( appV.length == 2 ) {
                hmVer = appV[0];
                gearVer = appV[1];
            }
            else if( appV.length == 3 ) {
                hmVer = appV[0];
                gearVer = appV[1];
                numApps = appV[2];
            }
        }
        if( numApps != null ) {
            try {
                // A count that is not a number, such as "3x", prints a stack trace and leaves
                // reinstallApps at 0 instead of failing the constructor.
                this.reinstallApps = Integer.parseInt(numApps);
            } catch ( NumberFormatException e) {
                e.printStackTrace();
            }
        }
        this.gearVersion    = gearVer;
        this.hmVersion      = hmVer;
        this.errorMessage   = null;
        this.errorCode      = 0;
    }

    public CloudBackupInfo (String msg, int code) {
        // Size and time are set to 0 here, not the -1 used elsewhere. toString treats the object
        // as an error only when code is non-zero, so a code of 0 prints the normal backup form.
        this.id             = null;
        this.hash           = null;
        this.path           = null;
        this.size           = 0;
        this.time           = 0;
        this.gearModel      = null;
        this.gearVersion    = null;
        this.hmVersion      = null;

        this.deviceModel    = null;
        this.deviceName     = null;
        this.deviceId       = null;
        this.errorMessage   = msg;
        this.errorCode      = code;
        this.reinstallApps = 0;
    }

    /* Gear Device compatibility
     * =========================
     * */

    // For a given Device & Version, pick the newest matching backup
    public static CloudBackupInfo getFileForRestore(ArrayList<CloudBackupInfo> backupList, String gearModel, String hmVersion ) {
        // Returns null if the list, the model or the version is null, or if no entry matches.
        CloudBackupInfo best_file   = null;

        if( (backupList == null) || (gearModel == null) || (hmVersion == null) ) {
            return best_file;
        }

        for( CloudBackupInfo file: backupList ) {
            if( (file.getGearModel() != null) &&
                    file.getGearModel().equals(gearModel) &&
                    file.isHMVersionValid(hmVersion)) {
                // The strict "<" keeps the earlier list entry when two entries have the same time.
                // The result is a new copy, not the element stored in the list.
                if ((best_file == null) || (best_file.getTime() < file.getTime())) {
                    best_file = new CloudBackupInfo(file);
                }
            }
        }
        return best_file;
    }

    public boolean isHMVersionValid(String hmVer) {
        /* Official version description
        1.0.1.1
        1.7.1.1
        */
        if( (hmVer == null) || (hmVersion == null) ) {
            return false;
        }
        // hmVer is the version offered by the caller, and hmVersion is this backup's version. The
        // method returns true only when both have the same number of dot-separated numeric parts
        // and hmVer is equal to or newer than hmVersion.
        String[] thisVals = hmVer.split("\\.");
        int len = thisVals.length;
        // A version with no dot, such as "17", always fails.
        if( len <= 1 ) {
            return false;
        }
        // then know there are at least two and maybe more;
        if( thisVals[len-1].endsWith("_ENG") || thisVals[len-1].endsWith("_USR")) {
            thisVals[len-1] = thisVals[len-1].substring(0,thisVals[len-1].length()-4);
        }
        if( thisVals[len-1].endsWith("N") ) {
            thisVals[len-1] = thisVals[len-1].substring(0,thisVals[len-1].length()-1);
        }
        String[] newVals = hmVersion.split( "\\.");
        if( newVals.length != len ) {
            return false;
        }
        if( newVals[len-1].endsWith("_ENG") || newVals[len-1].endsWith("_USR")) {
            newVals[len-1] =  newVals[len-1].substring(0,newVals[len-1].length()-4);
        }
        if( newVals[len-1].endsWith("N") ) {
            newVals[len-1] = newVals[len-1].substring(0,newVals[len-1].length()-1);
        }

        boolean newer = false;
        for( int i = 0; i < len; i++ ) {
            long a = -1;
            long b = -1;

            try {
                a = Long.parseLong(thisVals[i]);
                b = Long.parseLong(newVals[i]);
            } catch ( java.lang.NumberFormatException e) {
                return( false );
            }
            if( !newer && (a < b) ) { // given version is older than the backup's version
                return( false );
            }
            if( a > b ) {
                newer = true;
            }
        }
        // Identical versions reach this point with newer still false and are accepted.
        return( true );
    }

    /* Data access
     * ===========
     * */

    // Get Access
    public int getErrorCode() {
        return( this.errorCode );
    }

    public String getErrorMessage() {
        return( this.errorMessage );
    }

    public String getDeviceModel() {
        return( this.deviceModel );
    }

    public String getDeviceName() {
        return( this.deviceName );
    }

    public String getDeviceId() {
        return( this.deviceId );
    }

    public String getGearVersion() {
        return( this.gearVersion );
    }

    public String getGearModel() {
        return( this.gearModel );
    }

    public String getHmVersion() {
        return( this.hmVersion );
    }

    public String getId() {
        return( this.id );
    }

    public long getSize() {
        return( this.size );
    }

    public String getHash() {
        return( this.hash );
    }

    public String getPath() {
        return( this.path );
    }

    public long getTime() {
        return( this.time );
    }

    /**
     * Returns this so the call can be chained right after a constructor.
     */
    public CloudBackupInfo setDeviceParams( String model, String name, String deviceId ) {
        this.deviceModel = model;
        this.deviceName = name;
        this.deviceId = deviceId;
        return( this );
    }

    // Number of reinstall apps
    public void setReinstallAppsCount(int num) {
        this.reinstallApps = num;
    }

    public int getReinstallAppsCount() {
        return( this.reinstallApps );
    }


    /* Utilities
     * =========
     * */

    @Override
    public String toString() {
        // A zero errorCode prints the size, gear model, version, device model, device id and the
        // time as a Date in the default time zone; id, hash and path are left out. A time of -1
        // prints one millisecond before the epoch. A non-zero code prints only the message and the
        // code.
        StringBuilder buffer = new StringBuilder();

        if( errorCode == 0 )  {
            Date date = new Date(time);
            buffer.append( "[" + size + " " + gearModel + " " + hmVersion + " " + deviceModel + " " + deviceId + " "  + date.toString() + "]" );
        }
        else {
            buffer.append( "[" + errorMessage + " " + errorCode + "]" );
        }
        return buffer.toString();
    }

    /* DESCRIBABLE
     * ===========*/

    public static final Creator<CloudBackupInfo> CREATOR
            = new Creator<CloudBackupInfo>() {
        // From outside the class, this is the only path to the private Parcel constructor.
        @Override
        public CloudBackupInfo createFromParcel(Parcel in) {
            return new CloudBackupInfo(in);
        }

        @Override
        public CloudBackupInfo[] newArray(int size) {
            return new CloudBackupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. This order, with errorMessage, errorCode and reinstallApps
     * after time, is the format the Parcel constructor reads; a new field must be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceModel);
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeString(id);
        dest.writeString(hash);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(gearModel);
        dest.writeString(gearVersion);
        dest.writeString(hmVersion);
        dest.writeLong(time);
        dest.writeString(errorMessage);
        dest.writeInt(errorCode);
        dest.writeInt(reinstallApps);
    }
}

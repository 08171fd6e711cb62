/*
 * Carries display settings through an Android Parcel. These are string values such as brightness
 * plus two index-and-list pairs, one for screen timeout and one for last-app timeout. The Parcel
 * constructor and writeToParcel must keep matching field order. getLastAppValue combines the
 * last-app index with its list to return the selected entry. toString renders only the brightness
 * as a small XML document.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DisplaySetting implements Parcelable {

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an array whose slots are all null.
     */
    public final static Creator<DisplaySetting> CREATOR = new Creator<DisplaySetting>() {
        @Override
        public DisplaySetting createFromParcel(Parcel in) {
            return new DisplaySetting(in);
        }

        @Override
        public DisplaySetting[] newArray(int newsize) {
            return new DisplaySetting[newsize];
        }
    };

    private String mBrightness;
    private int mTimeoutIndex;
    private ArrayList<String> mScreenTimeoutList;
    private String mAutoBrightness;
    private String mAlwaysOnDisplay;
    private String mRaiseWristWake;
    private String mTouchWakeUp;
    private String mMediaControl;
    private String mChargingInfo;
    private int mLastAppTimeoutIndex;
    private ArrayList<String> mLastAppTimeoutList;

    /**
     * Reads in the exact order writeToParcel writes: string, int, string list, six strings, int,
     * string list. createStringArrayList returns null for a list that was written as null, so both
     * lists may be null after unparcelling.
     */
    public DisplaySetting(Parcel parcel) {
        mBrightness = parcel.readString();
        mTimeoutIndex = parcel.readInt();
        mScreenTimeoutList = parcel.createStringArrayList();
        mAutoBrightness = parcel.readString();
        mAlwaysOnDisplay = parcel.readString();
        mRaiseWristWake = parcel.readString();
        mTouchWakeUp = parcel.readString();
        mMediaControl = parcel.readString();
        mChargingInfo = parcel.readString();
        mLastAppTimeoutIndex = parcel.readInt();
        mLastAppTimeoutList = parcel.createStringArrayList();
    }

    /**
     * Both lists are stored by reference, so later changes to the caller's lists show up in this
     * object.
     */
    public DisplaySetting(String brightness, int timeoutIndex, ArrayList<String> screenTimeoutList,
    						String autoBrightness, String alwaysOnDisplay, String raiseWristWake, String touchWakeUp,
    						String mediaControl, String chargingInfo,int lastAppTimeoutIndex, ArrayList<String> lastAppTimeoutList) {
    	mBrightness = brightness;
        mTimeoutIndex = timeoutIndex;
        mScreenTimeoutList = screenTimeoutList;
        mAutoBrightness = autoBrightness;
        mAlwaysOnDisplay = alwaysOnDisplay;
        mRaiseWristWake = raiseWristWake;
        mTouchWakeUp = touchWakeUp;
        mMediaControl = mediaControl;
        mChargingInfo = chargingInfo;
        mLastAppTimeoutIndex = lastAppTimeoutIndex;
        mLastAppTimeoutList = lastAppTimeoutList;
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public String getBrightness() {
        return mBrightness;
    }
    
    /**
     * Returns the entry of mLastAppTimeoutList at mLastAppTimeoutIndex, or null when that list is
     * null or empty. For the list [a, b, c] and index 1 it returns b. An index outside 0..size-1
     * makes get throw IndexOutOfBoundsException.
     */
    public String getLastAppValue() {
    	if (mLastAppTimeoutList != null && mLastAppTimeoutList.size() > 0) {
    		return mLastAppTimeoutList.get(mLastAppTimeoutIndex);
    	}
    	return null;
    }

    public ArrayList<String> getScreenTimeoutList() {
		return mScreenTimeoutList;
	}

	public int getTimeoutIndex() {
		return mTimeoutIndex;
	}

	public String getmAlwaysOnDisplay() {
		return mAlwaysOnDisplay;
	}

	public String getmAutoBrightness() {
		return mAutoBrightness;
	}

	public String getmChargingInfo() {
		return mChargingInfo;
	}

	public int getmLastAppTimeoutIndex() {
		return mLastAppTimeoutIndex;
	}

	public ArrayList<String> getmLastAppTimeoutList() {
		return mLastAppTimeoutList;
	}

	public String getmMediaControl() {
		return mMediaControl;
	}

	public String getmRaiseWristWake() {
		return mRaiseWristWake;
	}

	public String getmTouchWakeUp() {
		return mTouchWakeUp;
	}

	public void setBrightness(String brightness) {
        mBrightness = brightness;
    }

    public void setScreenTimeoutList(ArrayList<String> screenTimeoutList) {
		this.mScreenTimeoutList = screenTimeoutList;
	}

	public void setTimeoutIndex(int timeoutIndex) {
		this.mTimeoutIndex = timeoutIndex;
	}

	public void setmAlwaysOnDisplay(String alwaysOnDisplay) {
		this.mAlwaysOnDisplay = alwaysOnDisplay;
	}

	public void setmAutoBrightness(String autoBrightness) {
		this.mAutoBrightness = autoBrightness;
	}

	public void setmChargingInfo(String chargingInfo) {
		this.mChargingInfo = chargingInfo;
	}

	public void setmLastAppTimeoutIndex(int lastAppTimeoutIndex) {
		this.mLastAppTimeoutIndex = lastAppTimeoutIndex;
	}

	public void setmLastAppTimeoutList(ArrayList<String> lastAppTimeoutList) {
		this.mLastAppTimeoutList = lastAppTimeoutList;
	}

	public void setmMediaControl(String mediaControl) {
		this.mMediaControl = mediaControl;
	}

	public void setmRaiseWristWake(String raiseWristWake) {
		this.mRaiseWristWake = raiseWristWake;
	}

	public void setmTouchWakeUp(String touchWakeUp) {
		this.mTouchWakeUp = touchWakeUp;
	}

	/**
	 * Builds an XML declaration followed by a displaySetting element that holds only Brightness;
	 * no other field is included. With mBrightness 70 the result is the declaration line, then
	 * <displaySetting>, a tab-indented <Brightness>70</Brightness> and </displaySetting>. A null
	 * brightness appears as the text null.
	 */
	@Override
    public String toString() {

        String returnstr = null;
        String STRTEMP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

        // mBrightness
        String brightenss = "\t<Brightness>" + mBrightness + "</Brightness>\n";

        // Combine string - attention!!! No space character
        returnstr = STRTEMP + "<displaySetting>\n" + brightenss + "</displaySetting>";
        return returnstr;
    }

    /**
     * Field order here defines the layout the Parcel constructor reads. writeStringList accepts a
     * null list, and the reader gets null back.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(mBrightness);
        parcel.writeInt(mTimeoutIndex);
        parcel.writeStringList(mScreenTimeoutList);
        parcel.writeString(mAutoBrightness);
        parcel.writeString(mAlwaysOnDisplay);
        parcel.writeString(mRaiseWristWake);
        parcel.writeString(mTouchWakeUp);
        parcel.writeString(mMediaControl);
        parcel.writeString(mChargingInfo);
        parcel.writeInt(mLastAppTimeoutIndex);
        parcel.writeStringList(mLastAppTimeoutList);
    }
}

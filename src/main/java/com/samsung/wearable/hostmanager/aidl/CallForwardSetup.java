/*
 * Holds one set of call-forwarding settings as booleans and strings, and moves them through an
 * Android Parcel. Values are set by the all-fields constructor, by the setters, or by
 * readFromParcel. writeToParcel and readFromParcel must visit all fifteen fields in the same order
 * with the same encoding, because the Parcel stores no field names. Booleans are written as single
 * bytes (1 or 0) and strings as Parcel strings. CREATOR rebuilds an instance through the Parcel
 * constructor, and toString prints each field on its own line.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CallForwardSetup implements Parcelable {
    private boolean    mCfSupport;
    private String    mCfType;
    private String    mCarrier;
    private String    mMcc;
    private String    mMnc;
    private String    mSimPolicy;
    private boolean    mFreeSrv;
    private String    mFwdNum;
    private String    mDisableNum;
    private String    mCarrierReq;
    private boolean    mSmsFwd;
    private boolean    mSupportPrimary;
    private String    mPrimaryNum;
    private boolean mMultiSim;
    private String mMultiSimCategory;

    /**
     * Fills every field only through readFromParcel, so the parcel must be positioned at the start
     * of data written by writeToParcel.
     */
    public CallForwardSetup(final Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     * Stores each argument as given, with no checks; null strings are accepted and are later
     * written to the parcel as null strings.
     */
    public CallForwardSetup(boolean CfSupport,
                            String CfType,
                            String Carrier,
                            String Mcc,
                            String Mnc,
                            String SimPolicy,
                            boolean FreeSrv,
                            String FwdNum,
                            String DisableNum,
                            String CarrierReq,
                            boolean SmsFwd,
                            boolean SupportPrimary,
                            String PrimaryNum,
                            boolean MultiSim,
                            String MultiSimCategory) {

        mCfSupport = CfSupport;
        mCfType = CfType;
        mCarrier = Carrier;
        mMcc = Mcc;
        mMnc = Mnc;
        mSimPolicy = SimPolicy;
        mFreeSrv = FreeSrv;
        mFwdNum = FwdNum;
        mDisableNum = DisableNum;
        mCarrierReq = CarrierReq;
        mSmsFwd = SmsFwd;
        mSupportPrimary = SupportPrimary;
        mPrimaryNum = PrimaryNum;
        mMultiSim = MultiSim;
        mMultiSimCategory = MultiSimCategory;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String          getCarrier() {
        return mCarrier;
    }

    public String          getCarrierReq() {
        return mCarrierReq;
    }

    public boolean         getCfSupport() {
        return mCfSupport;
    }

    public String          getCfType() {
        return mCfType;
    }

    public String          getDisableNum() {
        return mDisableNum;
    }

    public boolean         getFreeSrv() {
        return mFreeSrv;
    }

    public String          getFwdNum() {
        return mFwdNum;
    }

    public String          getMcc() {
        return mMcc;
    }

    public String          getMnc() {
        return mMnc;
    }

    public boolean getMultiSim() {
        return mMultiSim;
    }

    public String getMultiSimCategory() {
        return mMultiSimCategory;
    }

    public String          getPrimaryNum() {
        return mPrimaryNum;
    }

    public String          getSimPolicy() {
        return mSimPolicy;
    }

    public boolean         getSmsFwd() {
        return mSmsFwd;
    }

    public boolean         getSupportPrimary() {
        return mSupportPrimary;
    }

    /**
     * Reads in exactly the order writeToParcel writes: byte, five strings, byte, three strings,
     * two bytes, string, byte, string. Moving, adding or removing one read without the matching
     * write shifts every later value into the wrong field. A boolean is true only for the byte 1,
     * so a byte of 2 would read as false. Because the method is public, calling it on an existing
     * instance overwrites all of its fields.
     */
    public void readFromParcel(Parcel in) {
        mCfSupport = (in.readByte() == 1);
        mCfType = in.readString();
        mCarrier = in.readString();
        mMcc = in.readString();
        mMnc = in.readString();
        mSimPolicy = in.readString();
        mFreeSrv = (in.readByte() == 1);
        mFwdNum = in.readString();
        mDisableNum = in.readString();
        mCarrierReq = in.readString();
        mSmsFwd = (in.readByte() == 1);
        mSupportPrimary = (in.readByte() == 1);
        mPrimaryNum = in.readString();
        mMultiSim = (in.readByte() == 1);
        mMultiSimCategory = in.readString();
    }

    public void setCarrier(final String     aCarrier) {
        mCarrier = aCarrier;
    }

    public void setCarrierReq(final String     aCarrierReq) {
        mCarrierReq = aCarrierReq;
    }

    public void setCfSupport(boolean aCfSupport) {
        mCfSupport = aCfSupport;
    }

    public void setCfType(final String aCfType) {
        mCfType = aCfType;
    }

    public void setDisableNum(final String     aDisableNum) {
        mDisableNum = aDisableNum;
    }

    public void setFreeSrv(boolean aFreeSrv) {
        mFreeSrv = aFreeSrv;
    }

    public void setFwdNum(final String     aFwdNum) {
        mFwdNum = aFwdNum;
    }

    public void setMcc(final String     aMcc) {
        mMcc = aMcc;
    }

    public void setMnc(final String     aMnc) {
        mMnc = aMnc;
    }

    public void setMultiSim(final boolean aMultiSim) {
        mMultiSim = aMultiSim;
    }

    public void setPrimaryNum(final String     aPrimaryNum) {
        mPrimaryNum = aPrimaryNum;
    }

    public void setSimPolicy(final String     aSimPolicy) {
        mSimPolicy = aSimPolicy;
    }

    public void setSmsFwd(boolean aSmsFwd) {
        mSmsFwd = aSmsFwd;
    }

    public void setSupportPrimary(boolean aSupportPrimary) {
        mSupportPrimary = aSupportPrimary;
    }

    /**
     * Builds a multi-line dump. It starts with a newline and a header, then has one "name : value"
     * line per field in declaration order, and ends with a dashed line. Null strings print as
     * "null", and booleans print as true or false.
     */
    @Override
    public String toString() {
        String content = "";
        content += "\n";
        content += "[-- CallForwardSetup --]";

        content += "\n";
        content += "mCfSupport" + " : " + mCfSupport;

        content += "\n";
        content += "mCfType" + " : " + mCfType;

        content += "\n";
        content += "mCarrier" + " : " + mCarrier;

        content += "\n";
        content += "mMcc" + " : " + mMcc;

        content += "\n";
        content += "mMnc" + " : " + mMnc;

        content += "\n";
        content += "mSimPolicy" + " : " + mSimPolicy;

        content += "\n";
        content += "mFreeSrv" + " : " + mFreeSrv;

        content += "\n";
        content += "mFwdNum" + " : " + mFwdNum;

        content += "\n";
        content += "mDisableNum" + " : " + mDisableNum;

        content += "\n";
        content += "mCarrierReq" + " : " + mCarrierReq;

        content += "\n";
        content += "mSmsFwd" + " : " + mSmsFwd;

        content += "\n";
        content += "mSupportPrimary" + " : " + mSupportPrimary;

        content += "\n";
        content += "mPrimaryNum" + " : " + mPrimaryNum;

        content += "\n";
        content += "mMultiSim" + " : " + mMultiSim;

        content += "\n";
        content += "mMultiSimCategory" + " : " + mMultiSimCategory;

        content += "\n";
        content += "-------------------------";
        return content;
    }

    /**
     * The flags argument is ignored. Each boolean becomes (byte) 1 or 0, so readFromParcel's check
     * against 1 restores it exactly. The order here is the wire format shared with readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mCfSupport ? 1 : 0));
        dest.writeString(mCfType);
        dest.writeString(mCarrier);
        dest.writeString(mMcc);
        dest.writeString(mMnc);
        dest.writeString(mSimPolicy);
        dest.writeByte((byte) (mFreeSrv ? 1 : 0));
        dest.writeString(mFwdNum);
        dest.writeString(mDisableNum);
        dest.writeString(mCarrierReq);
        dest.writeByte((byte) (mSmsFwd ? 1 : 0));
        dest.writeByte((byte) (mSupportPrimary ? 1 : 0));
        dest.writeString(mPrimaryNum);
        dest.writeByte((byte) (mMultiSim ? 1 : 0));
        dest.writeString(mMultiSimCategory);
    }

    /**
     * The Parcel framework uses CREATOR to rebuild instances; newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<CallForwardSetup> CREATOR = new Creator<CallForwardSetup>() {
        @Override
        public CallForwardSetup createFromParcel(final Parcel in) {
            return new CallForwardSetup(in);
        }

        @Override
        public CallForwardSetup[] newArray(final int size) {
            return new CallForwardSetup[size];
        }
    };
}

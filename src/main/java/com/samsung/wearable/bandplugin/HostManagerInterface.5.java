package com.samsung.wearable.bandplugin;

import android.os.RemoteException;

import com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.util.BFLOG;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsOrderList;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;
import com.samsung.wearable.hostmanager.aidl.sos.SOSData;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps the remote host manager binder held in mIUHostManager. Most accessors check it for null
 * and turn a failed remote call into a fixed fallback value instead of an exception. The fallbacks
 * differ from method to method, so each one is noted below.
 */
public class HostManagerInterface extends BaseHostManagerInterface {

    private static final String TAG;

    private LabResponseHandler mLabResponseHandler;

    public LabResponseHandler getLabResponseHandler() {
        return mLabResponseHandler;
    }

    public int getLastRequestedConnectionType() {
        return lastRequestedConnType;
    }

    public List<QuickMessageItem> getQuickMessageList(String deviceID,int type) throws RemoteException{
        Log.i(TAG,"[getQuickMessageList] : "+mIUHostManager.getQuickMessageList(deviceID,type).size());
        return mIUHostManager.getQuickMessageList(deviceID,type);
    }

    public int getNumberOfContacts(String deviceID) {
        Log.i(TAG, "getNumberOfContacts()" + " deviceID = " + deviceID);
        // -1 is returned when the manager is absent or the call fails, which keeps it apart from a
        // real count of zero.
        int numberOfContacts = -1;
        try {
            if (mIUHostManager != null)
                numberOfContacts = mIUHostManager.getNumberOfGearContacts(deviceID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return numberOfContacts;
    }

    public byte[] getImageData(String path, String name, String requestType) {
        Log.i(TAG,"getImageData() imageFileName = "+name+" type = "+requestType);
        // Null is returned when the manager is absent or any exception occurs.
        byte[] data =null;
        try{
            if(mIUHostManager != null)
                data = mIUHostManager.getImageData(path,name,requestType);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return data;
    }

    public boolean getWearableInfo() {
        Log.i(TAG, "ST::getWearableInfo()");
        // Stays false when the manager is absent, the call fails, or a NullPointerException is
        // thrown.
        boolean isNeedinfo = false ;
        try {
            if( mIUHostManager != null){
                isNeedinfo = mIUHostManager.getWearableInfo();
            }else{
                Log.e(TAG, "ST::getWearableInfo::mIUHostManager is null" );
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return isNeedinfo;
    }

    @Override
    public String getPackageName(){

        // The package name comes from the application context. Null is returned while mContext is
        // unset.
        if (mContext != null)
        {
            Log.i(TAG,"iu::mContext.getApplicationContext().getPackageName() = "+mContext.getApplicationContext().getPackageName());
            return mContext.getApplicationContext().getPackageName();
        }
        return null;
    }

    public boolean getValue(int key) {
        // False is the fallback for any key when the manager is absent or the call fails.
        boolean retVal = false;
        try {
            if (mIUHostManager != null) {
                retVal = mIUHostManager.getValue(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public boolean getSendDiagnosticDataStatus(){
        // Every exception is caught, so any failure reports false.
        try{
            if(mIUHostManager != null)
                return mIUHostManager.getSendDiagnosticDataStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getQuickResponseSwitchStatus(String deviceId) throws RemoteException {
        if (mIUHostManager != null)
            return mIUHostManager.getQuickResponseSwitchStatus(deviceId);
        else
            Log.i(TAG, " getQuickResponseSwitchStatus() mUIHostManager is null");

        // Unlike the other boolean getters, this returns true when the manager is absent. A
        // RemoteException from the call is not caught and reaches the caller.
        return true;
    }

    public String getInfo(int type,String deviceId) {

        // Null is returned when the manager is absent or the call fails.
        String value = null;
        try {

            if(mIUHostManager != null)
                value = mIUHostManager.getInfo(type,deviceId);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void initConnType() {
        Log.i(TAG, "initConnType()");
        try {
            // There is no null check here. An absent manager raises a NullPointerException, which
            // the catch below swallows, so the call is simply skipped.
            mIUHostManager.initConnType();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public boolean getPreferenceBoolean(String key) {
        boolean res = false;
        try {
            // There is no null check and only RemoteException is caught. The manager must be bound
            // before this is called, or a NullPointerException reaches the caller.
            res = mIUHostManager.getPreferenceBoolean(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    public boolean getSensorLogDumpStatus()
    {
        Log.i(TAG, "[DebugData] getSensorLogDumpStatus");
        // Every exception is caught and logged, so any failure reports false.
        boolean logDumpStatus = false;
        try
        {
            if(mIUHostManager != null){
                logDumpStatus = mIUHostManager.getSensorLogDumpStatus();
            }else
                Log.e(TAG, "[DebugData] getSensorLogDumpStatus() - mIUHostManager==null");
        }catch (Exception e) {
            Log.e(TAG, "[DebugData] getSensorLogDumpStatus() exception:" ,e);
        }

        return logDumpStatus;
    }

    public boolean getIsGearResetNeeded() {

        Log.i(TAG, "RESET::getIsGearResetNeeded()");
        // False is returned when the manager is absent or the call fails. The logged value is
        // therefore the fallback in that case.
        boolean isgearResetNeeded = false;
        try {
            if(mIUHostManager != null)
                isgearResetNeeded = mIUHostManager.getIsGearResetNeeded();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "RESET::getIsgearResetNeeded is " + isgearResetNeeded);
        return isgearResetNeeded;

    }

    public boolean getIsfirstConnection() {

        Log.i(TAG, "getIsfirstConnection()");
        // False is returned when the manager is absent or the call fails.
        boolean isFirstTimeConnection = false;
        try {
            if( mIUHostManager != null)
                isFirstTimeConnection = mIUHostManager.getIsfirstConnection();
            else Log.i(TAG, "getIsfirstConnection mIUHostManager is null");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getIsfirstConnection is " + isFirstTimeConnection);
        return isFirstTimeConnection;

    }

    public ArrayList<MyWidgetsSetup> getMyWidgetsSetup( String  deviceId) {
        Log.i(TAG, "getMyWidgetsSetup deviceID: " + deviceId);
        // Null is returned when the manager is absent or the call fails, so callers must check the
        // result.
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getMyWidgetsSetup( deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<WidgetOrderList> getMyWidgetOrder(String deviceId) {
        // Null is returned when the manager is absent or the call fails.
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getMyWidgetOrder(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<QuickSettingsOrderList> getQuickSettingsListOrder(String deviceId) {
        // Null is returned when the manager is absent or the call fails.
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getQuickSettingsListOrder(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getImageList(int category) {
        // Nothing is returned. Any failure, including an absent manager, is only logged.
        try {
            BFLOG.d(TAG,"getImageList "+category);
            if(mIUHostManager != null)
                mIUHostManager.getImageList(category);
            else
                BFLOG.e(TAG, "getImageList() - mIUHostManager==null");
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getImageList()" + e.getMessage());
        }
    }

    public void getOrderList(int mOrderType) {
        // Nothing is returned. Any failure is only logged.
        try {

            if(mIUHostManager != null)
                mIUHostManager.getOrderList(mOrderType);
            else
                BFLOG.e(TAG, "getCurrentOrderType() - mIUHostManager==null");
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentOrderType()" + e);

        }
    }

    public ArrayList<MyAppsSetup> getMyAppsSetup( String deviceId) {
        // Null is returned when the manager is absent or the call fails.
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getMyAppsSetup(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean getIsBadgeNeedToShow() {
        boolean badgeVisibility = false;
        if (mIUHostManager != null)
            try {
                badgeVisibility =  mIUHostManager.getIsBadgeNeedToShow();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        // This is logged even when the call failed, so a logged false may stand for a failure.
        OTALOG.d(TAG, "getIsBadgeNeedToShow returning result: " + badgeVisibility);
        return badgeVisibility;
    }

    public long getLastUpdateTime() {
        // 0 is returned when the manager is absent or the call fails.
        long lastUpdateTime = 0l;
        try {
            if (mIUHostManager != null) {
                lastUpdateTime = mIUHostManager.getLastSuccessfullUpdateTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        OTALOG.i(TAG, "[getLastUpdateTime] " + lastUpdateTime);
        return lastUpdateTime;
    }

    public String getPreference(String key, String defaultValue) {
        // An empty string, not defaultValue, is returned when the manager is absent or the call
        // fails. defaultValue is only handed to the remote call.
        String res = "";
        if (mIUHostManager != null) {
            try {
                res = mIUHostManager.getPreference(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public long getLastManualUpdateVersionCheckTime() {
        // 0 is returned when the manager is absent or the call fails.
        long h = 0l;
        try {
            if (mIUHostManager != null) {
                h = mIUHostManager.getLastManualUpdateVersionCheckTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return h;
    }

    public boolean getUpdateInformationAvailableBadgeVisibilityStatus()
    {
        // Every exception is caught, so any failure hides the badge by returning false.
        try
        {
            if ( mIUHostManager != null )
            {
                return mIUHostManager.getUpdateInformationAvailable();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getUpdateAvailableBadgeVisibilityStatus()
    {
        // Every exception is caught, so any failure returns false.
        try
        {
            if ( mIUHostManager != null )
            {
                return mIUHostManager.getBadgeDataForBand();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public int getTilesBadgeStatus(){
        // 0 is returned when the manager is absent or any exception occurs.
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getTileBadgeInfoStatus();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public int getLatestFMBConnectionState(String deviceId){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getLatestFMBConnectionState(deviceId);
            }
            else
            {
                Log.e(TAG, "getLatestFMBConnectionState() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getLatestFMBConnectionState()",e);
        }
        // The fallback of 2 is returned both when the manager is absent and when the call throws.
        // A caller cannot tell a real state of 2 from a failure.
        return 2;
    }

    public boolean getLatestFMBSearchingState(String deviceId){
        // False is returned when the manager is absent or the call throws.
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getLatestFMBSearchingState(deviceId);
            }
            else
            {
                Log.e(TAG, "getLatestFMBSearchingState() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getLatestFMBSearchingState()",e);
        }
        return false;
    }

    public void handleDiagnosticStatus(String key,boolean isEnable){

        try{
            // Every exception is caught, including the NullPointerException from an unbound
            // manager. Such a failure leaves only a log line.
            mIUHostManager.handleDiagnosticStatus(key,isEnable);
        }catch (Exception e){
            Log.e(TAG,"handleDiagnosticStatus: problem occurs");
            e.printStackTrace();
        }
    }

    public boolean getLabsMenuStatus(String enumOfLab, int labState){
        // False is returned when the manager is absent or the call throws.
        boolean state = false;
        try
        {
            if (mIUHostManager != null)
            {
                state = mIUHostManager.getLabsMenuStatus(enumOfLab, labState);
            }
            else
            {
                Log.e(TAG, "getLabsMenuStatus() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getLabsMenuStatus()",e);
        }
        return state;
    }

    public SOSData getSosData(String deviceId, int type){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getSosData(deviceId, type);
            }
            else
            {
                Log.e(TAG, "getSosData() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getSosData()",e);
        }
        // On failure this returns a new, empty SOSData rather than null, so callers can use the
        // result without a null check.
        return new SOSData();
    }

    public List<SOSContact> getSosEmergencyContactList(String deviceId){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getSOSEmergencyContactList(deviceId);
            }
            else
            {
                Log.e(TAG, "getSosEmergencyContactList() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getSosEmergencyContactList()",e);
        }
        // On failure this returns the shared immutable empty list, so callers must not add to the
        // result.
        return Collections.emptyList();
    }

    public boolean hasForegroundAppUsagePermission()
    {
        // Any failure, including an absent manager, reports false.
        boolean retVal = false;
        try
        {
            if(mIUHostManager != null)
            {
                retVal = mIUHostManager.hasForegroundAppUsagePermission();
            }
            else
            {
                Log.e(TAG, "hasForegroundAppUsagePermission() - mIUHostManager==null");
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "exception in hasForegroundAppUsagePermission()",e);
        }

        return retVal;
    }

    public int getinstalledAppType(String packageName, String deviceId){
        if(mIUHostManager != null)
        {
            try
            {
                return mIUHostManager.getinstalledAppType(packageName, deviceId);
            }
            catch(RemoteException e){
                e.printStackTrace();
            }
        }else{
            Log.i(TAG,"getThreeGSettingValue()::mHostManager is null.");
        }

        // -1 is returned when the manager is absent or the remote call throws a RemoteException.
        return -1;
    }

    public DeviceInfo getWearableStatus(String deviceId){
        Log.i(TAG, "ST::getWearableStatus()::deviceID=" + deviceId);
        // Null is returned when the manager is absent or the call fails, so callers must check for
        // null.
        DeviceInfo device = null;
        try{
            if(mIUHostManager != null){
                device = mIUHostManager.getWearableStatus(deviceId);
            }else{
                Log.e(TAG, "ST::getWearableStatus::mIUHostManager is null" );
            }
        }catch (RemoteException e) {
            e.printStackTrace();
        }catch(NullPointerException e){
            e.printStackTrace();
        }

        return device;
    }

    public boolean getOOBERestoreSkipStatus(){
        Log.d(TAG, "getOOBERestoreSkipStatus()");
        boolean isOOBESkipStatus = false;
        try {
            // There is no null check, but the catch covers every exception, so an unbound manager
            // yields false.
            isOOBESkipStatus = mIUHostManager.getOOBERestoreSkipStatus();
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
        return isOOBESkipStatus;
    }

    public boolean getRestoreSuccessStatus(){
        boolean isRestoreSuccess = false;
        try {
            // As above, an unbound manager or a failed call leaves the result false.
            isRestoreSuccess = mIUHostManager.getRestoreSuccessStatus();
            Log.i(TAG, "getRestoreSuccessStatus(): isRestoreSuccess - " + isRestoreSuccess);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getRestoreSuccessStatus with " + e.getMessage());
        }
        return isRestoreSuccess;
    }

    public long getLastBackupTimeStamp(){
        long lastBackupTimeStamp = 0L;
        try {
            // An unbound manager or a failed call leaves the timestamp at 0.
            lastBackupTimeStamp = mIUHostManager.getLastBackupTimeStamp();
            Log.i(TAG, "getLastBackupTimeStamp: lastBackupTimeStamp - $lastBackupTimeStamp");
        } catch (Exception e) {
            Log.e(TAG, "Exception in getLastBackupTimeStamp with " + e.getMessage());
        }
        return lastBackupTimeStamp;
    }

    public void getRestoringStatus(){
        // Nothing is returned. Failures are only logged.
        try
        {
            if (mIUHostManager != null)
            {
                mIUHostManager.getRestoringStatus();
            }
            else
            {
                BFLOG.e(TAG, "getRestoringStatus() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            BFLOG.e(TAG, "exception in getRestoringStatus()");

        }
    }

    public String getRestoreItems(){
        // Null is returned when the manager is absent or the call throws.
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getRestoreItems();
            }
            else
            {
                Log.e(TAG, "getRestoreItems - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getRestoreItems",e);
        }
        return null;
    }

    public String getSAUserBirthdate()
    {
        // Null is returned when the manager is absent or the call throws.
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getSAUserBirthdate();
            }
            else
            {
                Log.e(TAG, "getSAUserBirthdate - mIUHostManager==null");
            }

        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getSAUserBirthdate",e);
        }
        return null;
    }

    public SoundSetting getSoundSetting() {
        // Null is returned when the manager is absent or a RemoteException occurs.
        try {
            if (mIUHostManager != null)
                return mIUHostManager.getSoundSetting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getWappListPackageName(String deviceId, String methodCall) throws RemoteException
    {
        // The manager must be bound. Both a RemoteException and a NullPointerException from an
        // unbound manager reach the caller.
        return mIUHostManager.getWappListPackageName(deviceId, methodCall);
    }

    public String getPreferenceWithFilename(String filename,String key,String defaultValue)
    {
        // As in getPreference, the fallback is an empty string and defaultValue is only passed
        // through to the remote call.
        String res = "";
        if (mIUHostManager != null)
        {
            try
            {
                res = mIUHostManager.getPreferenceWithFilename(filename,key, defaultValue);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return res;
    }

    public boolean getPreBooleanWithFilename(String filename,String key,String defaultValue)
    {
        // The fallback is false whatever defaultValue holds.
        boolean res = false;
        if (mIUHostManager != null)
        {
            try
            {
                res = mIUHostManager.getPreBooleanWithFilename(filename, key, defaultValue);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return res;
    }

}

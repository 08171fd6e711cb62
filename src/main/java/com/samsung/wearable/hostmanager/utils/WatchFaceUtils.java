/*
 * Keeps watch-face state for the last connected device in SharedPreferences files whose names
 * combine the device's model number and Bluetooth address, so each device gets its own files. A
 * JSON string under 'watcface_setup' holds the face position, the sampler position and the
 * resource version. The notification indicator is a separate string in a second file. The stored
 * version selects which bundled zip is extracted into a per-device folder under the app files
 * directory, and a separate call starts an asynchronous server download.
 */
package com.samsung.wearable.hostmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfoManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchFaceUtils {
    private static final String TAG = WatchFaceUtils.class.getName();

    static public  String getTag(){
        return TAG;
    }

    /**
     * Depth-first: each child directory is emptied before its own delete, since a non-empty
     * directory cannot be deleted. listFiles returns null for a plain file or on an I/O error, and
     * then only the path itself is deleted.
     */
    private static void deleteFilesrecursively(File filepath) {
        File[] files=filepath.listFiles();
        if(files!=null) {
            for (File temp_file : files) {
                if (temp_file.isDirectory()) {
                    deleteFilesrecursively(temp_file);
                }
                temp_file.delete();
            }
        }

        filepath.delete();
    }

    /**
     * Returns as soon as the task is started. The listener only logs the outcome, so this method
     * gives the caller no result.
     */
    static public void downloadResourcesfromServer(){
        AsyncWatchFaceDownloadandExtract asyncDownloadandExtract = new AsyncWatchFaceDownloadandExtract();

        asyncDownloadandExtract.setContext(HMApplication.getAppContext());
        asyncDownloadandExtract.setSERVER_URL(AsyncWatchFaceDownloadandExtract.WATCHFACE_RESOURCE_URL);
        asyncDownloadandExtract.setDownloadListener(new AsyncWatchFaceDownloadandExtract.DownloadListener(){

            @Override
            public void downLoadCompleted() {
                Log.w(getTag(), "downLoadCompleted");
            }

            @Override
            public void downLoadFailed() {
                Log.e(getTag(), "downLoadFailed");
            }
        });
        asyncDownloadandExtract.execute();
    }

    /**
     * Returns -1 when there is no app context, no preference file name, no stored setup, or JSON
     * without a valid WF_VER. A missing WF_VER counts because getInt throws JSONException for a
     * missing key.
     */
    public static short getCurrWatchFaceVer(){
        short watchfacever = -1;
        Context myApp = HMApplication.getAppContext();

        if(myApp == null) {
            Log.e(TAG,"appcontext null");
            return watchfacever;
        }

        String wfPreffilename =  getWatchfacesSharedPrefFileName();

        if(wfPreffilename!= null) {
            String resultStr = PrefUtils.getPreferenceWithFilename(myApp, HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress(), wfPreffilename,
                    "watcface_setup");
            if (resultStr != null) {
                try {
                    JSONObject watchfaceJSON = new JSONObject(resultStr);
                    watchfacever = (short) watchfaceJSON.getInt("WF_VER");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return watchfacever;
                }
            }
        }
        return watchfacever;

    }

    public static String getNotificationIndicator(){
        SharedPreferences settings = HMApplication.getAppContext().getSharedPreferences(getWatchfacesSettingsSharedPrefFileName(), Context.MODE_PRIVATE);
        String notiIndicator = settings.getString("wf_settings_noti_indicator",null);
        // The first read stores the 'true' default, so later reads start from the same value that
        // resetNotificationIndicator writes.
        if(notiIndicator == null){//default value
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("wf_settings_noti_indicator", "true");
            editor.apply();
            notiIndicator = "true"; //default value
        }

        Log.w(TAG,"getNotificationIndicator:"+notiIndicator);
        return notiIndicator;
    }

    public static String getWatchfacesSettingsSharedPrefFileName(){
        String wfPreffilename = null;
        String btAddress = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        String modelName = BandInfoManager.getInstance().getModelNumber(btAddress);
        // Both the address and the model must be known, or the name stays null. Example: model M1
        // and address AA:BB give M1_AA:BB_watchfaceSettingsIndicators.
        if(btAddress!=null && modelName!=null){
            wfPreffilename = modelName+"_"+ btAddress +"_watchfaceSettingsIndicators";
        }

        Log.w(TAG,"wfPreffilename:"+ wfPreffilename);
        return wfPreffilename;
    }

    public static String getWatchfacesSharedPrefFileName(){
      String wfPreffilename = null;
        String btAddress = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        String modelName = BandInfoManager.getInstance().getModelNumber(btAddress);
        // Same naming as the indicator file but with the _watchfaceSettings suffix. This file
        // holds the 'watcface_setup' JSON read and written by getCurrWatchFaceVer,
        // savePrevWatchface and saveWatchfaceData.
        if(btAddress!=null && modelName!=null){
            wfPreffilename = modelName+"_"+ btAddress +"_watchfaceSettings";
        }

        Log.w(TAG,"wfPreffilename:"+ wfPreffilename);
        return wfPreffilename;
    }

    public static void resetNotificationIndicator(){
        Log.w(TAG,"resetNotificationIndicator");
        Context myApp =  HMApplication.getAppContext();
        SharedPreferences settings = myApp.getSharedPreferences(getWatchfacesSettingsSharedPrefFileName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("wf_settings_noti_indicator", "true");
        editor.apply();
    }

    public static void saveNotificationIndicator(String indicator){
        Log.w(TAG,"saveNotificationIndicator:"+indicator);
        Context myApp =  HMApplication.getAppContext();
        SharedPreferences settings = myApp.getSharedPreferences(getWatchfacesSettingsSharedPrefFileName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("wf_settings_noti_indicator", indicator);
        editor.apply();
    }

    public static boolean unzipResourcesfromAssets(String btaddress){
        int nRetval = 0;

        String currWallet = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        String modelName  = BandInfoManager.getInstance().getModelNumber(currWallet);

        // The target folder is filesDir/model/address, built from the last connected device.
        String path = HMApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + modelName +  File.separator + currWallet;
        Log.w(TAG,"unzipResourcesfromAssets:"+path);

        // Model M1 with stored version 3 gives watchfaces_M1_3.zip. With no stored version,
        // getCurrWatchFaceVer returns -1 and the name becomes watchfaces_M1_-1.zip.
        String sourceFile = "watchfaces_" + modelName + "_" +getCurrWatchFaceVer() + ".zip";
        File ftemp1 = new File(path+"/watchfaces/");
        // Previously extracted faces are removed first, so files from an older archive are not
        // left beside the new ones.
        if(ftemp1.exists() &&ftemp1.isDirectory()){
            deleteFilesrecursively(ftemp1);
        }

        Decompress d = new Decompress(sourceFile, path);
        nRetval = d.unzipWatchfacesFromAssets(HMApplication.getAppContext());
        // A result of 1 from the versioned archive triggers a retry with the unversioned name,
        // e.g. watchfaces_M1.zip. The method reports success only when the last attempt returns 0.
        if(nRetval== 1) {
            sourceFile = "watchfaces_" + modelName + ".zip";
            d.setZipFile(sourceFile);
            nRetval = d.unzipWatchfacesFromAssets(HMApplication.getAppContext());
        }
        return nRetval ==0;

    }
    /**
     * Copies the current setup JSON string to 'watchface_before_roaming'. When no setup exists,
     * putString with null removes that key instead.
     */
    static public void savePrevWatchface(Context context){
        SharedPreferences settings = context.getSharedPreferences(getWatchfacesSharedPrefFileName(), Context.MODE_PRIVATE);
        String str = settings.getString("watcface_setup", null);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("watchface_before_roaming", str);
        editor.apply();
    }

    public static void saveWatchfaceData(int nWatchfaceID, int nSamplerID,int watchfacever){
        String wfPreffilename =  getWatchfacesSharedPrefFileName();
        if(wfPreffilename ==null){
            return;
        }
        Context appcontext = HMApplication.getAppContext();
        SharedPreferences pref = appcontext.getSharedPreferences(wfPreffilename, Context.MODE_PRIVATE);
        String str = pref.getString("watcface_setup", null);

        // Merges into the existing JSON, so keys other than the positions and version are kept. A
        // stored string that fails to parse leaves watchfaceJSON null, and nothing is written.
        JSONObject watchfaceJSON =null;
        try {
            if(str!=null){
                watchfaceJSON = new JSONObject(str);
            }
            else{
                watchfaceJSON = new JSONObject();
            }

            watchfaceJSON.put("WATCH_FACE_POSITION",nWatchfaceID);
            watchfaceJSON.put("SAMPLER_POSITION",nSamplerID);
            // -1 means no version was given, so any WF_VER already stored is left as it was.
            if(watchfacever!=-1) {
                watchfaceJSON.put("WF_VER", watchfacever);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(watchfaceJSON!=null){
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("watcface_setup", watchfaceJSON.toString());
            editor.apply();
        }

    }
}

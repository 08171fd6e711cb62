package com.samsung.wearable.hostmanager.setup;

import android.app.AppGlobals;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.wearable.hostmanager.aidl.AppsOrderSetup;
import com.samsung.wearable.hostmanager.aidl.ClocksOrderSetup;
import com.samsung.wearable.hostmanager.aidl.ClocksSetup;
import com.samsung.wearable.hostmanager.aidl.FontsSetup;
import com.samsung.wearable.hostmanager.aidl.HideAppsSetup;
import com.samsung.wearable.hostmanager.aidl.IMESetup;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsOrderList;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsSetup;
import com.samsung.wearable.hostmanager.aidl.SettingsSetup;
import com.samsung.wearable.hostmanager.aidl.TTSSetup;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.manager.ISetupManager;
import com.samsung.wearable.hostmanager.utils.ClockUtils;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.WidgetUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * One band's setup data (apps, clocks, widgets, quick settings, fonts, TTS, IME and settings),
 * kept in memory and in files under files/setup/DEVICE_ID/. manageSetupInfo(category) loads one
 * category from its file; the save methods write what the set methods changed. Categories, as
 * HostManager asks for them: 2 my apps, 3 settings, 4 fonts, 5 TTS, 6 clocks, 7 apps order,
 * 8 IME, 11 clocks order, 12 my widgets, 13 widgets order, 15 quick settings, 16 quick settings
 * order.
 */
public class SetupManager extends SetupBase implements ISetupManager {

    private static final String TAG = "SetupManager";
    private static final Gson GSON = new Gson();

    private final String mDeviceId;
    /** Non-null once any category has been loaded. */
    private DeviceSetup mDeviceSetup;

    private ArrayList<MyAppsSetup> mMyAppsSetupList;
    private ArrayList<AppsOrderSetup> mAppsOrderSetupList;
    private ArrayList<ClocksSetup> mClockSetupList;
    private ArrayList<ClocksOrderSetup> mClockOrderSetupList;
    private ArrayList<FontsSetup> mFontsSetupList;
    private ArrayList<TTSSetup> mTTSSetupList;
    private ArrayList<IMESetup> mIMESetupList;
    private ArrayList<MyWidgetsSetup> mMyWidgetsSetupList;
    private ArrayList<WidgetOrderList> mWidgetOrderList;
    private ArrayList<QuickSettingsSetup> mQuickSettingsSetupList;
    private ArrayList<QuickSettingsOrderList> mQuickSettingsOrderList;
    private SettingsSetup mSettingsSetup;
    private String mIdleClockName;
    private boolean mAppStoreChangeClockReq;

    /** What has been loaded for the band: the categories read so far. */
    public static class DeviceSetup {
        public final ArrayList<Integer> loadedCategories = new ArrayList<>();
    }

    public SetupManager(String deviceId) {
        mDeviceId = deviceId;
    }

    /** The band's setup folder, with a trailing separator. */
    public String getDataFullPath() {
        Context context = AppGlobals.getInitialApplication();
        File dir = new File(context.getFilesDir(), "setup" + File.separator + mDeviceId);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public DeviceSetup getDeviceSetup() {
        return mDeviceSetup;
    }

    @Override
    public boolean manageSetupInfo(int accessoryID) {
        Log.i(TAG, "manageSetupInfo(" + accessoryID + ") deviceId = " + mDeviceId);
        boolean known = true;
        switch (accessoryID) {
            case 2: mMyAppsSetupList = load("myapps.json", new TypeToken<ArrayList<MyAppsSetup>>() {}.getType()); break;
            case 3: mSettingsSetup = loadSettings(); break;
            case 4: mFontsSetupList = load("fonts.json", new TypeToken<ArrayList<FontsSetup>>() {}.getType()); break;
            case 5: mTTSSetupList = load("tts.json", new TypeToken<ArrayList<TTSSetup>>() {}.getType()); break;
            case 6: mClockSetupList = loadClocks(); break;
            case 7: mAppsOrderSetupList = load("appsorder.json", new TypeToken<ArrayList<AppsOrderSetup>>() {}.getType()); break;
            case 8: mIMESetupList = load("ime.json", new TypeToken<ArrayList<IMESetup>>() {}.getType()); break;
            case 11: mClockOrderSetupList = load("clocksorder.json", new TypeToken<ArrayList<ClocksOrderSetup>>() {}.getType()); break;
            case 12: mMyWidgetsSetupList = loadWidgets(); break;
            case 13: mWidgetOrderList = load("widgetsorder.json", new TypeToken<ArrayList<WidgetOrderList>>() {}.getType()); break;
            case 15: mQuickSettingsSetupList = load("quicksettings.json", new TypeToken<ArrayList<QuickSettingsSetup>>() {}.getType()); break;
            case 16: mQuickSettingsOrderList = load("quicksettingsorder.json", new TypeToken<ArrayList<QuickSettingsOrderList>>() {}.getType()); break;
            default: known = false; break;
        }
        if (known) {
            if (mDeviceSetup == null) {
                mDeviceSetup = new DeviceSetup();
            }
            mDeviceSetup.loadedCategories.add(accessoryID);
        }
        return known;
    }

    public ArrayList<MyAppsSetup> getMyAppsSetupList() { return mMyAppsSetupList; }
    public ArrayList<AppsOrderSetup> getAppsOrderSetupList() { return mAppsOrderSetupList; }
    public ArrayList<ClocksSetup> getClockSetupList() { return mClockSetupList; }
    public ArrayList<ClocksOrderSetup> getClockOrderSetupList() { return mClockOrderSetupList; }
    public ArrayList<FontsSetup> getFontsSetupList() { return mFontsSetupList; }
    public ArrayList<TTSSetup> getTTSSetupList() { return mTTSSetupList; }
    public ArrayList<IMESetup> getIMESetupList() { return mIMESetupList; }
    public ArrayList<MyWidgetsSetup> getMyWidgetsSetupList() { return mMyWidgetsSetupList; }
    public ArrayList<WidgetOrderList> getWidgetOrderList() { return mWidgetOrderList; }
    public ArrayList<QuickSettingsSetup> getQuickSettingsSetupList() { return mQuickSettingsSetupList; }
    public ArrayList<QuickSettingsOrderList> getQuickSettingsOrderList() { return mQuickSettingsOrderList; }

    public SettingsSetup getSettingsSetup() {
        if (mSettingsSetup == null) {
            mSettingsSetup = loadSettings();
        }
        return mSettingsSetup;
    }

    public void setChangedMyAppSetup(ArrayList<MyAppsSetup> list) { mMyAppsSetupList = list; }
    public void setChangedAppsOrderSetup(ArrayList<AppsOrderSetup> list) { mAppsOrderSetupList = list; }
    public void setChangedClockSetup(ArrayList<ClocksSetup> list) { mClockSetupList = list; }
    public void setChangedClocksOrderSetup(ArrayList<ClocksOrderSetup> list) { mClockOrderSetupList = list; }
    public void setChangedFontSetup(ArrayList<FontsSetup> list) { mFontsSetupList = list; }
    public void setChangedTTSSetup(ArrayList<TTSSetup> list) { mTTSSetupList = list; }
    public void setChangedIMESetup(ArrayList<IMESetup> list) { mIMESetupList = list; }
    public void setChangedWidgetsSetup(ArrayList<MyWidgetsSetup> list) { mMyWidgetsSetupList = list; }
    /**
     * The list is in the tiles' order: the loaded entries are kept, each numbered by its zero-based
     * place among them, as the band's answer is stored and as the set packet sends it (the tiles
     * screen hands its new order this way, the unshown tiles marked unloaded after the shown ones).
     */
    public void setChangedWidgetsOrderSetup(ArrayList<WidgetOrderList> list) {
        ArrayList<WidgetOrderList> loaded = new ArrayList<>();
        for (WidgetOrderList entry : list) {
            if (entry.getIsLoaded() == WidgetOrderList.IS_LOADED) {
                entry.setOrder(loaded.size());
                loaded.add(entry);
            }
        }
        mWidgetOrderList = loaded;
    }

    public boolean saveMyAppsXML() { return save("myapps.json", mMyAppsSetupList); }
    public boolean saveAppsOrderXML() { return save("appsorder.json", mAppsOrderSetupList); }
    public boolean saveClocksOrderXML() { return save("clocksorder.json", mClockOrderSetupList); }
    public boolean saveFontXML() { return save("fonts.json", mFontsSetupList); }
    public boolean saveTTSXML() { return save("tts.json", mTTSSetupList); }
    public boolean saveIMEXML() { return save("ime.json", mIMESetupList); }
    public boolean saveWidgetsSetupXML() { return save("widgets.json", mMyWidgetsSetupList); }
    public boolean saveWidgetsOrderXML() { return save("widgetsorder.json", mWidgetOrderList); }

    /**
     * Sets one switch of the settings setup by its tag (smart, logs, safety, gearWearOnOff) and
     * stores the settings; an unknown tag changes nothing.
     */
    public void setChangedSettingsSetup(String tag, String value) {
        SettingsSetup settings = getSettingsSetup();
        if ("smart".equalsIgnoreCase(tag)) {
            settings.setSmart(Boolean.parseBoolean(value));
        } else if ("logs".equalsIgnoreCase(tag)) {
            settings.setLogs(Boolean.parseBoolean(value));
        } else if ("safety".equalsIgnoreCase(tag)) {
            settings.setSafety(Boolean.parseBoolean(value));
        } else if ("gearWearOnOff".equalsIgnoreCase(tag)) {
            try {
                settings.setGearWearOnOff(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Log.e(TAG, "setChangedSettingsSetup: " + tag + " = " + value);
                return;
            }
        } else {
            Log.e(TAG, "setChangedSettingsSetup: unknown tag " + tag);
            return;
        }
        save("settings.json", settings);
    }

    /** Marks the apps of the list hidden (and every other app shown) in my apps, then stores them. */
    public boolean setHideAppsInMyAppSetupAndXML(ArrayList<HideAppsSetup> hideApps) {
        if (mMyAppsSetupList == null) {
            manageSetupInfo(2);
        }
        if (mMyAppsSetupList == null) {
            return false;
        }
        for (MyAppsSetup app : mMyAppsSetupList) {
            boolean hide = false;
            for (HideAppsSetup hidden : hideApps) {
                if (hidden.getPackageName() != null && hidden.getPackageName().equals(app.getPackageName())
                        && (hidden.getClassName() == null || hidden.getClassName().equals(app.getClassName()))) {
                    hide = true;
                    break;
                }
            }
            app.setHideState(hide);
        }
        return saveMyAppsXML();
    }

    /** Drops the apps that my apps marks hidden from the apps order, then stores the order. */
    public boolean setHideAppsInMyAppOrderSetupAndXML() {
        if (mAppsOrderSetupList == null) {
            manageSetupInfo(7);
        }
        if (mMyAppsSetupList == null) {
            manageSetupInfo(2);
        }
        if (mAppsOrderSetupList == null || mMyAppsSetupList == null) {
            return false;
        }
        ArrayList<AppsOrderSetup> order = new ArrayList<>();
        for (AppsOrderSetup entry : mAppsOrderSetupList) {
            MyAppsSetup app = findApp(entry.getClassName());
            if (app == null || !app.getHideState()) {
                order.add(entry);
            }
        }
        mAppsOrderSetupList = order;
        return saveAppsOrderXML();
    }

    /** The package names of my apps, in list order; empty before they are loaded. */
    public String[] getAppsData() {
        if (mMyAppsSetupList == null) {
            manageSetupInfo(2);
        }
        if (mMyAppsSetupList == null) {
            return new String[0];
        }
        String[] names = new String[mMyAppsSetupList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mMyAppsSetupList.get(i).getPackageName();
        }
        return names;
    }

    /** The package of the app with that class name in my apps, or null. */
    public String getWappListPackageName(String className) throws IOException {
        if (mMyAppsSetupList == null) {
            manageSetupInfo(2);
        }
        MyAppsSetup app = findApp(className);
        return app == null ? null : app.getPackageName();
    }

    /** Stores a setting file that the band sent, under its name in the band's folder. */
    public void pushResultFileToHM(String settingFileName, String data) {
        try {
            Files.write(new File(getDataFullPath() + settingFileName).toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "pushResultFileToHM: " + settingFileName + " " + e.getMessage());
        }
    }

    /** A setting file of the band's folder as text, or null if there is none. */
    public String getAppSettingString(String settingFileName) {
        byte[] bytes = read(new File(getDataFullPath() + settingFileName));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] getImageByteArray(String imgFileName) {
        return read(new File(getDataFullPath() + imgFileName));
    }

    /** An image of the band's folder, from the subfolder named by type when there is one. */
    public byte[] getImageByteArray(String imgFileName, String type) {
        if (type != null && !type.isEmpty()) {
            byte[] bytes = read(new File(getDataFullPath() + type + File.separator + imgFileName));
            if (bytes != null) {
                return bytes;
            }
        }
        return getImageByteArray(imgFileName);
    }

    public byte[] getWidgetImageByteArray(String imgFileName) {
        return read(WidgetUtils.Companion.getWidgetsImagePath(imgFileName));
    }

    @Override
    public void changeIdleClock(String clockName, boolean b) {
        Log.i(TAG, "changeIdleClock(" + clockName + ", " + b + ")");
        mIdleClockName = clockName;
        mAppStoreChangeClockReq = b;
        if (mClockSetupList == null) {
            manageSetupInfo(6);
        }
        if (mClockSetupList == null) {
            return;
        }
        for (ClocksSetup clock : mClockSetupList) {
            clock.setShownState(clockName != null && clockName.equals(clock.getClassName()));
        }
        try {
            ClockUtils.writeClocksListXML(getDataFullPath() + "clocklist.xml", mClockSetupList);
        } catch (Exception e) {
            Log.e(TAG, "changeIdleClock: " + e.getMessage());
        }
    }

    @Override
    public void isAppStoreChangeClockReq(boolean b) {
        mAppStoreChangeClockReq = b;
    }

    /**
     * Keeps the clock settings of a restored clock of the given type as its setting file; returns
     * 1 when written, 0 when there is nothing to write.
     */
    @Override
    public int restoreClockSettingsForPreType(String type, String extraType, String clockName, String clockType,
            String extraData) {
        Log.i(TAG, "restoreClockSettingsForPreType(" + type + ", " + extraType + ", " + clockName + ", " + clockType + ")");
        if (clockName == null || extraData == null) {
            return 0;
        }
        pushResultFileToHM(clockName + "_" + (extraType != null ? extraType : type) + ".xml", extraData);
        return 1;
    }

    private MyAppsSetup findApp(String className) {
        if (mMyAppsSetupList == null || className == null) {
            return null;
        }
        for (MyAppsSetup app : mMyAppsSetupList) {
            if (className.equals(app.getClassName())) {
                return app;
            }
        }
        return null;
    }

    private ArrayList<ClocksSetup> loadClocks() {
        File file = new File(getDataFullPath() + "clocklist.xml");
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try {
            return ClockUtils.readClockListXML(file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "loadClocks: " + e.getMessage());
            return null;
        }
    }

    private ArrayList<MyWidgetsSetup> loadWidgets() {
        ArrayList<MyWidgetsSetup> list = load("widgets.json", new TypeToken<ArrayList<MyWidgetsSetup>>() {}.getType());
        return list.isEmpty() ? WidgetUtils.Companion.getBaseWidgetList() : list;
    }

    private SettingsSetup loadSettings() {
        byte[] bytes = read(new File(getDataFullPath() + "settings.json"));
        if (bytes != null) {
            try {
                SettingsSetup settings = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), SettingsSetup.class);
                if (settings != null) {
                    return settings;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "loadSettings: " + e.getMessage());
            }
        }
        return new SettingsSetup();
    }

    private <T> ArrayList<T> load(String fileName, Type type) {
        byte[] bytes = read(new File(getDataFullPath() + fileName));
        if (bytes != null) {
            try {
                ArrayList<T> list = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
                if (list != null) {
                    return list;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "load " + fileName + ": " + e.getMessage());
            }
        }
        return new ArrayList<>();
    }

    private boolean save(String fileName, Object data) {
        if (data == null) {
            return false;
        }
        try {
            Files.write(new File(getDataFullPath() + fileName).toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "save " + fileName + ": " + e.getMessage());
            return false;
        }
    }

    private static byte[] read(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Log.e(TAG, "read " + file + ": " + e.getMessage());
            return null;
        }
    }
}

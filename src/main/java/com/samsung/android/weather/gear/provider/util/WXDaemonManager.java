/*
 * Reads data published by the com.sec.android.daemonapp package: settings rows through its content
 * provider, and values from its manifest meta-data. The package-reading methods catch a missing
 * package or meta-data and return a fallback (null, 0 or Meta-Fail) instead of throwing.
 * getDBVersion combines getVersionMetadata and getDBVersionMetadata. getRemoteApiVersion depends
 * only on the SEP version and the data mode.
 */
package com.samsung.android.weather.gear.provider.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.app.gear.WXGDataModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXDaemonManager
{
    /**
     * Compared with the model version meta-data in getDBVersion, where a match sets DB version 35.
     */
    public static final String MODEL_DREAM = "2017A";

    /**
     * Returns the DAEMON_DIVISION_CHECK value from the first settings row. It returns null when
     * the package is missing, the query throws IllegalArgumentException, the cursor is null or
     * empty, or the value equals 2014 or TLOS ignoring case. For example, tlos gives null and 2017
     * gives 2017.
     */
    public static String getDaemonDivision(Context context)
    {
        String divisionValue = null;
        String[] daemonDivision = {"2014", "TLOS"};
        boolean isRightDivision = true;

        PackageManager pm = context.getPackageManager();
        try
        {
            // getPackageInfo throws NameNotFoundException when the package is absent, which skips
            // the query and ends in the final null return.
            if (pm.getPackageInfo("com.sec.android.daemonapp", PackageManager.GET_META_DATA) != null)
            {
                Uri uri = WXContentUri.getSettingUri().build();
                ContentResolver cr = context.getContentResolver();
                if (cr != null)
                {
                    try
                    {
                        Cursor c = cr.query(uri, new String[]{"DAEMON_DIVISION_CHECK"}, null, null, null);
                        if (c != null)
                        {
                            if (c.moveToFirst())
                            {
                                divisionValue = c.getString(0);
                                SLog.d("", "getDaemonDivision] division=" + divisionValue);
                                // The bound 2 matches the length of daemonDivision, so adding a
                                // division means changing the bound too.
                                for (int i = 0; i < 2; i++)
                                {
                                    if (daemonDivision[i].equalsIgnoreCase(divisionValue))
                                    {
                                        // The cursor is closed here because the else branch below
                                        // returns null without closing it.
                                        isRightDivision = false;
                                        c.close();
                                        break;
                                    }
                                }

                                if (isRightDivision)
                                {
                                    c.close();
                                    return divisionValue;
                                }
                                else
                                    return null;
                            }
                            // Reached only when the cursor has no rows.
                            c.close();
                        }
                    }
                    catch (IllegalArgumentException e)
                    {
                        SLog.d("", "getDaemonVersion] IllegalArgumentException");
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            SLog.d("", "getDaemonVersion] daemon is not installed");
        }

        return null;
    }

    /**
     * Starts at 99999 and drops to 35 when the model version is 2017A; any metadata DB version of
     * at least 35 overrides both. For example, 2017A with meta 0 gives 35 and with meta 40 gives
     * 40, while another version with meta 10 keeps 99999.
     */
    public static int getDBVersion(Context context)
    {
        int dbVersion = 99999;

        String version = getVersionMetadata(context);
        int dbVersionMeta = getDBVersionMetadata(context);
        // version is never null here, because getVersionMetadata substitutes Meta-Fail for a
        // missing value.
        if (version.equals(MODEL_DREAM))
            dbVersion = 35;

        if (dbVersionMeta >= 35)
            dbVersion = dbVersionMeta;

        return dbVersion;
    }

    /**
     * Accepts the DBVersion meta-data as either a String, parsed with Integer.valueOf, or an
     * Integer. Any other type, a missing package, absent meta-data or an unparsable string leaves
     * the result at 0.
     */
    public static int getDBVersionMetadata(Context context)
    {
        int metaDBVersion = 0;
        try
        {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.sec.android.daemonapp", PackageManager.GET_META_DATA);
            final Object properties = ai.metaData.get("com.samsung.android.weather.model.DBVersion");
            if (properties instanceof String)
            {
                metaDBVersion = Integer.valueOf((String) properties);
                SLog.d("", "metadata String type : " + metaDBVersion);
            }
            else if (properties instanceof Integer)
            {
                metaDBVersion = (int) properties;
                SLog.d("", "metadata Integer type : " + metaDBVersion);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            SLog.e("", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        catch (NullPointerException e)
        {
            SLog.e("", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        catch (Exception e)
        {
            // This also catches the NumberFormatException from a non-numeric string, leaving
            // metaDBVersion at 0.
            SLog.e("", "Failed to load meta-data : " + e.getMessage(), e);
        }
        return metaDBVersion;
    }

    /**
     * Returns the COL_SETTING_INITIAL_CP_TYPE value of the first settings row, found by column
     * index. It returns null when the package is missing, the query throws
     * IllegalArgumentException, or the cursor is null or empty.
     */
    public static String getInitialCPType(Context context)
    {
        String cpTypeValue = null;

        PackageManager pm = context.getPackageManager();
        try
        {
            if (pm.getPackageInfo("com.sec.android.daemonapp", PackageManager.GET_META_DATA) != null)
            {
                Uri uri = WXContentUri.getSettingUri().build();
                ContentResolver cr = context.getContentResolver();

                if (cr != null)
                {
                    try
                    {
                        Cursor c = cr.query(uri, new String[]{"COL_SETTING_INITIAL_CP_TYPE"}, null, null, null);
                        if (c != null)
                        {
                            if (c.moveToFirst())
                            {
                                int index = c.getColumnIndex("COL_SETTING_INITIAL_CP_TYPE");
                                cpTypeValue = c.getString(index);
                                SLog.d("", "getInitialCPType] cp =" + cpTypeValue);

                                c.close();
                                return cpTypeValue;
                            }
                            c.close();
                        }
                    }
                    catch (IllegalArgumentException e)
                    {
                        SLog.d("", "getInitialCPType] IllegalArgumentException");
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            SLog.d("", "getDaemonVersion] daemon is not installed");
        }

        return null;
    }

    /**
     * Picks an API version per provider code; the context is used only to read the data mode. WCN
     * and KOR give 2 when the data mode is 1 or SEP is at least 2600, else 1. JPN_V4 gives 4 for
     * data mode 1 or SEP of at least 2800, 3 for SEP from 2600 to 2799, else 1, so data mode 0
     * with SEP 2700 gives 3. Every other code gives 1.
     */
    public static int getRemoteApiVersion(Context context, String cpType)
    {
        int phoneApiLevel = WXSystemFeature.getSepVersion();
        int dataMode = new WXGDataModeProvider(WeatherContext.getConfiguration()).getMode(context);

        int apiVer;

        switch (cpType)
        {
            case "WCN":
            case "KOR":
                if (1 == dataMode || phoneApiLevel >= 2600)
                {
                    apiVer = 2;
                }
                else
                {
                    apiVer = 1;
                }
                break;
            case "JPN_V4":
                if (1 == dataMode || phoneApiLevel >= 2800)
                {
                    apiVer = 4;
                }
                else if (phoneApiLevel >= 2600)
                {
                    apiVer = 3;
                }
                else
                {
                    apiVer = 1;
                }
                break;
            default:
                apiVer = 1;
                break;
        }

        return apiVer;
    }

    /**
     * Reads the gearmode int meta-data with 0 as the default. Any failure, including null
     * meta-data, is logged and returns 0.
     */
    public static int getGearMode(Context context)
    {
        int mode = 0;
        try
        {
            mode = context.getPackageManager().getApplicationInfo("com.sec.android.daemonapp",
                    PackageManager.GET_META_DATA).metaData.getInt("com.samsung.android.weather.gearmode", mode);
        }
        catch (Exception e)
        {
            SLog.e("", "Failed to load meta-data : " + e.getMessage(), e);
        }
        return mode;
    }

    /**
     * Returns the model version meta-data string, or Meta-Fail when the package is missing, there
     * is no meta-data, or the key is absent, so callers never receive null.
     */
    public static String getVersionMetadata(Context context)
    {
        String version;
        try
        {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.sec.android.daemonapp", PackageManager.GET_META_DATA);
            version = ai.metaData.getString("com.samsung.android.weather.model.version");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            version = "Meta-Fail";
            SLog.e("", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        catch (NullPointerException e)
        {
            version = "Meta-Fail";
            SLog.e("", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        if (version == null)
        {
            version = "Meta-Fail";
        }
        return version;
    }
}

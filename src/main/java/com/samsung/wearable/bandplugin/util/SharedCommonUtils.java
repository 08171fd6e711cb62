/*
 * Static helpers that answer device and package questions: whether a package is installed and its
 * version code, whether a data network is active, and whether the device counts as a Samsung
 * device, a tablet or one supporting Wi-Fi sync. Some checks build on others. Wi-Fi sync support
 * follows the Samsung check, which first excludes two listed models, and the member-app check
 * reuses the version-code lookup. The tablet check caches a system property in a shared static
 * field.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;

public class SharedCommonUtils {
	public static final String TAG = "SharedCommonUtils";
	/**
	 * Cached value of the ro.build.characteristics property, filled by isTablet; null or empty
	 * means it has not been read yet.
	 */
	public static String mDeviceType;

	/**
	 * Returns false only when the package manager throws NameNotFoundException; the lookup result
	 * itself is discarded.
	 */
	public static boolean checkPackage(final String packageName, final Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	public static String getPackageVersionCode(final Context context, final String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			int versionCode = info.versionCode;
			Log.i(TAG, "getpackageVersionCode "+"versionCode : " + versionCode+" packageName : "+packageName);
			// Returns the version code as a decimal string; both failure paths return an empty
			// string instead.
			return versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, packageName + " is not found");
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static boolean isDataNetworkAvailable(final Context context) {
		boolean res = false;

		ConnectivityManager connMgr = (ConnectivityManager) context.
			getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = null;
		// A SecurityException from the lookup leaves netInfo null, so the method reports no
		// network instead of throwing.
		try {
			netInfo = connMgr.getActiveNetworkInfo();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		}
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			res = true;
		}

		android.util.Log.i(TAG, "isDataNetworkAvailable() res : " + res);

		return res;
	}

	public static boolean isSamsungDevice() {
		boolean ret = false;

		// The two models matched in isSamsungGEDModel report false even when their manufacturer is
		// Samsung.
		if (isSamsungGEDModel()) {
			return ret;
		}

		ret = Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG");

		return ret;
	}

	public static boolean isSamsungGEDModel() {
		boolean ret = false;
		String model = Build.MODEL;
		if (model != null && (model.contains("SM-G900FG") || model.contains("GT-I9505G"))) {
			android.util.Log.i("GEDModelCheck", "SamsungGEDModel : " + model);
			ret = true;
		}
		return ret;
	}

	public static boolean isSamsungMemberInstalled(final Context context) {
		if (Utilities.isPackageInstalled(context, "com.samsung.android.voc")) {
			long MIN_VERSION_CODE_FOR_PREINSTALLED_SAMSUNG_MEMBER = 170001000;
			// An installed version code of 170001000 or higher returns true; a lower code returns
			// false.
			if (Long.parseLong(getPackageVersionCode(context, "com.samsung.android.voc")) >= MIN_VERSION_CODE_FOR_PREINSTALLED_SAMSUNG_MEMBER) {
				return true;
			}
			return false;
		}

		return false;
	}

	public static boolean isSupportWifiSync() {
		boolean value = false;

		if (!isSamsungDevice()) {
			android.util.Log.i(TAG, "isSupportWifiSync: no support!");
		} else {
			value = true;
			android.util.Log.i(TAG, "isSupportWifiSync: support!");
		}

		return value;
	}

	public static boolean isTablet() {
		// A non-empty cached value skips the property read; a null or empty one causes a fresh
		// read on every call.
		if (mDeviceType != null && mDeviceType.length() > 0) {
			return mDeviceType.contains("tablet");
		}

		mDeviceType = SystemPropertyFactory.getAndroidSystemProperty().get("ro.build.characteristics");

		if (mDeviceType != null) {
			return mDeviceType.contains("tablet");
		}

		return false;
	}
}

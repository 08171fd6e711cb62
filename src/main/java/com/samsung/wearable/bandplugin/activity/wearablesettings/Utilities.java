/*
 * Static helpers for the wearable settings screens. They classify the phone by its SIM MCC and by
 * sales-code system properties, read the email provider's account table, look up packages through
 * PackageManager, and ask HostManagerInterface for the host's and the wearable's DeviceInfo
 * feature maps and app lists. They also render circular profile bitmaps. Each sales-code check
 * calls getSalesCode, which reads the properties again on every call. Both email account queries
 * pick their provider URI through isEmailPackageNameChanged. The only shared state is two static
 * caches, mDeviceType and defaultLabelColor, filled lazily on first use.
 */
package com.samsung.wearable.bandplugin.activity.wearablesettings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.windowmanager.WindowManagerFactory;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.StubCommon;
import com.samsung.wearable.hostmanager.aidl.AppInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.core.content.ContextCompat;

public final class Utilities {

	// Test mode is on while this file exists on the sdcard
	public static final String TEST_SCS_CCTOCHN_PATH  = "/sdcard/changeCCToCHN.test";

	public static final String TAG = Utilities.class.getSimpleName();

	/**
	 * Account table of the provider authority used when the newer email package is absent;
	 * getEmailAccountURI chooses between this and EMAIL_ACCOUNT_URI_NEW.
	 */
	private static final Uri EMAIL_ACCOUNT_URI = Uri
			.parse("content://com.android.email.provider/account");

	private static final Uri EMAIL_ACCOUNT_URI_NEW = Uri
			.parse("content://com.samsung.android.email.provider/account");

	/**
	 * Column names for the account projection; callers build it as id, address, flags, so the
	 * cursor reads index 0 as id, 1 as address and 2 as flags.
	 */
	private static final String FLAGS = "flags";

	private static final String _ID = "_id";

	private static final String EMAIL_ADDRESS = "emailAddress";

	/**
	 * Cache for the "ro.build.characteristics" property used by isTablet. It is public and static,
	 * so any code can preset or clear it. An empty or null value makes the next call read the
	 * property again.
	 */
	public static String mDeviceType;

	/**
	 * Lazily loaded contact_profile_bg color. Zero means not yet loaded, which is also why a
	 * caller's color of 0 is treated as "use the default".
	 */
	private static int defaultLabelColor = 0;

	/**
	 * Takes the first three characters of the SIM operator string; with no telephony service the
	 * result stays the empty string.
	 */
	public static String getMCC(Context mContext){
		Log.d(TAG, "getMCC()");
		TelephonyManager telManager = (TelephonyManager)  mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		String mcc = "";					
		if(telManager != null){
			String networkOperator = telManager.getSimOperator();
			mcc = getMCC(networkOperator);
		}
		Log.d(TAG, "getMCC() mcc: "+mcc);
		return mcc;
	}

	/**
	 * Example: "310260" gives "310". Null or anything shorter than three characters, such as "31",
	 * gives "".
	 */
	public static String getMCC(String mNetworkoperator) {
		Log.d(TAG, "getMCC(), networkOperator : " + mNetworkoperator);
		String networkCode = "";
		if ((mNetworkoperator != null) && (mNetworkoperator.length() >= 3))
			networkCode = mNetworkoperator.substring(0, 3);
		return networkCode;
	}

	/** Returns TRUE if it is a DEBUG build, FALSE otherwise. */
	public static final boolean DEBUGGABLE() {
		boolean isEng = false;
		try {
			isEng = isEngBuild();
		} catch (NoSuchMethodError error) {
			Log.v(TAG, error.toString());
		}
		return isEng;
	}

	/**
	 * Delegates to the platform-specific WindowManagerFactory implementation.
	 */
	public static void enableStatusBarOpenByNotification(Window win) {
		WindowManagerFactory.get().enableStatusBarOpenByNotification(win);
	}

	/**
	 * Returns a letter tile when the name starts with a letter, otherwise a tinted and masked copy
	 * of the given drawable resource with a stroked ring. Returns null when the drawable or the
	 * mask cannot be loaded.
	 */
	public static Bitmap getCircleProfileImageBitmapForOnePerson(Context context, int profileRsrcId,
			String name, int letterTileResourceColor) {

		Bitmap result = null;
		int width = 0;
		int height = 0;
		Drawable drawable = null;
		char firstLetter;
		String strFirstLetter;
		Bitmap mask;	            
		// A color of 0 selects the cached default, loading it from resources on the first such
		// call.
		if (letterTileResourceColor == 0) {
			if (defaultLabelColor == 0) {
				defaultLabelColor = context.getResources().getColor(R.color.contact_profile_bg);
			}
			letterTileResourceColor = defaultLabelColor;
		}
		width = (int) context.getResources().getDimension(R.dimen.profile_image_view_text_width);
		// Width and height come from the same dimension, so the bitmap is square; the circle drawn
		// below relies on that.
		height = (int) context.getResources().getDimension(R.dimen.profile_image_view_text_width);

		// Example: "anna" becomes "A" and goes to the text tile. "1abc" or an empty name falls
		// through to the drawable path.
		if (!TextUtils.isEmpty(name)) {
			firstLetter = Character.toUpperCase(name.charAt(0));
			if (Character.isLetter(firstLetter)) {
				strFirstLetter = String.valueOf(firstLetter);

				return makeBitmapWithTextCircular(context, strFirstLetter,
						letterTileResourceColor);
			}
		}
		drawable = ContextCompat.getDrawable(context, profileRsrcId);
		if(drawable == null)
			return null;	            
		// ADD mode blends the tile color into the drawable's pixels instead of replacing them.
		drawable.setColorFilter( letterTileResourceColor, PorterDuff.Mode.ADD);

		Canvas canvas = new Canvas();	            
		mask = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.messages_list_id_bg_01);

		result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		if(mask != null && result != null){
		canvas.setBitmap(result);
		drawable.setBounds(0, 0, result.getWidth(), result.getHeight());
		drawable.draw(canvas);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);           
		// DST_IN keeps the drawn image only where the mask bitmap is opaque, cutting it to the
		// mask's shape.
		PorterDuffXfermode duffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
		paint.setXfermode(duffXfermode);
		canvas.drawBitmap(mask, 0, 0, paint);

		// add for circular background image
		Paint p = new Paint();
		p.setColor(Color.parseColor("#929292"));
		p.setAntiAlias(true);
		p.setStrokeWidth(5.0f);
		p.setStyle(Paint.Style.STROKE);
		// Radius is half the side minus 2. Example: a 100px side gives center 50,50 and radius 48,
		// so the 5px stroke stays mostly inside the bitmap.
		canvas.drawCircle(canvas.getHeight() / 2.0f, canvas.getWidth() / 2.0f, (canvas.getHeight() / 2.0f) - 2.0f, p);

		return result;
		}
		else{
			return null;
		}
	}
	
	/**
	 * True when the newer email provider package is installed, in which case its authority is
	 * used.
	 */
	private static Uri getEmailAccountURI(Context context) {
		if (isEmailPackageNameChanged(context)) {
			return EMAIL_ACCOUNT_URI_NEW;
		} else {
			return EMAIL_ACCOUNT_URI;
		}
	}

	/**
	 * Gets model name with gear type
	 * @param context
	 * @return Ex: SM-G750F_SM-V700R4
	 */
	public static String getGearFakeModel(Context context) {
		// Result is "<host model>_<gear model>". The one exception is an "SM-V700" gear on the
		// tizen platform, which is reported as SM-V700T. Example: host "SM-G750F" with that gear
		// gives "SM-G750F_SM-V700T". Every failure path returns "".
		Log.d(TAG, "getGearFakeModel()");
		String deviceId = HostManagerUtils.getCurrentDeviceID(context);
		String hostModel = StubCommon.getModelName();
		Log.d(TAG, "Host model name: "+hostModel);
		String fakeModel = "";
		if(!hostModel.isEmpty()){
		HostManagerInterface hostManager = HostManagerInterface.getInstance();
		if(hostManager == null){
			Log.d(TAG, "HostManagerInterface instance is null.");
			return fakeModel;
		}
		
		// The gear model is read from the host manager's per-device preference file, not from
		// DeviceInfo.
		String gearModel = hostManager.getPreferenceWithFilename(HostManagerUtils.getCurrentDeviceID(context), "bnr_wearableinfoforsamsungapps", "MODELNAME");
		Log.d(TAG, "Gear model name: "+gearModel);
		DeviceInfo deviceInfo = hostManager.getWearableStatus(deviceId);
		if(deviceInfo == null){
			Log.d(TAG, "DeviceInfo for device ( "+deviceId+") is null.");
			return fakeModel;
		}
		String gearPlatForm = deviceInfo.getDevicePlatform();
		Log.d(TAG, "Gear platform: "+gearPlatForm);
		
		if ("SM-V700".equals(gearModel)
				&& ("tizen".equalsIgnoreCase(gearPlatForm))) {
			fakeModel = hostModel + "_SM-V700T";
		} else if (gearModel==null || gearModel.isEmpty()){
			Log.d(TAG, "gearModel is null or empty");
		} else{
			fakeModel = hostModel + "_"+gearModel;
		}

        }else{
        	Log.d(TAG, "Host model name is empty");
        }
		
		Log.d(TAG, "getGearFakeModel(), Fake model name : " + fakeModel);
		return fakeModel;
	}

	/**
	 * Builds an intent for the first account whose flags have bit 0 clear. Returns null off
	 * Samsung devices, when no such account exists, when the cursor is null, or after a
	 * SecurityException.
	 */
	public static Intent getIntentForEmailAccountSetting(Context context) {
		Log.i(TAG, "getIntentForEmailAccountSetting()");
		Intent intent = null;
		String[] projection = new String[] { _ID, EMAIL_ADDRESS, FLAGS };
		if (!HostManagerUtils.isSamsungDevice())
			return null;
		try {
			// The selection excludes rows whose displayName is the literal '##snc##'.
			Cursor pCursor = context.getContentResolver().query(
					getEmailAccountURI(context), projection,
					"displayName is not '##snc##'", null, null);

			if (pCursor != null) {
				while (pCursor.moveToNext()) {
					int flag = pCursor.getInt(2);
					// Tests bit 0 of the flags column: flag 6 gives 6 & 1 = 0, so it matches,
					// while flag 5 gives 1 and is skipped.
					if ((flag & 1) < 1) {
						// The action string follows the installed email package, matching the
						// provider URI chosen for the query.
						if (isEmailPackageNameChanged(context)) {
							intent = new Intent(
									"com.samsung.android.email.setup.NOTISETUP");
						} else {
							intent = new Intent(
									"com.android.email.activity.setup.ACCOUN_SETTINGS");
						}
						intent.putExtra("each_settings_ACCOUNT_ID",
								pCursor.getLong(0));
						intent.putExtra("each_settings_ADDRESS",
								pCursor.getString(1));
						// Only the first matching account is used; the cursor is closed after
						// leaving the loop.
						break;
					}
				}

				pCursor.close();
			} else {
				Log.e(TAG, "Cursor is null!");
			}

		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return intent;
	}

	/**
	 * Counts the email accounts from the email provider's account table whose
	 * flags do not have the lowest bit set.
	 * 
	 * @param context
	 * @return the count, or Integer.MAX_VALUE when every account is counted
	 */
	public static int getNotSelectedEmailAcoountCount(Context context) {
		int emailAccountNotSelected = 0, emailAcoountCount = 0;
		Log.d(TAG, "getNotSelectedEmailAcoountCount()");
		String[] projection = new String[] { _ID, EMAIL_ADDRESS, FLAGS };
		// Non-Samsung devices report 0 without querying.
		if (!HostManagerUtils.isSamsungDevice())
			return 0;
		try {
			Cursor cursor = context.getContentResolver().query(
					getEmailAccountURI(context), projection,
					"displayName is not '##snc##'", null, null);
			if (cursor != null) {
				// Counts every row and, separately, the rows with bit 0 of flags clear. Example:
				// three accounts with flags 0, 1 and 2 give 2, while flags 0 and 2 alone give
				// Integer.MAX_VALUE.
				while (cursor.moveToNext()) {
					emailAcoountCount++;
					Log.d(TAG, "_ID : " + cursor.getLong(0) + " emailAddress : "
							+ cursor.getString(1) + " flag : "
							+ cursor.getInt(2));
					int flag = cursor.getInt(2);
					if ((flag & 1) < 1) {
						emailAccountNotSelected++;
					}
				}
				cursor.close();
			} else {
				Log.e(TAG, "Cursor is null!");
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		// The emailAcoountCount > 0 guard keeps an empty table at 0 rather than MAX_VALUE.
		if ((emailAcoountCount > 0)
				&& (emailAcoountCount == emailAccountNotSelected)) {
			return Integer.MAX_VALUE;
		}

		return emailAccountNotSelected;
	}

	/**
	 * Returns the application label as a string, or "" when the package is not found or a null is
	 * hit along the way.
	 */
	public static String getPackageDisplayName(final Context context,
			final String strPackage) {

		String pluginName = "";
		String packageName = strPackage;

		final PackageManager packageManager = context.getPackageManager();

		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
			CharSequence csPluginName = applicationInfo
					.loadLabel(packageManager);
			pluginName = csPluginName.toString();
			android.util.Log.i(TAG, "getPackageDisplayName: packageName: " + packageName + " pluginName: " + pluginName);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
		}
		return pluginName;
	}

	
	/**
	 * Reads the CSC sales code from the system properties.
	 * 
	 * @return sales code
	 */
	public static String getSalesCode() {
		String salesCode = "";
		try {
			// Falls back to "ril.sales_code" when "ro.csc.sales_code" is empty. Exceptions are
			// swallowed, leaving the value read so far.
			salesCode = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code");
			if (TextUtils.isEmpty(salesCode))
				salesCode = SystemPropertyFactory.getAndroidSystemProperty().get("ril.sales_code");
		} catch (Exception e) {

		}
		Log.d(TAG, "getSalesCode: sales_code: " + salesCode);
		return salesCode;
	}

	/**
	 * Looks the feature key up in the DeviceInfo feature map. Null device info, a null map or an
	 * absent key all give null.
	 */
	public static String getSupportFeatureByDeviceInfo(DeviceInfo deviceInfo,
			String feature) {

		String value = null;
		if (deviceInfo != null) {
			HashMap<String, String> hashMap = deviceInfo.getDeviceFeature();
			if (hashMap != null) {
				value = hashMap.get(feature);
			}
		} else {
			Log.e(TAG, "ST::getSupportFeatureByDeviceInfo deviceInfo is null");
		}
		return value;
	}

	/**
	 * Reads the feature from the host's own status; the deviceID argument is only logged.
	 */
	public static String getSupportFeatureHost(String deviceID, String feature) {
		Log.i(TAG, "ST::getSupportFeatureHost() deviceID=[" + deviceID + "] feature=[" + feature + "]");
		String value = null;
		HostManagerInterface mHostManager = HostManagerInterface.getInstance();
		if (mHostManager != null) {
			DeviceInfo deviceInfo = mHostManager.getHostStatus();
			value = getSupportFeatureByDeviceInfo(deviceInfo, feature);
		}
		Log.d(TAG, "ST::getSupportFeatureHost::feature=[" + feature
				+ "] value=[" + value + "]");
		return value;
	}

	/**
	 * Same lookup as getSupportFeatureHost, but against the given wearable's status.
	 */
	public static String getSupportFeatureWearable(String deviceID, String feature) {
		Log.i(TAG, "ST::getSupportFeatureWearable() deviceID=[" + deviceID + "] feature=[" + feature + "]");
		String value = null;
		HostManagerInterface mHostManager = HostManagerInterface.getInstance();
		if (mHostManager != null) {
			DeviceInfo deviceInfo = mHostManager.getWearableStatus(deviceID);
			value = getSupportFeatureByDeviceInfo(deviceInfo, feature);
		}
		Log.d(TAG, "ST::getSupportFeatureWearable::feature=[" + feature
				+ "] value=[" + value + "]");
		return value;
	}

	/**
	 * Converts the integer versionCode to a decimal string, for example 123 to "123". Returns ""
	 * when the package is missing or any exception occurs.
	 */
	public static String getpackageVersionCode(Context mContext,
			String packageName) {
		String ver = "";
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
			ver = pInfo.versionCode + "";
			Log.i(TAG, "getpackageVersionCode versionCode : " + pInfo.versionCode + " packageName : " + packageName);
			return ver;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, packageName + " is not found");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ver;
	}

	/**
	 * Returns versionName, or "" when the package is not found or a NullPointerException is
	 * caught.
	 */
	public static String getpackageVersionName(Context mContext,
			String packageName) {
		String ver = "";
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
			Log.i(TAG, "getpackageVersionCode versionname : "
					+ pInfo.versionName + " packageName : " + packageName);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
		return ver;
	}

	public static boolean isCanadaModel() {
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "Sales code = " + SALES_CODE);
		// Exact, case-sensitive match against a fixed list of sales codes.
		if ("XAC".equals(SALES_CODE) || "BMC".equals(SALES_CODE)
				|| "RWC".equals(SALES_CODE) || "BWA".equals(SALES_CODE)
				|| "ESK".equals(SALES_CODE) || "GLW".equals(SALES_CODE)
				|| "TLS".equals(SALES_CODE) || "VTR".equals(SALES_CODE)) {
			return true;
		}

		return false;
	}

	public static boolean isChinaModel() {
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "Sales code = " + SALES_CODE);
		// Unlike the other sales-code checks, this compares ignoring case.
		if (SALES_CODE.equalsIgnoreCase("CHN")
				|| SALES_CODE.equalsIgnoreCase("CHM")
				|| SALES_CODE.equalsIgnoreCase("CHU")
				|| SALES_CODE.equalsIgnoreCase("CTC")
				|| SALES_CODE.equalsIgnoreCase("CHC")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Defaults to enabled: with a null context, a null or empty cursor, or an exception, the
	 * result is true. It is false only when the first row's first column holds something other
	 * than "1".
	 */
	public static boolean isEmailAccountMasterNotificationOn(Context context) {
		String ENABLED = "1";
		String value = ENABLED;

		Uri uri = Uri.parse("content://com.samsung.android.email.preference.provider");

		Cursor cursor = null;

		if (context != null) {
			cursor = context.getContentResolver().query(uri,
					new String[] { "master_notification!#_boolean!#_true" }, null, null, null);
			try {
				if (cursor != null && !cursor.isClosed()) {
					if (cursor.moveToFirst()) {
						value = cursor.getString(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block closes the cursor on both the normal and the exception path.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return ENABLED.equals(value);
	}

	/**
	 * Presence of the newer provider package decides the account URI, the settings action and
	 * which package's metadata is read. The metadata flag only forces a full lookup.
	 */
	public static boolean isEmailPackageNameChanged(Context context) {
		final String NEW_PACKAGE = "com.samsung.android.email.provider";
		PackageManager pm = context.getPackageManager();

		try {
			pm.getApplicationInfo(NEW_PACKAGE,
					PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

	}

	public static boolean isEngBuild() {
		return Build.TYPE.equals("eng");
	}

	public static boolean isJPNModel() {
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "Sales code = " + SALES_CODE);
		// Exact match against a fixed list of sales codes.
		if ("DCM".equals(SALES_CODE) || "KDI".equals(SALES_CODE)
				|| "XJP".equals(SALES_CODE) || "SBM".equals(SALES_CODE)
				|| "PNG".equals(SALES_CODE) || "VFJ".equals(SALES_CODE)) {
			return true;
		}

		return false;
	}

	/**
	 * Matches when the SIM MCC is "440" or "441". The second comparison queries the MCC again.
	 */
	public static boolean isJapaneseMCC(Context context){
		String mcc = getMCC(context);
		Log.d(TAG, "isJapaneseMCC: mcc: "+mcc);
		if("440".equals(mcc) || "441".equals(getMCC(context))){
			return true;
		}
		return false;
	}
	public static boolean isKoreaModel() {
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "Sales code = " + SALES_CODE);
		// Exact match against a fixed list of sales codes.
		if ("SKT".equals(SALES_CODE) || "SKC".equals(SALES_CODE)
				|| "SKO".equals(SALES_CODE) || "KTT".equals(SALES_CODE)
				|| "KTC".equals(SALES_CODE) || "KTO".equals(SALES_CODE)
				|| "LGT".equals(SALES_CODE) || "LUC".equals(SALES_CODE)
				|| "LUO".equals(SALES_CODE) || "ANY".equals(SALES_CODE)
				|| "KOO".equals(SALES_CODE)) {
			return true;
		}

		return false;
	}

	/**
	 * Exact match on three sales codes; unlike its siblings, it does not log.
	 */
	public static boolean isLDUModel() {
		String SALES_CODE = getSalesCode();
		if ("PAP".equals(SALES_CODE) || "FOP".equals(SALES_CODE)
				|| "LDU".equals(SALES_CODE)) {
			return true;
		}

		return false;
	}

	/**
	 * Always true; callers cannot turn this feature off here.
	 */
	public static boolean isMyAppsInSettingSupport() {
		return true;
	}

	/**
	 * Any NameNotFoundException means not installed; other exceptions propagate to the caller.
	 */
	public static boolean isPackageInstalled(final Context context,
			final String strPackage) {
		final PackageManager packageManager = context.getPackageManager();
		boolean bInstalled = false;
		try {
			packageManager.getPackageInfo(strPackage, 1);
			bInstalled = true;
		} catch (final PackageManager.NameNotFoundException e) {
			bInstalled = false;
		}
		return bInstalled;
	}

	public static boolean isSKTModel() {
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "isSKTModel Sales code = " + SALES_CODE);
		// Exact match on three sales codes, a subset of the isKoreaModel list.
		if ("SKT".equals(SALES_CODE) || "SKC".equals(SALES_CODE)
				|| "SKO".equals(SALES_CODE)) {
			return true;
		}
		return false;
	}

	/**
	 * Scans the wearable's app list for a package name equal ignoring case. False when there is no
	 * host manager, no device info or no list.
	 */
	public static boolean isSupportAppPackageWearable(String deviceID,
			String packageName) {
		Log.d(TAG, "ST::isSupportAppPackageWearable() deviceID = "
				+ deviceID + " packageName = " + packageName);
		boolean ret = false;
		HostManagerInterface mHostManager = HostManagerInterface.getInstance();
		if (mHostManager != null) {
			DeviceInfo deviceInfo = mHostManager.getWearableStatus(deviceID);
			if (deviceInfo != null) {
				ArrayList<AppInfo> arrayAppInfo = deviceInfo.getAppInfoList();
				if (arrayAppInfo != null) {
					int nArrSize = arrayAppInfo.size();
					for (int i = 0; i < nArrSize; i++) {
						AppInfo appInfo = arrayAppInfo.get(i);
						if (appInfo.getPackageName().equalsIgnoreCase(packageName)) {
							ret = true;
							break;
						}
					}
				}
			} else {
				Log.e(TAG, "ST::isSupportAppPackageWearable deviceInfo = null");
			}
		}
		Log.d(TAG, "ST::isSupportAppPackageWearable ret = " + ret);
		return ret;
	}

	/**
	 * Reads the "support" metadata string of the active email package and reports whether it
	 * contains "accountsettings". A missing package, absent metadata or a missing key ends up
	 * false through the caught exceptions.
	 */
	public static boolean isSupportEmailAcoountSetting(Context context) {
		String PACKAGE_NAME_CHANGED = "com.samsung.android.email.provider";
		String PACKAGE_NAME_DEFAULT = "com.android.email";

		boolean isSupport = false;
		boolean isPackageChanged = Utilities
				.isEmailPackageNameChanged(context);
		try {
			ApplicationInfo info;
			if (isPackageChanged) {
				info = context.getPackageManager().getApplicationInfo(
						PACKAGE_NAME_CHANGED, PackageManager.GET_META_DATA);
			} else {
				info = context.getPackageManager().getApplicationInfo(
						PACKAGE_NAME_DEFAULT, PackageManager.GET_META_DATA);
			}

			final String string = info.metaData.getString("support");
			isSupport = string.contains("accountsettings");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			Log.e(TAG, "Failed to load meta-data, NullPointer: "
					+ e.getMessage());
		}
		Log.d(TAG, "isSupportEmailAcoountSetting? " + isSupport);
		return isSupport;
	}

	/**
	 * Treats the feature as supported only when its value equals "true" ignoring case; null or any
	 * other value is false.
	 */
	public static boolean isSupportFeatureHost(String feature) {
		Log.i(TAG, "ST::isSupportFeatureHost() feature=[" + feature + "]");
		String value = null;
		HostManagerInterface mHostManager = HostManagerInterface.getInstance();
		if (mHostManager != null) {
			DeviceInfo deviceInfo = mHostManager.getHostStatus();
			value = Utilities.getSupportFeatureByDeviceInfo(deviceInfo,
					feature);
		}
		Log.d(TAG, "ST::isSupportFeatureHost value = " + value);
		return value != null ? "true".equalsIgnoreCase(value) : false;
	}

	/**
	 * A null deviceID returns false before the host manager is asked.
	 */
	public static boolean isSupportFeatureWearable(String deviceID, String feature) {
		Log.i(TAG, "ST::isSupportFeatureWearable() deviceID=[" + deviceID + "] feature=[" + feature + "]");
		if (deviceID == null) {
			return false;
		}

		String value = null;
		HostManagerInterface mHostManager = HostManagerInterface.getInstance();
		if (mHostManager != null) {
			DeviceInfo deviceInfo = mHostManager.getWearableStatus(deviceID);
			value = Utilities.getSupportFeatureByDeviceInfo(deviceInfo, feature);

		}
		Log.d(TAG, "ST::isSupportFeatureWearable::feature=[" + feature
				+ "] value=[" + value + "]");
		return value != null ? "true".equalsIgnoreCase(value) : false;
	}

	/**
	 * Uses the cached characteristics string when non-empty. Otherwise it reads the property once,
	 * stores it, and checks it for "tablet".
	 */
	public static boolean isTablet() {
		if ((mDeviceType != null) && (mDeviceType.length() > 0)) {
			return mDeviceType.contains("tablet");
		} else {
			mDeviceType = SystemPropertyFactory.getAndroidSystemProperty().get("ro.build.characteristics");
		}

		if ((null != mDeviceType) && (mDeviceType.contains("tablet"))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Test mode depends only on the file existing; an exception while checking counts as absent.
	 */
	public static boolean isTestModeCCTOCHN() {
		File test = new File(TEST_SCS_CCTOCHN_PATH);
		try {
			if (test.exists()) {
				Log.d(TAG, "isTestModeCCTOCHN - true");
				return true;
			}
		} catch (Exception e) {
		}
		Log.d(TAG, "isTestModeCCTOCHN - false");
		return false;
	}

	/**
	 * True only when the device's "ups_mode_status_pref" preference is the string "2"; a missing
	 * host manager gives false.
	 */
	public static boolean isUltraPowerSavingMode(String deviceId) {
		HostManagerInterface hmInter = HostManagerInterface.getInstance();
		if (hmInter != null) {
			if ("2".equals(hmInter.getPreference(deviceId, "ups_mode_status_pref"))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isUSGSMModel() {
		// A non-empty sales code counts when found anywhere in this slash-separated string, since
		// contains tests substrings, not whole entries.
		String Mgsm = "RCS/RWC/XAC/FMC/CAN/BMC/BWA/MTS/VMC/FNC/CHR/TLS/CLN/KDO/SOL/PCM/PMB/VTR/GLW/MTA";
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "isUSGSMModel Sales code = " + SALES_CODE);
		if ("ATT".equals(SALES_CODE) || "TMB".equals(SALES_CODE) || (!TextUtils.isEmpty(SALES_CODE) && Mgsm.contains(SALES_CODE)))
			return true;
		else
			return false;
	}

	public static boolean isUSModel() {
		String SALES_CODE = getSalesCode();
		Log.d(TAG, "Sales code = " + SALES_CODE);
		// Exact match against a fixed list of sales codes.
		if ("ATT".equals(SALES_CODE) || "VZW".equals(SALES_CODE)
				|| "SPR".equals(SALES_CODE) || "TMB".equals(SALES_CODE)
				|| "USC".equals(SALES_CODE) || "XAS".equals(SALES_CODE)
				|| "VMU".equals(SALES_CODE) || "MTR".equals(SALES_CODE)
				|| "CRI".equals(SALES_CODE) || "XAR".equals(SALES_CODE)
				|| "CSP".equals(SALES_CODE) || "LRA".equals(SALES_CODE)
				|| "AIO".equals(SALES_CODE) || "TFN".equals(SALES_CODE)
				|| "BST".equals(SALES_CODE) || "ACG".equals(SALES_CODE)
				|| "CCT".equals(SALES_CODE) || "XAA".equals(SALES_CODE)
				|| "BNN".equals(SALES_CODE) || "CCC".equals(SALES_CODE)
				|| "DYN".equals(SALES_CODE) || "TMK".equals(SALES_CODE)) {
			return true;
		}

		return false;
	}

	/**
	 * Draws a ring and the text centered on a square bitmap 10px wider than
	 * profile_image_view_width. Example: a width of 100 gives a 110×110 bitmap with center 55,55,
	 * radius 50 and a text baseline at about 73.3.
	 */
	public static Bitmap makeBitmapWithTextCircular(Context context,
			String strText, int backgroundTextColor) {
		Bitmap circleProfileImageBitmap = null;
		int text_size = 0;
		int diametric_dimen = 0;
		int dimen = 0;

		text_size = context.getResources().getDimensionPixelSize(
				R.dimen.profile_view_text_size);
		diametric_dimen = (int) context.getResources().getDimension(
				R.dimen.profile_image_view_width);
		// The extra 10px leaves room around the 2px stroke so the ring is not clipped at the
		// edges.
		dimen = diametric_dimen + 10;

		circleProfileImageBitmap = Bitmap.createBitmap(dimen, dimen,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleProfileImageBitmap);

		Paint paint1 = new Paint();
		paint1.setColor(Color.parseColor("#929292"));
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(2);
		canvas.drawCircle(canvas.getHeight() / 2.0f, canvas.getWidth() / 2.0f, diametric_dimen / 2.0f, paint1);

		Paint paint = new Paint();
		paint.setTextSize(text_size);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#929292"));
		// CENTER alignment makes the x passed to drawText the middle of the text, so half the
		// canvas width centers it.
		paint.setTextAlign(Paint.Align.CENTER);

		Rect rectMeasure = new Rect();
		paint.getTextBounds(strText, 0, strText.length(), rectMeasure);

		// The baseline sits at two thirds of the height, placing the glyph body near the vertical
		// middle.
		canvas.drawText(strText, canvas.getHeight() / 2.0f,
				canvas.getWidth() * 4.0f / 6.0f, paint);

		return circleProfileImageBitmap;

	}

	/**
	 * Opens the system app-details screen for a "package:<name>" URI. Any failure, such as no
	 * matching activity, is logged and swallowed.
	 */
	public static void openAppSettings(Context context, String packageName) {
		Log.i(TAG, "openAppSettings: " + packageName);
		
		try {
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			Uri uri = Uri.fromParts("package", packageName, null);
			intent.setData(uri);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, "Exception e = " + e);
		}
	}
}

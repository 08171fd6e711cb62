/*
 * Static helpers that answer questions about a paired wearable and about the host phone. Most
 * wearable queries resolve an IStatusManager for a device ID through ManagerUtils or
 * WearableDeviceFactory, then read the DeviceInfo status: its feature map for flags and values, or
 * its app list for package entries. A failed lookup is caught and printed, so callers get null, ""
 * or false instead of an exception. Host queries probe the phone directly through telephony,
 * sensors, the package manager and file paths. Per-device files and preference keys are prefixed
 * by getDeviceType, so they only work once the wearable status carries a device type.
 */
package com.samsung.wearable.hostmanager.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature.FloatingFeatureFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.pm.PMFeatureFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AppInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.manager.DeviceManager;
import com.samsung.wearable.hostmanager.manager.IStatusManager;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class StatusUtils {
	private static final String TAG = StatusUtils.class.getSimpleName();

	/**
	 * Builds "hostModel_name" from the platform and name the caller supplies, without querying any
	 * device. For example, host "HOST" and name "GEAR" give "HOST_GEAR". An empty host model is
	 * returned as "" unchanged. A null or empty name returns the bare host model, because
	 * FakeModel already holds it at that point.
	 */
	public static String getGearFakeModel(String platform, String name) {
		String FakeModel = "";
		Log.d(TAG, "getGearFakeModel()2");
		FakeModel = CommonUtils.getModelName();

		Log.d(TAG, "Host model name: " + FakeModel);

		if (!FakeModel.isEmpty()) {
			// One special-cased name on the listed platform gets a fixed suffix instead of the
			// name itself. The constants are on the left, so a null name or platform falls through
			// without an exception.
			if ("SM-V700".equals(name) && "tizen".equalsIgnoreCase(platform)) {
				FakeModel = FakeModel + "_SM-V700T";
			} else if (name != null && !name.isEmpty()) {
				FakeModel = FakeModel + "_" + name;
			} else {
				Log.d(TAG, "getGearFakeModel::gearModel is null or empty");
			}
		}

		Log.d(TAG, "getGearFakeModel()-->FakeModel: " + FakeModel);
		return FakeModel;
	}

	/**
	 * Returns the same shape as the two-argument overload. Here the platform comes from the
	 * wearable status and the gear model from the per-device preference file. If the status lookup
	 * fails, platform stays "", which only rules out the special-case branch below.
	 */
	public static String getGearFakeModel(String deviceID) {
		Log.d(TAG, "getGearFakeModel()");
		String FakeModel = "";
		String platform = "";
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getWearableStatus();
			if (deviceInfo != null) {
				platform = deviceInfo.getDevicePlatform();
			} else {
				Log.e(TAG, "getGearFakeModel::deviceInfo is null");
			}
		}

		String gearModel = PrefUtils.getPreferenceWithFilename(HMApplication.getAppContext(), deviceID,
				"bnr_wearableinfoforsamsungapps",
				"MODELNAME");

		String hostModel = CommonUtils.getModelName();
		Log.d(TAG, "Host model name: " + hostModel);
		// An empty host model leaves FakeModel as "", while a non-empty host model with no gear
		// model returns the bare host model through the else branch.
		if (!hostModel.isEmpty()) {
			if ("SM-V700".equals(gearModel) && "tizen".equalsIgnoreCase(platform)) {
				FakeModel = hostModel + "_SM-V700T";
			} else if (gearModel != null && !gearModel.isEmpty()) {
				FakeModel = hostModel + "_" + gearModel;
			} else {
				Log.d(TAG, "getGearFakeModel::gearModel is null or empty");
				FakeModel = hostModel;
			}
		}

		Log.d(TAG, "getGearFakeModel()-->FakeModel: " + FakeModel);
		return FakeModel;
	}

	/**
	 * Maps null or empty to the literal "unknown", so getPhoneNumber never hands back an empty
	 * number.
	 */
	private static String checkCorrectPhoneNumer(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber))
			phoneNumber = "unknown";
		return phoneNumber;
	}

	/**
	 * Returns "solis" only when the wearable's "release.version" feature equals it ignoring case;
	 * a null feature or any other value gives "unknown". Each getReleasFeatureWearable call
	 * repeats the full status lookup.
	 */
	public static String checkGearReleaseVersion(Context context, String deviceID) {
		Log.d(TAG, "ST::StatusUtils::checkGearReleaseVersion");
		if ((getReleasFeatureWearable(deviceID, "release.version") != null)
				&& (getReleasFeatureWearable(deviceID, "release.version").equalsIgnoreCase("solis"))) {
			return "solis";
		}
		return "unknown";
	}

	/**
	 * Returns the wearable's "phonenumber" feature only when its "voicecall" feature is "true"
	 * ignoring case. Otherwise it returns null, as it does when the manager, status or feature map
	 * is missing. The value is logged through CommonUtils.printPhoneNumber rather than Log.
	 */
	public static String gearWearableNumberFromXML(String deviceID) {
		String phoneNumber = null;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getWearableStatus();
			if (deviceInfo != null) {
				HashMap<String, String> properties = deviceInfo.getDeviceFeature();
				if (properties != null) {
					if ("true".equalsIgnoreCase(properties.get("voicecall"))) {
						phoneNumber = properties.get("phonenumber");
					}
				}
			}
		}

		CommonUtils.printPhoneNumber(TAG, "gearWearableNumberFromXML()", phoneNumber);

		return phoneNumber;
	}

	/**
	 * Scans each app's feature map for keys starting with "feature". Each such entry is itself a
	 * map holding an "id" and a value stored under the same key. For example, key "feature2" whose
	 * id matches appFeatureID ignoring case returns that inner map's "feature2" value. The first
	 * match wins, and null is returned when nothing matches or the status is missing.
	 */
	public static String getAppFeatureWearable(String deviceID, String appFeatureID) {
		Log.i(TAG, "ST::StatusUtils::getAppFeatureWearable()::deviceID=[" + deviceID + "] feature=[" + appFeatureID + "]");
		String ret = null;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getWearableStatus();
			if (deviceInfo != null) {
				ArrayList<AppInfo> appInfoList = deviceInfo.getAppInfoList();
				if (appInfoList != null) {
					for (int i = 0; i < appInfoList.size(); i++) {
						for (String sFeatureCount : appInfoList.get(i).getFeatures().keySet()) {
							if (sFeatureCount.startsWith("feature")) {
								Log.i(TAG, "ST::StatusUtils::getAppFeatureWearable::id="
										+ appInfoList.get(i).getFeatures().get(sFeatureCount).get("id") + " found");
								if ((appInfoList.get(i).getFeatures().get(sFeatureCount).get("id")).equalsIgnoreCase(appFeatureID)) {
									ret = appInfoList.get(i).getFeatures().get(sFeatureCount).get(sFeatureCount);
									Log.i(TAG, "ST::StatusUtils::getAppFeatureWearable::ret=" + ret);
									// This break only leaves the key loop; the ret check below
									// then stops the outer app loop, so later apps cannot
									// overwrite the first match.
									break;
								}
							}
						}
						if (ret != null) {
							break;
						}
					}
				}
			} else {
				Log.e(TAG, "ST::StatusUtils::getAppFeatureWearable::deviceInfo is null");
			}
		}
		Log.d(TAG, "ST::StatusUtils::getAppFeatureWearable::appFeatureID=[" + appFeatureID + "] value=[" + ret + "]");
		return ret;
	}

	/**
	 * Reads the country ISO property by reflection on SystemProperties.get. If the reflective
	 * lookup or the call fails, the result is the four-character string "null", not a null
	 * reference.
	 */
	public static String getCountryCode() {
		String result = "null"; // set default value for exception case.
		try {
			Method get = SystemProperties.class.getDeclaredMethod("get", String.class);

			result = (String) get.invoke(null, "ro.csc.countryiso_code");
			Log.d(TAG, "country code:" + result);

		} catch (Exception ex) {
			String tmp = "null";
			// For a failure inside the invoked method, reflection wraps it, so the cause carries
			// the real error. For a missing method the cause is null and "null" is logged.
			Throwable e = ex.getCause();
			if (null != e) {
				tmp = e.toString();
			}

			Log.e(TAG, "exception occurs by " + tmp);
		}
		return result;
	}

	/**
	 * Builds <encrypted files dir>/<deviceType>/<fileName>, which keeps each wearable type's files
	 * in a separate folder. For example, type "T" and name "a.xml" give ".../files/T/a.xml". It
	 * returns null when the type cannot be resolved. The path is only composed; no directory is
	 * created here.
	 */
	public static String getDataFileDirAsType(final Context context, final String fileName, final String deviceId) {
		String deviceType = getDeviceType(deviceId);
		if (deviceType == null) {
			Log.e(TAG, "getDataFileDir() deviceType is null... cannot get data file path!!");
			return null;
		}
		String path = FileEncryptionUtils.getEncryptionContext(context).getFilesDir().getAbsolutePath()
				+ File.separator + deviceType + File.separator + fileName;
		Log.i(TAG, "getDataFileDirAsType() : " + path);
		return path;
	}

	/**
	 * Walks the factory chain directly instead of going through ManagerUtils, and checks a null
	 * device manager before asking it for a status manager.
	 */
	public static DeviceInfo getDeviceInfo(String deviceID) {
		Log.i(TAG, "ST::StatusUtils::getDeviceInfo()::deviceID = " + deviceID);
		// Null when the device is reported as unsupported or has no device manager or status manager.
		DeviceInfo deviceInfo = null;
		try {
			DeviceManager deviceManager = WearableDeviceFactory.getInstance().getDeviceManager(deviceID);
			IStatusManager statusManager = deviceManager != null ? deviceManager.getStatusManager() : null;
			if (statusManager != null) {
				deviceInfo = statusManager.getWearableStatus();
			}
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "ST::StatusUtils::getDeviceInfo::deviceType = " + deviceInfo);
		return deviceInfo;
	}

	/**
	 * Follows the same chain as getDeviceInfo and returns the status's device type. That type is
	 * the key prefix and directory name used by getDataFileDirAsType and the preference helpers
	 * below. Each of them logs and bails out when this returns null.
	 */
	public static String getDeviceType(String deviceID) {
		String deviceType = null;
		DeviceInfo deviceInfo = null;
		try {
			DeviceManager deviceManager = WearableDeviceFactory.getInstance().getDeviceManager(deviceID);
			IStatusManager statusManager = null;
			if (deviceManager != null) {
				statusManager = deviceManager.getStatusManager();
			}
			if (statusManager != null) {
				deviceInfo = statusManager.getWearableStatus();
			}
			if (deviceInfo != null) {
				deviceType = deviceInfo.getDeviceType();
			} else {
				Log.e(TAG, "ST::StatusUtils::getDeviceType::deviceInfo is null");
			}
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		Log.d(TAG, "ST::StatusUtils::getDeviceType::deviceType = " + deviceType);
		return deviceType;
	}

	/**
	 * Reads "<deviceType>_gmVer" from the "hmStatus_property" preferences of the encryption
	 * context. It returns "" when the key was never written and null when the device type is
	 * unknown. putGMVerPref writes the same key.
	 */
	public static String getGMVerPref(final String deviceId) {
		String ret = null;
		String deviceType = getDeviceType(deviceId);

		if (deviceType != null) {
			ret = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext())
					.getSharedPreferences("hmStatus_property",
							Context.MODE_PRIVATE).getString(deviceType + "_gmVer", "");
		} else {
			Log.e(TAG, "ST::deviceType is null");
		}

		return ret;
	}

	/**
	 * Returns the wearable platform version. It returns "" when the status manager or status is
	 * missing, but a status whose version field is null passes that null through.
	 */
	public static String getGearOSVersion(String deviceID) {
		Log.d(TAG, "getGearOSVersion()");
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getWearableStatus();
			if (deviceInfo != null) {
				return deviceInfo.getDevicePlatformVersion();
			} else {
				Log.e(TAG, "getGearOSVersion::deviceInfo is null");
			}
		}
		return "";
	}

	/**
	 * Starts from the default messaging package. Only on devices passing isSamsungDevice does it
	 * adopt the package named by a floating feature, and only if that package is installed. The
	 * feature lookup defaults to the same default package, so equality means no other package is
	 * configured.
	 */
	public static String getMessagePackageName(Context mContext) {
		String result = "com.android.mms";
		if (CommonUtils.isSamsungDevice()) {
			try {
				Log.d(TAG, "getMessagePackageName");

				String packageNameFromFloatingFeatureXML = FloatingFeatureFactory.get().getString(
						"SEC_FLOATING_FEATURE_MESSAGE_CONFIG_PACKAGE_NAME", result);
				if (result.equals(packageNameFromFloatingFeatureXML)) {
					Log.d(TAG, "getMessagePackageName M OS ");
				} else {
					try {
						Log.d(TAG, "getMessagePackageName N OS ");
						// getPackageInfo throws NameNotFoundException for an absent package, so
						// result is replaced only after this call succeeds.
						mContext.getPackageManager().getPackageInfo(packageNameFromFloatingFeatureXML, 0);
						result = packageNameFromFloatingFeatureXML;
					} catch (PackageManager.NameNotFoundException e) {
						// Not installed: keep the default messaging package
					}
				}

			} catch (Exception e) {
				// Any other failure, such as the floating-feature lookup throwing, keeps the
				// default package.
				e.printStackTrace();
			}
		}

		return result;
	}

	public static String getPhoneNumber(Context context) {

		Log.i(TAG, "StatusUtils::getPhoneNumber()");

		String phoneNumber = null;

		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if (telMgr != null) {
			phoneNumber = telMgr.getLine1Number();
		} else {
			Log.e(TAG, "telephonyManager is null");
		}

		CommonUtils.printPhoneNumber(TAG, "getPhoneNumber before checking", phoneNumber);
		phoneNumber = checkCorrectPhoneNumer(phoneNumber);
		CommonUtils.printPhoneNumber(TAG, "getPhoneNumber after checking", phoneNumber);

		boolean hasTwoSim = CommonUtils.hasTwoSim();
		Log.d(TAG, "getPhoneNumber() - hasTwoSim : " + hasTwoSim);
		if (hasTwoSim) {

			if (CommonUtils.get2SimValue().equals("1")) {
				CommonUtils.printPhoneNumber(TAG, "SIM2 - getPhoneNumber before checking", phoneNumber);

				// The SIM2 number is not read, so it falls back to the default value
				String sim2PhoneNumber = checkCorrectPhoneNumer(null);
				CommonUtils.printPhoneNumber(TAG, "SIM2 - getPhoneNumber after checking", phoneNumber);
				phoneNumber = sim2PhoneNumber;
			}
		}

		CommonUtils.printPhoneNumber(TAG, "getPhoneNumber return", phoneNumber);
		return phoneNumber;
	}

	/**
	 * Looks up one key in the wearable's feature map. It returns null for a missing key, map,
	 * status or manager, and it is the building block for checkGearReleaseVersion.
	 */
	public static String getReleasFeatureWearable(String deviceID, String feature) {
		Log.i(TAG, "ST::StatusUtils::getReleasFeatureWearable()::deviceID=[" + deviceID + "] feature=[" + feature + "]");
		String ret = null;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getWearableStatus();
			if (deviceInfo != null) {
				HashMap<String, String> property = deviceInfo.getDeviceFeature();
				if (property != null) {
					ret = property.get(feature);
				}
			} else {
				Log.e(TAG, "ST::StatusUtils::getReleasFeatureWearable::deviceInfo is null");
			}
		}
		Log.d(TAG, "ST::StatusUtils::getReleasFeatureWearable::feature=[" + feature + "] value=[" + ret + "]");
		return ret;
	}

	/**
	 * Detects the mass-model email build by the presence of either of two system app paths; no
	 * package manager query is involved.
	 */
	public static boolean isMassModelEmail() {
		if (new File("/system/app/SecEmail_ESS").exists() || new File("/system/priv-app/SecEmailProvider-mass").exists()) {
			return true;
		}
		return false;
	}

	public static boolean isNeedtoHandleATTMass(String deviceId) {
		// A wearable whose status is missing counts as lacking "support.mass", because
		// isSupportFeatureWearable reports an unknown feature as false.
		return !isSupportFeatureWearable(deviceId, "support.mass") && isSamsungATTMass();
	}

	/**
	 * Treats both system apps and updated system apps as preloaded by OR-ing the two flags before
	 * masking. A package that is not installed gives false.
	 */
	public static boolean isPreloadedApplication(final Context context, final String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean result = false;
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
				result = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Not installed: not preloaded
		}

		return result;
	}

	/**
	 * Returns true only if the wearable status exists, the device ID is not null, and an app with
	 * exactly this package name has preloaded "true" ignoring case. A same-named entry that is not
	 * preloaded does not stop the scan, so a later duplicate entry can still match.
	 */
	public static boolean isPreloadedPackageWearable(String deviceID, String packageName) {
		Log.i(TAG, "ST::StatusUtils::isPreloadedPackageWearable()::deviceID=[" + deviceID + "] packageName=[" + packageName + "]");
		boolean ret = false;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			// ret only gates the lookup; every path that finds no preloaded match ends at the
			// return false below.
			ret = statusManager.hasWearableStatus();
			if (ret == true) {
				if (deviceID == null) {
					Log.e(TAG, "ST::StatusUtils::isPreloadedPackageWearable:: deviceID is null");
				} else {
					DeviceInfo deviceInfo = statusManager.getWearableStatus();
					Log.i(TAG, "ST::StatusUtils::isPreloadedPackageWearable:: Start to check PreloadedPackage");
					if (deviceInfo != null) {
						for (int i = 0; i < deviceInfo.getAppInfoList().size(); i++) {

							if (deviceInfo.getAppInfoList().get(i).getPackageName().equals(packageName)) {
								Log.d(TAG, "ST::StatusUtils::isPreloadedPackageWearable:: package detected");
								if (deviceInfo.getAppInfoList().get(i).getPreloaded().equalsIgnoreCase("true")) {
									Log.d(TAG, "ST::StatusUtils::isPreloadedPackageWearable::packageName=[" + packageName + "] ret=true");
									return true;
								}
							}
						}
					} else {
						Log.e(TAG, "ST::StatusUtils::isPreloadedPackageWearable:: deviceInfo is null");
					}
				}
			}
		}
		Log.d(TAG, "ST::StatusUtils::isPreloadedPacakgeWearable::packageName=[" + packageName + "] ret=false");
		return false;
	}

	/**
	 * Checks every app's feature keys that start with "requiredPackage" or "RequiredPackage". The
	 * value stored under that same key is compared with packageName, case-sensitively. A null
	 * packageName never matches, and the first match returns true immediately.
	 */
	public static boolean isRequiredPacakgeWearable(String deviceID, String packageName) {
		Log.i(TAG, "ST::StatusUtils::isRequiredPacakgeWearable()::deviceID=[" + deviceID + "] packageName=[" + packageName
				+ "]");
		boolean ret = false;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			ret = statusManager.hasWearableStatus();
			if (ret == true) {
				if (deviceID == null) {
					Log.e(TAG, "ST::StatusUtils::isRequiredPacakgeWearable:: deviceID is null");
				} else {
					DeviceInfo deviceInfo = statusManager.getWearableStatus();
					Log.i(TAG, "ST::StatusUtils::isRequiredPacakgeWearable:: Start to check RequiredPackage");
					if (deviceInfo != null) {
						for (int i = 0; i < deviceInfo.getAppInfoList().size(); i++) {
							for (String sFeatureCount : deviceInfo.getAppInfoList().get(i).getFeatures().keySet()) {
								if (sFeatureCount.startsWith("requiredPackage")
										|| sFeatureCount.startsWith("RequiredPackage")) {
									String result = (String) deviceInfo.getAppInfoList().get(i).getFeatures()
											.get(sFeatureCount).get(sFeatureCount);
									Log.i(TAG, "ST::StatusUtils::isRequiredPacakgeWearable:: Checking list of RequiredPackage=["
											+ result + "]");
									if (packageName != null && packageName.equals(result)) {
										Log.d(TAG, "ST::StatusUtils::isRequiredPacakgeWearable:: packageName=[" + packageName + "] ret=true");
										return true;
									}
								}
							}
						}
					} else {
						Log.e(TAG, "ST::StatusUtils::isRequiredPacakgeWearable:: deviceInfo is null");
					}
				}
			}
		}
		Log.d(TAG, "ST::StatusUtils::isRequiredPacakgeWearable::packageName=[" + packageName + "] ret=false");
		return false;
	}

	public static boolean isSamsungATTMass() {
		// Removes the first occurrence of the vendor prefix literal from Build.MODEL. The three
		// model strings are then matched with contains, so suffixed model variants match too.
		String buildModel = Build.MODEL.replaceFirst("SAMSUNG-", "");

		if (buildModel != null
				&& (buildModel.contains("SM-J320A") || buildModel.contains("SM-J321AZ") || buildModel
						.contains("SM-J320AZ"))) {
			Log.d(TAG, "isSamsungATTMass : " + buildModel);
			return true;
		}
		return false;
	}

	/**
	 * Matches packageName case-insensitively against each non-null app entry's package name, and
	 * the first hit ends the loop. Unlike isPreloadedPackageWearable, it neither checks
	 * hasWearableStatus nor looks at the preloaded flag.
	 */
	public static boolean isSupportAppPackageWearable(String deviceId, String packageName) {

		Log.d(TAG, "ST::StatusUtils::isSupportAppPackageWearable()::deviceID = " + deviceId + " packageName = "
				+ packageName);

		boolean isInstalledAppPackage = false;

		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceId);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}

		if (statusManager != null) {

			DeviceInfo deviceInfo = statusManager.getWearableStatus();

			if (deviceInfo != null) {

				ArrayList<AppInfo> appInfoList = deviceInfo.getAppInfoList();

				if (appInfoList != null) {

					for (AppInfo appInfo : appInfoList) {

						if (appInfo != null) {

							String gearPackageName = appInfo.getPackageName();

							if ((gearPackageName != null) && (gearPackageName.equalsIgnoreCase(packageName))) {
								isInstalledAppPackage = true;
								break;
							}
						}
					}
				}
			} else {
				Log.e(TAG, "ST::StatusUtils::isSupportAppPackageWearable::deviceInfo = null");
			}
		}

		Log.d(TAG, "ST::StatusUtils::isSupportAppPackageWearable::ret = " + isInstalledAppPackage);
		return isInstalledAppPackage;
	}

	/**
	 * Reads the host-side status from getHostStatus rather than the wearable's. It returns true
	 * only for a value of "true" ignoring case, so a missing key, map, status or manager gives
	 * false.
	 */
	public static boolean isSupportFeatureHost(String deviceID, String feature) {
		Log.i(TAG, "ST::StatusUtils::isSupportFeatureHost()::deviceID=[" + deviceID + "] feature=[" + feature + "]");
		String value = null;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getHostStatus();
			if (deviceInfo != null) {
				HashMap<String, String> property = deviceInfo.getDeviceFeature();
				if (property != null) {
					value = property.get(feature);
				}
			} else {
				Log.e(TAG, "ST::StatusUtils::isSupportFeatureHost::deviceInfo is null");
			}
		}
		Log.d(TAG, "ST::StatusUtils::isSupportFeatureHost::feature=[" + feature + "] value=[" + value + "]");
		if (value != null) {
			return value.equalsIgnoreCase("true");
		}

		Log.e(TAG, "ST::StatusUtils::isSupportFeatureHost value is null");
		return false;
	}

	/**
	 * Wearable-side counterpart of isSupportFeatureHost with the same rule. Callers cannot tell an
	 * absent feature from a "false" value, since both return false.
	 */
	public static boolean isSupportFeatureWearable(String deviceID, String feature) {
		Log.i(TAG, "ST::StatusUtils::isSupportFeatureWearable()::deviceID=[" + deviceID + "] feature=[" + feature + "]");
		String value = null;
		IStatusManager statusManager = null;
		try {
			statusManager = ManagerUtils.getStatusManager(deviceID);
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
		if (statusManager != null) {
			DeviceInfo deviceInfo = statusManager.getWearableStatus();
			if (deviceInfo != null) {
				HashMap<String, String> property = deviceInfo.getDeviceFeature();
				if (property != null) {
					Log.d(TAG, "ST::StatusUtils::isSupportFeatureWearable() the value is ..." + property.get(feature));
					value = property.get(feature);
				}
			} else {
				Log.e(TAG, "ST::StatusUtils::isSupportFeatureWearable::deviceInfo is null");
			}
		}
		Log.d(TAG, "ST::StatusUtils::isSupportFeatureWearable::feature=[" + feature + "] value=[" + value + "]");
		if (value != null) {
			return value.equalsIgnoreCase("true");
		}

		Log.e(TAG, "ST::StatusUtils::isSupportFeatureWearable value is null");
		return false;
	}

	/**
	 * Writes "<deviceType>_gmVer" with apply(), which updates the in-memory preferences at once
	 * and persists in the background, so getGMVerPref sees it immediately. Nothing is written when
	 * the device type is unknown.
	 */
	public static void putGMVerPref(final String deviceId, final String gmVer) {
		Log.d(TAG, "ST::putGMVerPref::" + gmVer);
		String deviceType = getDeviceType(deviceId);

		if (deviceType != null) {
			SharedPreferences.Editor editor = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext())
					.getSharedPreferences("hmStatus_property",
							Context.MODE_PRIVATE).edit();
			editor.putString(deviceType + "_gmVer", gmVer);
			editor.apply();
		} else {
			Log.e(TAG, "ST::deviceType is null");
		}
	}

	/**
	 * Stores the timestamp under "<deviceType>_timestamp" in a separate "hmStatus_timestamp"
	 * preferences file, so it never collides with the gmVer keys.
	 */
	public static void putTimeStampFromPref(final String deviceId, final String timeStamp) {
		Log.d(TAG, "ST::putTimeStampFromPref TIMESTAMP PUT!!::" + timeStamp);
		String deviceType = getDeviceType(deviceId);

		if (deviceType != null) {
			SharedPreferences.Editor editor = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext())
					.getSharedPreferences("hmStatus_timestamp", Context.MODE_PRIVATE).edit();
			editor.putString(deviceType + "_timestamp", timeStamp);
			editor.apply();
		} else {
			Log.e(TAG, "ST::deviceType is null");
		}
	}

	/**
	 * A device failing isSamsungDevice always gets false. If the wearable reports "support.mass",
	 * the phone must not be a mass email model per isMassModelEmail. Otherwise
	 * CommonUtils.isMassModelforPlugin must be false.
	 */
	public static boolean supportEMailSync(String deviceID) {
		if (StatusUtils.isSupportFeatureWearable(deviceID, "support.mass")) {
			if (CommonUtils.isSamsungDevice()) {
				return !isMassModelEmail();
			} else {
				return false;
			}
		} else {
			if (CommonUtils.isSamsungDevice()) {
				return !CommonUtils.isMassModelforPlugin();
			} else {
				return false;
			}
		}
	}

	/**
	 * Normally returns the telephony system feature. On tablets passing isSamsungDevice, it
	 * instead returns whether the messaging package chosen by getMessagePackageName is installed.
	 */
	public static boolean supportMessaging(Context context) {
		boolean hasTelephonySystemFeature = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TELEPHONY);
		boolean isInstalledApplication = CommonUtils.isInstalledApplication(context, StatusUtils
				.getMessagePackageName(context));

		if (CommonUtils.isTablet(context) && CommonUtils.isSamsungDevice()) {
			hasTelephonySystemFeature = isInstalledApplication;
		}

		Log.i(TAG, "ST::StatusUtils::supportMessaging " + hasTelephonySystemFeature);
		return hasTelephonySystemFeature;

	}

	/**
	 * Requires, in this order, an isSamsungDevice phone, an accelerometer, a gyroscope, a
	 * proximity sensor, an accelerometer name containing neither listed sensor name, a non-tablet
	 * form factor, and not both the folder-type and dual-LCD features. The first failing check
	 * returns false.
	 */
	public static boolean supportSmartRelay(Context context) {
		if (!CommonUtils.isSamsungDevice()) {
			return false;
		}

		SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		Sensor mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// If device doesn't have accelerometer, return false
		if (mAccelerometerSensor == null) {
			Log.i(TAG, "ST::StatusUtils::supportSmartRelay::ACCELEROMETER sensor is null");
			return false;
		}

		Sensor mGyroscopeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		// If device doesn't have gyroscope sensor, return false
		if (mGyroscopeSensor == null) {
			Log.i(TAG, "ST::StatusUtils::supportSmartRelay::GYROSCOPE sensor is null");
			return false;
		}

		Sensor mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// If device doesn't have proximity sensor, return false
		if (mProximitySensor == null) {
			Log.i(TAG, "ST::StatusUtils::supportSmartRelay::PROXIMITY sensor is null");
			return false;
		}

		// The accelerometer is fetched again only to read its name; the earlier null check has
		// already returned when it is absent.
		Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		String accelerometerSensorName = null;
		if (accelerometerSensor != null) {
			accelerometerSensorName = accelerometerSensor.getName();
		} else {
			Log.i(TAG, "ST::StatusUtils::supportSmartRelay::accelerometerSensor is null");
		}

		Boolean containMpuName = false;

		if (accelerometerSensorName != null) {
			containMpuName = accelerometerSensorName.contains("MPU-6050");

			if (!containMpuName) {
				containMpuName = accelerometerSensorName.contains("LSM330");
			}
		}

		Log.d(TAG, "ST::StatusUtils::supportSmartRelay::accelerometerSensor.getName() = " + accelerometerSensorName);
		if (containMpuName) {
			Log.d(TAG, "ST::StatusUtils::supportSmartRelay::accelerometerSensor name contained true so will return false");
			return false;
		}

		if (CommonUtils.isTablet(context)) {
			Log.d(TAG, "ST::StatusUtils::supportSmartRelay::this is tablet model, so will return false");
			return false;
		}

		if (!CommonUtils.isSamsungDevice()) {
			Log.d(TAG, "ST::StatusUtils::supportSmartRelay::this is not samsung device , so will return false");
			return false;
		}

		// Both features must be present for the device to count as folder type; either one alone
		// still allows smart relay.
		boolean isFolderType = context.getPackageManager().hasSystemFeature(
				PMFeatureFactory.get().FEATURE_FOLDER_TYPE())
				&& context.getPackageManager().hasSystemFeature(
						PMFeatureFactory.get().FEATURE_DUAL_LCD());

		if (isFolderType) {
			Log.d(TAG, "ST::StatusUtils::supportSmartRelay::this is folder type device , so will return false");
			return false;
		}

		return true;
	}

	public static boolean supportSwiftKey(Context context) {

		// Replace this app's package in its files path with the keyboard package's SwiftKey directory
		String dataPath = FileEncryptionUtils.getEncryptionContext(context).getFilesDir().getAbsolutePath();
		// For a files path like "/data/user/0/<this package>/files", only "/data/user/0/" is kept
		// and the keyboard app's directory literal is appended. The method returns true only if
		// that directory exists.
		String sipDirPath = dataPath.substring(0, dataPath.indexOf(HMApplication.getAppContext().getPackageName()))
				+ "com.sec.android.inputmethod/app_SwiftKey";

		File sipDir = new File(sipDirPath);
		if (sipDir.exists()) {
			Log.d(TAG, "ST::StatusUtils::supportSwiftKey::WordsTransfer: sipDir exists");
			return true;
		} else {
			Log.d(TAG, "ST::StatusUtils::isSupportSwiftKey::WordsTransfer: sipDir NOT exists, sipDir=" + sipDir);
			return false;
		}

	}

	/**
	 * On isSamsungDevice phones, voice capability comes from the system property helper. Tablets
	 * need only voice capability, while phones also need the telephony feature. Other devices
	 * treat any phone type other than PHONE_TYPE_NONE as voice capable and also require the
	 * telephony feature.
	 */
	public static boolean supportTelephony(Context context) {
		boolean hasTelephonySystemFeature = context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TELEPHONY);

		boolean supportTelephony = false;
		boolean supportVoiceCall = false;

		if (CommonUtils.isSamsungDevice()) {
			supportVoiceCall = SystemPropertyFactory.getAndroidSystemProperty().isVoiceCapable(context);

			if (CommonUtils.isTablet(context)) {
				supportTelephony = supportVoiceCall ? true : false;
			} else {
				supportTelephony = (hasTelephonySystemFeature && supportVoiceCall) ? true : false;
			}
		} else {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			supportVoiceCall = (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) ? true : false;
			Log.i(TAG, "ST::StatusUtils::supportTelephony::supportVoiceCall others " + supportVoiceCall);

			supportTelephony = (hasTelephonySystemFeature && supportVoiceCall) ? true : false;
		}
		Log.i(TAG, "ST::StatusUtils::supportTelephony::hasSystemFeatureTelephony " + hasTelephonySystemFeature
				+ " supportVoiceCall " + supportVoiceCall);

		return supportTelephony;
	}
}

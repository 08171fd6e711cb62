/*
 * Builds a snapshot of the host phone's identity, hardware, network codes and feature flags,
 * writes it to HostStatus.xml through StatusParser, and returns it as a HostStatus. The
 * constructor resolves a status manager for the device ID, and getHostAppInfo uses it to read the
 * wearable's reported apps and check which of their required packages exist on the host. getVendor
 * derives the vendor string from Build fields and Samsung-specific checks. parseAppFeatureXMLFile
 * is independent of the rest: it fills a caller-supplied map from a features XML stream and closes
 * that stream.
 */
package com.samsung.wearable.hostmanager.status;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;

import com.samsung.wearable.hostmanager.aidl.AppInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.manager.IStatusManager;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HostDevice {
	private static final String TAG = HostDevice.class.getSimpleName();

	// host status related definitions
	private static final boolean FEATURE_HOSTSTATUS_APPINFO = false;
	/**
	 * If this package is installed, requestGetHostStatus reports telephony and messaging as "true"
	 * regardless of what StatusUtils would detect.
	 */
	private static final String RETAIL_MODE_APP = "kr.co.rightbrain.RetailModeB2Provider";

	/**
	 * Source of the wearable's reported DeviceInfo, read only by getHostAppInfo; it stays null
	 * when the device is not supported.
	 */
	private IStatusManager mStatusManager = null;
	private final Context mContext;
	private final String mDeviceId;


	public HostDevice(Context context, String deviceID) {
		mContext = context;
		mDeviceId = deviceID;
		try {
			// DeviceNotSupportedException is only printed, so construction still completes and
			// later calls see a null manager.
			mStatusManager = WearableDeviceFactory.getInstance()
					.getDeviceManager(deviceID).getStatusManager();
		} catch (DeviceNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Generate HostDevice Status
	 *
	 * @return HostStatus AIDL parcelable object
	 */
	public HostStatus requestGetHostStatus() {
		String task = "requestGetHostStatus()";
		Log.i(TAG,"ST::"+task);
		HostStatus mHostStatus = null;
		DeviceInfo mDeviceInfo = new DeviceInfo();
		mHostStatus = new HostStatus();
		// Bluetooth ID and name are read inside a try block: a failure, such as getDefaultAdapter
		// returning null on a device without Bluetooth, is logged and leaves both fields unset
		// while the rest of the status is still built.
		try {
			BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
			mDeviceInfo.setDeviceID(btAdapter.getAddress());
			String deviceName = btAdapter.getName();
			// A null adapter name is reported as "none" rather than left empty.
			if (deviceName == null)
				mDeviceInfo.setDeviceName("none");
			else
				mDeviceInfo.setDeviceName(deviceName);
		} catch (Exception e) {
			Log.e(TAG, "requestGetHostStatus: " + e.getLocalizedMessage());
			e.printStackTrace();
		}
		mDeviceInfo.setDevicePlatform("android");
		mDeviceInfo.setDevicePlatformVersion(Build.VERSION.RELEASE);

		String model = Build.MODEL;
		mDeviceInfo.setModelNumber(model);
		mDeviceInfo.setSwVersion(Build.DISPLAY);

		String salesCode = CommonUtils.getSalesCode();
		mDeviceInfo.setSalesCode(salesCode);

		String CountryCode = StatusUtils.getCountryCode();
		mDeviceInfo.setCountryCode(CountryCode);

		mDeviceInfo.setDeviceType("Host");

		// App info
		ArrayList<AppInfo> hostAppInfo = getHostAppInfo(mContext);
		if (hostAppInfo != null) {
			mDeviceInfo.setAppInfoList(hostAppInfo);
		}

		// MCC
		String mcc = CommonUtils.getMCC(mContext);
		Log.d(TAG,"ST::requestGetHostStatus::MCC="+mcc);
		mDeviceInfo.setMCC(mcc);

		// MNC
		String mnc = CommonUtils.getMNC(mContext);
		Log.d(TAG,"ST::requestGetHostStatus::MNC="+mnc);
		mDeviceInfo.setMNC(mnc);

		mDeviceInfo.setSDKVersion(String.valueOf(Build.VERSION.SDK_INT));

		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		String cur_resol = null;
		if (wm != null) {
			Point size = new Point();

			wm.getDefaultDisplay().getRealSize(size);

			// getRealSize reports the size in the current orientation, so for 90 and 270 degree
			// rotations the two values are swapped. For example, x=2400 and y=1080 at ROTATION_90
			// gives "1080x2400", matching the rotation-0 layout.
			switch (wm.getDefaultDisplay().getRotation()) {
				case Surface.ROTATION_0:
				case Surface.ROTATION_180:
					cur_resol = String.format("%dx%d", size.x, size.y);
					break;
				case Surface.ROTATION_90:
				case Surface.ROTATION_270:
					cur_resol = String.format("%dx%d", size.y, size.x);
					break;
			}
			mDeviceInfo.setResolution(cur_resol);
			com.samsung.wearable.hostmanager.log.Log.e(TAG,"device resolution : " + cur_resol);
		} else {
			com.samsung.wearable.hostmanager.log.Log.e(TAG,"fail to get WindowManager, Can't get Window Resolution");
		}

		// Every value in this map is a string, booleans included as "true" or "false", and the
		// whole map becomes the device feature set.
		HashMap<String, String> featureMap = new HashMap<String, String>();

		// Host features
		if (CommonUtils.isInstalledApplication(mContext, RETAIL_MODE_APP)
				|| CommonUtils.isInstalledApplication(mContext, CommonUtils.getRetailPackageName())
				|| model.equals("SM-G900X")) {
			// This branch runs when either retail package is installed or the model string is
			// exactly "SM-G900X".
			Log.i(TAG,"ST::"+task+":: LDU Device found");
			featureMap.put("telephony", "true");
			featureMap.put("messaging", "true");
		} else {
			featureMap.put("telephony", "" + StatusUtils.supportTelephony(mContext));
			featureMap.put("messaging", "" + StatusUtils.supportMessaging(mContext));
		}

		featureMap.put("tablet", "" + CommonUtils.isTablet(mContext));
		String vendor = getVendor();
		featureMap.put("vendor", vendor);
		featureMap.put("smartrelay", "" + StatusUtils.supportSmartRelay(mContext));

		// check Smart Lock : only get info from Samsung admin user
		if (!CommonUtils.isSamsungDevice() || !CommonUtils.isAdminUser(mContext)) {
			featureMap.put("autolock", "false");
			Log.d(TAG, "DEVICE_FEATURE_HOST_AUTOLOCK :: FALSE");
		} else {
			// Within the Samsung admin case, autolock is "true" only when neither Smart Lock
			// support nor a mass model is detected; every other path reports "false".
			if (CommonUtils.isSmartLockSupport(mContext) || CommonUtils.isMassModel()) {
				featureMap.put("autolock", "false");
				Log.d(TAG, "DEVICE_FEATURE_HOST_AUTOLOCK :: FALSE");
			} else {
				featureMap.put("autolock", "true");
				Log.d(TAG, "DEVICE_FEATURE_HOST_AUTOLOCK :: TRUE");
			}
		}

		// "telephony" is always set above, so this lookup is non-null. The phone number key is
		// added only when telephony is "true" and a number is returned; otherwise the key is
		// absent.
		if (featureMap.get("telephony").equalsIgnoreCase("true")) {
			String str = StatusUtils.getPhoneNumber(mContext);
			if (str != null) {
				featureMap.put("phonenumber", str);
				CommonUtils.printPhoneNumber(TAG, "ST::"+task+":: success to get phonenumber of host", str);
			} else {
				Log.e(TAG, "ST::"+task+":: phoneNumber is null");
			}
		}

		featureMap.put("support.ime.wordstransfer", "" + StatusUtils.supportSwiftKey(mContext));

		// Gear manager related features : 1) Double pressing, 2) WatchFace
		// UPDATE, 3) TextTemplate Default Vp1,
		// 4) Social net work sharing
		featureMap.put("support.doublepressing.lastapp", "" + true);
		featureMap.put("support.watchface.specialedition", "" + true);
		featureMap.put("support.texttemplate.default.vp1", "" + true);
		featureMap.put("support.health.socialnetworksharing", "" + true);

		featureMap.put("support.app.nodisplay", "" + true);

		// header imap email sync.
		if (mDeviceId == null) {
			// With no device ID, email sync defaults to "true" instead of being looked up per
			// device.
			Log.e(TAG, "ST::getHostAppInfo:: deviceID is null");
			featureMap.put("support.email.sync", "" + true);
		} else {
			featureMap.put("support.email.sync", "" + StatusUtils.supportEMailSync(mDeviceId));
		}

		//Gear release version
		featureMap.put("release.version", StatusUtils.checkGearReleaseVersion(mContext,mDeviceId));

		//push message functionality
        featureMap.put("support.push", "" + true);


		// The map is attached only after every key is filled, so the XML file and the returned
		// status carry the same feature set.
		mDeviceInfo.setDeviceFeature(featureMap);

		// write device status xml file
		StatusParser.SaveDeviceStatusToXML(mContext, mDeviceInfo, "HostStatus.xml");

		// Copies each field of mDeviceInfo into the returned object through setStatus.
		mHostStatus.setHostStatus(mDeviceInfo);

		return mHostStatus;
	}

	/**
	 * Get installed Application List Traverse each app size which have
	 * requiredPackage feature from status xml file and find it from android
	 * system.
	 *
	 * @param context
	 * @return
	 */
	private ArrayList<AppInfo> getHostAppInfo(Context context) {
		String task = "getHostAppInfo()";
		Log.i(TAG,"ST::"+task);
		// Used only to log the elapsed time, in seconds, when the method finishes.
		long startTime = System.currentTimeMillis();
		AppInfo hostAppInfo = null;
		// Stays empty unless a status manager exists, it has a wearable status, the device ID is
		// set and that status is non-null, so the method never returns null.
		ArrayList<AppInfo> hostAppList = new ArrayList<AppInfo>();
		PackageManager pm = context.getPackageManager();

		// traverse each app size, search app
		if ((mStatusManager != null) && (mStatusManager.hasWearableStatus())) {

			if(mDeviceId == null)
			{
				Log.e(TAG,"ST::"+task+":: deviceID is null");
			}
			else
			{
				DeviceInfo tmpDeviceInfo = mStatusManager.getWearableStatus();

				Log.i(TAG,"ST::"+task+":: Checking RequiredPackage");
				// check RequiredPackage from status xml file
				if(tmpDeviceInfo == null)
				{
					Log.e(TAG,"ST::"+task+":: wearablestatus is null");
				}
				else
				{
					// For each wearable app, every feature key starting with "requiredPackage" or
					// "RequiredPackage" adds one AppInfo. An app with two such keys adds two
					// entries, and the same package required by several apps is not merged.
					int mSize = tmpDeviceInfo.getAppInfoList().size();
					for (int appIndex = 0; appIndex < mSize; appIndex++) {
						for (int featureIndex = 0; featureIndex < tmpDeviceInfo
								.getAppInfoList().get(appIndex).getFeatures().size(); featureIndex++) {
							// Keys are taken by position from a fresh toArray on each pass, so
							// their order is whatever the features map iterates in.
							String appFeatureKey = (String) tmpDeviceInfo
									.getAppInfoList().get(appIndex).getFeatures().keySet()
									.toArray()[featureIndex];
							StringBuffer mBuffer = new StringBuffer();
							mBuffer.append("ST::" + task + "::");

							// traverse each appinfo feature
							if (appFeatureKey.startsWith("requiredPackage")
									|| appFeatureKey.startsWith("RequiredPackage")) {

								// get requiredPackage feature information
								String requiredPackage = tmpDeviceInfo
										.getAppInfoList().get(appIndex).getFeatures()
										.get(appFeatureKey).get(appFeatureKey);
								// Each feature's value is itself a map holding the package name
								// under the feature's own key. For example, {"requiredPackage":
								// {"requiredPackage": "com.example.app"}} yields
								// "com.example.app".
								hostAppInfo = new AppInfo();
								hostAppInfo.setPackageName(requiredPackage);
								mBuffer.append(" [RequiredPackage]=["
										+ requiredPackage + "]");

								// If the package is not found, the exception is printed and the
								// version stays unset, but the entry is still added below.
								try {
									PackageInfo pinfo = pm.getPackageInfo(requiredPackage,
											PackageManager.GET_PERMISSIONS);
									hostAppInfo.setVersion(String
											.valueOf(pinfo.versionCode));
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
								boolean mInstalled = CommonUtils.isInstalledApplication(
										context, requiredPackage);
								// Installed and RequiringPackage are each stored as a single-entry
								// map keyed by their own name, the same nested layout the
								// wearable's features use.
								HashMap<String, String> isHostInstalled = new HashMap<String, String>();
								isHostInstalled.put("Installed", "" + mInstalled);
								hostAppInfo.getFeatures().put("Installed",
										isHostInstalled);
								mBuffer.append(" [installed]=" + mInstalled);

								// put RequiringPackage into AppInfo
								HashMap<String, String> mMap = new HashMap<String, String>();
								// The requiring package is the wearable app whose feature declared
								// this requirement.
								String requiringPackage = tmpDeviceInfo
										.getAppInfoList().get(appIndex)
										.getPackageName();
								mMap.put("RequiringPackage", requiringPackage);
								hostAppInfo.getFeatures().put("RequiringPackage", mMap);
								mBuffer.append(" [RequiringPackage]=["
										+ requiringPackage + "]");

								Log.d(TAG, mBuffer.toString());
								// add AppInfo into ArrayList
								hostAppList.add(hostAppInfo);
							}
						}
					}
				}
			}

		}
		long endTime = System.currentTimeMillis();

		Log.d(TAG, "ST::"+task+":: done, Elapsed time ::" + (endTime - startTime) / 1000.0);
		return hostAppList;
	}

	/**
	 * Vendor string for the host device, based on manufacturer, brand and mass model checks.
	 *
	 * @return
	 */
	private String getVendor() {
		String vendor = null;
		String brand = null;
		String manufacturer = null;
		manufacturer = android.os.Build.MANUFACTURER;
		brand = android.os.Build.BRAND;
		Log.d(TAG, "ST::getVendor() manufacturer=" + manufacturer + " brand="+brand);
	
		// A Samsung manufacturer with a Google brand returns "samsungGED" before any other check
		// runs.
		if(manufacturer.equalsIgnoreCase("samsung") && brand.equalsIgnoreCase("google"))
			return "samsungGED";

		// A Samsung mass model for the plugin reports "samsung" when isNeedtoHandleATTMass holds,
		// and "samsungMass" otherwise. Non-mass Samsung devices and other makers report
		// Build.MANUFACTURER with its case unchanged.
		if (CommonUtils.isSamsungDevice()) {
			if (CommonUtils.isMassModelforPlugin()) {
				if (StatusUtils.isNeedtoHandleATTMass(mDeviceId))
					vendor = "samsung";
				else
					vendor = "samsungMass";
			} else {
				vendor = manufacturer;
			}
		} else {
			vendor = manufacturer;
		}
		return vendor;

	}

	/**
	 * Reads the direct children of the first <features> element into features. Each child name
	 * maps to a map holding the name paired with its text, plus every attribute name and value.
	 * For example, <features><camera level="2">yes</camera></features> gives features["camera"] =
	 * {"camera":"yes","level":"2"}. Later children with the same name replace earlier ones.
	 */
	public void parseAppFeatureXMLFile(Context context, InputStream featurexmlstring, HashMap<String, HashMap<String, String>> features) {
		Document featureXML = null;
		InputStream is = featurexmlstring;
		Log.i(TAG,"ST::parseAppFeatureXMLFile()");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// keep external entities from being resolved where the parser allows it
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser
			}
			DocumentBuilder builder;
			builder = factory.newDocumentBuilder();
			featureXML = builder.parse(is, null);
			NamedNodeMap attrMap = null;

			if (featureXML != null) {
				// If no <features> element exists, item(0) is null and the resulting
				// NullPointerException is caught below, leaving features unchanged.
				NodeList featureList = featureXML.getElementsByTagName("features")
						.item(0).getChildNodes();
				for (int i = 0; i < featureList.getLength(); i++) {
					String node = featureXML.getElementsByTagName("features")
							.item(0).getChildNodes().item(i).getNodeName();
					String value = featureXML.getElementsByTagName("features")
							.item(0).getChildNodes().item(i).getTextContent();

					HashMap<String, String> keyMap = new HashMap<String, String>();
					keyMap.put(node, value);

					Node rawNode = featureXML.getElementsByTagName("features")
							.item(0).getChildNodes().item(i);
					// Attributes are added after the text entry, so an attribute named like its
					// element replaces the text value in keyMap.
					if (rawNode.hasAttributes()) {
						attrMap = rawNode.getAttributes();
						int count = attrMap.getLength();
						for (int j = 0; j < count; j++) {
							Attr attr = (Attr) attrMap.item(j);
							if (attr != null)
								keyMap.put(attr.getName(), attr.getValue());
						}
					}
					// Whitespace between elements appears as "#text" nodes, which are skipped so
					// they never become keys.
					if (!"#text".equals(node)) {
						features.put(node, keyMap);
					}

				}
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "ST::parseAppFeatureXMLFile::RuntimeException");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(TAG, "ST::parseAppFeatureXMLFile::failed to remove uninstalled app's notification.");
		} finally {
			// The caller's stream is always closed here, so it cannot be reused after this call.
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

/*
 * Turns an incoming deep link into a store page launch and then closes itself. onCreate stores the
 * link URI in data. It then calls checkHostData right away, or, if the host manager is not ready
 * yet, from a connect callback. checkHostData picks a page by the URI host and its query
 * parameters. On devices where CommonUtils.isSamsungDevice() is true, it builds a store-app deep
 * link and passes it to startSamsungApps, which checks that the store package is enabled, attaches
 * device model and OS version extras, and starts the activity. On other devices it fills a
 * MobileWebStoreConfig and opens the web store instead.
 */
package com.samsung.wearable.bandplugin.pm.webstore.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.pm.webstore.MobileWebStoreConfig;
import com.samsung.wearable.bandplugin.pm.webstore.MobileWebStoreUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.StubCommon;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

/**
 * 
 * This activity is used from mobile web store deeplink to redirect to samsung/mobile webstore on web
 * 
 */
public class MobileWebStoreDetailedPageActivity extends Activity {

	/**
	 * URI of the launching intent; it is set only in onCreate when the intent carries data, and
	 * checkHostData reads its query parameters, so dispatch must not run before it is set.
	 */
	private Uri data;
	private static final String TAG = MobileWebStoreDetailedPageActivity.class.getSimpleName();
	private static final String HOST_DETAILED_PAGE = "Details";
	private static final String HOST_SEARCH_PAGE = "Search";
	private static final String HOST_BRAND_PAGE = "BrandPage";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Log.d(TAG, "inside onCreate()");
		setContentView(R.layout.activity_download_web_store);
		final Intent intent = getIntent();
		// Without intent data nothing is dispatched, and onResume still finishes the activity.
		if (intent.getData() != null) {
			data = intent.getData();
			final String host = data.getHost();
			Log.d(TAG, "host::" + host);
			final BaseHostManagerInterface hmInterface = BaseHostManagerInterface.getObject();
			// A missing or unavailable host manager defers dispatch to connectHostManager's
			// callback, because the launch path later reads device information through
			// HostManagerUtils.
			if ((hmInterface == null) || !hmInterface.IsAvailable()) {
				Log.d(TAG, "Hostmanager is null");
				connectHostManager(host);
			} else {
				checkHostData(host);
			}

		}
	}

	/**
	 * Hosts are matched exactly and case-sensitively against the three constants; any other host,
	 * including null, falls through and nothing is opened.
	 */
	public void checkHostData(String host) {
		if (HOST_DETAILED_PAGE.equals(host)) {
			final String appId = data.getQueryParameter("appID");
			final String referId = data.getQueryParameter("referID");
			final String productId = data.getQueryParameter("productID");
			Log.d(TAG, "Deatailed_Page appID=" + appId);
			Log.d(TAG, "Deatailed_Page referID=" + referId);
			Log.d(TAG, "Deatailed_Page productID = " + productId);

			// Missing query parameters come back as null from getQueryParameter and are passed on
			// unchanged to either branch.
			if (CommonUtils.isSamsungDevice()) {
				Log.d(TAG, "Samsung device. So launching samsung deeplink");
				executeSamsungDeeplinkForQrCode(appId);
			} else {
				Log.d(TAG, "Device is non samsung device. So Launching mobile webstore.");
				final MobileWebStoreConfig mobileWebStoreConfig = new MobileWebStoreConfig(getApplicationContext(), appId, productId,
						referId);
				MobileWebStoreUtils.openWebStoreForNonSamsung(getApplicationContext(), mobileWebStoreConfig);
			}
		} else if (HOST_SEARCH_PAGE.equals(host)) {
			final String type = data.getQueryParameter("type");
			final String target = data.getQueryParameter("target");
			Log.d(TAG, "Deatailed_Page type=" + type);
			Log.d(TAG, "Deatailed_Page target=" + target);

			if (CommonUtils.isSamsungDevice()) {
				Log.d(TAG, "Samsung device. So launching samsung deeplink");
				executeSamsungDeeplinkForQrCode(type, target);
			} else {
				final MobileWebStoreConfig mobileWebStoreConfig = new MobileWebStoreConfig(getApplicationContext());
				mobileWebStoreConfig.setType(type);
				mobileWebStoreConfig.setTarget(target);
				MobileWebStoreUtils.openWebStoreForNonSamsung(getApplicationContext(), mobileWebStoreConfig);
			}
		} else if (HOST_BRAND_PAGE.equals(host)) {
			final String sellerId = data.getQueryParameter("sellerId");
			final String brandId = data.getQueryParameter("brandId");
			Log.d(TAG, "HOST_BRAND_PAGE sellerId=" + sellerId);
			Log.d(TAG, "HOST_BRAND_PAGE brandId=" + brandId);
			if (CommonUtils.isSamsungDevice()) {
				Log.d(TAG, "Samsung device. So launching samsung deeplink");
				executeSamsungBrandPage(sellerId, brandId);
			} else {
				final MobileWebStoreConfig mobileWebStoreConfig = new MobileWebStoreConfig(getApplicationContext());
				// The brand page reuses the web store's type field with the fixed value
				// "brandPage" rather than a URI parameter.
				mobileWebStoreConfig.setType("brandPage");
				mobileWebStoreConfig.setSellerId(sellerId);
				mobileWebStoreConfig.setBrandId(brandId);
				MobileWebStoreUtils.openWebStoreForNonSamsung(getApplicationContext(), mobileWebStoreConfig);
			}
		}
	}

	/**
	 * Builds the product page link from the app id alone; referID and productID are only used on
	 * the web store branch.
	 */
	private void executeSamsungDeeplinkForQrCode(String appID) {
		final Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://ProductDetail/" + appID));
		startSamsungApps(intent);
	}

	/**
	 * For example, brandId "b1" and sellerId "s1" give the link with path
	 * GearBrandPage/b1/?sellerId=s1; a null id is concatenated as the text "null".
	 */
	private void executeSamsungBrandPage(String sellerId, String brandId) {
		final Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://GearBrandPage/" + brandId + "/?sellerId=" + sellerId));
		startSamsungApps(intent);
	}

	/**
	 * Only three type/target combinations set a link: "productset" uses target as the set id,
	 * "page" with target exactly "main/category/" opens a fixed main page, and "sellerApps" uses
	 * target as the seller id; for anything else the intent is passed on without data.
	 */
	private void executeSamsungDeeplinkForQrCode(String type, String target) {
		final Intent intent = new Intent();
		if ("productset".equals(type)) {
			intent.setData(Uri.parse("samsungapps://GearProductSetList/" + target));
		} else if ("page".equals(type) && "main/category/".equals(target)) {
			intent.setData(Uri.parse("samsungapps://GearMain/" + 7));
		} else if ("sellerApps".equals(type)) {
			intent.setData(Uri.parse("samsungapps://GearSellerDetail/" + target));
		}

		startSamsungApps(intent);

	}

	/**
	 * All launches use the application context, which is why FLAG_ACTIVITY_NEW_TASK is added in
	 * both flag branches below; starting an activity from a non-activity context requires it.
	 */
	private void startSamsungApps(Intent intent) {

		final Context context = getApplicationContext();
		// Stays 0, the default enabled state, when the package lookup throws because the store app
		// is not installed, so that case passes the disabled check below.
		int isDisabled = 0;

		try {
			isDisabled = context.getPackageManager().getApplicationEnabledSetting("com.sec.android.app.samsungapps");
		} catch (IllegalArgumentException e) {
			try {

				if (Utilities.DEBUGGABLE()) {
					Toast.makeText(context, "Samsung Apps is not installed.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e1) {

			}
		}
		Log.d(TAG, "executeSamsungDeeplinkForQrCode menu_samsungapps, isDisabled-->" + isDisabled);

		// Both user-disabled and disabled states stop the launch; the toast appears only in
		// debuggable builds.
		if ((isDisabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)
				|| (isDisabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) {

			try {
				if (Utilities.DEBUGGABLE()) {
					Toast.makeText(context, "samsung Apps disabled", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {

			}

			return;
		}

		final String GOSVersion = HostManagerUtils.getGearOSVersion(HostManagerUtils.getCurrentDeviceID(context));
		Log.d(TAG, "executeSamsungDeeplinkForQrCode Device Platform Version: " + GOSVersion);

		String fakeModel = getGearFakeModel();
		Log.d(TAG, "executeSamsungDeeplinkForQrCode Fake model name: " + fakeModel);

		// The store app needs both the model and the OS version extras; an empty value for either
		// (for example no stored MODELNAME) stops the launch.
		if (("").equals(fakeModel) || ("").equals(GOSVersion)) {
			Log.d(TAG, "Essential Information is missing. Don't start Samsung Apps Store.");
			return;
		}

		intent.putExtra("fakeModel", fakeModel);
		intent.putExtra("GOSVERSION", GOSVersion);

		// Store versions at or above this threshold get a single-top, clear-top launch that also
		// reaches stopped packages; older ones get a new task each time.
		if (HostManagerUtils.isAvailableSamsungAppsVersion(context, 400000000)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		}

		try {
			// Launch failures are only logged, so the user sees nothing when no activity handles
			// the link.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Log.d(TAG, "executeSamsungDeeplinkForQrCode menu_samsungapps ActivityNotFoundException");

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "executeSamsungDeeplinkForQrCode menu_samsungapps Exception");
		}
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Joins the model name from StubCommon with the MODELNAME stored in the
	 * bnr_wearableinfoforsamsungapps preferences; for example "ABC" and "123" give "ABC_123", and
	 * an absent stored value gives "".
	 */
	public String getGearFakeModel() {
		Log.d(TAG, "getGearFakeModel");

		String pcName = StubCommon.getModelName();
		SharedPreferences sp = getApplicationContext().getSharedPreferences("bnr_wearableinfoforsamsungapps", Context.MODE_PRIVATE);
		String productNumber = sp.getString("MODELNAME", null);

		String fakeModel = (productNumber == null) ? "" : pcName + "_" + productNumber;

		Log.d(TAG, "getGearFakeModel fakeModel:" + fakeModel);

		return fakeModel;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy)");
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume() Going to finish the activity");
		// Finishing on every resume makes the activity a pass-through: the user never stays on its
		// layout once the launch has been issued.
		finish();

	}

	public void connectHostManager(final String host) {
		Log.d(TAG, "gearoplugin connectHostManager");
		// Assigning connectCallback replaces any earlier callback on the shared instance; it is
		// set before init so that a connection made during init still reaches checkHostData.
		HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {

			@Override
			public void onConnected() {

				Log.d(MobileWebStoreDetailedPageActivity.getTag(), "gearoplugin onConnected!");
				checkHostData(host);
			}
		};
		HostManagerInterface.getInstance().init(this);
	}

}

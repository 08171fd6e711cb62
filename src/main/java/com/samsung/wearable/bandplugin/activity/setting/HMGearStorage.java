/*
 * Shows how the connected wearable's storage is split by category, both as size text rows and as a
 * horizontal bar made of coloured segments. onCreateView inflates the layout. onStart caches the
 * row and bar views, asks the host manager interface for wearable info and registers
 * mSettingsHandler as its settings listener; onStop unregisters it. When the handler gets a
 * message with code 5035 carrying a WearableStatusInfo, it formats each category size as MB or GB
 * text and then sizes each bar segment in proportion to total memory. The static dp and pixel
 * helpers convert screen units for that sizing.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMKillableActivity;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithImageviewItem;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.WearableStatusInfo;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

/**
 * Settings screen showing the storage usage of the connected wearable.
 */
public class HMGearStorage extends BaseFragment {
    private static final String TAG = "HMGearStorage";
    /**
     * Rows filled in by mSettingsHandler; the total row is a plain double-text item, while the
     * others also carry an image whose colour is set in onStart.
     */
    private SettingDoubleTextItem mTotalSpaceLayout;
    private SettingDoubleTextWithImageviewItem mAvailableSpaceLayout;
    private SettingDoubleTextWithImageviewItem mSystemLayout;
    private SettingDoubleTextWithImageviewItem mAppsLayout;
    private SettingDoubleTextWithImageviewItem mImagesLayout;
    private SettingDoubleTextWithImageviewItem mAudioLayout;
    private SettingDoubleTextWithImageviewItem mVideoLayout;
    private SettingDoubleTextWithImageviewItem mMiscellaneousFilesLayout;
    /**
     * Bar segment views cached in onStart; the handler resizes segments by looking them up again
     * through the activity rather than through these fields.
     */
    private LinearLayout mSystembar;
    private LinearLayout mAppsbar;
    private LinearLayout mImagebar;
    private LinearLayout mAudiobar;
    private LinearLayout mVideobar;
    private LinearLayout mOthersbar;
    private LinearLayout mAvailablebar;
    /**
     * Read in onStart from HostManagerUtils for the current device.
     */
    private String mDeviceId;
    private HostManagerInterface mHostManagerInterface;
    /**
     * The hosting activity, cached in onStart; the handler reads string resources, locale and
     * display density through it.
     */
    private Context mContext;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; registered as settings listener in onStart, cleared in onStop and
     * nulled in onDestroy.
     */
    private Handler mSettingsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String tag = TAG;
            Log.d(tag, "Motion StartHandler");

            // Only message code 5035 is processed; any other code falls straight through to
            // super.handleMessage.
            switch (msg.what) {
                case 5035:
                    Bundle data = new Bundle();
                    data = msg.getData();
                    // The storage figures arrive as a WearableStatusInfo parcelable under the key
                    // WearableStorageInfo; without it, nothing on screen changes.
                    WearableStatusInfo wsbi = (WearableStatusInfo) data.getParcelable("WearableStorageInfo");

                    if (wsbi == null) {
                        return;
                    }
                    Log.d(tag, "AppSize = " + wsbi.getAppSize());
                    Log.d(tag, "AudioSize = " + wsbi.getAudioSize());
                    Log.d(tag, "SystemSize = " + wsbi.getSystemSize());
                    Log.d(tag, "ExternalMemoryRemain = " + wsbi.getExternalMemoryRemain());
                    Log.d(tag, "ExternalMemoryTotal = " + wsbi.getExternalMemoryTotal());
                    Log.d(tag, "ImageSize = " + wsbi.getImageSize());
                    Log.d(tag, "MemoryRemain = " + wsbi.getMemoryRemain());
                    Log.d(tag, "MemoryTotal = " + wsbi.getMemoryTotal());
                    Log.d(tag, "OtherSize = " + wsbi.getOtherSize());
                    // Each size is a byte count sent as a decimal string; null counts as 0, while
                    // a non-numeric string makes Long.parseLong throw NumberFormatException, which
                    // nothing here catches. Example: 1610612736 bytes is 1536 MB, which exceeds
                    // 1023, so it becomes 1.5 and shows as 1.50 with the GB unit string.
                    double dapp = wsbi.getAppSize() == null ? 0 : Long.parseLong(wsbi.getAppSize());
                    String strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbapp = (dapp / (1024 * 1024)); //MB
                    // A megabyte figure shown never exceeds 1023; a value between 1023 and 1024 MB
                    // appears as about 1.00 GB.
                    if (dmbapp > 1023) {
                        dmbapp = dmbapp / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    // String.format uses the default locale, so the decimal separator follows the
                    // device language.
                    String strformattedapp = String.format("%.2f", dmbapp);
                    mAppsLayout.setSubText(strformattedapp + strMemoryUnit);

                    double daudio = wsbi.getAudioSize() == null ? 0 : Long.parseLong(wsbi.getAudioSize());
                    // The unit is reset to MB before each category because the previous block may
                    // have switched it to GB.
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbaudio = (daudio / (1024 * 1024)); //MB
                    if (dmbaudio > 1023) {
                        dmbaudio = dmbaudio / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedaudio = String.format("%.2f", dmbaudio);
                    mAudioLayout.setSubText(strformattedaudio + strMemoryUnit);

                    double dVideo = wsbi.getVideoSize() == null ? 0 : Long.parseLong(wsbi.getVideoSize());
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbVideo = (dVideo / (1024 * 1024)); //MB
                    if (dmbVideo > 1023) {
                        dmbVideo = dmbVideo / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedVideo = String.format("%.2f", dmbVideo);
                    mVideoLayout.setSubText(strformattedVideo + strMemoryUnit);

                    double dimage = wsbi.getImageSize() == null ? 0 : Long.parseLong(wsbi.getImageSize());
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbimage = (dimage / (1024 * 1024)); //MB
                    if (dmbimage > 1023) {
                        dmbimage = dmbimage / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedimage = String.format("%.2f", dmbimage);
                    mImagesLayout.setSubText(strformattedimage + strMemoryUnit);

                    double dsystem = wsbi.getSystemSize() == null ? 0 : Long.parseLong(wsbi.getSystemSize());
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbsystem = (dsystem / (1024 * 1024)); //MB
                    if (dmbsystem > 1023) {
                        dmbsystem = dmbsystem / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedsystem = String.format("%.2f", dmbsystem);
                    mSystemLayout.setSubText(strformattedsystem + strMemoryUnit);

                    // Available space comes from the internal memory-remaining figure, not from
                    // the external memory values logged above.
                    double dfree = wsbi.getMemoryRemain() == null ? 0 : Long.parseLong(wsbi.getMemoryRemain());
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbfree = (dfree / (1024 * 1024)); //MB
                    if (dmbfree > 1023) {
                        dmbfree = dmbfree / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedfree = String.format("%.2f", dmbfree);
                    mAvailableSpaceLayout.setSubText(strformattedfree + strMemoryUnit);

                    double dtotal = wsbi.getMemoryTotal() == null ? 0 : Long.parseLong(wsbi.getMemoryTotal());
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbtotal = (dtotal / (1024 * 1024)); //MB
                    if (dmbtotal > 1023) {
                        dmbtotal = dmbtotal / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedTotal = String.format("%.2f", dmbtotal);

                    mTotalSpaceLayout.setSubText(strformattedTotal + strMemoryUnit);
                    // Hebrew (legacy code iw), Arabic and Urdu are right-to-left languages; for
                    // them, only the total row is right-aligned.
                    String language = mContext.getResources().getConfiguration().locale.getLanguage();
                    if (language.equalsIgnoreCase("iw") || language.equalsIgnoreCase("ar")
                            || language.equalsIgnoreCase("ur")) {
                        mTotalSpaceLayout.setGravity(Gravity.RIGHT);
                    }
                    // MISC
                    double dmis = wsbi.getOtherSize() == null ? 0 : Long.parseLong(wsbi.getOtherSize());
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    double dmbmis = (dmis / (1024 * 1024)); //MB
                    if (dmbmis > 1023) {
                        dmbmis = dmbmis / 1024;
                        strMemoryUnit = mContext.getResources().getString(R.string.common_gb);
                    }
                    String strformattedmisc = String.format("%.2f", dmbmis);
                    mMiscellaneousFilesLayout.setSubText(strformattedmisc + strMemoryUnit);
                    strMemoryUnit = mContext.getResources().getString(R.string.common_mb);
                    // Total memory is the denominator for every bar segment; it is parsed as a
                    // double, so the later ratios are floating-point.
                    double totalStorage = wsbi.getMemoryTotal() == null ? 0 : Double.parseDouble(wsbi.getMemoryTotal());
                    // The text rows are already updated at this point; if the fragment is
                    // detached, only the bar resizing is skipped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    float screenwidth = metrics.widthPixels;
                    Log.d(tag, "screenWidth ::" + screenwidth);
                    int screenwidthDP = getPixelToDp(mContext, (int) screenwidth);
                    Log.d(tag, "screenWidth(DP) ::" + screenwidthDP);
                    // Bar length in dp is the screen width in dp less 32. Example: 1080 px at
                    // densityDpi 480 is 360 dp, so the bar gets 328 dp.
                    int storageLenth = screenwidthDP - 32;
                    Log.d(tag, "storage_bar_lenth(DP) ::" + storageLenth);
                    // APPS
                    double dval = wsbi.getAppSize() == null ? 0 : Long.parseLong(wsbi.getAppSize());
                    // Each segment is looked up through the activity on every message; its
                    // existing layout params are edited and set back so the view lays out again.
                    ViewGroup.LayoutParams lp_apps = getActivity().findViewById(R.id.storage_bar_apps)
                            .getLayoutParams();
                    // Segment width is the category's share of total memory times the bar length,
                    // truncated to whole dp and converted back to pixels. Example: 4 GB of apps on
                    // an 8 GB device with a 328 dp bar gives 164 dp, which is 492 px at densityDpi
                    // 480.
                    lp_apps.width = getDpToPixel(mContext, (int) ((dval / (double) totalStorage) * storageLenth));
                    Log.d(tag, "lp_apps.width ::" + lp_apps.width);
                    getActivity().findViewById(R.id.storage_bar_apps).setLayoutParams(lp_apps);
                    // Image
                    dval = wsbi.getImageSize() == null ? 0 : Long.parseLong(wsbi.getImageSize());
                    ViewGroup.LayoutParams lp_image = getActivity().findViewById(R.id.storage_bar_images).getLayoutParams();
                    lp_image.width = getDpToPixel(mContext, (int) ((dval / (double) totalStorage) * storageLenth));
                    Log.d(tag, "lp_image.width ::" + lp_image.width);
                    getActivity().findViewById(R.id.storage_bar_images).setLayoutParams(lp_image);
                    // Audio
                    dval = wsbi.getAudioSize() == null ? 0 : Long.parseLong(wsbi.getAudioSize());
                    ViewGroup.LayoutParams lp_audio = getActivity().findViewById(R.id.storage_bar_audio).getLayoutParams();
                    lp_audio.width = getDpToPixel(mContext, (int) ((dval / (double) totalStorage) * storageLenth));
                    Log.d(tag, "lp_audio.width ::" + lp_audio.width);
                    getActivity().findViewById(R.id.storage_bar_audio).setLayoutParams(lp_audio);
                    // Video
                    dval = wsbi.getVideoSize() == null ? 0 : Long.parseLong(wsbi.getVideoSize());
                    ViewGroup.LayoutParams lp_video = getActivity().findViewById(R.id.storage_bar_video).getLayoutParams();
                    lp_video.width = getDpToPixel(mContext, (int) ((dval / (double) totalStorage) * storageLenth));
                    Log.d(tag, "lp_video.width ::" + lp_video.width);
                    getActivity().findViewById(R.id.storage_bar_video).setLayoutParams(lp_video);
                    // System
                    dval = wsbi.getSystemSize() == null ? 0 : Long.parseLong(wsbi.getSystemSize());
                    ViewGroup.LayoutParams lp_system = getActivity().findViewById(R.id.storage_bar_system).getLayoutParams();
                    lp_system.width = getDpToPixel(mContext, (int) ((dval / (double) totalStorage) * storageLenth));
                    Log.d(tag, "lp_system.width ::" + lp_system.width);
                    getActivity().findViewById(R.id.storage_bar_system).setLayoutParams(lp_system);
                    // MISCELLANIOUS
                    dval = wsbi.getOtherSize() == null ? 0 : Long.parseLong(wsbi.getOtherSize());
                    ViewGroup.LayoutParams lp_others = getActivity().findViewById(R.id.storage_bar_others).getLayoutParams();
                    lp_others.width = getDpToPixel(mContext, (int) ((dval / (double) totalStorage) * storageLenth));
                    Log.d(tag, "lp_others.width ::" + lp_others.width);
                    getActivity().findViewById(R.id.storage_bar_others).setLayoutParams(lp_others);
                    break;
            }
            // Reached when the code is not 5035 or its case ran to completion; the early returns
            // above skip it.
            super.handleMessage(msg);
        }
    };

    /**
     * Converts dp to pixels by scaling with densityDpi / 160, the baseline density, and truncates
     * toward zero; any exception, such as a null context, leaves the result at 0. Example: 10 dp
     * at densityDpi 320 is 20 px.
     */
    public static int getDpToPixel(Context context, int dp) {
        float d = 0;
        try {
            d = dp * (context
                    .getResources().getDisplayMetrics().densityDpi / 160f);
        } catch (Exception e) {
            // FIXME : Handle NullPointerException?
        }
        return (int) d;
    }

    /**
     * Inverse of getDpToPixel: divides by densityDpi / 160 and truncates, so at densityDpi 480
     * both 1080 px and 1081 px give 360 dp; any exception returns 0.
     */
    public static int getPixelToDp(Context context, int px) {
        float dp = 0.0f;
        try {
            dp = px / (context
                    .getResources().getDisplayMetrics().densityDpi / 160f);
        } catch (Exception e) {
            // FIXME : Handle NullPointerException?
        }
        return (int) dp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.activity_setting_storage, container, false);
        HMKillableActivity.setKeyListener(view,
                R.id.gear_storage_scrollview, getActivity());
        initActionBar(getString(R.string.info_gear_storage));
        return view;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "CM::HMPairedWearableActivity onDestory");
        // By the time this runs, onStop has already unregistered the listener, since onStop always
        // precedes onDestroy.
        mSettingsHandler = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
    }


    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");
        // The context and host manager are fetched again on every start, because onStop clears the
        // listener.
        mContext = getActivity();
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
        Log.d(TAG, "mDeviceID : " + mDeviceId);
        mHostManagerInterface = HostManagerInterface.getInstance();
        if (mHostManagerInterface != null) {
            try {
                // Requests wearable info, then registers the handler; a NullPointerException from
                // either call is only logged, and the view lookups below still run.
                mHostManagerInterface.getWearableInfo();
                mHostManagerInterface.setSettingsSetupListener(mSettingsHandler);
            } catch (NullPointerException e) {
                Log.d(TAG, "NullPointerException : " + e);
            }
        }

        // Rows and bars are found through the activity rather than this fragment's view; this
        // works because by onStart the view from onCreateView is in the activity's hierarchy.
        mTotalSpaceLayout = (SettingDoubleTextItem) getActivity().findViewById(R.id.total_space_storage);
        mAvailableSpaceLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.available_space_storage);
        mSystemLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.system_storage);

        mAppsLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.apps_storage);
        mImagesLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.images_storage);
        mAudioLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.audio_storage);
        mVideoLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.video_storage);
        mMiscellaneousFilesLayout = (SettingDoubleTextWithImageviewItem) getActivity().findViewById(R.id.miscellaneous_files_storage);

        // Each category row gets its own storage colour resource; the total row has no image, so
        // it gets no colour.
        mAvailableSpaceLayout.setImageColor(getResources().getColor(R.color.storage_available));
        mSystemLayout.setImageColor(getResources().getColor(R.color.storage_system));
        mAppsLayout.setImageColor(getResources().getColor(R.color.storage_apps));
        mImagesLayout.setImageColor(getResources().getColor(R.color.storage_images));
        mAudioLayout.setImageColor(getResources().getColor(R.color.storage_audio));
        mVideoLayout.setImageColor(getResources().getColor(R.color.storage_video));
        mMiscellaneousFilesLayout.setImageColor(getResources().getColor(R.color.storage_others));

        mSystembar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_system);
        mAppsbar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_apps);
        mImagebar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_images);
        mAudiobar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_audio);
        mVideobar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_video);
        mOthersbar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_others);
        mAvailablebar = (LinearLayout) getActivity().findViewById(R.id.storage_bar_available);

        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop()");
        super.onStop();
        // Clearing the listener stops storage updates reaching the handler while the fragment is
        // stopped; onStart registers it again.
        if (mHostManagerInterface != null) {
            mHostManagerInterface.setSettingsSetupListener(null);
        }
    }

}

/*
 * Home-tab fragment that shows whether the band is connected and acts as the view half of a
 * presenter pair: lifecycle callbacks drive the presenter (start and prepare in onStart, cleanup
 * in onStop, disconnect and destroy in onDestroy), and the presenter calls back into the show and
 * set methods to update the status text, icon and connect button. A tap on the connect layout, or
 * a switching launch in establishedHMConnection, asks the presenter to connect and arms a
 * 90-second timeout runnable. showConnectedStatus and showDisconnectedStatus cancel that timeout.
 * A ViewPager of additional-info pages with a dot indicator shares its fragment list with its
 * adapter, and onPageScrolled, onPageSelected and the mode-off callback pass the scroll direction
 * and current page between them.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.ConnectionUtil;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandMainFragment;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.pm.peppermint.fragment.CustomIndicator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.connectionmanager.util.DebugUtil;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.uhm.framework.ui.base.BaseActivity;
import com.samsung.wearable.uhm.framework.ui.base.BaseStatusFragment;

import java.util.ArrayList;

public class HMConnectionStatusTab extends BaseStatusFragment implements CommonConnectionStatus.View, ViewPager.OnPageChangeListener {

    private static final String TAG = "ModenPlugin::HMConnectionStatusTab";
    /**
     * Scroll direction values written by onPageScrolled into mScrollDirection and read by
     * onPageSelected to choose which analytics event to log.
     */
    private final static int ADDITIONAL_INFO_SCROLL_PREVIOUS = 0;
    private final static int ADDITIONAL_INFO_SCROLL_NEXT = 1;
    private Activity mActivity;
    private CommonConnectionStatus.Presenter mPresenter;
    private CommonDialog commonDialog = null;
    private CommonDialog resetDialog = null;
    private BaseHostManagerInterface.ConnectCallback mConnectionListener;
    private int mScrollDirection;
    /**
     * Last position plus offset seen by onPageScrolled, compared with the next callback's value to
     * decide the scroll direction.
     */
    private double mSumPositionAndPositionOffset;
    private TextView deviceStatusText;
    private TextView connectButtonText;
    private ImageView deviceStatusIcon;
    private ProgressBar connectButtonProgressBar;
    private RelativeLayout connectLayout;
    private float fotaProgress = 0;
    private DNDInfoFragment dndInfoFragment;
    private GoodnightModeInfoFragment gnInfoFragment;
    private Intent mIntent;
    private boolean isDisconnected = false;
    /**
     * Passed to the presenter in onDestroy; it is set false only when the first-connection popup
     * finishes the activity to launch setup.
     */
    private boolean canKill = true;
    private int mTotalSuotaFileSize = -1;
    private WrappingViewPager viewPager;
    private CustomIndicator customIndicator;
    private AdditionalInfoAdapter additionalInfoAdapter;
    private LinearLayout indicatorFrame;
    private AdditionalInfoFragment.FragmentCallback fragmentCallback;
    /**
     * Main-looper handler that clears clickFlag 2 seconds after a battery-area click, which
     * debounces repeated taps.
     */
    private Handler mClickHandler = new Handler(Looper.getMainLooper());
    private boolean clickFlag;

    /**
     * Holds the last disconnected message so showConnectedStatus can tell whether the status line
     * still shows it and must be replaced.
     */
    private String disconnectedText = "";
    private Handler mConnectTimeoutHandler;
    private Runnable mConnectTimeoutRunnable;
    private ModesValues modesValues;
    /**
     * Index of the selected pager page, written by onPageSelected and used by the mode-off
     * callback to remove that page.
     */
    private int pagerCurrentPosition;
    /**
     * The adapter is built with this same list instance, so it must be changed in place (clear,
     * remove) and then passed back with updateFragments.
     */
    private ArrayList<AdditionalInfoFragment> additionalInfoFragments = new ArrayList<>();

    @Override
    public void setPresenter(CommonConnectionStatus.Presenter presenter) {
        // A null presenter is ignored and the old one kept; most methods dereference mPresenter
        // without checks, so one must be set before onStart.
        if (presenter == null) {
            Log.e(TAG, "presenter is null");
            return;
        }
        mPresenter = presenter;
    }

    public CommonConnectionStatus.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getViewContext() {
        // Uses the fragment's own context, which is null while the fragment is not attached.
        return super.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        // Launch failures of any kind, such as no activity matching the intent, are logged with
        // the intent and swallowed.
        try {
            super.startActivity(intent);
        } catch (Exception e)   {
            Log.e(TAG, "Unable to start Activity using Intent : " + intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launched from the host activity, not the fragment; when detached, the request is
        // silently dropped.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public Window getViewWindow() {
        // Falls back to the activity saved in onAttach when the fragment is detached, and to null
        // if neither exists.
        if (getActivity() != null) {
            return getActivity().getWindow();
        } else if (mActivity != null) {
            return mActivity.getWindow();
        } else {
            return null;
        }
    }

    /**
     * Returns false for the first click and sets clickFlag, then returns true for every click
     * until the delayed reset runs; e.g. clicks at 0 ms and 2100 ms open the screen, while a click
     * at 1500 ms is consumed.
     */
    private boolean batteryInfoClickConsumed() {
        if (clickFlag) {
            return true;
        }
        clickFlag = true;

        if (mClickHandler == null) {
            return true;
        }
        mClickHandler.postDelayed(() -> clickFlag = false, 2000);
        return false;
    }

    private void createConnectTimeoutRunnable() {
        // Built only once so that the same instance posted by the connect paths is the one
        // removeCallbacks later cancels.
        if (mConnectTimeoutRunnable != null) {
            return;
        }

        mConnectTimeoutRunnable = () -> {
            // Acts only if the fragment is still attached and the presenter reports no connection;
            // clearing the connecting flag first makes showDisconnectedStatus take its
            // disconnected branch and show the connect button again.
            if (isAdded() && !mPresenter.getConnectionStatus()) {
                Log.d(TAG, "handleConnectButtonClick inside timeout thread");
                DebugUtil.makeToast(getContext(), "Connection Tab Connect Timeout!! Calling disconnect!");
                ConnectionUtil.cancelConnectDevice();
                ((ConnectionPresenter) mPresenter).setConnecting(false);
                showDisconnectedStatus();
            }
        };
    }

    private void handleConnectButtonClick() {
        Log.i(TAG, "handleConnectButtonClick: ");
        LoggerUtil.insertLog(getContext(), "H009");
        // Shows the spinner instead of the button text while connecting; the timeout handler used
        // below is only created in onViewCreated, which runs before any click is possible.
        setConnectLayoutVisibility(View.VISIBLE, false);
        deviceStatusText.setText(getResources().getString(R.string.connecting_to_band));
        mPresenter.connect(2);
        mConnectTimeoutHandler.postDelayed(mConnectTimeoutRunnable, 90000L);
    }

    public ModesValues getModesValues() {
        return modesValues;
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach");
        super.onAttach(activity);

        mActivity = activity;
        // The host activity must implement ConnectCallback, otherwise attachment fails with
        // ClassCastException; the listener is later told of the host manager connection in
        // establishedHMConnection.
        if (activity instanceof BaseHostManagerInterface.ConnectCallback) {
            mConnectionListener = (BaseHostManagerInterface.ConnectCallback) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement " +
                    BaseHostManagerInterface.ConnectCallback.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        setHasOptionsMenu(true);
        // Kept so establishedHMConnection can read the switching extra the activity was started
        // with.
        mIntent = getActivity().getIntent();

        View view;
        view = inflater.inflate(R.layout.fragment_connection_status, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the timeout runnable and handler are created; new Handler() binds
        // to the calling thread's looper, the main thread here.
        initView(view);
        createConnectTimeoutRunnable();
        mConnectTimeoutHandler = new Handler();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();

        // Status is read again from Bluetooth on every resume instead of from the presenter, and
        // the result is mirrored into the ConnectionManager singleton.
        boolean connStatus = HostManagerUtils.isBTConnected(getContext());
        Log.d(TAG, "connStatus data value: " + connStatus);
        if (connStatus == true) {
            showConnectedStatus();
            // App-rating checks run off the main thread through the application's secondary-thread
            // helper.
            HostManagerApplication.runOnSecThread(() -> {
                AppRatingSettings.deleteAppRatingCountIfOver30Days(getContext());
                AppRatingSettings.showDialogPopup(getContext(), AppRatingSettings.getLastImpactValue(getContext()));
            });
            ConnectionManager.getInstance().setConnectionStatus(true);
        } else {
            showDisconnectedStatus();
            ConnectionManager.getInstance().setConnectionStatus(false);
        }
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
        // Paired with cleanup in onStop, so the presenter is started and prepared again each time
        // the fragment becomes visible.
        mPresenter.start();
        mPresenter.prepare();
    }


    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();

        mPresenter.cleanup();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // canKill is false only after the first-connection popup finished the activity; removing
        // the timeout stops it from running after destruction.
        mPresenter.disconnectHostManager(canKill);
        mPresenter.destroy();
        if (mConnectTimeoutHandler != null) {
            mConnectTimeoutHandler.removeCallbacks(mConnectTimeoutRunnable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult, requestCode [" + requestCode + "], resultCode [" + resultCode + "]");

        // The presenter handles the result before the base class does.
        mPresenter.result(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The parameter hides the isDisconnected field. When hiding the layout the child views are
     * left as they were; when showing it, true shows the tap-to-connect text and false shows the
     * spinner.
     */
    private void setConnectLayoutVisibility(int visibility, boolean isDisconnected) {
        connectLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (isDisconnected) {
                connectButtonText.setVisibility(View.VISIBLE);
                connectButtonProgressBar.setVisibility(View.GONE);
            } else {
                connectButtonText.setVisibility(View.GONE);
                connectButtonProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private View.OnClickListener setOnClickListenerForBatteryInfoLayout() {
        return view -> {
            if (batteryInfoClickConsumed()) {
                Log.d(TAG, "setOnClickListenerForBatteryInfoLayout: onClick: consumed!");
                return;
            }

            // Opens the about-band screen through the navigator unless the debounce consumed the
            // click.
            Navigator.startSecondLvlFragment(getContext(), AboutBandMainFragment.class);
        };
    }

    private AdditionalInfoFragment.FragmentCallback createFragmentCallback() {
        AdditionalInfoFragment.FragmentCallback fragmentCallback = new AdditionalInfoFragment.FragmentCallback(){
            @Override
            public void modeTurnedOff(String mode) {
                Log.d(TAG, "modeTurnedOff: mode: " + mode);

                // The index is copied before the list changes because setCurrentItem can fire
                // onPageSelected, which overwrites pagerCurrentPosition.
                int curr = pagerCurrentPosition;
                int currentItem = 0;
                updateModesValues(mode);
                // Removes the page that is showing now, i.e. the one whose mode was turned off.
                additionalInfoFragments.remove(pagerCurrentPosition);
                if (additionalInfoFragments.isEmpty()) {
                    viewPager.setVisibility(View.GONE);
                    indicatorFrame.setVisibility(View.GONE);
                } else {
                    additionalInfoAdapter.updateFragments(additionalInfoFragments);
                    additionalInfoAdapter.notifyDataSetChanged();
                    int pagerCount = additionalInfoFragments.size();
                    if (pagerCount > 1) {
                        // Keeps the same index when it still exists, else wraps: with curr 2 of 3
                        // pages, 2 pages remain and 2 % 2 = 0 picks the first; curr 1 of 3 gives 1
                        // % 2 = 1.
                        currentItem = curr % pagerCount;
                        viewPager.setCurrentItem(currentItem, true);
                    }
                    // With one page left, currentItem stays 0 and updateIndicator hides the dots
                    // because there is not more than one page.
                    updateIndicator(currentItem);
                }
            }
        };
        return fragmentCallback;
    }

    private void updateModesToDisplay() {
        Log.d(TAG, "updateModesToDisplay: ");

        // Rebuilds the list from scratch; only a non-empty result makes the pager visible again
        // after showDisconnectedStatus hid it.
        createAdditionalInfoFragmentList();
        if (additionalInfoFragments.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            indicatorFrame.setVisibility(View.GONE);
        } else {
            additionalInfoAdapter.updateFragments(additionalInfoFragments);
            viewPager.setVisibility(View.VISIBLE);
            additionalInfoAdapter.notifyDataSetChanged();
            updateIndicator(viewPager.getCurrentItem());
        }
    }

    private void createAdditionalInfoFragmentList() {
        // Clears in place so the adapter's shared reference sees the new contents.
        additionalInfoFragments.clear();
        if (modesValues == null) {
            modesValues = new ModesValues();
        }

        // Without advanced features the method returns early and leaves the mode flags as they
        // were; otherwise both flags are reset to false.
        if (HostManagerInterface.getInstance().getAdvancedFeatures() == null) {
            Log.d(TAG, "createAdditionalInfoFragmentList: advancedFeatures null!");
            return;
        }

        modesValues.setDndMode(false);
        modesValues.setGnMode(false);
        Log.i(TAG, "createAdditionalInfoFragmentList: dnd: " + modesValues.isDndMode() +  ", gn: " + modesValues.isGnMode());
    }

    private void updateIndicator(int item) {
        // Dots are shown only when there is more than one page, using the page count and the given
        // item as the highlighted dot.
        if (viewPager != null && additionalInfoFragments.size() > 1 ) {
            customIndicator.setPageCount(additionalInfoFragments.size());
            customIndicator.setInitialPage(item);
            customIndicator.show();
            indicatorFrame.setVisibility(View.VISIBLE);
        } else {
            indicatorFrame.setVisibility(View.GONE);
        }
    }

    private void initView(View v) {
        // Resets the debounce for each new view so a click pending from an earlier view cannot
        // block the first tap.
        clickFlag = false;
        RelativeLayout batteryInfoLayout;
        batteryInfoLayout = v.findViewById(R.id.battery_info);
        batteryInfoLayout.setOnClickListener(setOnClickListenerForBatteryInfoLayout());

        // device status.
        deviceStatusIcon = v.findViewById(R.id.watchface_preview_image);
        deviceStatusText = (TextView) v.findViewById(R.id.device_status_text);

        connectButtonText = v.findViewById(R.id.button_connect);
        connectButtonProgressBar = v.findViewById(R.id.connect_progressbar);
        // Tints the spinner's indeterminate drawable with the white text color.
        UIUtils.setColorFilter(getResources().getColor(R.color.normal_text_color_white), connectButtonProgressBar.getIndeterminateDrawable());

        connectLayout = v.findViewById(R.id.connect_layout);
        connectLayout.setOnClickListener((View view) -> {
                SALogUtil.insertSALog("102", 1906L, "Disconnected_Connect");
                handleConnectButtonClick();
            }
        );

        viewPager = v.findViewById(R.id.additional_info_pager);
        additionalInfoAdapter = new AdditionalInfoAdapter(getChildFragmentManager(), additionalInfoFragments);
        // The fragment is the page-change listener, which feeds onPageScrolled and onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(additionalInfoAdapter);

        indicatorFrame = v.findViewById(R.id.indicator_frame);
        // Must run after indicatorFrame and viewPager are bound, since the indicator is built from
        // both.
        initIndicator();
        fragmentCallback = createFragmentCallback();
    }

    private void initIndicator() {
        if (viewPager != null) {
            // The indicator is only built when the pager exists; updateIndicator uses it whenever
            // there is more than one page.
            customIndicator = new CustomIndicator(getContext(), indicatorFrame, viewPager, R.drawable.indicator_circle_white);
            customIndicator.setSize(R.dimen.ppmt_card_indicator_size);
            customIndicator.setSpacingRes(R.dimen.ppmt_card_indicator_space);
        }
    }

    @Override
    public void restartActivity(String mdAddress) {
    }

    @Override
    public void showHRPopUpUI(String deviceId) {
        com.samsung.wearable.bandplugin.util.Log.d(TAG, "showHRPopUpUI device id: " + deviceId);
        CommonDialog hRInfoPopUp;
        // Builds a single-button info dialog whose OK button just dismisses it; touches outside do
        // not close it.
        hRInfoPopUp = new CommonDialog(getContext(), 1, 0, 1);
        hRInfoPopUp.createDialog();
        hRInfoPopUp.setTitle(getResources().getString(R.string.hr_pop_up_title));
        hRInfoPopUp.setMessage(getResources().getString(R.string.hr_pop_up_content));
        hRInfoPopUp.setCanceledOnTouchOutside(false);
        hRInfoPopUp.setOkBtnListener(view -> {
            hRInfoPopUp.dismiss();
        });
    }

    @Override
    public void showGearResetPopup() {
        Log.i(TAG,"RESET::showGearResetPopup()");
        // Building is skipped while a dialog is pending; both buttons clear the field so a later
        // call can build a new one.
        if (resetDialog == null) {
            resetDialog = new CommonDialog(getContext(), 1, 0, 3);
            resetDialog.createDialog();
            resetDialog.setCancelable(false);
            resetDialog.setTitle(getString(R.string.bnr_reset_initialization));
            resetDialog.setMessage(getString(R.string.bnr_reset_your_watch));
            resetDialog.setOkBtnListener(view -> {
                // Confirming starts the reset through the presenter; cancelling tells the
                // presenter to drop the pending reset.
                mPresenter.resetGear();
                resetDialog.dismiss();
                resetDialog = null;
            });
            resetDialog.setCancelBtnListener(view -> {
                mPresenter.cancelResetGear();
                resetDialog.cancel();
                resetDialog = null;
            });
        }
    }

    @Override
    public void showFirstConnectionPopup() {
        Log.d(TAG, "showFirstConnectionPopup");

        // A first-connection popup that is already showing is left in place instead of being
        // stacked.
        if (commonDialog != null && commonDialog.isShowing()) {
            Log.d(TAG, "CM::firstConnectionPopup is showing, then don't createDialog and just return");
            return;
        }

        commonDialog = new CommonDialog(getContext(), 0, 0, 3);
        commonDialog.createDialog();
        commonDialog.setCancelable(false);
        commonDialog.setMessage(getString(R.string.gear_reset_done_popup_content));
        commonDialog.setOkBtnListener((view) -> {
            commonDialog.dismiss();

            {
                FragmentActivity activity = getActivity();

                // When the host is a BaseActivity, it is marked not to kill the connection and
                // finished, and canKill is cleared so onDestroy passes false to the presenter.
                if (activity instanceof BaseActivity) {
                    // Finish without tearing down the host manager connection
                    canKill = false;
                    ((BaseActivity) activity).setNoKilling();
                    activity.finish();
                }

                // The setup wizard is launched with the current device ID before the presenter
                // reconnects after the reset.
                HostManagerUtils.startSetupwizardWithAddress(getContext(),
                        HostManagerUtils.getCurrentDeviceID(getContext()));
                mPresenter.connectAfterGearReset();
            }
        });
        commonDialog.setCancelBtnListener((view) -> {
            // Cancelling tells the presenter not to reconnect after the reset, then closes the
            // dialog.
            mPresenter.cancelConnectAfterGearReset();
            commonDialog.cancel();
        });

    }


    @Override
    public void settingValueChanged(String modeChanged) {
        Log.d(TAG, "settingValueChanged: modeChanged: " + modeChanged);
        // Any mode change rebuilds the whole page list, whatever mode is named.
        updateModesToDisplay();
    }

    @Override
    public void showFullSyncStatus() {
        Log.d(TAG, "showFullSyncStatus");
        String connectionStatusText = getResources().getString(R.string.finishing_software_update) + "\n" +
        getResources().getString(R.string.please_wait_until_done);

        ((ConnectionPresenter)mPresenter).setRetryFailed();
        deviceStatusText.setText(connectionStatusText);
        setConnectLayoutVisibility(View.VISIBLE, false);
    }

    @Override
    public void showConnectedStatus() {
        Log.d(TAG, "showConnectedStatus");
        // A confirmed connection cancels any pending connect timeout.
        mConnectTimeoutHandler.removeCallbacks(mConnectTimeoutRunnable);
        HostManagerUtils.setIsDeviceIDValueIsSet(false);
        setConnectLayoutVisibility(View.GONE, false);
        // Battery data is requested from the presenter; setBatteryData is what writes the battery
        // text into the status line.
        mPresenter.getBatteryUsageData();

        // Only replaces the text if it still reads as disconnected, so battery text already set is
        // kept.
        if (deviceStatusText.getText().toString().equals(disconnectedText)) {
            deviceStatusText.setText(getResources().getString(R.string.tv_battery_text));
        }
        updateModesToDisplay();
        if (getActivity() != null) {
            // Rebuilds the options menu so items that depend on the connection state are
            // refreshed.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void showDisconnectedStatus() {
        mConnectTimeoutHandler.removeCallbacks(mConnectTimeoutRunnable);
        HostManagerUtils.setIsDeviceIDValueIsSet(false);

        // While the presenter is still connecting, the spinner and connecting text are kept
        // instead of offering the connect button.
        if (((ConnectionPresenter)mPresenter).isConnecting()) {
            setConnectLayoutVisibility(View.VISIBLE, false);
            deviceStatusText.setText(getResources().getString(R.string.connecting_to_band));
        } else {
            setConnectLayoutVisibility(View.VISIBLE, true);
            disconnectedText = getResources().getString(R.string.information_disconnected);
            deviceStatusText.setText(disconnectedText);
            connectButtonText.setText(getResources().getString(R.string.popupmenu_connect));
        }

        // Additional-info pages are hidden in both branches while the band is disconnected.
        viewPager.setVisibility(View.GONE);
        indicatorFrame.setVisibility(View.GONE);
    }

    /**
     * Fota Progress related functions
     */
    @Override
    public void resetFotaProgressValue() {
        OTALOG.d(TAG, "resetFotaProgressValue");
        // Clears the FOTA progress and sets the SUOTA file size back to -1.
        fotaProgress = 0;
        mTotalSuotaFileSize = -1;
    }

    @Override
    public void showFotaProgressTitle(float progress) {
        // Only logs the progress; no title is changed here.
        OTALOG.d(TAG, "showFotaProgressTitle progress: " + progress);
    }

    @Override
    public void establishedHMConnection() {
        Log.d(TAG, "establishedHMConnection");
        // Tells the host activity that the host manager connection is up before deciding whether
        // to reconnect the band.
        mConnectionListener.onConnected();

        // Reconnects only when Bluetooth is on, the launch intent carried switching=true, and the
        // presenter is either not connected or reports a connect type other than 1.
        if ((HostManagerUtils.isBluetoothEnable()) && (mIntent.getBooleanExtra("switching", false))
                && ((mPresenter.getConnectionStatus() == false) || (mPresenter.getConnectType() != 1))) {
            HostManagerInterface.getInstance().logging(TAG, "proxy is null...please wait for 1 sec...");
            try {
                // Blocks the calling thread for 1 second before connecting; an interrupt is logged
                // and the connect still proceeds.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.d(TAG, "establishedHMConnection: Error: " + e);
                e.printStackTrace();
            }

            setConnectLayoutVisibility(View.VISIBLE, false);
            // getResources fails on a detached fragment, so the text is updated only while
            // attached.
            if (this.isAdded()) {
                deviceStatusText.setText(getResources().getString(R.string.connecting_to_band));
            } else {
                Log.d(TAG, "establishedHMConnection fragment is not added to any context");
            }
            // Connects with type 3, unlike the button's type 2, and arms the same 90-second
            // timeout.
            mPresenter.connect(3);
            mConnectTimeoutHandler.postDelayed(mConnectTimeoutRunnable, 90000L);
        }
    }
    
    @Override
    public void setBatteryData(String displayText) {
        Log.d(TAG, "setBatteryData: display: " + displayText);
        deviceStatusText.setText(displayText);
    }

    @Override
    public void setDeviceStatusIcon(Bitmap icon) {
        Log.d(TAG, "setDeviceStatusIcon: ");
        deviceStatusIcon.setImageBitmap(icon);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Compares position plus offset with the last value: going from 0.4 to 0.6 sets NEXT,
        // going from 0.4 to 0.3 sets PREVIOUS, and an equal value also counts as PREVIOUS.
        double tmpSumPositionOffset = position + positionOffset;

        if (tmpSumPositionOffset > mSumPositionAndPositionOffset) {
            mScrollDirection = ADDITIONAL_INFO_SCROLL_NEXT;
        } else {
            mScrollDirection = ADDITIONAL_INFO_SCROLL_PREVIOUS;
        }

        mSumPositionAndPositionOffset = tmpSumPositionOffset;

    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected: page pos: " + position);
        // Saved for the mode-off callback; the callback is attached only to the page that is
        // selected.
        pagerCurrentPosition = position;
        AdditionalInfoFragment f = additionalInfoFragments.get(position);
        f.setFragmentCallback(fragmentCallback);

        // The direction from the last scroll callbacks chooses between the next and previous
        // analytics events.
        if (mScrollDirection == ADDITIONAL_INFO_SCROLL_NEXT) {
            Log.v(TAG, "Additional info scroll to next");
            SALogUtil.insertSALog("102", 1901L, "AdditionalInfo_Next");
        } else {
            Log.v(TAG, "Additional info scroll to previous");
            SALogUtil.insertSALog("102", 1900L, "AdditionalInfo_Previous");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateModesValues(String triggeringMode) {
        // Only dnd_mode and gn_mode are handled; any other mode name leaves both flags unchanged.
        switch (triggeringMode) {
            case "dnd_mode":
                modesValues.setDndMode(false);
                break;

            case "gn_mode":
                modesValues.setGnMode(false);
                break;
        }
    }

    /**
     * Flags for the two modes, both false by default, created lazily in
     * createAdditionalInfoFragmentList and exposed through getModesValues.
     */
    public static class ModesValues {
        private boolean dndMode;
        private boolean gnMode;

        public boolean isDndMode() {
            return dndMode;
        }

        public boolean isGnMode() {
            return gnMode;
        }

        public void setDndMode(boolean dndMode) {
            this.dndMode = dndMode;
        }

        public void setGnMode(boolean gnMode) {
            this.gnMode = gnMode;
        }
    }
}

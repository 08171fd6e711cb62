/*
 * Drives the account-and-backup settings screen for the connected wearable. It finds the menu rows
 * in the host activity's layout, wires their clicks, and sends every backup, restore, delete and
 * auto-backup request through one gate, checkNetworkStatusBeforeOpeningPage. That gate stores the
 * target in pageId, checks account sign-in and data connectivity, and then shows a connection
 * dialog, starts sign-in, or calls processOpeningPage to act on pageId. Turning auto backup on is
 * asynchronous: a GDPR-error receiver is registered, a check is requested, and the receiver's
 * answer sets the switch and sends the final request. Connection callbacks and onResume call
 * refreshUI to enable or disable the rows from the link state, and the per-device fields used by
 * the handlers are filled in onStart.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.ConnectionUtil;
import com.samsung.wearable.bandplugin.activity.HMKillableActivity;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil;
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog;
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.AutoBackupFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.BackupFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.delete.DeleteBackupFragment;
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant;
import com.samsung.wearable.bandplugin.activity.hint.HintButtonInfo;
import com.samsung.wearable.bandplugin.activity.hint.HintView;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.commonui.CustomDialog;
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil;
import com.samsung.wearable.bandplugin.util.BNRAgreementDialog;
import com.samsung.wearable.bandplugin.util.BnRChinaTncDetailsDialogFragment;
import com.samsung.wearable.bandplugin.util.ChinaSecondaryFunctionType;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.bandplugin.util.SharedCommonUtils;
import com.samsung.wearable.hostmanager.br.scloud.BnRState;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi;
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils;
import com.samsung.wearable.providers.samsungaccount.utils.SaLog;
import com.samsung.wearable.providers.samsungaccount.utils.SaUiUtilsKt;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;

public class AccountAndBackupFragment extends GearSettingFragment {

    private static final String TAG = AccountAndBackupFragment.class.getSimpleName();
    /**
     * One callback object shared by every agreement dialog this screen opens. The two pressed
     * flags tell agreeButtonClicked which entry point opened the dialog, so consent resumes the
     * page the user asked for.
     */
    private final BNRAgreementDialog.CallBack bnrAgreementDialogCallback = new BNRAgreementDialog.CallBack() {
        @Override
        public void agreeButtonClicked() {
            Log.i(TAG, "Agree Button is Clicked");
            // Consent is recorded for the current mDeviceId before the requested page is routed
            // through the network and sign-in gate.
            HostManagerInterface.getInstance().setUserAgreementStatusForChinaModel(true, mDeviceId);
            // The switch flag is checked before the view flag, and each is cleared after use. With
            // neither flag set, the dialog came from the backup row, so the backup page is the
            // target.
            if(isAutoBackupSwitchedPressed) {
                checkNetworkStatusBeforeOpeningPage(PAGE_AUTO_BACKUP_SWITCH);
                isAutoBackupSwitchedPressed = false;
            } else if(isAutoBackupViewPressed) {
                checkNetworkStatusBeforeOpeningPage(PAGE_AUTO_BACKUP_VIEW);
                isAutoBackupViewPressed = false;
            } else {
                checkNetworkStatusBeforeOpeningPage(PAGE_BACKUP_DATA);
            }
        }

        @Override
        public void disAgreeButtonClicked() {
            // Declining clears both flags so a later agreement, perhaps from the backup row, is
            // not routed to an auto-backup target left over from this dialog.
            Log.i(TAG, "disAgree Button is Clicked");
            isAutoBackupSwitchedPressed = false;
            isAutoBackupViewPressed = false;
        }

        @Override
        public void doAction(ChinaSecondaryFunctionType currentTncSfType) {
            Log.i(TAG, "doAction() is called.");
            // Opens the detail dialog for the function type that the agreement dialog passes in,
            // using the hosting activity's fragment manager.
            BnRChinaTncDetailsDialogFragment tncDialogfrag = new BnRChinaTncDetailsDialogFragment(currentTncSfType);
            tncDialogfrag.show(getActivity().getSupportFragmentManager(), "");
        }
    };
    /**
     * Targets stored in pageId and dispatched by processOpeningPage; only their distinctness
     * matters. The initial pageId of 0 matches none of them.
     */
    private static final int PAGE_DELETE_BACKUP = 1;
    private static final int PAGE_BACKUP_DATA = 2;
    private static final int PAGE_RESTORE_DATA = 3;
    private static final int PAGE_AUTO_BACKUP_VIEW = 4;
    private static final int PAGE_AUTO_BACKUP_SWITCH = 5;
    private static final int PAGE_SAMSUNG_ACCOUNT = 6;
    /**
     * Returned by getConnectionStatus and compared with Message.what in the reconnect handler
     * inside mReceiver.
     */
    private static final int CONNECTED = 1;
    private static final int DISCONNECTED = 0;
    private Context mContext;
    /**
     * Guards unregisterGDPRErrorReceiver so the receiver is only unregistered after a matching
     * registration.
     */
    private boolean isGDPRStateReceiverRegistered = false;
    /**
     * Last backup/restore state read from the host manager, compared with BnRState ordinals. It
     * keeps its previous value when the host manager handle is null.
     */
    private int currentStatus = 0;
    /**
     * Local copy of the auto-backup switch: loaded in onStart, flipped in processOpeningPage,
     * overwritten by the GDPR receiver and forced false when signed out. refreshUI pushes it back
     * to the switch view.
     */
    private boolean isAutoBackupChecked = false;
    /**
     * Pending target page. It is set before any dialog appears so the data-connection dialog's
     * retry and OK buttons reopen the same page.
     */
    private int pageId;
    private String subtextAccount;
    private String subtextPaused;
    private String subtextUnused;
    private LinearLayout bnrMainLayout;
    private CommonDialog gdprErrorDialog = null;
    /**
     * Set from the launching intent; when true, onCreateOptionsMenu leaves the existing menu as it
     * is.
     */
    private boolean isNavigationFromSearch = false;
    private CommonDialog disconnectDialog = null;
    private CustomDialog goToSetupWizardDialog = null;
    /**
     * When true, the next disconnect event starts setup wizard for mDeviceId once and then clears
     * itself.
     */
    private boolean mIsDisconnectForSetupWizard = false;
    /**
     * Only a Bluetooth state change seen while this is true triggers a reconnect; mReceiver resets
     * it before connecting.
     */
    private boolean isEnableBTbyPlugin = false;
    private DataConnectionDialog mDataConnectionDialog = null;
    /**
     * Value written to the popup preference when the auto-connection dialog closes; toggled by the
     * checkbox and set true by OK.
     */
    private boolean circlePopupChecked = false;
    private TextView subHeaderText;
    private SettingSingleTextWithSwitchItem mAutoBackupItem;
    private SettingDoubleTextItem mBackupMenuItem;
    private SettingSingleTextItem mRestoreMenuItem;
    private SettingSingleTextItem mDeleteBackupMenuItem;
    private SettingDoubleTextItem mSamsungAccountLayout;
    private HintView mHintView;
    private HostManagerInterface mHostManagerInterface;
    private View mAutoBackupSwitchContainer;
    private int deviceType;
    /**
     * Tell the agreement callback which auto-backup entry point opened its dialog: the switch or
     * the row body.
     */
    private boolean isAutoBackupSwitchedPressed = false;
    private boolean isAutoBackupViewPressed = false;
    /**
     * Current device id, read in onStart and passed to every per-device query, preference and
     * agreement check.
     */
    private String mDeviceId;

    /**
     * Only turning the switch on can require the agreement dialog. Turning it off skips both the
     * dialog and the sign-in and network gate and flips the switch at once. Example:
     * isAutoBackupChecked true -> pageId 5 -> processOpeningPage sets it false and sends the off
     * request.
     */
    private void autoBackupSwitchPressed() {
        Log.i(TAG, "autoBackupSwitchPressed() is called.");
        SALogUtil.insertSALog("WAST040", "BNR0002", "Auto back up on/off");
        boolean isChinaModel = BNRUtil.isChinaModel(mContext);
        boolean isTnCAgreedForChina = BNRUtil.isTNCAgreedForChinaModel(mDeviceId);
        // The dialog is shown only when all three hold: the switch is off, the china model check
        // passes, and no agreement is recorded for this device.
        if (!isAutoBackupChecked && isChinaModel && !isTnCAgreedForChina) {
            Log.d(TAG, "Device is China model");
            isAutoBackupSwitchedPressed = true;
            BNRAgreementDialog tnCDialog = new BNRAgreementDialog(mContext, bnrAgreementDialogCallback);
            tnCDialog.show();
        } else {
            Log.d(TAG, "Device is not China model: isAutoBackupChecked = " + isAutoBackupChecked);
            if (!isAutoBackupChecked) {
                checkNetworkStatusBeforeOpeningPage(PAGE_AUTO_BACKUP_SWITCH);
            } else {
                pageId = PAGE_AUTO_BACKUP_SWITCH;
                processOpeningPage();
            }
        }
    }

    /**
     * Starts account sign-in. The outcome arrives in resultLauncherSASignIn, which refreshes the
     * backup menus but does not reopen the page held in pageId.
     */
    private void checkSALoginAndProcess() {
        Log.i(TAG, "checkSALoginAndProcess");

        SaPublicApi.INSTANCE.launchSaSignIn(getActivity().getApplicationContext(), false, resultLauncherSASignIn, "YOUR_SA_CLIENT_ID", "offline.access");

    }

    /**
     * Dims the row to 40% opacity and disables both the row and its switch container, so the
     * switch cannot be toggled while a GDPR check is pending. The GDPR receiver re-enables it.
     */
    private void enableAutoBackupMenu(Boolean enabled) {
        if (enabled) {
            mAutoBackupItem.setAlpha(1);
        } else {
            mAutoBackupItem.setAlpha((float) 0.4);
        }
        mAutoBackupItem.setEnabled(enabled);
        mAutoBackupSwitchContainer.setEnabled(enabled);

    }

    /**
     * Maps ConnectionManager's boolean to CONNECTED or DISCONNECTED. Because only these two values
     * are returned, refreshUI's default branch is not reached.
     */
    private int getConnectionStatus() {
        final ConnectionManager cm = ConnectionManager.getInstance();
        if (cm.getConnectionStatus()) {
            Log.i(TAG, "CM::" + "HMPairedWearableActivity - isconnected is true");
            return CONNECTED;
        }
        Log.i(TAG, "CM::" + "HMPairedWearableActivity - isconnected is false");
        return DISCONNECTED;
    }

    /**
     * The broadcast receiver is registered before the cached timestamp is read and shown, so a
     * later broadcast carrying a time can overwrite the text.
     */
    private void getLastBackupTime() {
        Log.i(TAG, "getLastBackupTime()");
        registerLastBackupTimeReceiver();
        long timestamp = HostManagerInterface.getInstance().getLastBackupTimeStamp();
        Log.i(TAG, "timeStamp - " + timestamp);
        setLastBackupText(timestamp);
    }

    /**
     * Lazily caches the singleton. onDestroy nulls the field, so a later call fetches it again.
     */
    private HostManagerInterface getmHostManagerInterface() {
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        return mHostManagerInterface;
    }

    /**
     * Decision table. Signed in and the dialog is needed -> connection dialog. Signed in otherwise
     * -> open page. Not signed in and isSamsungDevice -> sign-in with no connectivity check. Not
     * signed in otherwise -> dialog if needed, else sign-in. isNetworkAvailable holds the result
     * of needToDisplayDataConnectionDialogWhileOpeningBNRPages, so true means the dialog is shown.
     */
    private void checkNetworkStatusBeforeOpeningPage(int pageId) {
        // Stored first so the connection dialog's handlers, which re-enter here with pageId,
        // target the same page.
        this.pageId = pageId;
        boolean isSaSigned = SaPublicApi.INSTANCE.isSaSignedIn(getActivity().getApplicationContext(),
                "YOUR_SA_CLIENT_ID",
                "offline.access");
        boolean isNetworkAvailable = DataConnectionDialog.needToDisplayDataConnectionDialogWhileOpeningBNRPages(mContext);
        Log.i(TAG, "checkNetworkStatusBeforeOpeningPage(" + pageId + ") - samsungAccSignedIn: " + isSaSigned + " - needToDisplayDataDialog: " + isNetworkAvailable);

        if(isSaSigned) {
            if (isNetworkAvailable) {
                showConnectionDialog();
            } else {
                processOpeningPage();
            }
        } else {
            if (HostManagerUtils.isSamsungDevice()) {
                Log.i(TAG, "checkNetworkStatusBeforeOpeningPage() - Start samsung login");
                checkSALoginAndProcess();
            } else {
                if (isNetworkAvailable) {
                    Log.i(TAG, "No Internet connection. Show the data connection dialog");
                    showConnectionDialog();
                } else {
                    Log.i(TAG, "checkNetworkStatusBeforeOpeningPage() - Start non samsung login");
                    checkSALoginAndProcess();
                }
            }
        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    ActivityResultLauncher resultLauncherSASignIn = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Log.i(TAG, "resultLauncherSASignIn " + result.getResultCode());
                switch (result.getResultCode()) {
                    // -1 is Activity.RESULT_OK. A token is then requested, and the menu update is
                    // posted with runOnUiThread so the view changes run on the UI thread whichever
                    // thread delivers the token.
                    case -1:
                        SaPublicApi.INSTANCE.requestAccessToken(getContext(), false, "offline.access", "YOUR_SA_CLIENT_ID", saTokenData -> {
                            Log.i(TAG, "resultLauncherSASignIn: saTokenData - " + saTokenData.isSuccess());
                            // The birth date is passed to BNRUtil only when the token data carries
                            // one.
                            if (saTokenData.getBirthdate() != null) {
                                Log.i(TAG, "resultLauncherSASignIn: SA birthdate isn't null.");
                                BNRUtil.Companion.setSAUserBirthDate(saTokenData.getBirthdate());
                            }
                            final Activity activity = getActivity();
                            // The fragment may be detached by the time the token arrives. With no
                            // activity, the menu update is skipped.
                            if (activity == null) {
                                Log.i(TAG, "resultLauncherSASignIn: activity is null");
                                return;
                            }
                            activity.runOnUiThread(new Runnable() // start actions in UI thread
                            {
                                @Override
                                public void run() {
                                    // Passes true whatever saTokenData.isSuccess() reports, so a
                                    // sign-in that returned OK is enough to show the backup menus.
                                    handleBNRMenuAndLastBackupTime(true);
                                }
                            });
                        });
                        break;
                    // 0 is Activity.RESULT_CANCELED. This case and every other non-OK code
                    // re-enable the backup rows; -3 is the only one not logged to the host
                    // manager.
                    case 0:
                        setEnabledBNRItems(true);
                        HostManagerInterface.getInstance().logging(TAG, "RL::onActivityResult() " + "Activity.RESULT_CANCELED");
                        break;
                    case -3:
                        setEnabledBNRItems(true);
                        break;
                    default:
                        setEnabledBNRItems(true);
                        HostManagerInterface.getInstance().logging(TAG, "RL::onActivityResult() " + "sign in failed by unexpected reason");
                        break;
                }
            });

    /**
     * A data network is required first; without one, only a toast appears. A signed-in user goes
     * to the account menu handler for this device, and anyone else goes to sign-in.
     */
    private void handleAccountLayoutClick() {
        SaLog.INSTANCE.i(TAG, "handleAccountLayoutClick()");
        SALogUtil.insertSALog(SettingsConstant.PageId.ACCOUNT_AND_BACKUP.id, SettingsConstant.Event.SAMSUNG_ACCOUNT.eventId, SettingsConstant.Event.SAMSUNG_ACCOUNT.eventName);
        if (SharedCommonUtils.isDataNetworkAvailable(mContext)) {
            boolean checkSASigned = SaPublicApi.INSTANCE.isSaSignedIn(getActivity().getApplicationContext(),
                    "YOUR_SA_CLIENT_ID",
                    "offline.access");
            if (checkSASigned) {
                SaUiUtilsKt.handleSaMenuClick(mContext, mDeviceId);
            } else {
                checkSALoginAndProcess();
            }
        } else {
            SaLog.INSTANCE.i(TAG, "No network available");
            Toast.makeText(mContext, getString(R.string.sa_network_error_text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs both sign-in and backup support. Otherwise the sub header and backup layout are hidden
     * and no last-backup time is fetched. Example: signed in but isBNRSupported false -> both
     * views GONE.
     */
    private void handleBNRMenuAndLastBackupTime(boolean isSaSigned) {
        Log.i(TAG, "handleBNRMenuAndLastBackupTime: isSaSigned - " + isSaSigned);
        if (isSaSigned && BNRUtil.Companion.isBNRSupported()) {
            Log.i(TAG, "onResume: isBNRSupported - true");
            setBNRMenuVisibility(View.VISIBLE);
            getLastBackupTime();
        } else {
            Log.i(TAG, "onResume: isBNRSupported - false");
            setBNRMenuVisibility(View.GONE);
        }
    }

    /**
     * Views are looked up through the activity rather than the fragment's own view. Without an
     * activity it returns before any lookup, and every view field stays null.
     */
    private void initViewsAndConstants() {
        deviceType = HostManagerUtils.getDeviceTypeInt(getContext());
        if (getActivity() == null) {
            Log.i(TAG, "initViewsAndConstants: activity null!");
            return;
        }

        subHeaderText = getActivity().findViewById(R.id.bnr_sub_header);
        bnrMainLayout = getActivity().findViewById(R.id.bnr_main_layout);

        mAutoBackupItem = getActivity().findViewById(R.id.auto_backup_layout);
        mBackupMenuItem = getActivity().findViewById(R.id.backup_settings);
        mRestoreMenuItem = getActivity().findViewById(R.id.restore_page);
        mDeleteBackupMenuItem = getActivity().findViewById(R.id.delete_backup_menu);
        mSamsungAccountLayout = getActivity().findViewById(R.id.SamsungAccount);
        mHintView = getActivity().findViewById(R.id.hint_view);
        mAutoBackupSwitchContainer = getActivity().findViewById(R.id.switch_btn_container);

        // The backup row starts as a single line. setLastBackupText switches it to two-line height
        // once a positive timestamp is known.
        mBackupMenuItem.setSubTextVisibility(View.GONE);
        mBackupMenuItem.setViewMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_1_line_list_item_height));

        setTextColorForBnR();
        setOnClickListenerForViews();

        // The account subtext is formatted with the login id for mDeviceId.
        subtextAccount = getResources().getString(R.string.runestone_subtext_account, HMAccountAndBackupUtils.getSALoginId(mContext, mDeviceId));
        subtextPaused = getResources().getString(R.string.runestone_subtext_paused);
        subtextUnused = getResources().getString(R.string.runestone_subtext_unused);

        try {
            Intent activityIntent = getActivity().getIntent();
            if (null != activityIntent) {
                String launchFlag = activityIntent.getStringExtra("launch_flag");
                Log.i(TAG, "initViewsAndConstants() - launchFlag: " + launchFlag);

                // A 'backup_data' launch flag simulates a tap on the backup row one second after
                // setup. The tap therefore goes through the same click handler, with its state
                // checks and agreement dialog.
                if (launchFlag != null && "backup_data".equals(launchFlag)) {
                    new Handler().postDelayed(() -> SearchUIUtil.simulateButtonPressEvent(mBackupMenuItem), 1000);
                }
            } else {
                Log.i(TAG, "initViewsAndConstants() - intent==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in onViewCreated():initViewsAndConstants", e);
        }
    }

    /**
     * Accepts an intent only when both its action and its 'request' extra match. A missing
     * 'last_backup_time' extra yields 0, which hides the sub text.
     */
    private final BroadcastReceiver lastBackupTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: " + intent.getAction());

            String request = intent.getStringExtra("request");
            if (Objects.equals(intent.getAction(), "com.samsung.wearable.bandmodule.ACTION_GET_LAST_BACKUP_TIME")
                    && Objects.equals(request, "bnr_get_last_backup_time")) {

                Long timeStamp = intent.getLongExtra("last_backup_time", 0L);

                setLastBackupText(timeStamp);
            }
        }
    };

    /**
     * One-shot: it unregisters itself after any delivery, matching or not, so each attempt to turn
     * auto backup on gets a single answer.
     */
    private BroadcastReceiver gdprErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: ");
            if (intent == null) {
                Log.i(TAG, "onReceive: intent is null");
                return;
            }
            String msgId = intent.getStringExtra("gdpr_error_status");
            int errorCode = intent.getIntExtra("error_code", -1);
            Log.i(TAG, "msgId " + msgId + " <> errorCode = " + errorCode);

            // Error code 101902 keeps the switch off and shows the error popup. Any other code,
            // including the -1 default for a missing extra, turns it on. Either way the switch is
            // re-enabled and the final value is passed to sendAutoBackupChangeRequest.
            if (msgId != null && msgId.equals("gdpr_error_status")) {
                if (errorCode == 101902) {
                    showGDPRErrorPopup();
                    isAutoBackupChecked = false;
                } else {
                    isAutoBackupChecked = true;
                }

                mAutoBackupItem.setChecked(isAutoBackupChecked);
                setAutoBackupSwitchDescription();
                enableAutoBackupMenu(true);
                try {
                    BNRUtil.sendAutoBackupChangeRequest(mHostManagerInterface, isAutoBackupChecked);
                } catch (Exception e) {
                    Log.e(TAG, "exception in mAutoBackupItem.onCheckedChanged()", e);
                }
            }

            unregisterGDPRErrorReceiver();
        }
    };

    /**
     * Finishes the hosting activity on ACTION_CONFIGURATION_CHANGED, if the activity still exists.
     */
    private final BroadcastReceiver mConfigChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getAction();
            if (message != null && message
                    .equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                Log.e(TAG, "mConfigChangedReceiver - message : " + message);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

    };
    /**
     * Subscribed in onStart and unsubscribed in onDestroy. Both connection events end in
     * refreshUI, so the rows follow the link state.
     */
    private ConnectionManager.IEvents mConnectionListener = new ConnectionManager.IEvents() {
        @Override
        public void onConnected() {
            Log.i(TAG, "STATE_CONNECTED");

            // The link is already up, so any pending connect attempt started from this screen is
            // cancelled.
            ConnectionUtil.cancelConnectDevice();

            if (mHostManagerInterface == null) {
                mHostManagerInterface = HostManagerInterface.getInstance();
            }
            refreshUI();
        }

        @Override
        public void onDisconnected() {
            Log.i(TAG, "STATE_DISCONNECTED");
            // A disconnect requested for setup wizard starts the wizard once and clears the flag,
            // so later ordinary disconnects do not start it again.
            if (true == mIsDisconnectForSetupWizard) {
                HostManagerUtils.startSetupwizardWithAddress(mContext, mDeviceId);
                mIsDisconnectForSetupWizard = false;
            }
            refreshUI();
        }

        @Override
        public void onReceived(Intent intent) {

        }
    };
    /**
     * Dispatches on the action: Bluetooth state changes (acted on only while isEnableBTbyPlugin is
     * set), the auto-connection popup request, and otherwise a configuration change that finishes
     * the activity.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                if (HostManagerUtils.isBluetoothEnable() && isEnableBTbyPlugin) {
                    Log.i(TAG, "onReceive()::action = " + intent.getAction());
                    // The flag is cleared before connecting, so repeated state broadcasts start
                    // only one reconnect.
                    isEnableBTbyPlugin = false;

                    try {
                        // Waits 500 ms after the adapter reports enabled before starting the
                        // connection.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The handler stops once onDestroy has nulled mHostManagerInterface. Otherwise
                    // every message, including unknown codes, ends in refreshUI.
                    ConnectionUtil.connectDevice(mDeviceId, new Handler() {
                        @Override
                        public void handleMessage(Message message) {
                            if (mHostManagerInterface == null) {
                                Log.i(TAG, "mHostManagerInterface is null. return this handler.");
                                return;
                            }
                            switch (message.what) {
                                case CONNECTED:
                                    Log.i(TAG, "success to connect");
                                    Log.i(TAG, "call setConnectionText from connect success");
                                    break;
                                case DISCONNECTED:
                                    Log.i(TAG, "call setConnectionText from connect fail");
                                    break;
                                default:
                                    break;
                            }
                            refreshUI();
                        }
                    }, mContext, null);
                }
            } else if ("com.samsung.android.hostmanager.action.CIRCLE_AUTOCONNECTION_POPUP".equals(intent.getAction())) {
                showCircleAutoConnectionPopup();
            } else {
                String message = intent.getAction();
                if (message != null && message
                        .equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                    Log.e(TAG, "mReceiver - message : " + message);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

        }
    };

    /**
     * Acts on the stored pageId. Ids 1 to 4 open a second-level fragment, and 5 toggles the switch
     * in place. Any other id, such as the initial 0, does nothing.
     */
    private void processOpeningPage() {
        Log.i(TAG, "processOpeningPage() - " + this.pageId);
        switch (this.pageId) {
            case PAGE_DELETE_BACKUP:
                Navigator.startSecondLvlFragment(mContext, DeleteBackupFragment.class);
                break;
            case PAGE_BACKUP_DATA:
                Navigator.startSecondLvlFragment(mContext, BackupFragment.class);
                break;
            case PAGE_RESTORE_DATA:
                Navigator.startSecondLvlFragment(mContext, RestoreFragment.class);
                break;
            case PAGE_AUTO_BACKUP_VIEW:
                Navigator.startSecondLvlFragment(mContext, AutoBackupFragment.class);
                break;
            case PAGE_AUTO_BACKUP_SWITCH:
                // The switch is flipped before anything is sent. Turning off sends the request
                // right away. Turning on disables the row and waits for the GDPR receiver, which
                // may turn it back off.
                isAutoBackupChecked = !isAutoBackupChecked;

                mAutoBackupItem.setChecked(isAutoBackupChecked);
                setAutoBackupSwitchDescription();
                BNRUtil.updateSALogForAutoBackup(mContext, isAutoBackupChecked);
                if (isAutoBackupChecked) {
                    registerGDPRErrorReceiver();
                    HostManagerInterface.getInstance().checkSCloudGDPRError();
                    enableAutoBackupMenu(false);
                } else {
                    try {
                        BNRUtil.sendAutoBackupChangeRequest(mHostManagerInterface, isAutoBackupChecked);
                    } catch (Exception e) {
                        Log.e(TAG, "exception in mAutoBackupItem.onCheckedChanged()", e);
                    }
                }
                break;
        }
    }

    /**
     * When signed in, the row shows the login id. When signed out, it shows the add-account text
     * and forces isAutoBackupChecked, the switch and its description to off before the value goes
     * to BNRUtil. Failures there are logged only. The row is made clickable in both cases.
     */
    private void refreshAccountUI() {
        boolean isSignedIn = SaCommonUtils.INSTANCE.isSignedIn(mContext, "YOUR_SA_CLIENT_ID", "offline.access");
        SaLog.INSTANCE.i(TAG, "refreshAccountUI: SA Login ID exists? : " + isSignedIn);
        if (isSignedIn) {
            mSamsungAccountLayout.setSubText(SaCommonUtils.INSTANCE.getLoginId(mContext));
        } else {
            mSamsungAccountLayout.setSubText(getString(R.string.add_account));
            isAutoBackupChecked = false;
            mAutoBackupItem.setChecked(false);
            setAutoBackupSwitchDescription();
            try {
                BNRUtil.changeAutoBackupValueWithoutRequestToGear(mHostManagerInterface, mDeviceId, isAutoBackupChecked);
            } catch (Exception e) {
                Log.e(TAG, "exception in refreshUI()" + e.getMessage(), e);
            }
        }
        mSamsungAccountLayout.setClickable(true);
    }

    /**
     * Enables or disables the backup rows and the hint view from the current link state. It then
     * re-syncs the switch and its description with isAutoBackupChecked and refreshes the account
     * row, which may force auto backup off.
     */
    private void refreshUI() {
        int status = getConnectionStatus();
        switch (status) {
            case DISCONNECTED:
                setEnabledBNRItems(false);
                setHintEnableStatus(false);
                break;
            case CONNECTED:
                setEnabledBNRItems(true);
                setHintEnableStatus(true);
                break;
            default:
                break;
        }
        mAutoBackupItem.setChecked(isAutoBackupChecked);
        setAutoBackupSwitchDescription();
        refreshAccountUI();
    }

    /**
     * Builds the accessibility text as '<title>, On|Off, Switch' from isAutoBackupChecked. It is
     * skipped when the fragment has no activity.
     */
    private void setAutoBackupSwitchDescription() {
        String autoBackupState = "Off";
        if (isAutoBackupChecked) {
            autoBackupState = "On";
        }
        if (getActivity() != null) {
            mAutoBackupItem.setContentDescription(getActivity().getResources().getString(R.string.cloud_auto_backup) + ", " + autoBackupState + ", " + "Switch");
        }
    }

    /**
     * Shows or hides the sub header and the whole backup layout together; it takes a View
     * visibility constant.
     */
    private void setBNRMenuVisibility(int visibility) {
        Log.i(TAG, "setBNRMenuVisibility");

        subHeaderText.setVisibility(visibility);
        bnrMainLayout.setVisibility(visibility);

    }

    /**
     * Each row is null-checked, so this can run even if the views were never looked up.
     */
    private void setEnabledBNRItems(boolean enable) {
        if (null != mAutoBackupItem) {
            mAutoBackupItem.setEnabled(enable);
        }
        if (null != mBackupMenuItem) {
            mBackupMenuItem.setEnabled(enable);
        }
        if (null != mRestoreMenuItem) {
            mRestoreMenuItem.setEnabled(enable);
        }
        if (null != mDeleteBackupMenuItem) {
            mDeleteBackupMenuItem.setEnabled(enable);
        }

    }

    /**
     * A disabled hint view drops to 40% opacity, the same dimming used for the auto-backup row.
     */
    private void setHintEnableStatus(boolean status) {

        float alpha = status ? 1 : (float) 0.4;
        mHintView.setEnabled(status);
        mHintView.setAlpha(alpha);
        mHintView.setButtonEnabled(status);

    }

    /**
     * The string is formatted even when it ends up hidden. Only a positive timestamp shows it and
     * grows the row to two-line height. Example: 0 -> the sub text is hidden and the height is
     * left as it was.
     */
    private void setLastBackupText(Long timeStamp) {
        String lastBackedUpString = getResources().getString(R.string.status_last_backedup, HostManagerUtils.getStringTime(mContext, timeStamp));

        Log.i(TAG, "setLastBackupText: " + lastBackedUpString);
        if (timeStamp > 0) {
            mBackupMenuItem.setSubText(lastBackedUpString);
            mBackupMenuItem.setSubTextVisibility(View.VISIBLE);
            mBackupMenuItem.setViewMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
        } else {
            mBackupMenuItem.setSubTextVisibility(View.GONE);
        }
    }

    /**
     * Each action is refused while a conflicting one runs: delete during restore or backup, backup
     * during restore or delete, restore during delete or backup. The state is re-read on each
     * click when the host manager handle exists; otherwise the last currentStatus is used.
     */
    private void setOnClickListenerForViews() {

        mDeleteBackupMenuItem.setOnClickListener(view -> {
            SALogUtil.insertSALog("WAST040", "BNR0005", "Delete backups");
            if (mHostManagerInterface != null) {
                currentStatus = mHostManagerInterface.getCurrentBNRState();
            }
            if (currentStatus == BnRState.RESTORE_START.ordinal() || currentStatus == BnRState.BACKUP_START.ordinal()) {
                String message = getResources().getString(R.string.cant_delete_while_backing_up_or_restoring);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            } else {
                checkNetworkStatusBeforeOpeningPage(PAGE_DELETE_BACKUP);
            }
        });

        mBackupMenuItem.setOnClickListener(view -> {
            SALogUtil.insertSALog("WAST040", "BNR0003", "Back up data");
            if (mHostManagerInterface != null) {
                currentStatus = mHostManagerInterface.getCurrentBNRState();
            }

            if (currentStatus == BnRState.RESTORE_START.ordinal() || currentStatus == BnRState.DELETE_START.ordinal()) {
                String message = getResources().getString(R.string.cant_backup_while_restoring_or_deleting);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            } else {
                // Backup opens the agreement dialog without setting a flag, so agreeButtonClicked
                // falls through to PAGE_BACKUP_DATA.
                boolean isChinaModel = BNRUtil.isChinaModel(mContext);
                boolean isTnCAgreedForChina = BNRUtil.isTNCAgreedForChinaModel(mDeviceId);
                Log.i(TAG, "isChinaModel = " + isChinaModel + "isTNCAgreedForChinaModel = " + isTnCAgreedForChina);

                if (isChinaModel && !isTnCAgreedForChina) {
                    BNRAgreementDialog tnCDialog = new BNRAgreementDialog(mContext, bnrAgreementDialogCallback);
                    tnCDialog.show();
                } else {
                    checkNetworkStatusBeforeOpeningPage(PAGE_BACKUP_DATA);
                }
            }
        });

        mRestoreMenuItem.setOnClickListener(view -> {
            SALogUtil.insertSALog("WAST040", "BNR0004", "Restore data");
            if (mHostManagerInterface != null) {
                currentStatus = mHostManagerInterface.getCurrentBNRState();
            }

            if (currentStatus == BnRState.DELETE_START.ordinal() || currentStatus == BnRState.BACKUP_START.ordinal()) {
                String message = getResources().getString(R.string.cant_restore_while_backing_up_or_deleting);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            } else {
                checkNetworkStatusBeforeOpeningPage(PAGE_RESTORE_DATA);
            }
        });

        // Tapping the row body opens the auto-backup page. After agreement, the callback sends it
        // through the network and sign-in gate. With no agreement needed, it opens directly
        // through processOpeningPage and skips that gate.
        mAutoBackupItem.setOnClickListener(v -> {
            Log.i(TAG, "mAutoBackupItem clicked");
            SALogUtil.insertSALog("WAST040", "BNR0002", "Auto back up on/off");
            boolean isChinaModel = BNRUtil.isChinaModel(mContext);
            boolean isTnCAgreedForChina = BNRUtil.isTNCAgreedForChinaModel(mDeviceId);
            if (isChinaModel && !isTnCAgreedForChina) {
                Log.d(TAG, "Device is China model");
                isAutoBackupViewPressed = true;
                BNRAgreementDialog tnCDialog = new BNRAgreementDialog(mContext, bnrAgreementDialogCallback);
                tnCDialog.show();
            } else {
                pageId = PAGE_AUTO_BACKUP_VIEW;
                processOpeningPage();
            }
        });

        // The switch container has its own listener, separate from the row body, so toggling and
        // opening the page are separate actions.
        if (null != getActivity()) {
            mAutoBackupSwitchContainer.setOnClickListener(v -> {
                autoBackupSwitchPressed();
            });
        }

        mSamsungAccountLayout.setOnClickListener(v -> {
            handleAccountLayoutClick();
        });
    }

    private void setTextColorForBnR() {
        mAutoBackupItem.setTextColor(ContextCompat.getColor(getActivity(), R.color.bnr_primary_text_color));
        mRestoreMenuItem.setTextColorCustom(ContextCompat.getColor(getActivity(), R.color.bnr_primary_text_color));
        mDeleteBackupMenuItem.setTextColorCustom(ContextCompat.getColor(getActivity(), R.color.bnr_primary_text_color));
    }



    /**
     * CA::circle auto connection popup.
     */
    private void showCircleAutoConnectionPopup() {
        Log.i(TAG, "CA::showCircleAutoConnectionPopup()");
        // A stored 'true' under circle_autoconnection_popup suppresses the popup. Otherwise
        // needToShowAutoConnectionPopup is set to 'false' before the dialog is built.
        if ("true".equals(mHostManagerInterface.getPreference(HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext()), "circle_autoconnection_popup"))) {
            Log.i(TAG, "CA::Never show again is checked. Not to show popup.");
            return;
        } else {
            Log.i(TAG, "CA::showPopup::" + mHostManagerInterface.getPreference(HostManagerUtils.getCurrentDeviceID(mContext), "needToShowAutoConnectionPopup"));
            mHostManagerInterface.updatePreference(HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext()), "needToShowAutoConnectionPopup", "false");
        }

        //Enable auto connection
        final CommonDialog dialog = new CommonDialog(mContext, 1, 1, 3);
        dialog.createDialog();
        dialog.setTitle("Title");
        dialog.setMessage("Message");
        dialog.setOkBtnListener(mOkListener -> {
            Log.i(TAG, "CA::showCircleAutoConnectionPopup()::OK clicked");
            // OK stores 'true', which makes the check above skip later popups, then broadcasts the
            // connectable-change request and closes the dialog.
            circlePopupChecked = true;
            mHostManagerInterface.updatePreference(HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext()), "circle_autoconnection_popup", String.valueOf(circlePopupChecked));
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.hostmanager.action.CHANGE_CIRCLE_CONNECTABLE_REQUEST");
            Log.i(TAG, "sendCircleAutoConnectionRequestBR()::" + "com.samsung.android.hostmanager.action.CHANGE_CIRCLE_CONNECTABLE_REQUEST");

            BroadcastHelper.sendBroadcast(mContext, intent);
            dialog.dismiss();
        });
        dialog.setCancelBtnListener(mCancelListener -> {
            Log.i(TAG, "CA::showCircleAutoConnectionPopup()::Cancel clicked");
            // Cancel stores the current checkbox flag, so later popups are suppressed only if the
            // checkbox handler left circlePopupChecked true.
            mHostManagerInterface.updatePreference(HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext()), "circle_autoconnection_popup", String.valueOf(circlePopupChecked));
            dialog.cancel();
        });

        // The flag is set to the opposite of isCheckedCB before setCheckCB runs. Example: box
        // reported unchecked -> flag becomes true.
        dialog.setCheckBoxListener(mCheckboxListener -> {
            if (dialog.isCheckedCB()) {
                circlePopupChecked = false;
                dialog.setCheckCB();
            } else {
                circlePopupChecked = true;
                dialog.setCheckCB();
            }
        });

        // Not cancelable, so only OK or Cancel can close it, and both write the preference.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Retry and OK both re-run the gate with the stored pageId, so the page opens once
     * connectivity allows. The backup rows are re-enabled as soon as the dialog appears.
     */
    private void showConnectionDialog() {
        mDataConnectionDialog = new DataConnectionDialog(mContext);
        mDataConnectionDialog.setOnRetryClickListener(v -> {
            checkNetworkStatusBeforeOpeningPage(pageId);
        });
        mDataConnectionDialog.setOnOkClickListener(v -> {
            checkNetworkStatusBeforeOpeningPage(pageId);
        });
        mDataConnectionDialog.showDataConnectionDialog();
        setEnabledBNRItems(true);
    }

    private void showGDPRErrorPopup() {
        Log.i(TAG, "showGDPRErrorPopup() - called");
        // Held in a field so its OK listener can dismiss the same instance.
        gdprErrorDialog = BNRUtil.createGDPRErrorDialog(mContext);
        gdprErrorDialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gdprErrorDialog.dismiss();
            }
        });
        gdprErrorDialog.show();
    }

    /**
     * With backup support, the combined account-and-backup title is used; otherwise the
     * account-only title. Nothing happens without an activity.
     */
    private void updateTitle() {
        if (getActivity() != null) {
            if (BNRUtil.Companion.isBNRSupported()) {
                initActionBar(getString(R.string.account_and_backup_title));
            } else {
                initActionBar(getString(R.string.title_account));
            }
        }
    }

    /**
     * updateUI only logs, so a setting update refreshes nothing here. Refreshes come from
     * refreshUI on lifecycle and connection events.
     */
    @Override
    public void updateSettingValue() {
        Log.i(TAG, "updateSettingValue");
        updateUI();
    }

    @Override
    public void updateUI() {
        Log.i(TAG, "updateUI");
    }

    /**
     * Only logs; sign-in results are delivered to resultLauncherSASignIn instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        Log.i(TAG, "onActivityResult() starts, requestCode [" + requestCode + "], resultCode [" + resultCode + "]");
    }

    /**
     * mContext is the hosting activity and is used by later calls. A launch extra
     * 'isBackupOrRestore' of 'backup' or 'restore', compared without case, sends the user through
     * the gate at once; other values are ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        mContext = getActivity();

        Intent activityIntent = getActivity().getIntent();
        if (null != activityIntent) {
            // 'bundle' contains the string passed via 'activityIntent.putExtra()'
            Bundle bundle = activityIntent.getExtras();
            Log.i(TAG, "onCreate activityIntent.hasExtra(Constant.BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION_EXTRA) " + activityIntent.hasExtra("isBackupOrRestore"));
            if (activityIntent.hasExtra("isBackupOrRestore")) {
                String data = bundle.getString("isBackupOrRestore");
                Log.i(TAG, "isBackupOrRestore :::::  " + data);
                if (data.equalsIgnoreCase("backup")) {
                    checkNetworkStatusBeforeOpeningPage(PAGE_BACKUP_DATA);
                } else if (data.equalsIgnoreCase("restore")) {
                    checkNetworkStatusBeforeOpeningPage(PAGE_RESTORE_DATA);
                }

            }
            // Read here for onCreateOptionsMenu, which runs later.
            isNavigationFromSearch = activityIntent.getBooleanExtra("navigation_from_search", false);
        }

        // Runs on each creation; requiredScspSignOut only acts when no account is signed in.
        requiredScspSignOut();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Provides search feature to Settings menu items
        if (!isNavigationFromSearch) {
            menu.clear();
            inflater.inflate(R.menu.menu_settings, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView()");
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container only supplies layout parameters.
        View v = inflater.inflate(R.layout.activity_account_and_cloud, container, false);
        updateTitle();

        HMKillableActivity
                .setKeyListener(v, R.id.aboutactivity_scrollview, getActivity());
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        setExtendedAppBarEnabled(false);
        return v;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // activity receivers are released inside a try block and failures are only printed.
        try {
            if (null != getActivity()) {
                getActivity().unregisterReceiver(mReceiver);
                getActivity().unregisterReceiver(mConfigChangedReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ConnectionManager cm = ConnectionManager.getInstance();
        cm.unsubscribe(mConnectionListener);

        // Dialogs are dismissed if showing and their listeners cleared before the references are
        // dropped.
        if (disconnectDialog != null) {
            if (disconnectDialog.isShowing()) {
                disconnectDialog.dismiss();
            }
            disconnectDialog.setOkBtnListener(null);
            disconnectDialog.setCancelBtnListener(null);

            disconnectDialog = null;
        }

        if (goToSetupWizardDialog != null) {
            if (goToSetupWizardDialog.isShowing()) {
                goToSetupWizardDialog.dismiss();
            }

            goToSetupWizardDialog.setOkHandler(null);
            goToSetupWizardDialog.setCancelHandler(null);
            goToSetupWizardDialog = null;
        }
        // Uses the lazy getter so the setup listener is cleared even if the field was already
        // null.
        getmHostManagerInterface().setPairedDeviceSetupListener(null);

        if (mDataConnectionDialog != null) {
            mDataConnectionDialog.dismiss();
            mDataConnectionDialog = null;
        }

        // Nulled after use; a reconnect handler still pending checks this field and returns
        // without refreshing.
        mHostManagerInterface = null;
        // The GDPR receiver is unregistered only if its flag is set. The last-backup receiver has
        // no flag and relies on its own try/catch.
        unregisterGDPRErrorReceiver();
        unregisterLastBackupTimeReceiver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search action opens the search screen and logs the event; every item still reaches
        // super.
        if (id == R.id.action_search) {
            Navigator.startSearchActivity(requireActivity());
            SALogUtil.insertSALog(SettingsConstant.PageId.ACCOUNT_AND_BACKUP.id, SettingsConstant.Event.SEARCH_BUTTON.eventId, SettingsConstant.Event.SEARCH_BUTTON.eventName);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * refreshUI runs first so the rows and account text match the link and sign-in state. The
     * backup menus are then shown or hidden from sign-in and support, and super.onResume runs
     * last.
     */
    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        refreshUI();
        HMAccountAndBackupUtils.updateDeviceName(mContext, mDeviceId);
        HMAccountAndBackupUtils.handlePairedState(mContext, mDeviceId);

        boolean samsungAccSignedIn = SaPublicApi.INSTANCE.isSaSignedIn(getActivity().getApplicationContext(),
                "YOUR_SA_CLIENT_ID",
                "offline.access");
        Log.i(TAG, "samsungAccSignedIn - " + samsungAccSignedIn);

        handleBNRMenuAndLastBackupTime(samsungAccSignedIn);

        super.onResume();
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");
        super.onStart();
        // The device id is read here, after onViewCreated, and the per-device calls below and in
        // the click handlers use it.
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);

        getmHostManagerInterface();
        if (null != getActivity()) {
            updateTitle();
            setUpButtonListener("254");
        }
        // The stored auto-backup state for this device seeds the local switch value that refreshUI
        // shows in onResume.
        isAutoBackupChecked = BNRUtil.getAutoBackupStatus(getmHostManagerInterface(), mDeviceId);

        final ConnectionManager cm = ConnectionManager.getInstance();
        cm.subscribe(mConnectionListener);

        // mReceiver is registered with the host-manager permission, so only senders holding it are
        // delivered. From TIRAMISU on, RECEIVER_EXPORTED is passed so broadcasts from other apps
        // can reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("com.samsung.android.hostmanager.action.CIRCLE_AUTOCONNECTION_POPUP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }

        Log.i(TAG, "onStart mConnectionStatus : " + getConnectionStatus());
        ((HMSecondFragmentActivity) (getActivity())).addExcludedClassForDisconnection(AccountAndBackupFragment.class);

        // Sets up the reset shortcut and its enabled state from the Bluetooth connection.
        setHintView();
    }

    /**
     * Views are looked up here. currentStatus is seeded only if the host manager handle already
     * exists; otherwise it waits for a click to re-read it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewsAndConstants();

        if (mHostManagerInterface != null) {
            currentStatus = mHostManagerInterface.getCurrentBNRState();
            Log.i(TAG, "currentStatus: " + currentStatus);
        }
    }

    /**
     * Registered with the host-manager permission, with RECEIVER_EXPORTED from TIRAMISU on. The
     * flag lets unregisterGDPRErrorReceiver tell whether there is anything to remove.
     */
    public void registerGDPRErrorReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(gdprErrorReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(gdprErrorReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }

        isGDPRStateReceiverRegistered = true;
    }

    /**
     * Registered with no sender permission on every getLastBackupTime call. Registration failures
     * are logged and ignored, so the cached timestamp is still shown.
     */
    public void registerLastBackupTimeReceiver() {
        Log.i(TAG, "registerLastBackupTimeReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.wearable.bandmodule.ACTION_GET_LAST_BACKUP_TIME");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(lastBackupTimeReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(lastBackupTimeReceiver, intentFilter);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Asks the host manager for requiredScspSignOut only when no account is signed in; a signed-in
     * account is left alone.
     */
    public void requiredScspSignOut() {
        Log.i(TAG, "requiredScspSignOut");

        boolean isSignedIn = SaPublicApi.INSTANCE.isSaSignedIn(getActivity().getApplicationContext(),
                "YOUR_SA_CLIENT_ID",
                "offline.access");
        Log.i(TAG, "isSamsungAccountSigned " + isSignedIn);
        if (!isSignedIn) {
            HostManagerInterface.getInstance().requiredScspSignOut();
        }
    }

    /**
     * Adds a single reset shortcut to the hint view, then enables or dims it from the Bluetooth
     * connection state.
     */
    public void setHintView() {
        ArrayList<HintButtonInfo> arrayList = new ArrayList<>();
        HostManagerUtils.getCurrentDeviceID(getActivity());
        arrayList.add(new HintButtonInfo(getString(R.string.reset), HMSettingResetBand.class, "254", 1127L, "RelativeLink_AccountAndBackup_to_Reset", null));

        mHintView.setButtons(arrayList);
        setHintEnableStatus(HostManagerUtils.isBTConnected(mContext));
    }

    /**
     * Flag-guarded, so the second of the two calls, from the receiver itself or from onDestroy,
     * does nothing.
     */
    public void unregisterGDPRErrorReceiver() {
        if (isGDPRStateReceiverRegistered) {
            mContext.unregisterReceiver(gdprErrorReceiver);
            isGDPRStateReceiverRegistered = false;
        }
    }

    /**
     * There is no flag here, so unregistering a receiver that was never registered throws; the
     * exception is caught and logged.
     */
    public void unregisterLastBackupTimeReceiver() {
        Log.i(TAG, "unregisterLastBackupTimeReceiver");
        try {
            mContext.unregisterReceiver(lastBackupTimeReceiver);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
            e.printStackTrace();
        }
    }
}

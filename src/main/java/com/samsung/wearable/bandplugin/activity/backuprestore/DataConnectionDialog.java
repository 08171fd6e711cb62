/*
 * Decides, from Wi-Fi and mobile network state and from choices stored in the private preferences
 * file backupSCloudSettings, whether a backup, restore or delete may go ahead or the user must be
 * asked first, and builds the matching CommonDialog. The static checks read ConnectivityManager
 * and the stored flags. The show methods pick a numeric dialog type from mobile connectivity,
 * roaming, airplane mode and the mobile_data setting, and displayDialog builds that dialog. Button
 * handlers write the user's answer back to the preferences, call the caller's OK, cancel or retry
 * listener, and then dismiss, which clears the context and listeners, so listeners must be set
 * before a show method is called.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.hostmanager.br.BNRLog;

/**
 * Dialogs shown to user about the data connection used for back up and restore operations
 */

public class DataConnectionDialog {

    public static final String TAG = DataConnectionDialog.class.getSimpleName();
    private Context mContext = null;
    private CommonDialog mDialog = null;
    /**
     * Set only by the mobile network dialog (type 1) from its inflated body; the other dialog
     * types read the checkbox built into CommonDialog instead.
     */
    private CheckBox mDoNotAskCB = null;
    /**
     * Expected transfer size shown by the back up and restore dialogs (types 8 and 7); zero or
     * less makes them show the calculating message instead of a size.
     */
    private long size_of_backup = 0;
    /**
     * Caller callbacks are invoked with a null view after the user's choice is stored; dismiss
     * clears all three.
     */
    private View.OnClickListener mOnOkListener = null;
    private View.OnClickListener mOnCancelListener = null;
    private View.OnClickListener mOnRetryListener = null;
    /**
     * Unit label formatted beside size_of_backup; set together with it by the gear back up and
     * restore methods.
     */
    private String unitofSize;

    /*
    DataConnectionDialog created with context
     */
    public DataConnectionDialog(Context context) {
        // The context serves system services, preferences, strings and starting settings screens,
        // and dismiss sets it to null.
        this.mContext = context;
    }

    /*
    returns true if wifi connected else false
     */
    private static boolean isWiFiConnected(Context context) {
        NetworkInfo wiFiNw = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)
        ).getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A network that is still connecting counts as connected, so a Wi-Fi link being set up is
        // enough to skip the mobile checks; a missing Wi-Fi NetworkInfo counts as not connected.
        return (wiFiNw != null && wiFiNw.isConnectedOrConnecting());
    }

    /*
    returns true if mobile network connected else false
     */
    private static boolean isMobileConnected(Context context) {
        NetworkInfo mobileNw = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)
        ).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Same rule as isWiFiConnected: connecting counts, and a device with no mobile NetworkInfo
        // reports false.
        return (mobileNw != null && mobileNw.isConnectedOrConnecting());
    }

    /*
    returns true if mobile data allowed
     */
    private static boolean getCanUseMobileNetworks(Context context) {
        // Every flag stored by this class lives in this private preferences file; a key that was
        // never written reads as false.
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);
        BNRLog.i(TAG, "Get can use mobile networks " + settings.getBoolean("canUseMobileNetworks", false));
        return settings.getBoolean("canUseMobileNetworks", false);
    }

    /*
    returns true if roaming data allowed
     */
    private static boolean getCanUseRoamingNetworks(Context context) {
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);
        return settings.getBoolean("canUseRoamingNetworks", false);
    }

    /*
    always returns false; the stored do-not-ask choice for mobile networks is not read
     */
    private static boolean getDoNotAskMobileNetworks(Context context) {
        return false;
    }

    /*
    returns true if roaming data allowed in in the store
     */
    private static boolean getDoNotAskRoamingNetworks(Context context) {
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);

        return settings.getBoolean("doNotAskRoamingDialog", false);
    }

    /*
    returns true if the BNR activity may be opened without asking about the data connection
     */
    public static boolean canDisplayBNRActivity(Context context) {
        // Starts true so that a Wi-Fi connection alone allows display; only the path without Wi-Fi
        // can clear it.
        boolean canDisplay = true;
        if (!isWiFiConnected(context)) {
            boolean isMobileConnected = isMobileConnected(context);
            boolean isMobileRoamingDataOn = isMobileRoaming(context);

            // getDoNotAskMobileNetworks returns false, so this is false in every case and a plain
            // mobile connection never lets the activity open here.
            boolean canUseMobile = !isMobileRoamingDataOn && isMobileConnected
                    && getDoNotAskMobileNetworks(context) && getCanUseMobileNetworks(context);

            // The condition fails only when the phone is connected while roaming and the user has
            // both ticked do-not-ask and allowed roaming data; then canDisplay stays true.
            // Example: no Wi-Fi, mobile connected, roaming, doNotAskRoamingDialog true and
            // canUseRoamingNetworks true gives true; the same with canUseRoamingNetworks false
            // gives false.
            if (!isMobileRoamingDataOn || !isMobileConnected || !getDoNotAskRoamingNetworks(context)
                    || !getCanUseRoamingNetworks(context)) {
                canDisplay = canUseMobile;
            }
        }
        BNRLog.i(TAG, "canDisplayBNRActivity " + canDisplay);
        return canDisplay;
    }

    /*
    returns true if neither WIFI nor mobile data connection is available while opening BNR pages
     */
    public static boolean needToDisplayDataConnectionDialogWhileOpeningBNRPages(Context context) {
        boolean needToDisplay = false;
        // Unlike needToDisplayDataConnectionDialog, roaming and stored choices are ignored: any
        // Wi-Fi or mobile link, even one still connecting, gives false.
        needToDisplay = !isWiFiConnected(context) && !isMobileConnected(context);
        BNRLog.i(TAG, "needToDisplayDataConnectionDialogWhileOpeningPages :  " + needToDisplay);
        return needToDisplay;
    }

    /*
    returns true if the data connection dialog has to be shown
     */

    public static boolean needToDisplayDataConnectionDialog(Context context) {
        // With Wi-Fi connected or connecting nothing below runs and the result is false.
        boolean needToDisplay = false;
        if (!isWiFiConnected(context)) {
            boolean isMobileConnected = isMobileConnected(context);
            boolean isMobileRoamingDataOn = isMobileRoaming(context);

            // Since getDoNotAskMobileNetworks returns false, this reduces to not connected or not
            // roaming. Example: mobile connected and not roaming gives true; connected while
            // roaming gives false here and leaves the roaming check below to decide.
            needToDisplay = !isMobileConnected || (!isMobileRoamingDataOn && !getDoNotAskMobileNetworks(context));

            // A roaming connection needs the dialog unless the user ticked do-not-ask on the
            // roaming dialog; the stored canUseRoamingNetworks choice is not consulted. Example:
            // connected, roaming, doNotAskRoamingDialog false gives true.
            if (isMobileRoamingDataOn && isMobileConnected && !getDoNotAskRoamingNetworks(context)) {
                needToDisplay = true;
            }
        }
        BNRLog.i(TAG, "needToDisplayDataConnectionDialog " + needToDisplay);

        return needToDisplay;
    }

    /*
    returns true if mobile network is roaming
     */
    private static boolean isMobileRoaming(Context context) {
        // Stays false when no mobile NetworkInfo exists, so a device without mobile networks is
        // never treated as roaming.
        boolean isRoaming = false;
        NetworkInfo mobileNw = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)
        ).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNw != null) {
            isRoaming = mobileNw.isRoaming();
        }
        return isRoaming;
    }

    /*
    returns true if airplane mode on
     */
    private boolean isAirplaneMode() {
        boolean enabled = false;

        // A missing setting reads as 0, which counts as airplane mode off.
        enabled = Settings.Global.getInt(
                mContext.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

        return enabled;
    }

    /*
    returns true if mobile data is ON
     */
    private boolean isMobileDataOn() {
        boolean enabled = false;

        // The default of 1 means a device with no mobile_data value is treated as having mobile
        // data on; any stored value other than 1 counts as off.
        enabled = Settings.Global.getInt(
                mContext.getContentResolver(),
                "mobile_data", 1) == 1;

        return enabled;
    }

    /*
    close dialog used in backup/restore
     */
    public void dismiss() {
        // Afterwards the instance holds no context or listeners, so the show methods, which read
        // mContext, need a new instance; button handlers call this last for that reason.
        mContext = null;
        // The null check lets dismiss run more than once without failing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        this.mOnOkListener = null;
        this.mOnCancelListener = null;
        this.mOnRetryListener = null;
    }

    /*
     dislay the required dialog for connecting through mobile data
     */
    private void displayDialog(int dialogtype) {
        BNRLog.i(TAG, "displayDialog " + dialogtype);
        // Each case replaces mDialog with a newly built dialog; any other type, including the
        // default 0, builds nothing and leaves mDialog as it was.
        switch (dialogtype) {
            case 1: // mobile network
                mDialog = new CommonDialog(mContext, 1, 9, 3);

                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.connect_via_mobile_networks_header));
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The body is inflated without a parent and moved into the dialog's scroll message
                // area, replacing what that area held; if the area is not found, the body and its
                // checkbox stay out of the dialog.
                ScrollView view = (ScrollView) inflater.inflate(R.layout.bnr_mobile_network_body, null);
                mDoNotAskCB = (CheckBox) view.findViewById(R.id.do_not_show_again_checkbox);
                LinearLayout contentLayout = (LinearLayout) mDialog.getLayout(R.id.popup_scroll_message_layout);
                if (contentLayout != null) {
                    contentLayout.removeAllViews();
                    contentLayout.addView(view);
                }
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored do-not-ask flag is only ever set to true here; unticking
                        // never clears it.
                        if (mDoNotAskCB.isChecked()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        // Preferences are written and the caller's listener runs before dismiss,
                        // because dismiss sets mContext and the listeners to null.
                        updateCanUseMobileNetworks(mContext, true);
                        if (mOnOkListener != null) {
                            mOnOkListener.onClick(null);
                        }
                        dismiss();
                    }
                });

                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDoNotAskCB.isChecked()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        // Cancel records that mobile data may not be used, yet a ticked do-not-ask
                        // box is still stored, so both buttons honour it.
                        updateCanUseMobileNetworks(mContext, false);
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                break;

            case 3: // roaming network
                // Uses the checkbox built into CommonDialog, labelled do not ask again, instead of
                // an inflated body.
                mDialog = new CommonDialog(mContext, 1, 1, 3);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.connect_via_roaming_networks_header));
                mDialog.setMessage(mContext.getString(R.string.connect_via_roaming_networks));
                mDialog.setTextToCheckBox(mContext.getString(R.string.do_not_ask_again));
                if (mDialog.isCheckedCB()) {
                    mDialog.setCheckCB();
                }
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Roaming answers go to their own keys, separate from the mobile network
                        // flags written by types 1, 7, 8 and 9.
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskRoamingNetworks(mContext, true);
                        }
                        updateCanUseRoamingNetworks(mContext, true);
                        if (mOnOkListener != null) {
                            mOnOkListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskRoamingNetworks(mContext, true);
                        }
                        updateCanUseRoamingNetworks(mContext, false);
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                // Each click on the checkbox is forwarded to setCheckCB; the buttons read the
                // resulting state through isCheckedCB when pressed.
                mDialog.setCheckBoxListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.setCheckCB();
                    }
                });
                break;
            case 6: // no signal
                mDialog = new CommonDialog(mContext, 1, 0, 3);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.ss_no_network_connection));
                mDialog.setMessage(mContext.getString(R.string.no_signal_for_networks));
                mDialog.setTextToOkBtn(mContext.getString(R.string.settings));
                mDialog.setTextToOkBtn(mContext.getString(R.string.button_retry));
                mDialog.setTextToCancelBtn(mContext.getString(R.string.button_later));
                // OK runs the retry listener rather than the OK listener, so callers of this case
                // set it with setOnRetryClickListener; no preference is written by this dialog.
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRetryListener != null) {
                            mOnRetryListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                break;
            case 2: // airplane mode
                mDialog = new CommonDialog(mContext, 1, 0, 3);
                String message2 = mContext.getString(R.string.unable_to_connec_flight_mode);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.ss_no_network_connection));
                mDialog.setMessage(message2);
                mDialog.setTextToOkBtn(mContext.getString(R.string.settings));
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Settings is opened before dismiss because displayAirplainOnOffSetting
                        // needs mContext, which dismiss clears; cancel here only closes and does
                        // not call the caller's cancel listener.
                        openAirplaneModeSettings(DataConnectionDialog.this);
                        dismiss();
                    }
                });
                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;

            case 4: // mobile data disabled
                mDialog = new CommonDialog(mContext, 1, 0, 3);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.mobile_data_disabled));
                mDialog.setMessage(mContext.getString(R.string.mobile_data_disabled_enable));
                mDialog.setTextToOkBtn(mContext.getString(R.string.settings));
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the airplane case: open settings while mContext is still
                        // set, then dismiss; cancel again skips the caller's listener.
                        openMobileDataSettings(DataConnectionDialog.this);
                        dismiss();
                    }
                });
                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 5: // roaming data disabled
                // Only an OK handler is set, and it just closes the dialog; no choice is stored
                // and no caller listener runs.
                mDialog = new CommonDialog(mContext, 1, 0, 1);
                String message = mContext.getString(R.string.roaming_data_disabled_enable);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.ss_no_network_connection));
                mDialog.setMessage(message);
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 7: // restore through mobile data
                mDialog = new CommonDialog(mContext, 1, 0, 3);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.restore_using_mobile_data));
                // Example: size 12 with unit MB formats the size string with "12" and "MB" as its
                // two arguments; a size of 0 selects the calculating message.
                if (size_of_backup > 0) {
                    mDialog.setMessage(String.format(mContext.getString(R.string.expected_data_usage_size), Long.toString(size_of_backup), unitofSize));
                } else {
                    mDialog.setMessage(mContext.getString(R.string.expected_data_usage_calculating));
                }
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 7, 8 and 9 store the same mobile network answers as type 1 but
                        // read the checkbox through mDialog.isCheckedCB rather than mDoNotAskCB.
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        updateCanUseMobileNetworks(mContext, true);
                        if (mOnOkListener != null) {
                            mOnOkListener.onClick(null);
                        }
                        dismiss();
                    }
                });

                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        updateCanUseMobileNetworks(mContext, false);
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                mDialog.setTextToOkBtn(mContext.getString(R.string.bottom_button_restore));
                break;
            case 9: // delete backup through mobile data
                mDialog = new CommonDialog(mContext, 1, 0, 3);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.use_mobile_data_title));
                mDialog.setMessage(mContext.getString(R.string.use_mobile_data_body_details));
                mDialog.setTextToOkBtn(mContext.getString(R.string.use_mobile_data_button));
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        updateCanUseMobileNetworks(mContext, true);
                        if (mOnOkListener != null) {
                            mOnOkListener.onClick(null);
                        }
                        dismiss();
                    }
                });

                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        updateCanUseMobileNetworks(mContext, false);
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                break;
            case 8: // back up through mobile data
                mDialog = new CommonDialog(mContext, 1, 0, 3);
                mDialog.createDialog();
                mDialog.setTitle(mContext.getString(R.string.back_up_using_mobile_data));
                // Same size rule as the restore case: a positive size shows the expected usage,
                // otherwise the calculating message.
                if (size_of_backup > 0) {
                    mDialog.setMessage(String.format(mContext.getString(R.string.expected_data_usage_size), Long.toString(size_of_backup), unitofSize));
                } else {
                    mDialog.setMessage(mContext.getString(R.string.expected_data_usage_calculating));
                }
                mDialog.setOkBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        updateCanUseMobileNetworks(mContext, true);
                        if (mOnOkListener != null) {
                            mOnOkListener.onClick(null);
                        }
                        dismiss();
                    }
                });

                mDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog.isCheckedCB()) {
                            updateDoNotAskMobileNetworks(mContext, true);
                        }
                        updateCanUseMobileNetworks(mContext, false);
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onClick(null);
                        }
                        dismiss();
                    }
                });
                mDialog.setTextToOkBtn(mContext.getString(R.string.back_up_button));
                break;
            default:
                break;
        }

    }

    private void displayAirplainOnOffSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity; a missing settings screen is caught and printed, and the caller still
            // dismisses the dialog.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void displayMobileDataSetting() {
        try {
            Intent intent = new Intent();
            // Targets the data usage screen of the com.android.settings package by explicit class
            // name; if no such activity exists the exception is caught below and nothing opens.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*
    update in the store mobile data allowed
     */
    public static void updateCanUseMobileNetworks(Context context, boolean canUse) {
        // Public entry point that delegates to the private setter; the dialog button handlers call
        // it as well.
        setCanUseMobileNetworks(context, canUse);
    }

    private static void setCanUseMobileNetworks(Context context, boolean canUse) {
        BNRLog.i(TAG, "Can use mobile networks " + canUse);
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_settings = settings.edit();
        editor_settings.putBoolean("canUseMobileNetworks", canUse);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getCanUseMobileNetworks already sees the new value.
        editor_settings.apply();
    }

    /*
    update in the store roaming data allowed
     */
    public static void updateCanUseRoamingNetworks(Context context, boolean canUse) {
        setCanUseRoamingNetworks(context, canUse);
    }

    /**
     * Read back by getCanUseRoamingNetworks, which canDisplayBNRActivity uses to let a roaming
     * connection through.
     */
    private static void setCanUseRoamingNetworks(Context context, boolean canUse) {
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_settings = settings.edit();
        editor_settings.putBoolean("canUseRoamingNetworks", canUse);
        editor_settings.apply();
    }

    /*
    update in the store  mobile data not allowed if check box is checked
     */
    public static void updateDoNotAskMobileNetworks(Context context, boolean noAsk) {
        setDoNotAskMobileNetworks(context, noAsk);
    }

    private static void setDoNotAskMobileNetworks(Context context, boolean noAsk) {
        BNRLog.i(TAG, "Do not ask mobile networks " + noAsk);
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_settings = settings.edit();
        editor_settings.putBoolean("doNotAskMobileNetworksDialog", noAsk);
        editor_settings.apply();
    }

    /*
    update in the store roaming data not allowed if check box is checked
     */
    public static void updateDoNotAskRoamingNetworks(Context context, boolean canUse) {
        setDoNotAskRoamingNetworks(context, canUse);
    }

    private static void setDoNotAskRoamingNetworks(Context context, boolean canUse) {
        SharedPreferences settings = context.getSharedPreferences("backupSCloudSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_settings = settings.edit();
        editor_settings.putBoolean("doNotAskRoamingDialog", canUse);
        editor_settings.apply();
    }

    /**
     * These static accessors expose an instance's private fields and helpers to code holding the
     * instance; the airplane and mobile data handlers use the two open methods. Fields read after
     * dismiss are null.
     */
    public static Context getContext(DataConnectionDialog dataConnectionDialog) {
        return dataConnectionDialog.mContext;
    }

    public static CheckBox getDoNotAskCB(DataConnectionDialog dataConnectionDialog) {
        return dataConnectionDialog.mDoNotAskCB;
    }

    public static void openAirplaneModeSettings(DataConnectionDialog dataConnectionDialog) {
        dataConnectionDialog.displayAirplainOnOffSetting();
    }

    public static void openMobileDataSettings(DataConnectionDialog dataConnectionDialog) {
        dataConnectionDialog.displayMobileDataSetting();
    }

    public static CommonDialog getDialog(DataConnectionDialog dataConnectionDialog) {
        return dataConnectionDialog.mDialog;
    }

    public static View.OnClickListener getOnCancelListener(DataConnectionDialog dataConnectionDialog) {
        return dataConnectionDialog.mOnCancelListener;
    }

    public static View.OnClickListener getOnRetryListener(DataConnectionDialog dataConnectionDialog) {
        return dataConnectionDialog.mOnRetryListener;
    }

    public static View.OnClickListener getOnOkListener(DataConnectionDialog dataConnectionDialog) {
        return dataConnectionDialog.mOnOkListener;
    }

    /*
    set all the click listener
     */

    public void setOnCancelClickListener(View.OnClickListener listener) {
        // Called by the cancel handlers of types 1, 3, 6, 7, 8 and 9; types 2 and 4 close without
        // it.
        this.mOnCancelListener = listener;
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        // Called by the OK handlers of types 1, 3, 7, 8 and 9 after the user's choice is stored.
        mOnOkListener = listener;
    }

    /*
    to retry the network connection
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        // Only the no-signal dialog (type 6) invokes this listener, from its OK button.
        mOnRetryListener = listener;
    }

    /*
    display the required dialog for connecting through mobile data for back up and restore
     */
    public void showDataConnectionDialog() {
        // Every branch below assigns a type, so the default 0 never reaches displayDialog from
        // here.
        int dialogType = 0; //default

        // Wi-Fi is not consulted; only mobile connectivity, roaming, airplane mode and the
        // mobile_data setting choose the dialog.
        boolean isMobileConnected = isMobileConnected(mContext);
        boolean isMobileRoamingDataOn = isMobileRoaming(mContext);

        // Without a mobile link the cause is picked in order: airplane mode first, then mobile
        // data switched off, else no signal. Example: airplane off and mobile_data 0 gives type 4.
        if (!isMobileConnected) {
            if (isAirplaneMode()) {
                dialogType = 2;
            } else if (!isMobileDataOn()) {
                dialogType = 4;
            } else {
                dialogType = 6;
            }
        } else if (isMobileConnected && isMobileRoamingDataOn) {
            // Roaming leads to the roaming dialog whichever operation started the request; the
            // back up, restore and delete variants differ only in the type chosen when not
            // roaming.
            dialogType = 3;
        } else if (isMobileConnected && !isMobileRoamingDataOn) {
            dialogType = 1;
        }

        displayDialog(dialogType);
    }

    /*
    dispaly the dialog for back up whne initiated from gear manager
     */
    public void showDataConnectionDialogOnClickBackupThroughGear(long size, String unit) {
        int dialogType = 0; //default

        boolean isMobileConnected = isMobileConnected(mContext);
        boolean isMobileRoamingDataOn = isMobileRoaming(mContext);
        // Size and unit must be stored before displayDialog, since types 8 and 7 read them while
        // building the message; they stay set for later calls on this instance.
        size_of_backup = size;
        unitofSize = unit;

        if (!isMobileConnected) {
            if (isAirplaneMode()) {
                dialogType = 2;
            } else if (!isMobileDataOn()) {
                dialogType = 4;
            } else {
                dialogType = 6;
            }
        } else if (isMobileConnected && isMobileRoamingDataOn) {
            dialogType = 3;
        } else if (isMobileConnected && !isMobileRoamingDataOn) {
            // Connected and not roaming gives the back up dialog with its expected data usage.
            dialogType = 8;
        }

        displayDialog(dialogType);
    }

    /*
    dispaly the dialog for restore whne initiated from gear manager
     */
    public void showDataConnectionDialogOnClickRestoreThroughGear(long size, String unit) {
        int dialogType = 0; //default

        boolean isMobileConnected = isMobileConnected(mContext);
        boolean isMobileRoamingDataOn = isMobileRoaming(mContext);
        size_of_backup = size;
        unitofSize = unit;

        if (!isMobileConnected) {
            if (isAirplaneMode()) {
                dialogType = 2;
            } else if (!isMobileDataOn()) {
                dialogType = 4;
            } else {
                dialogType = 6;
            }
        } else if (isMobileConnected && isMobileRoamingDataOn) {
            dialogType = 3;
        } else if (isMobileConnected && !isMobileRoamingDataOn) {
            // Same as back up but picks the restore dialog, type 7, with its restore button label.
            dialogType = 7;
        }

        displayDialog(dialogType);
    }

    /*
    display the dialog for deleting a backup
     */
    public void showDataConnectionDialogOnDeleteBackup() {
        int dialogType = 0; //default

        boolean isMobileConnected = isMobileConnected(mContext);
        boolean isMobileRoamingDataOn = isMobileRoaming(mContext);

        if (!isMobileConnected) {
            if (isAirplaneMode()) {
                dialogType = 2;
            } else if (!isMobileDataOn()) {
                dialogType = 4;
            } else {
                dialogType = 6;
            }
        } else if (isMobileConnected && isMobileRoamingDataOn) {
            dialogType = 3;
        } else if (isMobileConnected && !isMobileRoamingDataOn) {
            // Delete uses type 9, which shows a fixed message and takes no size.
            dialogType = 9;
        }

        displayDialog(dialogType);
    }
}

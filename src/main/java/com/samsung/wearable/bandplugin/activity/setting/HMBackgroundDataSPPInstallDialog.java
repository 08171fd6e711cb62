/*
 * Shows a dialog-styled activity that asks the user to allow background data for a push service
 * and, if they agree, opens that service's page in the first installed store from a fixed list.
 * onCreate builds the dialog through init, either at once when the host manager interface is
 * available or later from its connect callback. Accepting with a store present stores "true" under
 * request_install_spp in the pushservice_pref_data preferences and finishes. Accepting with no
 * store present swaps in a second dialog listing stores, whose dismissal finishes the activity.
 * Cancelling stores "false" and finishes.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

public class HMBackgroundDataSPPInstallDialog extends Activity {

    private static final String TAG = "[PUSH]" + HMBackgroundDataSPPInstallDialog.class.getSimpleName();
    /**
     * Reassigned when the store dialog replaces the first one; the listeners read this field at
     * click time, so each dismisses whichever dialog is current then.
     */
    private CommonDialog commonDialog = null;
    private Context mContext = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // The title feature is dropped here, before init or the dialog touch the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseHostManagerInterface baseHostManagerInterface = BaseHostManagerInterface.getObject();
        // When the interface is not ready, init is deferred to the onConnected callback registered
        // by connectHostManager, so the dialog is built exactly once on either path.
        if (baseHostManagerInterface != null && baseHostManagerInterface.IsAvailable()) {
            init();
        }
        else {
            connectHostManager();
        }
    }

    /**
     * Returns true when the package manager resolves the name; NameNotFoundException is the
     * not-installed signal and leaves the result false.
     */
    private boolean checkInstalledPackage(String packageName) {

        boolean ret = false;
        PackageManager pm = getPackageManager();

        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            ret = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Cannot find a package name " + packageName);
        }

        return ret;
    }

    private void connectHostManager() {
        BaseHostManagerInterface.ConnectCallback connectCallback = new BaseHostManagerInterface.ConnectCallback() {
            @Override
            public void onConnected() {
                init();
            }
        };

        // The callback is placed on the shared instance before init(this) runs, so onConnected can
        // call back into this activity's init.
        HostManagerInterface.getInstance().connectCallback = connectCallback;
        HostManagerInterface.getInstance().init(this);
    }

    /**
     * Checks the candidates in array order and returns the first installed one, so the first entry
     * wins when several stores are present; returns null when none is installed.
     */
    private String getTargetAppStorePkg() {
        String[] appStorePkgList = new String[]{"com.android.vending",
                "com.qihoo.appstore", "com.baidu.appsearch",
                "com.tencent.android.qqdownloader"};
        int appStoreLength = appStorePkgList.length;
        for (int i = 0; i < appStoreLength; i++) {
            if (checkInstalledPackage(appStorePkgList[i])) {
                return appStorePkgList[i];
            }
        }

        return null;
    }

    private void init() {
        makeInstallSPPDialog();
        // Together with the transparent background and FLAG_LAYOUT_IN_SCREEN, this leaves the
        // activity as a bare backdrop that an outside touch cannot close.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    /**
     * Only an OK listener is set; any dismissal, by OK or otherwise, goes through the dismiss
     * listener, which finishes the activity.
     */
    private void makeInstallMarketDialog() {
        commonDialog = new CommonDialog(mContext, 1, 0, 1);
        commonDialog.createDialog();

        // Store names are appended as bullet lines after the resource text.
        String app_list = "";
        app_list += "\n - 360";
        app_list += "\n - Baidu";
        app_list += "\n - Tencent";

        String installSubText = getResources().getString(R.string.install_app_store_text) + app_list;
        commonDialog.setTitle(getResources().getString(R.string.install_app_store_header));
        commonDialog.setMessage(installSubText);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * The log runs first, so a null store is still logged before the early return. The market URI
     * is bound to the chosen store with setPackage. A missing handler is logged and otherwise
     * ignored.
     */
    private void requestSppInstallation(String appStorePkg) {
        Log.d(TAG, "app_store " + appStorePkg);
        String packageUri = "market://details?id=com.sec.spp.push";
        if (appStorePkg == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK with CLEAR_TASK starts the store in its own task and clears that task's
        // existing activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse(packageUri));
        intent.setPackage(appStorePkg);
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            Log.w(TAG, "startInstallViaIntent()", e);
        }
    }

    public void makeInstallSPPDialog() {
        Log.d(TAG, "showDisableSamsungappsPopup()");
        commonDialog = new CommonDialog(mContext, 1, 0, 3);
        commonDialog.createDialog();
        Object[] formatArgs_download = new Object[]{getResources().getString(R.string.samsung_push_service)};
        // The second paragraph is a format string filled with the push service name resource,
        // separated from the first by a blank line.
        String installSubText = getResources().getString(R.string.use_background_data_text_1) + "\n\n"
                + getResources().getString(R.string.use_background_data_text_2, formatArgs_download);

        commonDialog.setTitle(getResources().getString(R.string.use_background_data_header));
        commonDialog.setMessage(installSubText);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is looked up when OK is pressed, not when the dialog is built, so a
                // store installed meanwhile is found.
                final String pkg = getTargetAppStorePkg();
                if (pkg != null) {
                    requestSppInstallation(pkg);
                    // Written after the launch attempt whether or not the store activity started,
                    // since requestSppInstallation swallows ActivityNotFoundException.
                    HostManagerInterface.getInstance().setPreferenceWithFilename(null, "pushservice_pref_data", "request_install_spp", "true");

                    commonDialog.dismiss();
                    finish();
                }
                else {
                    // No supported app store installed: ask the user to install one
                    commonDialog.dismiss();
                    // The old dialog is dismissed before this reassigns commonDialog; the reverse
                    // order would dismiss the new store dialog instead.
                    makeInstallMarketDialog();
                }
            }
        });
        commonDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HostManagerInterface.getInstance().setPreferenceWithFilename(null, "pushservice_pref_data", "request_install_spp", "false");
                commonDialog.dismiss();
                finish();
            }
        });
    }

}

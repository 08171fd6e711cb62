/*
 * Shows a confirmation popup about installing the app whose package name arrives in the launching
 * intent, and reports the answer back as a broadcast. onCreate reads the package name, device id
 * and isVulnerableApp extras, looks up the app's label, fills the layout and wires the buttons.
 * Each button click sends one broadcast built by prepareIntent and then finishes the activity. For
 * a vulnerable app only OK responds and it reports VUL; otherwise OK reports YES and cancel
 * reports NO. Missing extras or an empty package name finish the activity without any broadcast.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

public class UnknownSourceInstallDialog extends Activity {

    public static final String H_PACKAGE_NAME = "h_packageName";
    public static final String DEVICE_ID = "deviceID";
    private static final String TAG = "PM:" + UnknownSourceInstallDialog.class.getSimpleName();

    private static final String UNKNOWN_SOURCE_RESULT_ACTION = "com.samsung.android.hostmanager.UNKNOWN_SOURCE_RESULT";
    private static final String RESULT_VALUE = "result";

    /**
     * These are the result codes carried in the "result" extra of the broadcast; VUL takes the
     * place of YES when the app is flagged vulnerable.
     */
    private static final int YES = 1;
    private static final int NO = 2;
    // VUL = "Vulnerable" apps
    private static final int VUL = 3;

    /**
     * Set to this activity in onCreate and used by the click listeners as the context that sends
     * the broadcast.
     */
    private Context mContext;

    /**
     * The popup takes 95% of the screen width in portrait or 60% in landscape, capped at 570 dp.
     * For example, 1080 px in portrait gives 1026 px, which is below the 1496 px cap at density
     * 2.625.
     */
    private int calcPopupWidth() {
        float scale = 0.95f;
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            scale = 0.6f;

        int popupWidth = (int)((scale) * getApplicationContext()
                .getResources().getDisplayMetrics().widthPixels);
        if (popupWidth > convertDipToPixels(570))
            popupWidth = convertDipToPixels(570);

        return popupWidth;
    }

    private Intent prepareIntent(String packageName, String deviceId, int result) {
        Intent intent = new Intent();
        intent.setAction(UNKNOWN_SOURCE_RESULT_ACTION);
        intent.putExtra(H_PACKAGE_NAME, packageName);
        intent.putExtra(DEVICE_ID, deviceId);
        intent.putExtra(RESULT_VALUE, result);
        return intent;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel.
     */
    public int convertDipToPixels(float dip) {
        return (int)(dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        // Keep the dialog in portrait orientation
        HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Window features must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            final String h_packageName = extras.getString(H_PACKAGE_NAME);
            final String deviceId = extras.getString(DEVICE_ID);
            final boolean isVulnerableApp = extras.getBoolean("isVulnerableApp");
            PackageManager pm = getPackageManager();
            if (h_packageName != null && h_packageName.length() > 0) {
                ApplicationInfo appInfo = null;
                try {
                    // A package that is not installed throws NameNotFoundException. In that case
                    // appInfo stays null and the label falls back to "(unknown)".
                    appInfo = pm.getApplicationInfo(
                            h_packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                String h_appLabel = appInfo != null ? pm
                        .getApplicationLabel(appInfo).toString() : "(unknown)";
                Log.d(TAG, "H Package: " + h_packageName
                        + ", Application Label : "
                        + h_appLabel);

                // If Mobile KeyBoard layout
                if (HostManagerUtils.isMobileKeyBoardCovered(this)) {
                    setContentView(R.layout.dialog_pm_unknown_source);
                    Log.d(TAG, "isMobileKeyBoardCovered == True");
                } else {
                    setContentView(R.layout.dialog_pm_unknown_source_mk);
                    Log.d(TAG, "isMobileKeyBoardCovered == False");
                }

                // Layout setting for Mobile Keyboard
                if (HostManagerUtils.isMobileKeyBoardCovered(this)) {
                    RelativeLayout root_layout = (RelativeLayout) findViewById(
                            R.id.root_layout);
                    root_layout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT; // ViewGroup.LayoutParams.MATCH_PARENT=-1
                }

                TextView titleView = (TextView) findViewById(R.id.textPmTitle);
                titleView.setText(getResources().getString(
                        R.string.unknown_sources_new_titile));

                TextView pmContentView = (TextView) findViewById(R.id.contentPmView);
                if(isVulnerableApp==true) {
                    pmContentView.setText(getResources().getString(R.string.unknown_sources_msg_new_vulnerable,	h_appLabel));
                }
                else {
                    pmContentView.setText(getResources().getString(R.string.unknown_sources_msg_new,	h_appLabel));
                }
                // On non-tablets the message is capped at 7 lines in landscape and 16 in portrait.
                // The ScrollingMovementMethod set next lets longer text scroll inside the view.
                if(!Utilities.isTablet()){
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        pmContentView.setMaxLines(7);
                    } else {
                        pmContentView.setMaxLines(16);
                    }
                }
                pmContentView.setMovementMethod(new ScrollingMovementMethod());
                TextView okButton = (TextView) findViewById(R.id.btn_pm_ok);
                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // For a vulnerable app this is the only button with a listener, so VUL is
                        // the one result that can be sent for it.
                        if(isVulnerableApp) {
                            BroadcastHelper.sendBroadcast(mContext, prepareIntent(h_packageName, deviceId, VUL));
                        } else {
                            BroadcastHelper.sendBroadcast(mContext, prepareIntent(h_packageName, deviceId, YES));
                            Log.d(TAG, "Sending unknown source install broadcast from plugin back to Hostmanager"
                                    + " - install confirmed");
                        }
                        UnknownSourceInstallDialog.this.finish();
                    }
                });

                TextView cancelButton = (TextView) findViewById(R.id.btn_pm_cancel);
                if(isVulnerableApp==false) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BroadcastHelper.sendBroadcast(mContext, prepareIntent(h_packageName, deviceId, NO));
                            Log.d(TAG, "Sending unknown source install broadcast from plugin back to Hostmanager"
                                    + " - do not install");
                            UnknownSourceInstallDialog.this.finish();
                        }
                    });
                }
                else {
                    // INVISIBLE hides the button but keeps its space in the layout, and no
                    // listener is attached, so NO is never sent for a vulnerable app.
                    cancelButton.setVisibility(View.INVISIBLE);
                }
            } else {
                Log.e(TAG, "No H PackageName is delivered!");
                UnknownSourceInstallDialog.this.finish();
            }
        } else {
            Log.e(TAG, "Dialog created without Extras!");
            UnknownSourceInstallDialog.this.finish();
        }
        // These window settings run on every path, including the ones that already called
        // finish(). Touches outside the popup do not close it, the transparent background leaves
        // only the layout visible, and the width comes from calcPopupWidth.
        this.setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(calcPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

}

/*
 * Launches an activity of another installed app, but only once the host manager is available. If
 * it is already up, the launch runs at once from onCreate; otherwise the activity connects it and
 * launches from the connect callback. The activity records whether it made that connection itself,
 * so onDestroy disconnects only in that case. Extras read in onCreate fill the fields that
 * sendIntent uses to build the launch.
 */
package com.samsung.wearable.bandplugin.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

/**
 * Reads a target component and data from extras, launches it in a new task and finishes. With
 * reply_requested it launches it in the same task and waits for the result before finishing.
 */
public class CommonSendingIntentActivity extends Activity {

  public enum ERROR_CODE {
    ERROR_NONE,
    ERROR_PACKAGE_NAME,
    ERROR_CLASS_NAME,
    ERROR_USER_CANCEL,
  }

  /**
   * Matched in onActivityResult; used only when a reply is requested.
   */
  private static final int REQUEST_CODE_SEND_INTENT_TO_3RD_PARTY = 1991;

  private static String TAG = CommonSendingIntentActivity.class.getSimpleName();

  private String mDeviceId = null;
  private String mHostPackageName = null;
  private String mHostClassName = null;
  private String mRemoteAppId = null;
  private String mRemoteClassName = null;
  private String mExtraData = null;
  private boolean mReplyRequested = false;
  /**
   * True only when onCreate called connectHostManager. The activity then owns that connection and
   * must disconnect it.
   */
  private boolean mIsConnectedHostmanagerFromHere = false;
  private HostManagerInterface mHostManagerInterface;

  /**
   * Static entry points called from the connect callback in connectHostManager.
   */
  public static void setHostManagerInterface(CommonSendingIntentActivity _this, HostManagerInterface _hmi) {
    _this.mHostManagerInterface = _hmi;
  }

  public static void triggerSendIntent(CommonSendingIntentActivity _this) {
    _this.sendIntent();
  }

  private void sendIntent() {

    // Needs a host package name that is installed and a host class name; otherwise the activity
    // finishes without launching anything.
    if (mHostPackageName != null && mHostClassName != null
        && HostManagerUtils.isExistPackage(this, mHostPackageName)) {

      try {
        Intent intent = new Intent();
        // Without a reply request, the target opens in its own task. With one, the flag is left
        // off, because starting for a result with FLAG_ACTIVITY_NEW_TASK delivers RESULT_CANCELED
        // at once instead of waiting for the target.
        if (!mReplyRequested) {
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(mHostPackageName, mHostClassName));
        // The check runs on the fully built intent. A target that does not resolve or is not
        // exported ends this activity without a launch.
        if (!isExportedActivity(intent)) {
          Log.d(TAG, "sendIntent() target activity is not exported");
          finish();
          return;
        }
        // device_id and extra_data go out under the remote_device_id and remote_extra_data keys,
        // and remote_app_id keeps its name. Any of these values may be null.
        intent.putExtra("remote_device_id", mDeviceId);
        intent.putExtra("remote_app_id", mRemoteAppId);
        intent.putExtra("remote_extra_data", mExtraData);

        if (mReplyRequested) {
          // The activity stays open until onActivityResult finishes it.
          startActivityForResult(intent, REQUEST_CODE_SEND_INTENT_TO_3RD_PARTY);
        } else {
          startActivity(intent);
          finish();
        }
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
        finish();
      }

    } else {
      finish();
    }
  }

  private boolean isExportedActivity(Intent _intent) {
    // resolveActivityInfo returns null when nothing handles the intent, and that counts as not
    // exported.
    ActivityInfo info = _intent.resolveActivityInfo(getPackageManager(), 0);
    return info != null && info.exported;
  }

  public void connectHostManager() {
    Log.d(TAG, "gearoplugin connectHostManager");
    HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {
      @Override
      public void onConnected() {

        CommonSendingIntentActivity.setHostManagerInterface(CommonSendingIntentActivity.this,
          HostManagerInterface.getInstance());

        CommonSendingIntentActivity.triggerSendIntent(CommonSendingIntentActivity.this);
      }
    };
    HostManagerInterface.getInstance().init(CommonSendingIntentActivity.this);
  }

  /**
   * -----------------------------------------------------------------------------------------------
   * Public, private overriden functions.
   */

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the send request code is handled. Within it, only RESULT_CANCELED and RESULT_OK finish
    // the activity, and a returned remote_extra_data string is only logged.
    switch (requestCode) {
      case REQUEST_CODE_SEND_INTENT_TO_3RD_PARTY:
        switch (resultCode) {
          case RESULT_CANCELED:
            Log.d(TAG, "onActivityResult()::RESULT_CANCELD");

            finish();
            break;
          case RESULT_OK:
            if (data != null && data.hasExtra("remote_extra_data")) {
              String extra_data = data.getStringExtra("remote_extra_data");
              Log.d(TAG, "onActivityResult()::extra_data = " + extra_data);
            }

            finish();
            break;
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d(TAG, "onCreate");

    // Portrait is locked on non-tablets only; tablets keep their orientation.
    if (!HostManagerUtils.isTablet()) {
      HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    if (getWindow() != null) {
      // Lets the activity show over the lock screen and dismiss a non-secure keyguard.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    Intent intent = getIntent();
    // Each extra is read only when present, so missing ones keep their defaults of null or false.
    if (intent.hasExtra("device_id")) {
      mDeviceId = intent.getStringExtra("device_id");
    }
    if (intent.hasExtra("host_package_name")) {
      mHostPackageName = intent.getStringExtra("host_package_name");
    }
    if (intent.hasExtra("host_class_name")) {
      mHostClassName = intent.getStringExtra("host_class_name");
    }
    if (intent.hasExtra("remote_app_id")) {
      mRemoteAppId = intent.getStringExtra("remote_app_id");
    }
    if (intent.hasExtra("extra_data")) {
      mExtraData = intent.getStringExtra("extra_data");
    }
    if (intent.hasExtra("reply_requested")) {
      mReplyRequested = intent.getBooleanExtra("reply_requested", false);
    }

    // No shared instance, or one that reports itself unavailable, means connecting first and
    // sending from the callback.
    if (BaseHostManagerInterface.getObject() == null || !BaseHostManagerInterface.getObject().IsAvailable()) {

      mIsConnectedHostmanagerFromHere = true;
      connectHostManager();
    } else {

      mHostManagerInterface = HostManagerInterface.getInstance();
      sendIntent();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d(TAG, "onDestroy()");

    // Disconnects only a connection this activity opened and leaves one made elsewhere alone.
    if (mIsConnectedHostmanagerFromHere) {
      HostManagerInterface.getInstance().disconnect(this);
      mIsConnectedHostmanagerFromHere = false;
    }
  }
}

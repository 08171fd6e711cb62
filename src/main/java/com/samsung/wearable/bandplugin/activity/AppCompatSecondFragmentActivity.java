/*
 * Hosts one GeneralFragment chosen at run time from the fully qualified class name in the "class"
 * extra. On a fresh start the fragment is built by reflection; after a restore it is taken back
 * from the fragment manager. While alive, the activity sits on ActivityStackManager's stack, is
 * subscribed to ConnectionManager through a CMListener, and is registered for the watch-reset
 * broadcast; onDestroy undoes all three. If the host manager is not available, onCreate connects
 * it, and the connect callback refreshes ConnectionManager and recreates the activity. Back
 * presses and user-leave hints go to the fragment when it implements the matching listener
 * interface.
 */
package com.samsung.wearable.bandplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.uhm.framework.ui.base.AppCompatGeneralActivity;
import com.samsung.wearable.uhm.framework.ui.base.GeneralFragment;

public class AppCompatSecondFragmentActivity extends AppCompatGeneralActivity {
  /**
   * -----------------------------------------------------------------------------------------------
   * Public static defines, typedefs, constants.
   */
  public static final String CLASS_EXTRA = "class";
  /**
   * Message codes read by mHandler. Reset shows the reset popup; home-key broadcasts stealth
   * shutdown, opens home and finishes every stacked activity.
   */
  private static final int HANDLER_RESET_GEAR = 1;
  private static final int HANDLER_HOMEKEY_PRESSED = 10;
  private static final int HANDLER_GEAR_NOT_CONNECTED = 14;


  /**
   * -----------------------------------------------------------------------------------------------
   * Private variables.
   */
  private String TAG = null;
  private String classname;
  /**
   * Null until onCreate builds or restores it, and it stays null if reflection fails. Back and
   * user-leave forwarding then fall through to the default behaviour.
   */
  private GeneralFragment fragment;
  private CMListener mCMListener;


  /**
   * -----------------------------------------------------------------------------------------------
   * Public, private functions.
   */
  private Intent getStealthShutdownIntent() {
    // Every caller that asks for this intent also fires the stealth-shutdown broadcast. The
    // returned intent opens the home screen.
    Intent intent_stealth = new Intent();
    intent_stealth.setAction("com.samsung.uhm.action.STEALTH_SHUTDOWN");
    sendBroadcast(intent_stealth);
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    return intent;
  }

  private void showGearResetPopup() {
    Log.i(TAG, "showGearResetPopup()");

    int buttonCount = 1;
    final CommonDialog commonDialog =
      new CommonDialog(this, 0, 0, buttonCount);
    commonDialog.createDialog();
    commonDialog.setMessage(getString(R.string.bnr_reset_your_watch));
    // The only action on OK is logging and closing the dialog.
    View.OnClickListener okListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.i(TAG, "CM::Reset send Json message for Gear reset");
        commonDialog.dismiss();
      }
    };
    commonDialog.setOkBtnListener(okListener);
  }

  public void connectHostManager() {
    Log.i(TAG, " connectHostManager");
    // The callback is stored before init is called, so it is in place however soon the connection
    // completes.
    HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {
      @Override
      public void onConnected() {
        Log.i(TAG, " connectHostManager onconnected");

        // The last disconnected device ID is read from this app's database. Its live connection
        // state is pushed into a freshly initialised ConnectionManager before the activity is
        // rebuilt.
        String address
          = HostManagerUtils.getLastDisconnectedDeviceIDFromDB(
          AppCompatSecondFragmentActivity.this.getApplicationContext(),
          AppCompatSecondFragmentActivity.this.getPackageName());

        ConnectionManager connectionmanager = ConnectionManager.getInstance();
        connectionmanager.init();

        boolean isConnected =
          HostManagerInterface.getInstance().isConnected(address);
        connectionmanager.setConnectionStatus(isConnected);

        // recreate() passes a saved state into onCreate, so the fragment manager restores the
        // fragment instead of a new one being built, and onCreate takes the field from it.
        AppCompatSecondFragmentActivity.this.recreate();
      }
    };
    HostManagerInterface.getInstance().init(this);
  }

  /**
   * -----------------------------------------------------------------------------------------------
   * Public, private overriden functions.
   */


  @Override
  public boolean dispatchKeyEvent(final KeyEvent _event) {
    // HOME acts on ACTION_DOWN and MENU only logs on ACTION_UP. In every case the event still goes
    // on to super.dispatchKeyEvent, whose result is returned.
    int keyCode = _event.getKeyCode();
    switch (keyCode) {
      case KeyEvent.KEYCODE_HOME:
        if (_event.getAction() == KeyEvent.ACTION_DOWN) {
          // The stealth-shutdown broadcast goes out and home starts. Then every activity on the
          // shared stack, this one included, is finished, and isFinishedByUser becomes true.
          startActivity(getStealthShutdownIntent());
          ActivityStackManager.getInstance().finishAllActivity();
        }

        break;
      case KeyEvent.KEYCODE_MENU:
        if (_event.getAction() == KeyEvent.ACTION_UP) {
          Log.i(TAG, "gearoplugin MENU key pressed!!");
        }
        break;
    }

    return super.dispatchKeyEvent(_event);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    HostManagerInterface.getInstance().logging(TAG,
      "SCS::onActivityResult::requestCode = " + requestCode + ", resultCode = " + resultCode);

    // Request code 5001 only logs whether the result was OK or canceled, and 9000 only logs; no
    // code changes any state.
    if (requestCode == 5001) {
      HostManagerInterface.getInstance().logging(TAG,
        "SCS::onActivityResult()::REQUEST_ID_BATTERY_OPTIMIZING_POPUP");
      if (resultCode == RESULT_OK) {
        HostManagerInterface.getInstance().logging(TAG,
          "SCS::onActivityResult()::REQUEST_ID_BATTERY_OPTIMIZING_POPUP::OK");

      } else if (resultCode == RESULT_CANCELED) {
        HostManagerInterface.getInstance().logging(TAG,
          "SCS::onActivityResult()::REQUEST_ID_BATTERY_OPTIMIZING_POPUP::CANCELED");
      }
    } else if (requestCode == 9000) {
      Log.i(TAG, "onActivityResult()");

    }
  }

  @Override
  public void onBackPressed() {
    Log.i(TAG, "onBackPressed() - classname : " + classname);
    // A fragment implementing IBackPressListener decides: true lets the default back handling run,
    // false swallows the press. Any other fragment, or none, gets the default handling.
    if (fragment instanceof IBackPressListener) {
      boolean isFinish = ((IBackPressListener) fragment).onBackPressed();
      Log.i(TAG, "isFinish : " + isFinish);
      if (isFinish) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    mActionBarButtonSelectorId = R.drawable.action_bar_button_background_selector;
    if (
      (UIUtils.compareSamsungUIConceptVersion(2016, "B") <= 0)
        && (UIUtils.compareSamsungUIConceptVersion(2016, "A") != 0)) {
      // setTheme has to run before super.onCreate builds the window content, or the theme does not
      // apply.
      setTheme(R.style.WManagerActionBarWithCustomOverflow);
    }

    super.onCreate(savedInstanceState);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    Utilities.enableStatusBarOpenByNotification(getWindow());

    // Fix portrait orientation
    HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // CLASS_EXTRA is required, because it is split without a null check. The tag takes the last
    // dot-separated part, so "pkg.ui.SettingsFragment" gives
    // "AppCompatSecondFragmentActivity_SettingsFragment"; a name without dots is used whole.
    classname = getIntent().getStringExtra(CLASS_EXTRA);
    String[] fragmentname = classname.split("\\.");
    TAG = "AppCompatSecondFragmentActivity_" + fragmentname[fragmentname.length - 1];
    Log.i(TAG, "onCreate() - classname : " + classname);

    // Connects only when no shared host manager object exists or it reports itself unavailable.
    if (BaseHostManagerInterface.getObject() == null
      || !BaseHostManagerInterface.getObject().IsAvailable()) {
      connectHostManager();
    }

    final String fagmentExtra = getIntent().getStringExtra("fagmentExtra");
    // A fresh start builds the fragment with its no-argument constructor; the class must be a
    // GeneralFragment. It is marked second depth and given the "fagmentExtra" string, which may be
    // null. Any of the three caught exceptions is logged and leaves no fragment shown.
    if (savedInstanceState == null) {

      try {
        Class<?> clss = Class.forName(classname);

        fragment = (GeneralFragment) clss.newInstance();
        fragment.setSecondDepth(true);
        Log.i(TAG, "onCreate() - fragmentExtra : " + fagmentExtra);
        fragment.setExtra(fagmentExtra);

        showFragment(fragment);
      } catch (ClassNotFoundException e) {
        Log.e(TAG, "onCreate: Error: ", e);
      } catch (InstantiationException e) {
        Log.e(TAG, "onCreate: Error: ", e);
      } catch (IllegalAccessException e) {
        Log.e(TAG, "onCreate: Error: ", e);
      }
    } else {
      Log.i(TAG, "onCreate: no need to attach new fragment as savedinstance state is not null");
      // The extra is not applied again; the restored fragment keeps what it saved. If
      // general_layout holds anything other than a GeneralFragment, the field stays null.
      if (getSupportFragmentManager().findFragmentById(R.id.general_layout) instanceof GeneralFragment) {
        fragment = (GeneralFragment) getSupportFragmentManager().findFragmentById(R.id.general_layout);
      }
    }

    // One listener per activity, registered for both general and UPS events. It keeps classname
    // only for logging.
    mCMListener = new CMListener(classname);
    ConnectionManager.getInstance().subscribe(mCMListener);
    ConnectionManager.getInstance().subscribeupslistener(mCMListener);

    // From here on, ActivityStackManager can finish this activity, and onDestroy must pop it.
    ActivityStackManager.getInstance().pushActivityStack(this);

    // Register a receiver to handle the reset intent from HostManager
    IntentFilter intentfilter = new IntentFilter();
    intentfilter.addAction("android.intent.watchmanager.action.WEARABLE_RESET_NEEDED");
    // Broadcasts from senders that do not hold this permission are not delivered to mReceiver.
    registerReceiver(mReceiver, intentfilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);

  }

  @Override
  public void onDestroy() {
    Log.i(TAG, "onDestroy()");
    // Undoes what onCreate registered. A NullPointerException or an unregistered receiver is
    // caught so super.onDestroy still runs, but the steps after the throwing call are skipped.
    try {
      ConnectionManager.getInstance().unsubscribe(mCMListener);
      ConnectionManager.getInstance().unsubscribeupslistener(mCMListener);
      mCMListener = null;
      ActivityStackManager.getInstance().popActivityStack(this);
      unregisterReceiver(mReceiver);
    } catch (NullPointerException e) {
      Log.e(TAG, "HMMainFragmentActivity.getInstance() is null. Error: ", e);
    } catch (IllegalArgumentException e) {
      Log.e(TAG, "UnregisterReceiver IllegalArgumentException : mReceiver not registered", e);
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    Log.i(TAG, "onPause()");
    super.onPause();
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  @Override
  public void onUserLeaveHint() {
    Log.i(TAG, "onUserLeaveHint()");
    // Forwarded only when the fragment implements IUserLeaveListener; the super call follows
    // either way.
    if (fragment instanceof IUserLeaveListener) {
      ((IUserLeaveListener) fragment).onUserLeaveHint();
    }
    super.onUserLeaveHint();
  }


  /**
   * -----------------------------------------------------------------------------------------------
   * Classes.
   */
  public class CMListener implements ConnectionManager.IEvents, ConnectionManager.IUPSEvents {
    private final String mClassName;

    public CMListener(String classname) {
      mClassName = classname;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
      Log.i(TAG, "onDisconnected mClassName: " + mClassName);
    }

    @Override
    public void onReceived(Intent intent) {
    }

    @Override
    public void onStateCanged(boolean state) {
      Log.i(TAG, "ConnectionManager onStateCanged: " + state);
    }
  }

  /**
   * A handler for the watch reset popup and the home key.
   */
  private final Handler mHandler = new Handler() {
    // The no-argument Handler binds to the looper of the thread that builds the activity, the main
    // thread, so messages are handled there.
    @Override
    public void handleMessage(Message msg) {

      Log.i(TAG, "CM::mHandler() : " + msg.what);

      switch (msg.what) {
        case HANDLER_RESET_GEAR:
          Log.i(TAG, "CM::mResetGearHandler() : " + msg.what);
          showGearResetPopup();
          break;

        case HANDLER_HOMEKEY_PRESSED:
          // Same sequence as the HOME path in dispatchKeyEvent.
          final Intent shutdowmIntent = getStealthShutdownIntent();
          startActivity(shutdowmIntent);
          ActivityStackManager.getInstance().finishAllActivity();
          break;
      }
    }
  };

  private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("android.intent.watchmanager.action.WEARABLE_RESET_NEEDED".equals(action)) {
        Log.i(TAG, "CM::Receive Gear reset broadcast from HostManager!, send Message to Handler.");
        // The popup is shown through mHandler, not directly inside onReceive.
        Message message = mHandler.obtainMessage(HANDLER_RESET_GEAR);
        mHandler.sendMessage(message);
        return;
      }
    }
  };

}

/*
 * Shows a non-cancelable progress dialog, built on CommonDialog, while a device connects or
 * disconnects. A caller constructs it with the device names, an id and a Handler, then calls
 * createDialog. That call inflates the layout, binds its views, shows the dialog and fills in the
 * title and message for the chosen operation type. For a connect dialog it also schedules two
 * delayed tasks on the calling thread: one enables the cancel button after one second, and one
 * sends message 101 to the cancel handler after 90 seconds if the dialog is still showing.
 * Pressing cancel sends message 103 to that same handler and disables the button.
 */
package com.samsung.wearable.bandplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.connectionmanager.util.DebugUtil;

public class ConnectDialog extends CommonDialog {
    private static final String TAG = "ConnectDialog";

    /**
     * Operation types for mConnectOperationType. Any other value leaves setContent without a title
     * or message, but createDialog still treats it as a connect for the timers and the cancel
     * listener.
     */
    public static final int DISCONNECT_DIALOG = -1;
    public static final int CONNECT_DIALOG = 0;
    /**
     * Passed as the message type to the parent constructor by the private constructor.
     */
    private static int COMMONDIALOG_MESSAGE_TYPE_NONE = -1;

    private LinearLayout mCancelBtnLayout;
    private LinearLayout mPaddingLayout;
    private String mDeviceAliasName;
    private String mDeviceId;
    private String mDeviceName;
    private ImageView mGearIV;
    private ImageView mCircleProgressIV;
    private TextView mMessageConnectingTV;
    /**
     * Used to inflate the layout and load resources, and by the home-key handler to broadcast and
     * start the home activity.
     */
    private Context mContext;
    /**
     * Supplied by the caller and may be null; in that case cancel and timeout only disable the
     * button.
     */
    private Handler mCancelHandler;
    private Resources resources;
    // Connect & Disconnect operation Type
    private int mConnectOperationType;

    /**
     * Defaults the operation to CONNECT_DIALOG, so createDialog runs the one-second and 90-second
     * timers.
     */
    public ConnectDialog(Context context, String deviceName, String deviceAliasName, String deviceId,
            Handler cancelHandler) {
        this(context);
        this.mContext = context;
        this.mDeviceName = deviceName;
        this.mDeviceAliasName = deviceAliasName;
        this.resources = context.getResources();
        this.mDeviceId = deviceId;
        this.mCancelHandler = cancelHandler;
        mConnectOperationType = CONNECT_DIALOG;
    }

    /**
     * Chains to the five-argument constructor, then overrides the operation type it set.
     */
    public ConnectDialog(Context context, String deviceName, String deviceAliasName, String deviceId,
            Handler cancelHandler, int connectOperationType) {
        this(context, deviceName, deviceAliasName, deviceId, cancelHandler);
        this.mConnectOperationType = connectOperationType;
    }

    /**
     * Only reached through the public constructors, which fill in every field after the parent
     * constructor runs.
     */
    private ConnectDialog(Context context) {
        super(context, 1, COMMONDIALOG_MESSAGE_TYPE_NONE, 3);
    }

    private View.OnClickListener cancelConnectListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelHandler != null)
                    mCancelHandler.sendEmptyMessage(103);

                // Disabling the button here keeps a second tap from sending another 103.
                setCancelBtnEnable(false);
            }
        };
    }

    /**
     * Static accessors used by the anonymous Runnable and key listener to reach this dialog's
     * handler and context.
     */
    public static Handler getCancelHandler(ConnectDialog connectDialog) {
        return connectDialog.mCancelHandler;
    }

    public static Context getDialogContext(ConnectDialog connectDialog) {
        return connectDialog.mContext;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Posts on a Handler bound to the calling thread's Looper, so this must run on a thread that
     * has one. If the dialog was dismissed within 90000 ms (90 s), the task does nothing.
     */
    private void handleConnectTimeout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(getLogTag(), "handleConnectTimeout()");
                    DebugUtil.makeToast(getDialogContext(ConnectDialog.this),
                            "Dialog Connect Timeout!! Calling disconnect!");
                    if (getCancelHandler(ConnectDialog.this) != null)
                        getCancelHandler(ConnectDialog.this).sendEmptyMessage(101);

                    setCancelBtnEnable(false);
                }
            }
        }, 90000);
    }

    /**
     * Reads mCancelBtnLayout and mPaddingLayout, so getResourceID must already have run;
     * createDialog calls this only after binding and showing.
     */
    private void setContent() {
        if (resources == null) {
            resources = mContext.getResources();
        }
        HostManagerUtils.setImageViewBackground(mGearIV, mDeviceName);

        startConnectUI();

        // Right-to-left embedding start and pop-directional-formatting end marks
        String tempUnicodeStart = "";
        String tempUnicodeEnd = "\u202c";

        // Example: under RTL a connect message becomes U+202B + text + U+202C. Under LTR only the
        // closing U+202C is appended.
        if (resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            tempUnicodeStart = "\u202b";
        }

        switch (mConnectOperationType) {
        case DISCONNECT_DIALOG:
            setTitle(resources.getString(R.string.popupmenu_disconnect));

            String connectMessage = resources.getString(R.string.disconnect_popup_content, mDeviceAliasName);
            setMessage(tempUnicodeStart + connectMessage + tempUnicodeEnd);
            // A disconnect cannot be cancelled, so the button row is hidden.
            mCancelBtnLayout.setVisibility(View.GONE);
            break;

        case CONNECT_DIALOG:
            setTitle(resources.getString(R.string.title_activity_connect_popup));

            connectMessage = resources.getString(R.string.connect_popup_content,
                    mDeviceAliasName);
            setMessage(tempUnicodeStart + connectMessage + tempUnicodeEnd);
            // A connect keeps the button row and hides the padding layout instead.
            mPaddingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The rotation only starts when mCircleProgressIV is non-null and the animation resource
     * loads.
     */
    private void startConnectUI() {
        HostManagerInterface.getInstance().logging(TAG, "startConnectUI");
        Animation mConnectAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        if (mCircleProgressIV != null && mConnectAnimation != null) {
            mConnectAnimation.setFillAfter(true); // fill
            mConnectAnimation.setRepeatMode(Animation.RESTART); // restart
            mCircleProgressIV.startAnimation(mConnectAnimation);
            mConnectAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    /**
     * Order matters: views are bound before the form is made, the dialog is shown before
     * setContent fills it, and the timers are posted last.
     */
    @Override
    public void createDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_connect_popup_progressbar, null);

        getResourceID(dialogView);
        makeDialogForm();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setView(dialogView);

        mDialog = builder.create();
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the key listener below, this keeps back presses and outside touches from
        // closing the dialog.
        mDialog.setCancelable(false);
        // The button starts disabled; for a connect, the one-second task enables it.
        setCancelBtnEnable(false);

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    Log.i(getLogTag(), "handling KEYCODE_HOME");
                    Intent intent = new Intent();
                    intent.setAction("com.samsung.uhm.action.STEALTH_SHUTDOWN");
                    BroadcastHelper.sendBroadcast(getDialogContext(ConnectDialog.this), intent);
                    Intent startHome = new Intent(Intent.ACTION_MAIN);
                    startHome.addCategory(Intent.CATEGORY_HOME);
                    getDialogContext(ConnectDialog.this).startActivity(startHome);
                    mDialog.dismiss();
                    ActivityStackManager.getInstance().finishAllActivity();
                }
                // Returning true consumes every key event, not just HOME, so no other key reaches
                // the dialog.
                return true;
            }
        });

        mDialog.show();

        setContent();

        // A disconnect gets no enable timer, no 90-second timeout and no cancel listener.
        if (mConnectOperationType == DISCONNECT_DIALOG) {
            return;
        }

        // After 1 * 1000 ms (one second), the cancel button is enabled, but only if the dialog is
        // still showing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    Log.d(getLogTag(), "CM::CONNECTED_ALL timeout for 1 sec. setCancelConnectButton to true...");
                    setCancelBtnEnable(true);
                }
            }
        }, 1 * 1000);

        // connect timeout
        handleConnectTimeout();

        // cancel connect
        setCancelBtnListener(cancelConnectListener());
    }

    /**
     * mTitleTV and mCancelBtn are parent fields that this fills in from the inflated view.
     */
    @Override
    public void getResourceID(View dialogView) {
        mTitleTV = (TextView) dialogView.findViewById(R.id.textView_popuptitle);
        mMessageConnectingTV = (TextView) dialogView.findViewById(R.id.textView_message);
        mCancelBtn = (TextView) dialogView.findViewById(R.id.cancel_btn);
        mCancelBtnLayout = (LinearLayout) dialogView.findViewById(R.id.popup_button_layout);
        mPaddingLayout = (LinearLayout) dialogView.findViewById(R.id.popup_padding_layout);
    }

    @Override
    public void setMessage(String message) {
        if (mMessageConnectingTV != null) {
            mMessageConnectingTV.setText(message);
        }
    }
}

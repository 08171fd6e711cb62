/*
 * Test screen that sends numbered token-test commands for the current device to the host manager
 * interface, one per button, and prints result lines broadcast back from the host manager into a
 * console text view. onActivityCreated resolves the device id and then wires the buttons. It does
 * this at once when the interface is already available, or from a connect callback after starting
 * the connection. The broadcast receiver is registered in onActivityCreated and unregistered in
 * onDestroy, which also sends the same code as the test-mode-off button.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

public class SATokenTestFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SATokenTestFragment";
    private Context mContext;
    private View mRootView;
    private String mDeviceId;
    private TextView mTvConsoleLog;

    /**
     * Appends each broadcast's result_log extra to the console and makes sure the chunk carries at
     * least one line separator so consecutive entries do not run together; broadcasts without that
     * extra are ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result_log = "";
            if (intent.hasExtra("result_log")) {
                result_log = intent.getStringExtra("result_log");
                Log.d(TAG, "log : " + result_log);

                String lineSeperator = System.getProperty("line.separator");
                // Only adds a separator when none appears anywhere in the text, so a multi-line
                // entry without a trailing separator is left as it is.
                if (result_log.indexOf(lineSeperator) == -1) { // if Line separator is not exist then add it.
                    result_log += lineSeperator;
                }
                getConsoleLog(SATokenTestFragment.this).append(result_log);
            }
        }
    };

    public static TextView getConsoleLog(SATokenTestFragment fragment) {
        return fragment.mTvConsoleLog;
    }

    /**
     * Must run after onCreateView has set mRootView, because every lookup goes through it; it also
     * sets mTvConsoleLog, which the receiver appends to.
     */
    public void init() {
        Button btnKillHMProcess = (Button) mRootView.findViewById(R.id.btn_kill_hm_process);
        btnKillHMProcess.setOnClickListener(this);
        btnKillHMProcess.setEnabled(true);

        Button btnClearPref = (Button) mRootView.findViewById(R.id.btn_clear_scs_token_pref);
        btnClearPref.setOnClickListener(this);
        btnClearPref.setEnabled(true);
        Button btnSetInvalidToken = (Button) mRootView.findViewById(R.id.btn_set_invalid_token);
        btnSetInvalidToken.setOnClickListener(this);
        btnSetInvalidToken.setEnabled(true);

        Button btnTestModeOff = (Button) mRootView.findViewById(R.id.btn_test_mode_off);
        btnTestModeOff.setOnClickListener(this);
        btnTestModeOff.setEnabled(true);

        Button btnAccountLinkReq = (Button) mRootView.findViewById(R.id.btn_account_link_req);
        // The account-link button is clickable only in debuggable builds; otherwise it is removed
        // from the layout so its command cannot be sent.
        if (Utilities.DEBUGGABLE()) {
            btnAccountLinkReq.setOnClickListener(this);
            btnAccountLinkReq.setEnabled(true);
        } else {
            btnAccountLinkReq.setVisibility(View.GONE);
        }

        mTvConsoleLog = (TextView) mRootView.findViewById(R.id.console_log);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated()");

        mContext = getActivity();
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
        // When the interface is not yet available, init is deferred to onConnected, so the buttons
        // are wired only once the connection is up.
        if (HostManagerInterface.getInstance().IsAvailable()) {
            init();
        } else {
            HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {
                @Override
                public void onConnected() {
                    SATokenTestFragment.this.init();
                }
            };
            HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.hostmanager.ACTION_SA_TOKEN_TEST_RESULT_LOG");
        // From API 33 (TIRAMISU) a dynamically registered receiver must declare whether it is
        // exported, so the overload that takes a flag is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, null , null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onClick(View view) {
        // Each recognised button id maps to one fixed integer code passed with the device id; an
        // unknown id sends nothing.
        if (view == null) return;
        if (view.getId() == R.id.btn_kill_hm_process) {
            HostManagerInterface.getInstance().cmdSATokenTestMode(mDeviceId, 4);
        } else if (view.getId() == R.id.btn_clear_scs_token_pref) {
            HostManagerInterface.getInstance().cmdSATokenTestMode(mDeviceId, 3);
        } else if (view.getId() == R.id.btn_set_invalid_token) {
            HostManagerInterface.getInstance().cmdSATokenTestMode(mDeviceId, 0);
        } else if (view.getId() == R.id.btn_test_mode_off) {
            HostManagerInterface.getInstance().cmdSATokenTestMode(mDeviceId, 2);
        } else if (view.getId() == R.id.btn_account_link_req) {
            HostManagerInterface.getInstance().cmdSATokenTestMode(mDeviceId, 6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = inflater.inflate(R.layout.sa_token_test_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends code 2, the same one the btn_test_mode_off button sends, each time the fragment is
        // destroyed.
        HostManagerInterface.getInstance().cmdSATokenTestMode(mDeviceId, 2);
        if (mContext != null ) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "Exception : " + e);
            }
        }
    }
}

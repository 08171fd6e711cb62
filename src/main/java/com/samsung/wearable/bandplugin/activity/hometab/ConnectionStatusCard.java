/*
 * Shows a tip card on the home tab only while the band is not connected. The card reads the
 * device's stored connection state when the view is created, then follows connect and disconnect
 * events and a connecting-state listener, both registered with the ConnectionManager singleton in
 * onCreateView and removed in onDestroy. On disconnect it shows a message and a button; pressing
 * the button, or a connecting event, swaps these for a progress spinner. Every real change of the
 * card's visibility is reported to the card manager so the host list can relayout.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.HMConnectSwitchManager;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.HashSet;
import java.util.Set;

public class ConnectionStatusCard extends GearCardCollection implements HostManagerConnectionInterface {
    private static final String TAG = "ConnectionStatusCard";
    private GearCard mConnStatusCard;
    private Context mContext;
    private LinearLayout contentLayout;
    private TextView mContentTextView;
    private TextView mButton;
    private ProgressBar mCircleProgress;
    private String mDeviceId;
    private boolean isConnectedWithGear;
    /**
     * Set by the first onBackendConnected call, or by onResume when the backend is already
     * available; once true, onBackendConnected no longer calls init.
     */
    private boolean backendInitDone;
    private View mView;
    private HostManagerInterface mHostManagerInterface = null;
    private ConnectionManager.ConnectingStateListener mConnectingStateListener;

    private void deviceConnected() {
        Log.d(TAG, "deviceConnected()");
        hideCard();
    }

    private void deviceDisconnected() {
        Log.d(TAG, "deviceDisconnected()");
        visibleDisconnectedViews();
        showCard();
    }

    /**
     * Event callback passed to ConnectionManager.subscribe; each event first records the link
     * state in isConnectedWithGear and then hides or shows the card. Received intents are ignored.
     */
    private ConnectionManager.IEvents mConnectionManager = new ConnectionManager.IEvents() {

        @Override
        public void onConnected() {
            Log.d(TAG, "onConnected: ");
            isConnectedWithGear = true;
            deviceConnected();
        }

        @Override
        public void onDisconnected() {
            Log.d(TAG, "onDisconnected: ");
            isConnectedWithGear = false;
            deviceDisconnected();
        }

        @Override
        public void onReceived(Intent data) {

        }

    };


    /**
     * Returns early when the card is already GONE, so the card manager is not told about a change
     * that did not happen.
     */
    private void hideCard() {
        if (mConnStatusCard.getVisibility() == View.GONE) {
            return;
        }
        contentLayout.setVisibility(View.GONE);
        mConnStatusCard.setVisibility(View.GONE);
        // The manager is given a one-element set holding only this card.
        getCardManager().changedVisibility(new HashSet<GearCard>() {{
            add(mConnStatusCard);
        }});
    }

    @Override
    public SparseArray<SettingViewInfo> getSettingViewIdvsSettingViewInfo() {
        return null;
    }

    private void init() {
        Log.d(TAG, "init() start.");
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
    }

    /**
     * Only toggles the card itself; callers must fill the content first, as deviceDisconnected
     * does by calling visibleDisconnectedViews before this.
     */
    private void showCard() {
        if (mConnStatusCard.getVisibility() == View.VISIBLE) {
            return;
        }
        mConnStatusCard.setVisibility(View.VISIBLE);
        getCardManager().changedVisibility(new HashSet<GearCard>() {{
            add(mConnStatusCard);
        }});
    }

    private void visibleConnectingViews() {
        contentLayout.setVisibility(View.VISIBLE);
        mContentTextView.setText(mContext.getResources().getText(R.string.connecting_to_your_band));
        mCircleProgress.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.GONE);
    }

    private void visibleDisconnectedViews() {
        contentLayout.setVisibility(View.VISIBLE);
        mContentTextView.setVisibility(View.VISIBLE);
        mContentTextView.setText(mContext.getResources().getText(R.string.band_not_connected));
        mCircleProgress.setVisibility(View.GONE);
        mButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackendConnected() {
        Log.d(TAG, "onBackendConnected()");
        // init is also guarded by its own null check, so a repeat call from onResume does not
        // fetch the interface again.
        if (!backendInitDone) {
            backendInitDone = true;
            init();
        }
    }

    @Override
    public Set<GearCard> onCreateView(Context context, String deviceId) {
        Log.d(TAG, "onCreateView()");
        mContext = context;
        mDeviceId = deviceId;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.connection_status_view, null);
        mView = view;
        mConnStatusCard = new GearCard("Connection Status Tips Card", 25);
        mConnStatusCard.setCardView(view);

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        mContentTextView = (TextView) view.findViewById(R.id.content_text);
        mCircleProgress = (ProgressBar) view.findViewById(R.id.connect_progressbar);
        mButton = (TextView) view.findViewById(R.id.button);
        // The view switches to the spinner at once, before the connection request is made, so the
        // user gets feedback while the switch manager works.
        mButton.setOnClickListener(v -> {
            visibleConnectingViews();
            HMConnectSwitchManager connectionManager = new HMConnectSwitchManager(HostManagerApplication.getAppContext(), mDeviceId);
            connectionManager.onClickConnection(2, false);
        });

        HostManagerUtils.setIsDeviceIDValueIsSet(false);
        int connectedState = HostManagerUtils.getConnectedByDeviceID(HostManagerApplication.getAppContext(), mDeviceId);
        Log.d(TAG, "onCreateView() connectedState = " + connectedState);
        // A stored state of 2 hides the card and 1 shows the disconnected message; any other value
        // leaves the card at GearCard's default VISIBLE with the layout as inflated.
        if (connectedState == 2) {
            mConnStatusCard.setVisibility(View.GONE);
        } else if (connectedState == 1) {
            visibleDisconnectedViews();
            mConnStatusCard.setVisibility(View.VISIBLE);
        }

        // Only a true value is acted on; a false value leaves the views unchanged until a connect
        // or disconnect event arrives.
        mConnectingStateListener = connecting -> {
            if (connecting) {
                // The Handler is created when the listener fires, so it binds to the Looper of the
                // calling thread, which must have one. The mContext check skips the update if no
                // view was created.
                new Handler().post(() -> {
                    if (mContext != null) {
                        Log.i(TAG, "Connecting state visible from listener");
                        visibleConnectingViews();
                    }
                });
            }
        };
        ConnectionManager.getInstance().addConnectingStateListener(mConnectingStateListener);

        ConnectionManager.getInstance().subscribe(mConnectionManager);

        return new HashSet<GearCard>() {{
            add(mConnStatusCard);
        }};
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Both registrations are removed here; skipping this would leave the singleton holding
        // this card and its views after destruction.
        ConnectionManager.getInstance().unsubscribe(mConnectionManager);
        ConnectionManager.getInstance().removeConnectingStateListener(mConnectingStateListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        // When the backend is already up, the flag is set so a later onBackendConnected call does
        // not run init again.
        if (CardUtils.isBackendAvailable()) {
            Log.d(TAG, "onResume: backend already available");
            backendInitDone = true;
        }
        init();
    }

}

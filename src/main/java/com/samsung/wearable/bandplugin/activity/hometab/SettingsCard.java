/*
 * Builds the home-tab card that lists settings rows, and keeps each row's enabled state and the
 * update badge in step with the device connection. onCreateView must run first: it sets the
 * context, creates the presenter, inflates the rows and registers the badge handler. The presenter
 * then drives deviceConnected and deviceDisconnected. Each row is stored in a SparseArray keyed by
 * its view id; onClick, SettingsCardUIUtils and updateSettings all use that map. The badge can
 * change through two paths: messages to GearFotaResultHandler, or the background query in
 * setBadgeForUpdateBandSoftware. Both set visibility through the main-looper mHandler.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingsCard extends GearCardCollection implements SettingsCardInterface.View, HostManagerConnectionInterface {

    private static final String TAG = "SettingsCard";
    private Context mContext;
    private String CARD_NAME;
    private int PRIORITY;
    private List<Settings> mSettingsList;
    private LinearLayout settingsView;
    private LayoutInflater inflater;
    private GearCard settingCard;
    private SettingsCardPresenter mPresenter;

    /**
     * Becomes true once the backend was available at onBackendConnected. From then on, later calls
     * do nothing for this card.
     */
    private boolean isBackendInitDone;
    /**
     * Found only when the UPDATE_BAND_SOFTWARE row is inflated. It stays null otherwise, and every
     * badge path checks for null.
     */
    private TextView badgeText;
    /**
     * Read inside the badge posts, so the badge shows only while connected at the moment the post
     * runs.
     */
    private boolean isConnected;
    private GearFotaResultHandler mGearFotaResultHandler;
    private SparseArray<SettingViewInfo> mSettingViewIdvsSettingViewInfo = new SparseArray<>();
    /**
     * Bound to the main looper so badge visibility changes run on the UI thread even when the
     * request came from a background thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SettingsCard(List<Settings> settings, String CARD_NAME, int priority) {
        // The list is copied, so later changes to the caller's list do not affect the rows.
        this.mSettingsList = new ArrayList<>(settings);
        this.CARD_NAME = CARD_NAME;
        this.PRIORITY = priority;
    }

    private int getCardLayoutRes() {
        return R.layout.card_settings;
    }

    /**
     * Needs mContext, inflater, settingsView and mPresenter, all set in onCreateView. A setting
     * whose view type matches none of the four branches, such as DYNAMIC, gets no row and no map
     * entry.
     */
    private void inflateSettings() {
        Log.d(TAG, "inflateSettings: ");

        for (Settings setting : mSettingsList) {
            View settingView = null;
            SettingViewType settingViewType = setting.getSettingViewType(mContext);

            Log.d(TAG, "inflateSettings: adding setting: " + setting.name() + ", viewType: " + settingViewType);

            if (SettingViewType.SINGLE_TEXT.equals(settingViewType)) {
                settingView = inflater.inflate(R.layout.card_settings_single_text_item, null);
                ((SettingSingleTextItem) settingView.findViewById(R.id.card_settings_menu_name)).setText(setting.getmTextRes(mContext));
            } else if (SettingViewType.DOUBLE_TEXT.equals(settingViewType)) {
                settingView = inflater.inflate(R.layout.card_settings_double_text_item, null);
                ((SettingDoubleTextItem) settingView.findViewById(R.id.card_settings_menu_name)).setText(setting.getmTextRes(mContext));
                ((SettingDoubleTextItem) settingView.findViewById(R.id.card_settings_menu_name)).setSubText(setting.getSubtext(mContext));
            } else if (SettingViewType.APP_SINGLE_TEXT.equals(settingViewType)) {
                settingView = inflater.inflate(R.layout.card_app_settings_single_text_item, null);
                ((SettingSingleTextItem) settingView.findViewById(R.id.card_settings_menu_name)).setText(setting.getmTextRes(mContext));
            } else if (SettingViewType.APP_DOUBLE_TEXT.equals(settingViewType)) {
                settingView = inflater.inflate(R.layout.card_app_settings_double_text_item, null);
                ((SettingDoubleTextItem) settingView.findViewById(R.id.card_settings_menu_name)).setText(setting.getmTextRes(mContext));
                ((SettingDoubleTextItem) settingView.findViewById(R.id.card_settings_menu_name)).setSubText(setting.getSubtext(mContext));
            }
            if (settingView == null) {
                Log.d(TAG, "inflateSettings: null view for setting: " + setting.name());
                continue;
            }
            ImageView settingIcon = null;
            // The name match ignores case. It keeps a handle to the badge inside the update row.
            if (setting.name().equalsIgnoreCase("UPDATE_BAND_SOFTWARE")) {
                OTALOG.d(TAG, "Update Band software inflated!");
                badgeText = settingView.findViewById(R.id.badge_notification);
            }
            int mViewId = setting.getViewID();
            // -1 means the setting has no fixed id, so a generated one is used. The final id is
            // both the view's id and the map key.
            if (mViewId == -1) {
                mViewId = View.generateViewId();
            }
            settingView.setId(mViewId);
            // The presenter turns the click back into onClick(id) on this card.
            settingView.setOnClickListener(mPresenter);
            settingIcon = settingView.findViewById(R.id.card_settings_menu_icon);
            settingIcon.setImageDrawable(mContext.getResources().getDrawable(setting.getmIconRes()));
            View divider = null;

            // Every row except the one equal to the last list element gets a divider after it.
            if (!setting.equals(mSettingsList.get(mSettingsList.size() - 1))) {
                // Inflated with attachToRoot=false and added only after its row, so the
                // row-then-divider order is kept.
                divider = inflater.inflate(R.layout.card_settings_items_simple_divider, settingsView, false);
            }

            if (setting.isCapabilitySupportCheckRequired()) {
                Log.i(TAG, "inflateSettings: capability check required for setting: " + setting.name());

                // Rows that need a capability check start hidden along with their divider.
                // onBackendConnected later asks SettingsCardUIUtils whether their capability state
                // needs updating.
                settingView.setVisibility(View.GONE);
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
            }

            settingsView.addView(settingView);
            if (divider != null) {
                settingsView.addView(divider);
            }
            // SparseArray.put replaces any entry that has the same id.
            mSettingViewIdvsSettingViewInfo.put(mViewId, new SettingViewInfo(setting, settingView, settingIcon ,divider));
        }
    }

    @Override
    public void deviceConnected() {
        // Set before the loop so the badge posts it queues see the new state.
        isConnected = true;
        for (int i = 0; i < mSettingViewIdvsSettingViewInfo.size(); i++) {
            SettingsCardUIUtils.setSettingStatus(mContext, mSettingViewIdvsSettingViewInfo.valueAt(i), true);
            // Every row is passed in, but only the UPDATE_BAND_SOFTWARE row changes the badge.
            setBadgeForUpdateBandSoftware(mSettingViewIdvsSettingViewInfo.valueAt(i).getSetting());
        }
    }

    @Override
    public void deviceDisconnected() {
        isConnected = false;
        for (int i = 0; i < mSettingViewIdvsSettingViewInfo.size(); i++) {
            Settings setting = mSettingViewIdvsSettingViewInfo.valueAt(i).getSetting();
            // Rows flagged to display while disconnected keep their current status.
            if (!setting.ismShouldDisplayWhenDisconnected()) {
                Log.d(TAG, "deviceDisconnected: disabling setting: " + setting.name());
                SettingsCardUIUtils.setSettingStatus(mContext, mSettingViewIdvsSettingViewInfo.valueAt(i), false);
            }
            setBadgeForUpdateBandSoftware(setting);
        }
    }

    @Override
    public SparseArray<SettingViewInfo> getSettingViewIdvsSettingViewInfo() {
        return mSettingViewIdvsSettingViewInfo;
    }

    @Override
    public void onBackendConnected() {
        Log.d(TAG, "onBackendConnected: ");
        if (isBackendInitDone) {
            Log.d(TAG, "onBackendConnected: init done already!");
            return;
        }

        if (!CardUtils.isBackendAvailable()) {
            Log.d(TAG, "onBackendConnected: backend not avail!");
            return;
        }

        // Set before the capability check, so later calls return early even when no update was
        // needed.
        isBackendInitDone = true;
        if (SettingsCardUIUtils.isSettingsCapabilitySupportUpdateRequired(mContext, mSettingViewIdvsSettingViewInfo)) {
            Log.i(TAG, "onBackendConnected: refreshing...");
            // When SettingsCardUIUtils reports a change, the card size is renotified and
            // presenter.start reapplies the connection status to the rows.
            getCardManager().notifyCardSizeChanged();
            mPresenter.start();
        }
    }

    @Override
    public void onClick(int id) {
        Log.d(TAG, "onClick: ");
        // While GearCardManager.settingClicked is set, every click on this card is ignored.
        if (GearCardManager.settingClicked) {
            Log.d(TAG, "onClick: click blocked!");
            return;
        }

        // The id comes from the clicked view. An id missing from the map yields null, which is
        // passed on unchanged.
        SettingViewInfo settingViewInfo = mSettingViewIdvsSettingViewInfo.get(id);
        SettingsCardUIUtils.onSettingClicked(mContext, settingViewInfo);
    }

    @Override
    public Set<GearCard> onCreateView(Context context, String s) {
        Log.d(TAG, "onCreateView: ");
        this.mContext = context;
        // The presenter subscribes to connection and tab events in its constructor, so callbacks
        // can arrive from this point on.
        mPresenter = new SettingsCardPresenter(mContext, this);
        inflater = LayoutInflater.from(mContext);
        settingsView = (LinearLayout) inflater.inflate(getCardLayoutRes(), null);
        inflateSettings();
        // settingCard is the GearCard that updateSettings later hands the rebuilt view to. The set
        // returned holds a separate GearCard wrapping the same settingsView object, so children
        // rebuilt inside settingsView also appear there.
        settingCard = new GearCard(CARD_NAME, PRIORITY);
        GearCard cardInterface = new GearCard(CARD_NAME, PRIORITY);
        cardInterface.setCardView(settingsView);
        mGearFotaResultHandler = new GearFotaResultHandler(mContext);
        // Routes update-badge messages to this card's handler until onDestroy clears the listener.
        HostManagerInterface.getInstance().setInfoTabFotaBadgeListener(mGearFotaResultHandler);
        Log.d(TAG, "onCreateView: ends");
        return new HashSet<GearCard>() {{
            add(cardInterface);
        }};
    }

    /**
     * Expects msg.obj to be an Integer; any other type fails the cast. Example: a value of 2 while
     * connected shows the badge, while 0 or a disconnected device hides it. A cleared context
     * reference drops the message.
     */
    public class GearFotaResultHandler extends Handler {
        private final WeakReference<Context> con;

        public GearFotaResultHandler(Context context) {
            con = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (con.get() == null) {
                com.samsung.wearable.bandplugin.util.Log.e("SettingsCard", "GearFotaResultHandler handleMessage() activity is finishing...");
                return;
            }

            com.samsung.wearable.bandplugin.util.Log.i("SettingsCard", "GearFotaResultHandler() - " + msg.what + " value: " + msg.obj);
            int value = (int) msg.obj;
            // Visibility is applied through mHandler, so it runs on the main looper whichever
            // looper delivered the message.
            mHandler.post(() -> {
                if (badgeText != null) {
                    if (value > 0 && isConnected) {
                        badgeText.setVisibility(View.VISIBLE);
                    } else {
                        badgeText.setVisibility(View.GONE);
                    }
                } else {
                    Log.d(TAG, "GearFotaResultHandler: badgeText is NULL");
                }
            });
        }
    }

    /**
     * Runs only for the update row and only after the badge view exists. The visibility status is
     * fetched through runOnSecThread and the result is posted back to the main looper.
     */
    private void setBadgeForUpdateBandSoftware(Settings setting) {
        Log.d(TAG, "setBadgeForUpdateBandSoftware badgeText: " + badgeText);
        if (setting.name().equalsIgnoreCase("UPDATE_BAND_SOFTWARE") && badgeText != null) {
            HostManagerApplication.runOnSecThread(() -> {
                boolean isShowBadge = HostManagerInterface.getInstance().getUpdateAvailableBadgeVisibilityStatus();
                OTALOG.i(TAG, "[setBadgeForUpdateBandSoftware] isShowBadge: " + isShowBadge);
                mHandler.post(() -> {
                    if (isShowBadge && isConnected) {
                        badgeText.setVisibility(View.VISIBLE);
                    } else {
                        badgeText.setVisibility(View.GONE);
                    }
                });
            });
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Clears the badge listener and then lets the presenter unsubscribe, so no callbacks reach
        // this destroyed card.
        HostManagerInterface.getInstance().setInfoTabFotaBadgeListener(null);
        mPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // start reapplies the live connection state. onBackendConnected then retries the one-time
        // backend setup in case the backend was unavailable earlier.
        mPresenter.start();
        onBackendConnected();
    }

    @Override
    public void updateSettings(List<Settings> settings) {
        Log.d(TAG, "updateSettings: ");
        mSettingsList = new ArrayList<>(settings);

        // Old views and map entries are cleared before reinflating, so no stale ids remain to
        // match clicks or status updates.
        settingsView.removeAllViews();
        mSettingViewIdvsSettingViewInfo.clear();
        inflateSettings();
        settingCard.setCardView(settingsView);
        // The new rows start without connection state, so start reapplies it before the size
        // change is reported.
        mPresenter.start();
        getCardManager().notifyCardSizeChanged();
    }
}

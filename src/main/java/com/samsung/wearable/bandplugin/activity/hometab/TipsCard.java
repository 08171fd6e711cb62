/*
 * Hosts the tips card on the home tab and drives it from connection, backend and update events.
 * onCreateView inflates the card, builds a TipsManager over the tips from TipsSetting and
 * subscribes to connection and update events. init runs on backend connection or resume and stores
 * preferences before deciding whether to show a tip. TipView show/close calls come back through
 * tipsVisibilitylistener into setTipsVisibility, which expands the card or animates its collapse.
 * When a collapse ends, the card is hidden, the card manager is told and the TipsManager is
 * hidden. The two Handler subclasses react to FOTA results and app-info changes by resetting and
 * reshowing tips or notifying update listeners.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.pm.appupdatecheck.UpdateCheckListener;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class TipsCard extends GearCardCollection implements
        HostManagerConnectionInterface {
    private static final String TAG = "TipsCard";
    private View tipsCardView;
    private GearCard mTipsCard;
    private Context mContext;
    private String mDeviceId;
    private TipsManager mTipsManager;
    private TipView tipview;
    private AppInfoChangedHandler mAppInfoChangedHandler;
    private HostManagerInterface mHostManagerInterface = null;
    private GearFotaResultHandler mGearFotaResultHandler;
    private boolean isConnectedWithGear;
    private boolean backendInitDone;

    public boolean isConnectedWithGear() {
        return isConnectedWithGear;
    }

    /**
     * Called from the connection callback. When a tip is logically shown, the card is hidden at
     * once, without animation, and the card manager is told. Because this does not change
     * TipView's flag, the second check still holds and the TipsManager is hidden too.
     */
    public void deviceDisconnected() {
        Log.d(TAG, "deviceDisconnected()");
        if (tipview.isShown()) {
            mTipsCard.setVisibility(View.GONE);
            getCardManager().changedVisibility(new HashSet<GearCard>() {
                {
                    add(mTipsCard);
                }
            });
        }
        if (tipview.isShown()) {
            showOrHide(false);
        }
        showIndicator(true);
    }

    /**
     * controls whether   TipsCard is show/hide
     *
     * @param flag
     */
    private void showOrHide(boolean flag) {
        if (mTipsManager == null) {
            Log.d(TAG, "showOrHide: manager null");
            return;
        }
        if (flag) {
            Log.d(TAG, "showOrHide: show");
            mTipsManager.show();
        } else {
            Log.d(TAG, "showOrHide: hide");
            mTipsManager.hide();
        }
    }

    @Override
    public void onBackendConnected() {
        Log.d(TAG, "onBackendConnected()");
        if (!backendInitDone) {
            backendInitDone = true;
            init();
        }
    }

    /**
     * Builds the card and its TipsManager, then decides whether to show a tip at startup.
     */
    @Override
    public Set<GearCard> onCreateView(Context context, String deviceID) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        mAppInfoChangedHandler = new AppInfoChangedHandler(mContext);
        mGearFotaResultHandler = new GearFotaResultHandler(mContext);

        tipsCardView = inflater.inflate(R.layout.tip_card, null);
        mTipsCard = new GearCard("Tips Card", 50);
        mTipsCard.setCardView(tipsCardView);

        tipview = (TipView) tipsCardView.findViewById(R.id.tipView);
        mTipsManager = new TipsManager(TipsSetting.createTips(mContext, tipview, this));
        // The listener is attached before the possible show below, so a show during creation
        // already reaches setTipsVisibility.
        tipview.setTipVisibilitylistener(tipsVisibilitylistener);
        tipview.setClickable(false);
        mDeviceId = deviceID;
        isConnectedWithGear = HostManagerUtils.isBTConnected(mContext);
        // Shows tips at creation only when Bluetooth is connected, the first sync is done and this
        // device matches the last connected device ID. A null deviceID never shows.
        if (isConnectedWithGear && !TipsHelperUtils.isFirstSync(mContext) && (mDeviceId != null) && mDeviceId.equals(TipsHelperUtils.getLastConnectedDeviceId(mContext))) {
            mTipsManager.show();
        }
        // The card's visibility follows TipView's logical flag after that possible show, and the
        // TipView is then matched to it.
        mTipsCard.setVisibility(tipview.isShown() ? View.VISIBLE : View.GONE);
        Log.d(TAG, "mTipsCard visibility :" + mTipsCard.getVisibility());
        tipview.setVisibility(mTipsCard.getVisibility());

        ConnectionManager.getInstance().subscribe(mConnectionManager);
        TipsSetting.setUpdateCheckListener(listener);
        return new HashSet<GearCard>() {
            {
                add(mTipsCard);
            }
        };
    }

    /**
     * On an update, existing tips are reset and shown again. This is skipped when a current tip is
     * showing whose priority TipsUtils ranks above 8.
     */
    private UpdateCheckListener listener = new UpdateCheckListener() {
        @Override
        public void onDataChanged(boolean isUpdated) {
            if (mContext != null && isUpdated) {
                Log.d(TAG, "onDataChanged()");
                if (mTipsManager != null) {
                    if (mTipsManager.isShowingCurrentTips() && TipsUtils.isShowingHigherPriority(mTipsManager.getCurrentTipsPriority(), 8)) {
                        Log.d(TAG, "onDataChanged() : another tips is shown. skip.");
                    } else {
                        mTipsManager.reset();
                        mTipsManager.show();
                    }
                }
            }
        }
    };

    // Handles message from mConnectionManager ie. when the gear connects bluetooth, this will notify the mTipsCard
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
        public void onReceived(Intent intent) {

        }
    };

    private TipsVisibilitylistener tipsVisibilitylistener = new TipsVisibilitylistener() {
        @Override
        public void onVisibilityChanged(boolean isVisible) {
            setTipsVisibility(isVisible, false);
        }

        @Override
        public void onTipsCompletion() {
            Log.d(TAG, "onTipsCompletion: Destroying Tips Card since all the tips have been displayed.");
            setTipsVisibility(false, true);
        }
    };

    /**
     * Animates the view's height from its measured height down to zero, and sets the view GONE
     * only on the final frame (interpolatedTime 1). The card itself is hidden in onAnimationEnd.
     */
    private void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Log.d(TAG, "collapse - " + initialHeight + "v.getVisibility() :" + v.getVisibility());
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if ((int) interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "collapse: onAnimationStart: ");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "collapse: onAnimationEnd: ");
                setAnimationRunning(false);
                mTipsCard.setVisibility(View.GONE);
                getCardManager().changedVisibility(new HashSet<GearCard>() {
                    {
                        add(mTipsCard);
                    }
                });
                if (mTipsManager != null) {
                    mTipsManager.hide();
                }
            }
        });
        setAnimationRunning(true);
        try {
            // Duration is twice the height in dp, in milliseconds; for example, 300px at density
            // 2.0 is 150dp, giving 300ms. If computing it throws, 200ms is used, and the finally
            // block starts the animation in either case.
            animation.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) * 2);
        } catch (Exception e) {
            Log.d(TAG, "collapse: Error while setting animation duration! Error: " + e);
            animation.setDuration(200);
        } finally {
            v.startAnimation(animation);
        }
    }

    private void expand(final View v) {
        Log.d(TAG, "expand: ");
        // If the card is gone, it is shown at full wrap-content height at once, with no animation.
        if (mTipsCard.getVisibility() == View.GONE) {
            Log.d(TAG, "expand: view gone");
            mTipsCard.setVisibility(View.VISIBLE);
            v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setVisibility(View.VISIBLE);
            GearCardManager manager = getCardManager();
            if (manager != null) {
                manager.changedVisibility(new HashSet<GearCard>() {
                    {
                        add(mTipsCard);
                    }
                });
            }
        } else {
            Log.d(TAG, "expand: view visible");
            Animation running = v.getAnimation();
            // The listener is detached before clearing a running collapse, so its onAnimationEnd
            // cannot hide the card that is being expanded again.
            if (running != null) {
                running.setAnimationListener(null);
                v.clearAnimation();
            }
            v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setVisibility(View.VISIBLE);
            setAnimationRunning(false);
            // Height goes back to wrap-content and the card size change is reported so the host
            // can lay it out again.
            notifyCardSizeChanged();
        }
    }

    /**
     * Enabled tips are drawn fully opaque, and disabled ones at 0.4 alpha and not enabled.
     */
    private void setTipsStatus(boolean flag) {
        float alpha = 0.4f;
        if (tipview != null) {
            if (flag) {
                alpha = 1.0f;
            }
            tipview.setEnabled(flag);
            tipview.setAlpha(alpha);
        }
    }

    private void init() {
        Log.d(TAG, "init() start.");
        // Preferences are saved first so the tips logic can read the current device, model and
        // login state.
        savePref();
        // On first sync the flag is cleared, so later runs take the else branch, and tips are
        // shown. Otherwise the show is only repeated when the current tip is the music controller
        // widget tip.
        if (TipsHelperUtils.isFirstSync(mContext)) {
            Log.d(TAG, "call the init()");
            TipsHelperUtils.setFirstSync(mContext, false);
            mTipsManager.show();
        } else {
            // calling mTipsManager.show() to check for music tip
            if (null != mTipsManager && mTipsManager.getCurrentTips() instanceof MusicControllerWidgetTip) {
                Log.d(TAG, "init: checking for music tip");
                mTipsManager.show();
            }
        }
        // The button container becomes clickable only when the tip view is enabled; onCreateView
        // left it unclickable.
        if (tipview.getEnabled()) {
            tipview.setClickable(true);
        }
        // The singleton is fetched lazily; registration is skipped while it is still null.
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        if (mHostManagerInterface != null) {
            mHostManagerInterface.setMainPageListener(mAppInfoChangedHandler);
            mHostManagerInterface.setUpdateFOTABadgeCountHandler(mGearFotaResultHandler);
        }
        Log.d(TAG, " isshowmn:" + tipview.isShown());
    }


    /**
     * Re-shows tips after a Bluetooth connection, but only after onCreateView has run. It resets
     * and shows when no tip is shown, or when the device ID differs from the last connected one.
     */
    public void deviceConnected() {
        Log.d(TAG, "deviceConnected()");
        if (tipsCardView == null || mContext == null) {
            return;
        }
        tipview = (TipView) tipsCardView.findViewById(R.id.tipView);
        if (!tipview.isShown() || (mDeviceId != null && !mDeviceId.equals(TipsHelperUtils.getLastConnectedDeviceId(mContext)))) {
            Log.d(TAG, "deviceConnected: showing tips card");
            if (mTipsManager == null) {
                // The TipsManager is created here if it is missing, with the same tips as
                // onCreateView.
                mTipsManager = new TipsManager(TipsSetting.createTips(mContext, tipview, this));
            }
            mTipsManager.reset();
            mTipsManager.show();
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        // Marks the backend as done so a later onBackendConnected does not run init again.
        if (CardUtils.isBackendAvailable()) {
            Log.d(TAG, "onResume: backend already available");
            backendInitDone = true;
        }
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the listeners that onCreateView and init registered, so events stop reaching
        // this card.
        Log.d(TAG, "onDestroy start.");
        TipsSetting.removeUpdateListener(listener);
        ConnectionManager.getInstance().unsubscribe(mConnectionManager);

        if (mHostManagerInterface != null) {
            mHostManagerInterface.setUpdateFOTABadgeCountHandler(null);
        }

        super.onDestroy();
        Log.d(TAG, "onDestroy ends.");
    }

    /**
     * Copies the FOTA recommendation flag and login condition from host manager preferences, keyed
     * by mDeviceId, into tips_preference. It also stores the last device ID and the model name,
     * which is looked up by the current device ID from HostManagerUtils. apply writes
     * asynchronously.
     */
    private void savePref() {
        boolean isShown = HostManagerInterface.getInstance().getPreBooleanWithFilename(mDeviceId, "bnr_hm_shared_preference", "gear_fota_recommendation_tip_show");
        boolean isLogin = HostManagerInterface.getInstance().getPreBooleanWithFilename(mDeviceId, "scs_pref_HM", "login_condition");
        String gearModelName = HostManagerInterface.getInstance().getInfo(GlobalConst.GET_MODEL_NUMBER, HostManagerUtils.getCurrentDeviceID(mContext));
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("tips_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("gear_fota_recommendation_tip_show", isShown);
        editor.putString("lastDeviceId", mDeviceId);
        editor.putString("gearModelName", gearModelName);
        editor.putBoolean("login_condition", isLogin);
        editor.apply();
    }

    /**
     * Returns null; this card supplies no setting view mapping.
     */
    @Override
    public SparseArray<SettingViewInfo> getSettingViewIdvsSettingViewInfo() {
        return null;
    }

    /**
     * Inner class, so it can reach mTipsManager. The weak context reference is used only to drop
     * messages once the context is gone.
     */
    public class GearFotaResultHandler extends Handler {
        private final WeakReference<Context> con;

        public GearFotaResultHandler(Context context) {
            con = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (con.get() == null) {
                Log.e(TAG, "GearFotaResultHandler handleMessage() activity is finishing...");
                return;
            }
            Log.i(TAG, "GearFotaResultHandler() - " + msg.what);
            // msg.obj is unboxed to an int, so it must be a non-null Integer.
            int fotaState = (int) msg.obj;
            // A positive FOTA state resets and reshows tips. This is skipped when a current tip is
            // showing whose priority TipsUtils ranks above 2.
            if (fotaState > 0 && mTipsManager != null) {
                if (mTipsManager.isShowingCurrentTips() && TipsUtils.isShowingHigherPriority(mTipsManager.getCurrentTipsPriority(), 2)) {
                    Log.d(TAG, "GearFotaResultHandler() : another tips is shown. skip.");
                } else {
                    mTipsManager.reset();
                    mTipsManager.show();
                }
            }
        }
    }

    /**
     * A static handler that holds only a weak context; what 9001 makes TipsSetting notify all its
     * listeners with true.
     */
    public static class AppInfoChangedHandler extends Handler {
        private final WeakReference<Context> con;

        public AppInfoChangedHandler(Context context) {
            con = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (con.get() == null) {
                Log.e(TAG, "AppInfoChangedHandler handleMessage() activity is finishing...");
                return;
            }
            Log.i(TAG, "AppInfoChangedHandler() - " + msg.what);
            if (msg.what == 9001) {
                TipsSetting.notifyAllListener(true);
            }
        }
    }

    // TipsVisibilitylistener , this interface to listen the Tips
    // visibility and notify the TipCard based on the visibility of the current Tip
    // Ex: if user click on the  Widget, the tip should disappear and the tip card will disappear.
    // its expected there will be tip card dis show if it is not having any tips to show.
    public interface TipsVisibilitylistener {
        void onVisibilityChanged(boolean isVisible);

        void onTipsCompletion();
    }

    /**
     * setTipVisibility()
     * Helper Life cycle methods of Tipview
     * CardView life cycle will manage expended and collapsed of Tipview
     *
     * @param visibility
     */
    private void setTipsVisibility(boolean visibility, boolean isCompleted) {
        if (tipview != null) {
            Log.d(TAG, "setTipsVisibility :" + visibility + "// tips is showm ? " + tipview.isShown());
            if (visibility) {
                expand(tipview);
            } else {
                collapse(tipview);
            }
        }
    }

}

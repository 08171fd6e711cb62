/*
 * Hosts the home info tab: it inflates the tab layout and binds the connection-status child
 * fragment to a ConnectionPresenter. It also places a cards list fragment in a frame container
 * through the child fragment manager. The InfoTab presenter drives it with prepare on start, start
 * on resume and cleanup on stop, and calls back into showConnectedStatus or showFullSyncStatus. A
 * full-sync callback or a stored refresh flag makes the next connected callback replace the cards
 * fragment with a new one. A go-to-top button shows while the scroll view is away from the top and
 * hides three seconds after the last scroll. A broadcast received while the receiver is registered
 * can mark a device switch that onResume then performs.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HMInfoTab extends BaseFragment implements InfoTab.View {

    private static final String TAG = "HMInfoTab";
    private InfoTab.Presenter mPresenter;
    private HMConnectionStatusTab mHMConnectionStatusTab;
    private ConnectionPresenter mConnectionPresenter;
    private View rootView;
    private static final String CARDS_FRAGMENT_TAG = "cards_fragment";
    /**
     * Set by the broadcast receiver when a device address arrives and consumed by onResume; a
     * delayed runnable clears it again after two minutes if onResume has not.
     */
    private boolean mIsAutoSwitchTrigger = false;
    private static final String ACTION_NOTIFY_AUTO_SWITCH = "com.samsung.android.gearoplugin.NOTIFY_AUTO_SWITCH";
    private String mDeviceId = null;

    private RelativeLayout mListWrapper;
    private NestedScrollView mNestedScrollView;
    private ImageButton mScrollToTopButton;
    private HostManagerInterface mHostManagerInterface = null;
    /**
     * Set by showFullSyncStatus and cleared on each onResume; while true, showConnectedStatus and
     * addCardsFragment rebuild the cards fragment even if one exists.
     */
    private boolean isFotaConnect = false;
    /**
     * Holds the string read from the is_refresh_needed preference; only the exact value "true"
     * counts, and it stays null until showConnectedStatus first runs.
     */
    private String needToRefreshCards = null;
    /**
     * Assigned only in showConnectedStatus, so an addCardsFragment call from onCreateView before
     * that finds it null and leaves the stored flag alone.
     */
    private SharedPreferences preference;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Receives a View visibility constant as the message what code and applies it to the go-to-top
     * button, so the Timer thread never touches the view directly; the no-argument Handler uses
     * the looper of the thread that constructed the fragment.
     */
    private Handler mGoToTopButtonDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int vis = msg.what;
            Log.d(TAG, "mGoToTopButtonDismissHandler" + " - action : " + vis);
            if (mScrollToTopButton != null) {
                mScrollToTopButton.setVisibility(vis);
            }
        }
    };
    @Override
    public void setPresenter(InfoTab.Presenter presenter) {
        // A null presenter is logged and ignored, so any presenter set earlier remains.
        if (presenter == null) {
            Log.e(TAG, "presenter is null");
            return;
        }
        mPresenter = presenter;
    }

    public boolean isHMInfoTabAdded() {
        return isAdded();
    }

    @Override
    public void showConnectedStatus() {
        Log.d(TAG, "showConnectedStatus");
        // The fragment must be attached here, since a null context from getContext would throw;
        // the flag is reread on every connected callback.
        preference = this.getContext().getSharedPreferences("smart_manager_pref", Context.MODE_PRIVATE);
        needToRefreshCards = preference.getString("is_refresh_needed","false");
        Log.d(TAG, " needToRefreshCards inside showConnectedStatus: " +needToRefreshCards );
        // Either a stored "true" or a pending full-sync mark triggers a rebuild; otherwise an
        // already shown cards list is kept.
        if (( needToRefreshCards != null && needToRefreshCards.equals("true")) || isFotaConnect){
            Log.d(TAG, "needToRefreshCards is true inside showConnectedStatus");
            addCardsFragment();
        }
    }

    @Override
    public void showFullSyncStatus() {
        Log.d(TAG, "inside showFullSyncStatus()");
        // Only marks the state: the rebuild happens on the next showConnectedStatus, and onResume
        // clears the mark, so a resume between the two calls cancels it.
        isFotaConnect = true;
    }

    @Override
    public void showDisconnectedStatus() {
        Log.d(TAG, "showDisconnectedStatus");
    }

    public static HMInfoTab newInstance() {
        return new HMInfoTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView starts");

        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        mDeviceId = HostManagerUtils.getCurrentDeviceID(this.getActivity());
        mListWrapper = rootView.findViewById(R.id.recycler_view_wrapper);
        mNestedScrollView = rootView.findViewById(R.id.info_tab_view);
        mNestedScrollView.setSmoothScrollingEnabled(true);
        initGotoTopButton();

        // The status fragment comes from the inflated layout through the child fragment manager;
        // its existing presenter is reused, and a new one for the current device is created only
        // when it has none.
        mHMConnectionStatusTab = (HMConnectionStatusTab) getFM().findFragmentById(R.id.connection_status);
        mConnectionPresenter = (ConnectionPresenter) mHMConnectionStatusTab.getPresenter();
        Log.d(TAG, "mConnectionPresenter [" + mConnectionPresenter + "]");
        mConnectionPresenter = (mConnectionPresenter != null) ? mConnectionPresenter : new ConnectionPresenter(mDeviceId);
        // Both a reused and a new presenter are bound to the status fragment and pointed at the
        // current device id.
        mConnectionPresenter.init(mHMConnectionStatusTab);
        mConnectionPresenter.setDeviceId(mDeviceId);
        setMarginsForListView();

        // Adds the cards list unless the child fragment manager already holds one under the tag
        // and no refresh is pending.
        addCardsFragment();
        Log.d(TAG, "onCreateView ends");
        return rootView;
    }

    /**
     * Keeps or replaces the tagged cards fragment: an existing one is dropped when the refresh
     * string equals "true" or a full sync is pending, and whenever none remains a new
     * RecyclerVerticalCardsListFragment replaces the frame content under the same tag. With an
     * existing fragment, "false" and no full sync, nothing changes; with "true", the fragment is
     * replaced and the flag reset.
     */
    private void addCardsFragment() {

        FragmentManager cardsFragmentManager = getFM();
        Log.d(TAG, "addCardsFragment, fm [" + cardsFragmentManager + "]");
        Fragment cardsFragment = cardsFragmentManager.findFragmentByTag(CARDS_FRAGMENT_TAG);
        Log.d(TAG, "fragment : " + cardsFragment +" : " + needToRefreshCards + " isFotaConnect: " + isFotaConnect);
        if (cardsFragment != null && (( needToRefreshCards != null && needToRefreshCards.equals("true")) || isFotaConnect)) {
            cardsFragment = null;
        }

        if (null == cardsFragment) {
            Log.e(TAG, "addCardsFragment, going to attach the fragment");
            cardsFragment = new RecyclerVerticalCardsListFragment(true);
            cardsFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, cardsFragment, CARDS_FRAGMENT_TAG)
                    .commit();
            // Writing "false" back stops the next connected callback from rebuilding again; the
            // write is skipped when showConnectedStatus has not yet loaded the preference.
            if (null != preference) {
                Log.d(TAG, "preference is null so making the preference fasle");
                preference.edit().putString("is_refresh_needed", "false").apply();
            } else {
                Log.d(TAG, "preference is null so not refreshing the preference");
            }
        } else {
            Log.e(TAG, "addCardsFragment, fragment already added");
        }
    }

    /**
     * Must run after mNestedScrollView is found, since the scroll listener is set on it here.
     */
    private  void initGotoTopButton() {
        mScrollToTopButton = rootView.findViewById(R.id.scroll_to_top);
        // A tap scrolls to the top, stops any pending hide timer and hides the button at once.
        mScrollToTopButton.setOnClickListener(view -> {
            smoothScrollToTop();
            cancelTimerAndHandlerForGoToTopButton();
            mGoToTopButtonDismissHandler.sendEmptyMessage(View.GONE);
        });
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            android.util.Log.d(TAG, "mGoToTopButtonDismissHandler" + ": setOnScrollChangeListener");
            // Within 10 pixels of the top the button is hidden; any other scroll shows it and
            // restarts a 3000 ms hide task, so the button disappears three seconds after the last
            // scroll event.
            if (scrollY <= 10) {
                cancelTimerAndHandlerForGoToTopButton();
                if (mGoToTopButtonDismissHandler != null) {
                    mGoToTopButtonDismissHandler.sendEmptyMessage(View.GONE);
                }
            } else {
                cancelTimerAndHandlerForGoToTopButton();
                if (mGoToTopButtonDismissHandler != null) {
                    mGoToTopButtonDismissHandler.sendEmptyMessage(View.VISIBLE);
                    // A cancelled Timer cannot be rescheduled, so each scroll creates a new one
                    // after the old is cancelled, leaving at most one hide task pending.
                    mTimer = new Timer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (mGoToTopButtonDismissHandler != null) {
                                Log.d(TAG, "mTimerTask");
                                mGoToTopButtonDismissHandler.sendEmptyMessage(View.GONE);
                            }
                        }
                    };
                    mTimer.schedule(mTimerTask, 3000);
                }
            }
        });
    }

    /**
     * Cancels the Timer with its scheduled hide task and drops queued visibility messages, so an
     * older GONE or VISIBLE cannot override the new state.
     */
    private void cancelTimerAndHandlerForGoToTopButton() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mGoToTopButtonDismissHandler != null) {
            mGoToTopButtonDismissHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Unregisters the receiver registered in onStart, then clears the main-page listener and FOTA
     * badge handler, fetching the HostManagerInterface instance if none was stored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mAutoSwitchReceiver);
        if(mHostManagerInterface == null)
        {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        if(mHostManagerInterface != null)
        {
            mHostManagerInterface.setMainPageListener(null);
            mHostManagerInterface.setUpdateFOTABadgeCountHandler(null);
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        removeCardsFragment();
        super.onDestroyView();
    }

    private void removeCardsFragment() {
        Log.d(TAG, "removeCardsFragment");

        FragmentManager fm = getFM();
        Log.d(TAG, "removeCardsFragment, fm [" + fm + "]");
        Fragment cardsFragment = fm.findFragmentByTag(CARDS_FRAGMENT_TAG);
        Log.d(TAG, "removeCardsFragment, fragment [" + cardsFragment + "]");
        // commitAllowingStateLoss lets the removal go through even after the state has been saved
        // during teardown.
        if (null != cardsFragment) {
            fm.beginTransaction()
                    .remove(cardsFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Every cards fragment lookup, add and remove goes through the child manager, so the tag only
     * needs to be unique within this fragment.
     */
    private FragmentManager getFM() {
        return getChildFragmentManager();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart() start");
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NOTIFY_AUTO_SWITCH);
        // On API 33 and later the overload with an export flag marks the receiver exported; both
        // branches limit senders to those holding the named permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mAutoSwitchReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(mAutoSwitchReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }
        // prepare runs on every start after the receiver is registered; cleanup in onStop is its
        // counterpart.
        if (mPresenter != null) {
            mPresenter.prepare();
        }
        Log.d(TAG, "onStart() ends");

    }


    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
        if (null != mPresenter) {
            mPresenter.cleanup();
        }
    }

    @Override
    public Context getViewContext() {
        return super.getContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
        setMarginsForListView();
    }

    /**
     * Converts the screen width to dp and, at 589 dp or wider, sets equal start and end margins of
     * 5 percent of it; narrower screens get zero, which clears margins left from an earlier
     * configuration. For example, 1600 px at density 2.0 is 800 dp, giving (int)(800 × 0.05) = 40
     * dp, then converted to pixels.
     */
    private void setMarginsForListView() {
        float density = getActivity().getResources().getDisplayMetrics().density;
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        float dpWidth = metrics.widthPixels / density;
        int px = 0;
        if (dpWidth >= 589) {
            px = (int) (dpWidth * 0.05);
            px = UIUtils.convertDpToPx(getActivity(), px);
        }
        Log.d(TAG, " setMarginsForListView Display width: " + dpWidth + "Margins set:" + px);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mListWrapper.getLayoutParams();
        mlp.setMarginStart(px);
        mlp.setMarginEnd(px);
        mListWrapper.setLayoutParams(mlp);
    }

    public void smoothScrollToTop() {
        if (mNestedScrollView != null) {
            // fullScroll(FOCUS_UP) moves to the top of the content and smoothScrollTo(0, 0)
            // targets the exact origin.
            mNestedScrollView.fullScroll(View.FOCUS_UP);

            mNestedScrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult, requestCode [" + requestCode + "], resultCode [" + resultCode + "]");
        // The presenter gets only the two codes; the connection status fragment also gets the data
        // intent.
        if (null != mPresenter) { mPresenter.result(requestCode, resultCode); }
        if (null != mHMConnectionStatusTab) {
            mHMConnectionStatusTab.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume starts");
        super.onResume();
        // After start runs, any pending full-sync mark is cleared, so showFullSyncStatus only
        // affects connected callbacks that arrive before the next resume.
        if (null != mPresenter) {
            mPresenter.start();
        }
        //check full sync
        if(isFotaConnect)
        {
            isFotaConnect = false;
        }

        if (mIsAutoSwitchTrigger) {
            // Performs a broadcast-requested switch once and resets the flag; mConnectionPresenter
            // was set in onCreateView.
            mConnectionPresenter.connectAutoSwitchDevice();
            mIsAutoSwitchTrigger = false;
        }
        Log.d(TAG, "onResume ends");
    }

    /**
     * A non-empty device_address extra retargets the connection presenter and marks a switch for
     * the next onResume; a delayed runnable clears the mark after 2 × 60 × 1000 = 120000 ms if
     * unused. An empty or missing address is ignored.
     */
    private final BroadcastReceiver mAutoSwitchReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceId = intent.getStringExtra("device_address");
            Log.d(TAG, "CM::mAutoSwitchReceiver.onReceive() change the deviceId that will be switched  : " + deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                mConnectionPresenter.setDeviceId(deviceId);
                mIsAutoSwitchTrigger = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mIsAutoSwitchTrigger = false;
                    }
                }, 2 * 60 * 1000);
            }
        }
    };

    @Override
    public ConnectionPresenter getConnectionPresenter() {
        return mConnectionPresenter;
    }
    /**
     * Returns the card manager's provider list from the tagged cards fragment, or null when there
     * is no fragment or its manager is null; the cast matches the type addCardsFragment places
     * under that tag.
     */
    public List<GearCardCollection> getCardsProviderList(){
        FragmentManager fm = getFM();
        Fragment fragment = fm.findFragmentByTag("cards_fragment");
        android.util.Log.d(TAG,"getAllVisibleCards: fragment: " + fragment);
        RecyclerVerticalCardsListFragment recyclerVerticalCardsListFragment = null;
        if (fragment != null) {
            recyclerVerticalCardsListFragment = (RecyclerVerticalCardsListFragment) fragment;
            GearCardManager gcm = recyclerVerticalCardsListFragment.getGearCardManager();
            android.util.Log.d(TAG,"getAllVisibleCards gcm: " + gcm);
            if (gcm != null) {
                return gcm.getCardsProviderList();
            }
        }
        return null;
    }
}

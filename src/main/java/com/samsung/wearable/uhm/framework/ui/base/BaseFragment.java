/*
 * Base class for fragments hosted in a GeneralActivity-style screen: it sets titles on whichever
 * action bars the host offers, wires the toolbar up button, and shows or hides the host's bottom
 * save, cancel and single buttons. Every up-listener variant goes through setNavigationListener,
 * and onStart installs the plain finish listener on each start, so other variants must be set
 * after onStart to stay in effect. When the host's intent carries search data, onResume schedules
 * performSearchClick once, which looks up a view by its resource id name and simulates a press on
 * it.
 */
package com.samsung.wearable.uhm.framework.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil;
import com.samsung.wearable.bandplugin.searchable.utils.SearchUtilKt;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.bandplugin.watchface.activity.HMSecondDepthInterface;
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity;
import com.samsung.wearable.hostmanager.bandface.log.BFLOG;

import java.lang.reflect.Field;
import java.util.Objects;

public abstract class BaseFragment extends Fragment {
    private static String TAG = BaseFragment.class.getSimpleName();
    public static final int CANCEL_SAVE_BUTTON = 0;
    public static final int SAVE_BUTTON_ONLY = 1;
    protected String mDeviceId = "";
    private boolean isSecondDepth = false;
    private String mExtra = null;
    /**
     * Guards onResume so the search click is scheduled at most once per fragment instance, even
     * though onResume runs on every return to the screen.
     */
    private boolean isSearchActionPerformed = false;

    /**
     * Sets the title on each bar the host has: the collapsing extended bar for an
     * HMSecondDepthInterface host, the support action bar for an AppCompatActivity, and the
     * activity title; with no host attached nothing happens.
     */
    public void initActionBar(final String title) {
        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof HMSecondDepthInterface) {
                HMSecondDepthInterface hmInterface = ((HMSecondDepthInterface) activity);
                hmInterface.getExtendedActionBar().setTitle(title);
                hmInterface.getExtendedActionBar()
                        .setExpandedTitleColor(getResources().getColor(R.color.normal_text_color_list));
            }

            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
            }
            activity.setTitle(title);
        }
    }

    public void setUpButtonListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        };

        setNavigationListener(onClickListener);
    }

    /**
     * Like the default up listener, but first logs the press with the screen id and the fixed
     * value 1000.
     */
    public void setUpButtonListener(final String screenId) {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "setUpButtonListener - " + screenId);
                SALogUtil.insertSALog(screenId, 1000L, "Up button");
                getActivity().finish();
            }
        };

        setNavigationListener(onClickListener);
    }

    /**
     * The work is deferred to handleUpButtonClick, so logging and opening the new screen only
     * happen when the button is pressed.
     */
    public void setUpButtonListener(final String screenId,
                                    final String className,
                                    final String extra) {
        setNavigationListener(view -> handleUpButtonClick(screenId, extra, className, view));
    }

    /**
     * Variant that also limits the expanded title to maxLines; the title colour is then set by
     * setMaxLinesInExtendedTitle.
     */
    public void initActionBar(final int maxLines, final String title) {
        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof HMSecondDepthInterface) {
                ((HMSecondDepthInterface) activity).getExtendedActionBar().setTitle(title);
                setMaxLinesInExtendedTitle(activity, maxLines);
            }
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
            }
            activity.setTitle(title);
        }
    }

    /**
     * Logs the up press, adding extra only when it is non-empty, finishes the current activity,
     * then asks Navigator to open className as a second-level screen whose intent is marked by
     * addNavigationFromSearchExtra.
     */
    public final void handleUpButtonClick(String screenId,
                                          String extra,
                                          String className,
                                          View v) {
        android.util.Log.i(TAG, "setUpButtonListener() - " + screenId);
        if (extra.length() > 0) {
            SALogUtil.insertSALog(screenId, "1000", "Up", extra);
        } else {
            SALogUtil.insertSALog(screenId, "1000", "Up");
        }
        Objects.requireNonNull(getActivity()).finish();
        // If Class.forName cannot load className or Navigator fails, the exception is only
        // printed; the current screen still closes and no new one opens.
        try {
            Navigator.startSecondLvlFragment(
                    requireContext(),
                    Class.forName(className),
                    BaseFragment::addNavigationFromSearchExtra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the title TextView the Material collapsing toolbar uses for its expanded title and
     * applies the line limit and notification text colour; if the hierarchy has no such view, only
     * a log line is written.
     */
    public final void setMaxLinesInExtendedTitle(Activity activity, int maxLines) {
        TextView extendedToolbarTextView = activity.findViewById(com.google.android.material.R.id.collapsing_appbar_extended_title);
        if (extendedToolbarTextView != null) {
            extendedToolbarTextView.setMaxLines(maxLines);
            extendedToolbarTextView.setTextColor(requireContext().getColor(R.color.notifications_text_color));
        } else {
            android.util.Log.i(TAG, "setMaxLineInExtendedActionBar textview is null");
        }
    }

   /*
    *   Collapses the extended toolbar of the hosting WatchFaceMainActivity without animation
    * */

    public void collapseExtendedToolbar() {
        BFLOG.i(TAG, "collapseExtendedToolbar()");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BFLOG.i(TAG, "collapseExtendedToolbar() - collapsing extended toolbar");
            // The host must be a WatchFaceMainActivity for this cast to succeed.
            AppBarLayout appBarLayout = ((WatchFaceMainActivity) activity).getAppBarLayout();
            appBarLayout.setExpanded(false, false);
        }
    }

    public void customizeActionBar() {
    }

    /**
     * Hides the save and cancel buttons, shows the single button and returns it. The bottom
     * layout must contain all three ids.
     */
    public LargeSizeTextView getBnRSingleBottomButton() {
        ((LargeSizeTextView) ((GeneralActivity) getActivity())
                .getBottomBtnLayout()
                .findViewById(R.id.save_btn))
                .setVisibility(View.GONE);
        ((LargeSizeTextView) ((GeneralActivity) getActivity())
                .getBottomBtnLayout()
                .findViewById(R.id.cancel_btn))
                .setVisibility(View.GONE);

        LargeSizeTextView bottomSingleBtn = ((LargeSizeTextView) ((GeneralActivity) getActivity())
                .getBottomBtnLayout()
                .findViewById(R.id.single_btn));
        bottomSingleBtn.setVisibility(View.VISIBLE);

        return bottomSingleBtn;
    }

    /**
     * Returns the cancel view from the host's bottom bar without changing its visibility; the host
     * must be a GeneralActivity.
     */
    public LargeSizeTextView getCancelButton() {
        return ((LargeSizeTextView) ((GeneralActivity) getActivity())
                .getBottomBtnLayout()
                .findViewById(R.id.cancel_btn));
    }

    public String getDeviceId() {
        return this.mDeviceId;
    }

    public String getExtra() {
        return mExtra;
    }

    public LargeSizeTextView getSaveButton() {
        return ((LargeSizeTextView) ((GeneralActivity) getActivity())
                .getBottomBtnLayout()
                .findViewById(R.id.save_btn));
    }

    public ActionBar getSupportActionBar() {
        return ((GeneralActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // The flag is set before posting, so a second onResume during the delay cannot schedule
        // another click.
        if (getActivity() != null && !isSearchActionPerformed &&
                SearchUtilKt.hasIntentDataForSearch(getActivity().getIntent())) {
            isSearchActionPerformed = true;
            // performSearchClick runs 1000 ms later on this thread's looper, by which time the
            // fragment may have been detached.
            new Handler().postDelayed(this::performSearchClick, 1000L);
        } else android.util.Log.d(TAG, "onResumeBaseFragment: Intent is not from the search Activity");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        // Runs on every start, replacing any up listener set earlier with the plain finish
        // listener.
        setUpButtonListener();
    }



    public void removeBottomButton() {
        ((GeneralActivity) getActivity()).getBottomBtnLayout().setVisibility(View.GONE);
    }

    /**
     * Shows the bottom bar; SAVE_BUTTON_ONLY also hides cancel, while CANCEL_SAVE_BUTTON or any
     * other value leaves cancel as it was, so a call with 1 followed by one with 0 keeps cancel
     * hidden.
     */
    public void setBottomButton(int bottomButtonType) {
        ((GeneralActivity) getActivity()).getBottomBtnLayout().setVisibility(View.VISIBLE);
        if (bottomButtonType == SAVE_BUTTON_ONLY) {
            ((GeneralActivity) getActivity()).getBottomBtnLayout().findViewById(R.id.cancel_btn).
                    setVisibility(View.GONE);
        }
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * Only reaches hosts implementing HMSecondDepthInterface; for any other host the call has no
     * effect.
     */
    public void setExtendedActionBarVisibility(boolean enabled) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HMSecondDepthInterface) {
            ((HMSecondDepthInterface) activity).setExtendedAppBarEnabled(enabled);
        }
    }

    /**
     * Goes through GeneralActivity, replacing its drag behaviour, and also collapses the app bar
     * whether enabled is true or false.
     */
    public void setExtendedAppBarEnabled(boolean enabled) {
        ((GeneralActivity) getActivity()).setExtendedAppBarEnabled(enabled);
        if (((GeneralActivity) getActivity()).getAppBar() != null) {
            ((GeneralActivity) getActivity()).getAppBar().setExpanded(false);
        }
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    /**
     * For a host that is not a GeneralActivity, including a null host, the listener is dropped
     * without notice.
     */
    public void setNavigationListener(View.OnClickListener onClickListener) {
        if (getActivity() instanceof GeneralActivity) {
            (((GeneralActivity) getActivity()).getToolbar())
                    .setNavigationOnClickListener(onClickListener);
        }
    }

    public void setSecondDepth(boolean secondDepth) {
        this.isSecondDepth = secondDepth;
    }

    public static void addNavigationFromSearchExtra(Intent intent) {
        if (intent != null){
            intent.putExtra("navigation_from_search",true);
        }
    }

    public void setUpButtonScreenId(final String screenId) {
        setNavigationListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "setUpButtonScreenId - " + screenId);
                SALogUtil.insertSALog(screenId, 1000L, "Up button");
                getActivity().finish();
            }
        });
    }

    /* used to perform click on search item*/
   public final void performSearchClick() {
        android.util.Log.d(TAG, "checkAndPerformClickForSearchImplementation");
        // Returns quietly when the fragment was detached during the delay.
        if (getActivity()== null) return;
        String clickIdFromSearch =
                SearchUtilKt.getMenuItemClickIdFromSearchIntent(getActivity().getIntent());
        android.util.Log.d(TAG, "checkAndPerformClickForSearchImplementation clickIdFromSearch " + clickIdFromSearch);
        if (!TextUtils.isEmpty(clickIdFromSearch)) {
            try {
                // The click id is the name of a generated R.id field; reading that static int by
                // reflection turns the name into a view id, and getInt ignores its object argument
                // for a static field.
                Field field = R.id.class.getDeclaredField(clickIdFromSearch);
                int integerValueOfField = field.getInt(field);
                View viewById = getActivity().findViewById(integerValueOfField);
                SearchUIUtil.simulateButtonPressEvent(viewById);
            } catch (NoSuchFieldException e) {
                android.util.Log.d(TAG, "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                android.util.Log.d(TAG, "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            android.util.Log.d(TAG,
                    "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
        }
    }
}

/*
 * Shows an app-rating prompt inside an activity that exists only to host one CommonDialog, which
 * is kept in a static field. onCreate picks the path. Once the remind-me count is at least 1, it
 * shows a short popup with Rate now, Later and No. Otherwise it asks a first question, and the
 * answer Yes or Not really animates the same dialog into a positive or negative follow-up. The
 * dialog's type value (init, positive or negative) is the state that each button and back-key
 * listener branches on, and FlowAnimationListener swaps the texts once the out-animation ends.
 * Every answer updates AppRatingSettings, sends usage logs and dismisses the dialog; its dismiss
 * listener then clears the static reference and finishes the activity.
 */
package com.samsung.wearable.bandplugin.pm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.ContactUSLauncher;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.bandplugin.util.SALogUtil;

public class AppRatingPopUpActivity extends Activity {

    private static final String TAG = AppRatingPopUpActivity.class.getSimpleName();

    /**
     * Shared by all instances and read through getCommonDialog in every listener. Each show method
     * replaces it, and the dismiss listener and onDestroy set it back to null, so code that may
     * run after dismissal must check for null, as onResume and onAnimationEnd do.
     */
    private static CommonDialog mCommonDialog;

    /**
     * Dialog states stored on the dialog with setDialogType. INIT is the first question; it
     * becomes POSITIVE after Yes or NEGATIVE after Not really. The OK, mid, cancel and back-key
     * handlers choose their action by this value.
     */
    private static final int DIALOG_TYPE_INIT            = 0;
    private static final int DIALOG_TYPE_POSITIVE_ANSWER = 1;
    private static final int DIALOG_TYPE_NEGATIVE_ANSWER = 2;

    /**
     * Extras attached to the usage-log events so each event records which button or key produced
     * it.
     */
    private static final String GSIM_RATE_NOW = "Rate now";
    private static final String GSIM_NO_THANKS = "No, Thanks";
    private static final String GSIM_LATER = "Later";
    private static final String GSIM_YES = "Yes";
    private static final String GSIM_NOT_REALLY = "Not Really";
    private static final String GSIM_BACK_KEY = "Back key";

    /**
     * Set to this activity in onCreate. The listeners reach it through getActivityContext, and
     * onResume casts it back to Activity.
     */
    private Context mContext = null;

    /**
     * True from the moment a first-question answer starts the out-animation until
     * FlowAnimationListener.onAnimationEnd clears it. The OK listener returns early while it is
     * set.
     */
    private boolean mOutAnimationRunning = false;

    /**
     * Static accessor that the anonymous listeners use to get the activity's stored context. It
     * returns null if the instance has not yet run onCreate.
     */
    public static Context getActivityContext(AppRatingPopUpActivity instance) {
        return instance.mContext;
    }

    // set - get CommonDialog
    public static CommonDialog getCommonDialog() {
        return mCommonDialog;
    }

    /**
     * Used by both dismiss listeners and by onDestroy to drop the shared dialog reference.
     */
    public static void setCommonDialog(CommonDialog commonDialog) {
        mCommonDialog = commonDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the popup to portrait before the window is built. requestWindowFeature must also
        // run before any content is added, as Android requires.
        HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.d(TAG, "onCreate()");
        mContext = this;

        // Example: a stored count of 0 shows the first question, while a count of 1 or 3 skips it
        // and goes straight to the short popup with Rate now, Later and No.
        if (AppRatingSettings.getRemindMeCount(this) >= 1) {
            showAppRatingPopup(mContext);
        } else {
            showFirstStepPopup(mContext);
        }
    }

    @Override
    public void onDestroy() {
        // The dismiss listener is removed first, so dismissing here does not run finish() and its
        // cleanup again on an activity that is already being destroyed. The static reference is
        // then cleared so a later instance does not find this dead dialog.
        CommonDialog dialog = getCommonDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            setCommonDialog(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        android.util.Log.d(TAG, "onResume");
        // createDialog already showed the dialog; this shows it again when the activity comes
        // back to the front without it.
        if (getCommonDialog() != null && !getCommonDialog().isShowing()) {
            // mContext is this activity, so this checks that the activity is not already finishing
            // before a dialog window is attached to it.
            if (mContext != null && !((Activity)mContext).isFinishing()) {
                try {
                    // Showing a dialog whose window token is no longer valid throws
                    // BadTokenException; in that case the activity finishes instead of crashing.
                    getCommonDialog().show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * This method will launch Popup dialog to app ratings settings
     * @param context
     */
    public void showAppRatingPopup(Context context) {
        Log.d(TAG, "showAppRatingPopup()");

        // Builds the short popup. All three buttons are visible, and OK (Rate now) is drawn as the
        // selected one. The context parameter is only passed to setRemindMeCount in the back-key
        // handler; every other call goes through mContext.
        mCommonDialog = new CommonDialog(mContext, 1, 0, 6);

        mCommonDialog.createDialog();
        mCommonDialog.setTitle(mContext.getResources().getString(R.string.step_2_0_app_rating_title));
        mCommonDialog.setMessage(mContext.getResources().getString(R.string.step_2_0_app_rating_content));

        mCommonDialog.setTextToMidBtn(mContext.getResources().getString(R.string.app_rating_remid_me_later));
        mCommonDialog.setTextToCancelBtn(mContext.getResources().getString(R.string.app_rating_no));
        mCommonDialog.setTextToOkBtn(mContext.getResources().getString(R.string.app_rating_rate_now_button));
        mCommonDialog.setSelectedforOkBtn(true);

        // Touches outside the dialog are ignored, so in this code it closes only through a button,
        // the back key or onDestroy.
        mCommonDialog.setCanceledOnTouchOutside(false);

        mCommonDialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each answer sends a usage event tagged PM17 for this popup, carrying the
                // button's extra, plus an insertSALog entry with its own event number.
                new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM17").setExtra(GSIM_RATE_NOW).buildAndSend();
                SALogUtil.insertSALog("102", 1075L, "AR_Later Positive_Rate now");
                AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                // Display Application Details screen in Play Store
                AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HostManagerApplication.getTuhmPackageName())));
                getCommonDialog().dismiss();
            }
        });

        mCommonDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM17").setExtra(GSIM_NO_THANKS).buildAndSend();
                SALogUtil.insertSALog("102", 1073L, "AR_Later Positive_No");
                // No does the same reset as Rate now and also sets the no-thanks flag to true, but
                // opens no store page.
                AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                AppRatingSettings.setNoThanksFlag(getActivityContext(AppRatingPopUpActivity.this), true);
                getCommonDialog().dismiss();
            }
        });

        mCommonDialog.setMidBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM17").setExtra(GSIM_LATER).buildAndSend();
                SALogUtil.insertSALog("102", 1074L, "AR_Later Positive_Later");
                // Later passes 5 to subCount and records a remind-me through setRemindMeCount
                // instead of clearing the count, and it leaves the rating flag unchanged.
                AppRatingSettings.subCount(getActivityContext(AppRatingPopUpActivity.this), 5);
                AppRatingSettings.setRemindMeCount(getActivityContext(AppRatingPopUpActivity.this));
                getCommonDialog().dismiss();
            }
        });

        mCommonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is handled like Later. The listener returns false, so the key event
                // is not reported as consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM17").setExtra(GSIM_BACK_KEY).buildAndSend();
                    AppRatingSettings.subCount(getActivityContext(AppRatingPopUpActivity.this), 5);
                    AppRatingSettings.setRemindMeCount(context);
                    getCommonDialog().dismiss();
                }
                return false;
            }
        });

        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Shared by every way the dialog closes. Clearing the static reference first means
                // onResume will not try to show it again, and finish() ends this popup-only
                // activity.
                setCommonDialog(null);
                finish();
            }
        });

    }

    /**
     * This method will display popup for the first step of app ratings
     * @param context
     */
    public void showFirstStepPopup(Context context) {
        Log.d(TAG, "showFirstStepPopup()");

        // Builds the first question on the same dialog layout. Its title and message take the
        // samsung_gear string as a format argument.
        mCommonDialog = new CommonDialog(mContext, 1, 0, 6);

        mCommonDialog.createDialog();
        mCommonDialog.setTitle(mContext.getResources().getString(R.string.step_1_0_app_rating_title, mContext.getResources().getString(R.string.samsung_gear)));
        mCommonDialog.setMessage(mContext.getResources().getString(R.string.step_1_0_app_rating_content, mContext.getResources().getString(R.string.samsung_gear)));
        mCommonDialog.setTextToOkBtn(mContext.getResources().getString(R.string.app_rating_yes_button));
        mCommonDialog.setTextToCancelBtn(mContext.getResources().getString(R.string.step_1_0_not_really_button));
        mCommonDialog.setTextToMidBtn(mContext.getResources().getString(R.string.app_rating_remid_me_later));
        // Starts in INIT. The mid (Later) button gets its text now but stays hidden until the
        // positive follow-up makes it visible.
        mCommonDialog.setDialogType(DIALOG_TYPE_INIT);
        mCommonDialog.getMidBtn().setVisibility(View.GONE);

        mCommonDialog.setCanceledOnTouchOutside(false);

        mCommonDialog.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutAnimationRunning) {
                    return;
                }
                // In INIT this button is Yes and moves the dialog to POSITIVE. In POSITIVE it is
                // Rate now, and in NEGATIVE it is Yes to contacting support.
                if (getCommonDialog().getDialogType() == DIALOG_TYPE_INIT) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM14").setExtra(GSIM_YES).buildAndSend();
                    SALogUtil.insertSALog("102", 1067L, "AR_ASK_Yes");
                    Animation buttonAnimation = AnimationUtils.loadAnimation(context, R.anim.app_rating_pop_up_animation_out_v21);
                    buttonAnimation.setAnimationListener(new FlowAnimationListener(context));
                    // The type is set before the out-animation starts, so onAnimationEnd knows
                    // which content to load. This button ignores presses until the animation ends.
                    mOutAnimationRunning = true;
                    getCommonDialog().setDialogType(DIALOG_TYPE_POSITIVE_ANSWER);
                    getCommonDialog().getView().startAnimation(buttonAnimation);
                } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_POSITIVE_ANSWER) {
                    // Rate now in POSITIVE does the same reset and store launch as in the short
                    // popup, but is logged as PM15 with a different event number.
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM15").setExtra(GSIM_RATE_NOW).buildAndSend();
                    SALogUtil.insertSALog("102", 1070L, "AR_Positive_Rate now");
                    AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                    // Display Application Details screen in Play Store
                    AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HostManagerApplication.getTuhmPackageName())));
                    getCommonDialog().dismiss();
                } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_NEGATIVE_ANSWER) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM16").setExtra(GSIM_YES).buildAndSend();
                    SALogUtil.insertSALog("102", 1072L, "AR_Negative_Yes");
                    AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                    AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                    // Hands off to ContactUSLauncher's app-rating entry point after the same count
                    // and flag reset as Rate now, without setting the no-thanks flag.
                    ContactUSLauncher.startSamsungMembersFromAppRating(context);
                    getCommonDialog().dismiss();
                }
            }
        });

        mCommonDialog.setMidBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in POSITIVE, the one state in which onAnimationEnd makes this button
                // visible. Its handling matches Later in the short popup.
                if (getCommonDialog().getDialogType() == DIALOG_TYPE_POSITIVE_ANSWER) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM15").setExtra(GSIM_LATER).buildAndSend();
                    SALogUtil.insertSALog("102", 1069L, "AR_Positive_Later");
                    AppRatingSettings.subCount(getActivityContext(AppRatingPopUpActivity.this), 5);
                    AppRatingSettings.setRemindMeCount(context);
                    getCommonDialog().dismiss();
                }
            }
        });

        mCommonDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In INIT this button is Not really and moves the dialog to NEGATIVE with the same
                // out-animation. In both follow-up states it is No, which clears the count, turns
                // off the rating flag and sets the no-thanks flag.
                if (getCommonDialog().getDialogType() == DIALOG_TYPE_INIT) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM14").setExtra(GSIM_NOT_REALLY).buildAndSend();
                    SALogUtil.insertSALog("102", 1066L, "AR_ASK_Not really");
                    Animation buttonAnimation = AnimationUtils.loadAnimation(context, R.anim.app_rating_pop_up_animation_out_v21);
                    buttonAnimation.setAnimationListener(new FlowAnimationListener(context));
                    mOutAnimationRunning = true;
                    getCommonDialog().setDialogType(DIALOG_TYPE_NEGATIVE_ANSWER);
                    getCommonDialog().getView().startAnimation(buttonAnimation);
                } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_POSITIVE_ANSWER) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM15").setExtra(GSIM_NO_THANKS).buildAndSend();
                    SALogUtil.insertSALog("102", 1068L, "AR_Positive_No");
                    AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                    AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                    AppRatingSettings.setNoThanksFlag(getActivityContext(AppRatingPopUpActivity.this), true);
                    getCommonDialog().dismiss();
                } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_NEGATIVE_ANSWER) {
                    new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM16").setExtra(GSIM_NO_THANKS).buildAndSend();
                    SALogUtil.insertSALog("102", 1071L, "AR_Negative_No");
                    AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                    AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                    AppRatingSettings.setNoThanksFlag(getActivityContext(AppRatingPopUpActivity.this), true);
                    getCommonDialog().dismiss();
                }
            }
        });

        mCommonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The back key depends on the state. In INIT it only clears the count and
                    // changes no flag; in POSITIVE it acts like Later; in NEGATIVE it acts like
                    // No. The dialog is dismissed in every case.
                    if (getCommonDialog().getDialogType() == DIALOG_TYPE_INIT) {
                        new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM14").setExtra(GSIM_BACK_KEY).buildAndSend();
                        AppRatingSettings.clearCount(context);
                    } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_POSITIVE_ANSWER) {
                        new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM15").setExtra(GSIM_BACK_KEY).buildAndSend();
                        AppRatingSettings.subCount(getActivityContext(AppRatingPopUpActivity.this), 5);
                        AppRatingSettings.setRemindMeCount(context);
                    } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_NEGATIVE_ANSWER) {
                        new LoggerUtil.Builder(getActivityContext(AppRatingPopUpActivity.this), "PM16").setExtra(GSIM_BACK_KEY).buildAndSend();
                        AppRatingSettings.clearCount(getActivityContext(AppRatingPopUpActivity.this));
                        AppRatingSettings.setAppRatingFlag(getActivityContext(AppRatingPopUpActivity.this), false);
                        AppRatingSettings.setNoThanksFlag(getActivityContext(AppRatingPopUpActivity.this), true);
                    }
                    getCommonDialog().dismiss();
                }
                return false;
            }
        });

        mCommonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setCommonDialog(null);
                finish();
            }
        });
    }

    /**
     * A non-static inner class so it can clear the activity's mOutAnimationRunning. It reads the
     * dialog type, which was set before the out-animation started, to decide which follow-up
     * content to load.
     */
    public class FlowAnimationListener implements Animation.AnimationListener {

        private Context mContext;

        public FlowAnimationListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            Log.d("ddd", "Animation Start");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            Log.d("ddd", "Animation Repeat");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Cleared first, so the OK button responds again even if the dialog is already gone.
            mOutAnimationRunning = false;
            // The dialog may have been dismissed and nulled while the out-animation ran, for
            // example by onDestroy; in that case nothing is loaded.
            if (getCommonDialog() != null) {
                Animation buttonAnimation = AnimationUtils.loadAnimation(mContext, R.anim.app_rating_pop_up_animation_in_v21);

                // The in-animation starts on the same view while the texts are replaced. POSITIVE
                // shows Rate now as selected, makes the mid Later button visible and shows No.
                // NEGATIVE shows Yes and No and leaves the mid button hidden.
                if (getCommonDialog().getDialogType() == DIALOG_TYPE_POSITIVE_ANSWER) {
                    getCommonDialog().getView().startAnimation(buttonAnimation);
                    getCommonDialog().setTitle(mContext.getResources().getString(R.string.step_1_1_app_rating_title));
                    getCommonDialog().setMessage(mContext.getResources().getString(R.string.step_1_1_app_rating_content));
                    getCommonDialog().setTextToOkBtn(mContext.getResources().getString(R.string.app_rating_rate_now_button));
                    getCommonDialog().setSelectedforOkBtn(true);
                    getCommonDialog().getMidBtn().setVisibility(View.VISIBLE);
                    getCommonDialog().setTextToCancelBtn(mContext.getResources().getString(R.string.app_rating_no));
                } else if (getCommonDialog().getDialogType() == DIALOG_TYPE_NEGATIVE_ANSWER) {
                    getCommonDialog().getView().startAnimation(buttonAnimation);
                    getCommonDialog().setTitle(mContext.getResources().getString(R.string.step_1_2_app_rating_title));
                    getCommonDialog().setMessage(mContext.getResources().getString(R.string.step_1_2_app_rating_content));
                    getCommonDialog().setTextToOkBtn(mContext.getResources().getString(R.string.app_rating_yes_button));
                    getCommonDialog().setTextToCancelBtn(mContext.getResources().getString(R.string.app_rating_no));
                }
            }

        }
    }
}

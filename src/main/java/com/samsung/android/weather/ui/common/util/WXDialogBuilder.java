/*
 * Static factories that build, but do not show, the app's alert and progress dialogs, each wiring
 * the caller's listeners to fixed string resources. Most dialogs pass one OnClickListener to both
 * buttons, so that listener must tell the buttons apart by the which argument it receives. A
 * cancelable dialog reports a back press or outside touch to the cancel listener before the
 * dismiss listener. A few factories pull extra data first: the EULA layout and button labels from
 * the providers, the widget's screen from HomeScreenChecker, and the auto-refresh interval from
 * WXUSetting.
 */
package com.samsung.android.weather.ui.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.system.lib.WXViewInterface;
import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXLayoutProvider;
import com.samsung.android.weather.ui.common.content.resource.WXTextProvider;

public class WXDialogBuilder {
    /**
     * Later and Retry both go to the same listener; back or an outside touch just closes the
     * dialog, since no cancel listener is attached to notice it.
     */
    public static AlertDialog createCurrentLocationRetryPopup(Activity activity, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.couldnt_find_location);
        builder.setNegativeButton(R.string.dialog_later_button, listener);
        builder.setPositiveButton(R.string.dialog_retry_button, listener);

        AlertDialog dialog = builder.create();
        // The cancel settings are applied to the created dialog rather than to the builder.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Both the agree and disagree buttons report to resListener. Back or an outside touch goes to
     * cancelListener and then dismissListener, so callers can handle a dismissal without a choice
     * separately.
     */
    public static AlertDialog createPPAgreementDialog(Activity activity, DialogInterface.OnClickListener resListener,
                                              DialogInterface.OnCancelListener cancelListener,
                                              DialogInterface.OnDismissListener dismissListener) {
        WXConfiguration configuration = WeatherContext.getConfiguration();
        // The button label resource ids depend on the current configuration and are resolved
        // through the application context.
        int positiveText = WXTextProvider.getAgreeBtnResId(activity.getApplicationContext(), configuration);
        int negativeText = WXTextProvider.getDisagreeBtnResId(activity.getApplicationContext(), configuration);
        // 12 dp vertical and 24 dp horizontal padding are converted to pixels for this activity's
        // display density.
        int paddingHeight = WXUtil.convertPixelFromDP(activity, 12.0f);
        int paddingWidth = WXUtil.convertPixelFromDP(activity, 24.0f);
        View eullView = WXLayoutProvider.getEulaLayout(activity);
        eullView.setPadding(paddingWidth, paddingHeight, paddingWidth, paddingHeight);

        // The EULA view is wrapped in a ScrollView so long text scrolls inside the dialog; the
        // scroll view adds its own 12 dp top and bottom padding on top of the view's padding.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setPadding(0, paddingHeight, 0, paddingHeight);
        scrollView.addView(eullView);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.menu_current_city_show);
        builder.setView(scrollView);
        builder.setPositiveButton(positiveText, resListener);
        builder.setNegativeButton(negativeText, resListener);
        builder.setOnDismissListener(dismissListener);
        builder.setOnCancelListener(cancelListener);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static AlertDialog createRestrictBackgroundDataDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.restrict_background_data_dialog_title);
        builder.setMessage(R.string.restrict_background_data_dialog_message);
        builder.setPositiveButton(R.string.menu_settings_title, listener);
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The title depends on where the widget lives: a screen type of 0 picks the main-screen text,
     * while any other result, including -1 when the launcher lookup fails, picks the cover-screen
     * text. Choosing it runs up to two content-provider queries on the calling thread.
     */
    public static AlertDialog createTopSyncDialog(Context context, DialogInterface.OnClickListener listener,
                                          DialogInterface.OnDismissListener dismissListener, int widgetId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = HomeScreenChecker.getWidgetScreenType(context, widgetId) == HomeScreenChecker.ScreenType.MAIN_SCREEN
                ? context.getResources().getString(R.string.main_screen_top_sync_dialog_text)
                : context.getResources().getString(R.string.cover_screen_top_sync_dialog_text);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.dialog_ok_button, listener);
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setCancelable(true);
        builder.setOnDismissListener(dismissListener);
        AlertDialog dialog = builder.create();
        // Back still cancels, but touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Unlike most dialogs here, each of the three buttons has its own listener: neutral for
     * cancel, negative for discard and positive for save.
     */
    public static AlertDialog createWidgetSettingSaveDialog(Context context,
                                                    DialogInterface.OnClickListener cancelListener,
                                                    DialogInterface.OnClickListener negativeLestener,
                                                    DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.widget_setting_confirm_popup_msg)
                .setNeutralButton(R.string.dialog_cancel_button, cancelListener)
                .setNegativeButton(R.string.discard_button, negativeLestener)
                .setPositiveButton(R.string.save_button, positiveListener)
                .setCancelable(true)
                .create();
    }

    public static AlertDialog createSetFavoriteLocationDialog(Context context, View anchorView, String locationName, DialogInterface.OnClickListener listener,
                                                      DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With AOD support, the message is formatted with locationName; otherwise a fixed message
        // is used and locationName is ignored.
        if (WeatherContext.getConfiguration().isSupportAOD()) {
            builder.setMessage(String.format(context.getString(R.string.set_favorite_location_confirm_dialog_msg), locationName));
        } else {
            builder.setMessage(R.string.this_will_also_be_applied_to_notifications_and_calendar);
        }
        builder.setPositiveButton(R.string.dialog_ok_button, listener);
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setCancelable(true);
        builder.setOnDismissListener(dismissListener);
        AlertDialog dialog = builder.create();
        // The anchor can only be attached once the dialog exists, so it follows create(); a null
        // anchorView leaves the dialog unanchored.
        if (anchorView != null) {
            WXViewInterface.get().setDialogAnchorView(dialog, anchorView);
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Shows an indeterminate spinner with an empty title. Back cancels it and calls
     * cancelListener, then dismissListener, but outside touches are ignored.
     */
    public static ProgressDialog createLocatingProgressDialog(Context context,
                                                              DialogInterface.OnDismissListener dismissListener,
                                                              DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle("");
        progress.setMessage(context.getString(R.string.dialog_gps_progressing));
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        progress.setOnDismissListener(dismissListener);
        progress.setOnCancelListener(cancelListener);
        progress.setCanceledOnTouchOutside(false);
        return progress;
    }

    /**
     * Cancel and Settings share one listener, which has to branch on the button it receives.
     */
    public static AlertDialog createGoToLocationSettingDialog(final Context context,
                                                      final DialogInterface.OnClickListener listener,
                                                      final DialogInterface.OnCancelListener cancelListener,
                                                      final DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.error_gps_off_widget_message_no_path);
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setPositiveButton(R.string.menu_settings_title, listener);
        builder.setCancelable(true);
        builder.setOnCancelListener(cancelListener);
        builder.setOnDismissListener(dismissListener);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * The message text comes from WXTextProvider through the application context; Cancel and
     * Enable share one listener.
     */
    public static AlertDialog createLocationEnableDialog(Context context,
                                                 DialogInterface.OnClickListener listener,
                                                 DialogInterface.OnCancelListener cancelListener,
                                                 DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(WXTextProvider.getLocationEnableDescription(context.getApplicationContext()));
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setPositiveButton(R.string.dialog_enable_button, listener);
        builder.setCancelable(true);
        builder.setOnCancelListener(cancelListener);
        builder.setOnDismissListener(dismissListener);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Later and the high-accuracy confirm button share one listener; the description text is
     * resolved through the application context.
     */
    public static AlertDialog createChangeHighAccuracyDialog(Context context,
                                                     DialogInterface.OnClickListener listener,
                                                     DialogInterface.OnCancelListener cancelListener,
                                                     DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(WXTextProvider.getChangeHighAccuracyDescription(context.getApplicationContext()));
        builder.setNegativeButton(R.string.dialog_later_button, listener);
        builder.setPositiveButton(R.string.eula_high_accuracy_dialog_ok, listener);
        builder.setCancelable(true);
        builder.setOnCancelListener(cancelListener);
        builder.setOnDismissListener(dismissListener);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * There is only a positive OK button, so closing the dialog any other way is reported only
     * through the cancel and dismiss listeners.
     */
    public static AlertDialog createCPMismatchDialog(Context context,
                                             DialogInterface.OnClickListener listener,
                                             DialogInterface.OnCancelListener cancelListener,
                                             DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.restore_fail_for_different_service_provider);

        builder.setPositiveButton(R.string.dialog_ok_button, listener);
        builder.setCancelable(true);
        builder.setOnCancelListener(cancelListener);
        builder.setOnDismissListener(dismissListener);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static AlertDialog createAppUpdateDialog(Context context,
                                            DialogInterface.OnClickListener listener,
                                            DialogInterface.OnCancelListener cancelListener,
                                            DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.update_app);
        // The app name string is formatted into the update message template.
        builder.setMessage(String.format(context.getString(R.string.app_update_dialog_message), context.getString(R.string.weather)));

        builder.setPositiveButton(R.string.update, listener);
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setCancelable(true);
        builder.setOnCancelListener(cancelListener);
        builder.setOnDismissListener(dismissListener);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * No cancelable or outside-touch setting is applied here, so the builder and dialog defaults
     * decide how it can be closed.
     */
    public static AlertDialog createNetworkChargingPreconditionDialog(Context context,
                                                             DialogInterface.OnClickListener listener,
                                                             DialogInterface.OnDismissListener dismissListener,
                                                             DialogInterface.OnCancelListener cancelListener){
        // blockingGet waits on the calling thread until the setting is read; a stored value that
        // isn't an Integer surfaces as a ClassCastException from blockingGet.
        Integer autoRefreshTime = WXUSetting.get().getRxValue("AUTO_REFRESH_TIME")
                .cast(Integer.class).blockingGet();

        // The warning text is built from the refresh interval read above.
        String msg = WXTextProvider.getAutoRefreshWarning(context,autoRefreshTime);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.menu_settings_update);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.dialog_ok_button,listener);
        builder.setNegativeButton(R.string.dialog_cancel_button,listener);
        builder.setOnCancelListener(cancelListener);
        builder.setOnDismissListener(dismissListener);

        return builder.create();
    }

    public static AlertDialog createChinaPermissionDialog(Context context,
                                               DialogInterface.OnClickListener listener,
                                               DialogInterface.OnDismissListener dismissListener,
                                               DialogInterface.OnCancelListener cancelListener){
        // The message joins four parts: the access intro formatted with the action bar title, then
        // a single line break, then the location data line, then two more paragraphs each preceded
        // by a blank line.
        String msg = String.format(context.getResources().getString(R.string.allow_to_access_the_following_data),
                context.getResources().getString(R.string.action_bar_title))
                + "\n"
                + String.format(context.getResources().getString(R.string.data_unified_dialog_2),
                context.getResources().getString(R.string.data_unified_dialog_2_your_location))
                + "\n\n"
                + context.getString(R.string.data_will_be_transferred_int_the_back_ground)
                + "\n\n"
                + context.getString(R.string.after_you_agree_to_all_of_the_above);

        // Allow and Deny share one listener; no cancelable or outside-touch setting is applied, so
        // the defaults apply.
        AlertDialog.Builder builderRoaming = new AlertDialog.Builder(context);
        builderRoaming.setMessage(msg);
        builderRoaming.setPositiveButton(R.string.allow, listener);
        builderRoaming.setNegativeButton(R.string.deny, listener);
        builderRoaming.setOnDismissListener(dismissListener);
        builderRoaming.setOnCancelListener(cancelListener);

        return builderRoaming.create();
    }

    /**
     * OK and Cancel share one listener; a cancellation reaches cancelListener before
     * dismissListener.
     */
    public static AlertDialog createMobileNetworkChargingDialog(Context context,
                                                      DialogInterface.OnClickListener listener,
                                                      DialogInterface.OnDismissListener dismissListener,
                                                      DialogInterface.OnCancelListener cancelListener){
        AlertDialog.Builder builderRoaming = new AlertDialog.Builder(context);
        builderRoaming.setTitle(R.string.dialog_title_charging);
        builderRoaming.setMessage(context.getString(R.string.message_data_connection));
        builderRoaming.setPositiveButton(R.string.dialog_ok_button, listener);
        builderRoaming.setNegativeButton(R.string.dialog_cancel_button, listener);
        builderRoaming.setOnCancelListener(cancelListener);
        builderRoaming.setOnDismissListener(dismissListener);
        return builderRoaming.create();
    }
}

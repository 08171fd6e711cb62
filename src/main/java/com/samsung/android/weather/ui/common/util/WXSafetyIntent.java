package com.samsung.android.weather.ui.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.WindowManager;

import com.samsung.android.weather.infrastructure.debug.SLog;

/**
 * System safety implicit intent
 */
public class WXSafetyIntent
{
    /**
     * All error codes are negative and success is 0, so callers can treat any result below 0 as a
     * failed launch.
     */
    public static final int START_ACTIVITY_ERROR_PARAMS = -1;
    public static final int START_ACTIVITY_ERROR_PROFILE = -2;
    public static final int START_ACTIVITY_ERROR_NO_TARGET = -3;
    public static final int START_ACTIVITY_ERROR_UNKNOWN = -4;

    public static final int START_ACTIVITY_OK = 0;

    /**
     * System safety implicit launching if there's not targeted activity.
     *
     * @param context the context to launch new activity.
     * @param intent  the intent to launch new activity.
     * @return START_ACTIVITY_ERROR_PARAMS if params are invalid.
     * START_ACTIVITY_ERROR_PROFILE if checking the intent handler has an error.
     * START_ACTIVITY_ERROR_NO_TARGET if there's not intent target.
     * START_ACTIVITY_ERROR_UNKNOWN if there's other exception.
     */
    public static int startActivity(Context context, Intent intent) {
        // The handler check runs before any launch, so an intent with no resolvable activity
        // returns START_ACTIVITY_ERROR_PROFILE without attempting to start anything.
        int result = checkProfileSafeIntent(context, intent);

        if (result != START_ACTIVITY_OK) {
            return result;
        }

        try {
            // The display is read from the given context's WindowManager, so a launch from a
            // context on a secondary display stays on that display.
            int displayId = getDisplayId(context);
            // On the default display, use Context's startActivity,
            // otherwise, set LaunchDisplayId with Options, then call Context's startActivity
            // containing options.
            if (displayId == Display.DEFAULT_DISPLAY) {
                context.startActivity(intent);
            } else {
                startActivity(context, intent, displayId);
            }
        } catch (android.content.ActivityNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return START_ACTIVITY_ERROR_NO_TARGET;
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return START_ACTIVITY_ERROR_UNKNOWN;
        }


        return START_ACTIVITY_OK;
    }


    /**
     * System safety implicit launching if there's not targeted activity,
     * on the given display.
     *
     * @param context   the context to launch new activity.
     * @param intent    the intent to launch new activity.
     * @param displayId the display to launch on, -1 for the default display.
     * @return START_ACTIVITY_ERROR_PARAMS if params are invalid.
     * START_ACTIVITY_ERROR_PROFILE if checking the intent handler has an error.
     * START_ACTIVITY_ERROR_NO_TARGET if there's not intent target.
     * START_ACTIVITY_ERROR_UNKNOWN if there's other exception.
     */
    @SuppressLint("NewApi")
    public static int startActivity(Context context, Intent intent, int displayId) {
        int result = checkProfileSafeIntent(context, intent);

        if (result != START_ACTIVITY_OK) {
            return result;
        }

        try {
            ActivityOptions options = ActivityOptions.makeBasic();
            // A displayId of -1 is mapped to DEFAULT_DISPLAY (0), so callers can pass -1 when they
            // want the main display.
            if (displayId == -1)
                displayId = Display.DEFAULT_DISPLAY;

            options.setLaunchDisplayId(displayId);
            context.startActivity(intent, options.toBundle());
        } catch (android.content.ActivityNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return START_ACTIVITY_ERROR_NO_TARGET;
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return START_ACTIVITY_ERROR_UNKNOWN;
        }

        return START_ACTIVITY_OK;
    }

    /**
     * Check the safety of intent
     *
     * @return START_ACTIVITY_ERROR_PARAMS if params are invalid.
     * START_ACTIVITY_ERROR_PROFILE if the intent handler is invalid.
     */
    public static int checkProfileSafeIntent(Context context, Intent intent) {
        // Null arguments are rejected here, so the launch methods never dereference a null context
        // or intent.
        if (context == null || intent == null) {
            SLog.d("", "null parameter!");
            return START_ACTIVITY_ERROR_PARAMS;
        }

        if (intent.resolveActivity(context.getPackageManager()) == null) {
            SLog.d("", "No handler to process the intent, "
                    + intent.getAction() + ", in this profile!");
            return START_ACTIVITY_ERROR_PROFILE;
        }

        return START_ACTIVITY_OK;
    }


    /**
     * Get the DisplayId of the context.
     *
     * @return DisplayId
     */
    private static int getDisplayId(Context context) {
        // This falls back to DEFAULT_DISPLAY when either the WindowManager or its display is
        // unavailable, so callers always get a usable id.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                return display.getDisplayId();
            }
        }

        return Display.DEFAULT_DISPLAY;
    }

    /**
     * System safety implicit launching if there's not targeted activity.
     *
     * @param activity    the activitiy to launch new activity.
     * @param intent      the intent to launch new activity.
     * @param requestCode the requestCode to get result from the new activity.
     * @return START_ACTIVITY_ERROR_PARAMS    if params are invalid.
     * START_ACTIVITY_ERROR_PROFILE   if checking the intent have an error.
     * START_ACTIVITY_ERROR_NO_TARGET if there's not intent target.
     * START_ACTIVITY_ERROR_UNKNOWN   if there's other exception.
     */
    public static int startActivityForResult(Activity activity,
                                             Intent intent, int requestCode) {
        int result = checkProfileSafeIntent(activity, intent);

        if (result != START_ACTIVITY_OK) {
            return result;
        }

        try {
            // The display id comes from the activity itself, so a launch from an activity on a
            // secondary display stays on that display.
            int displayId = getDisplayId(activity);
            // On the default display, use Activity's startActivityForResult,
            // otherwise, set LaunchDisplayId with Options, then call Activity's startActivityForResult
            // containing options.
            if (displayId == Display.DEFAULT_DISPLAY) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                ActivityOptions options = ActivityOptions.makeBasic();
                options.setLaunchDisplayId(displayId);
                activity.startActivityForResult(intent, requestCode, options.toBundle());
            }
        } catch (android.content.ActivityNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return START_ACTIVITY_ERROR_NO_TARGET;
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return START_ACTIVITY_ERROR_UNKNOWN;
        }

        return START_ACTIVITY_OK;
    }
}

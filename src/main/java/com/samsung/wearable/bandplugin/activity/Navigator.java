/*
 * Static helpers that start activities. Two host activities, HMSecondFragmentActivity and
 * AppCompatSecondFragmentActivity, receive the fragment's class name in the "class" extra, and a
 * search screen can be started for a result. An optional IntentHandler gets the intent last, after
 * the extra and flag are set, so it can add data or overwrite the "class" extra.
 */
package com.samsung.wearable.bandplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.bandplugin.searchable.ui.WMSearchActivity;

public abstract class Navigator {

    public interface IntentHandler {
        void addDataToIntent(Intent intent);
    }

    /**
     * The context is cast to Activity, so any other kind of context throws ClassCastException. The
     * result comes back to that activity with request code 9000.
     */
    public static void startActivityFromResult(Context context, Class cls, IntentHandler intentHandler) {
        ((Activity) context).startActivityForResult(getSecondLvlIntent(context, cls, intentHandler), 9000);
    }

    public static void startAppCompatSecondLvlFragment(Context context, Class cls) {
        startAppCompatSecondLvlFragment(context, cls, null);
    }

    public static void startAppCompatSecondLvlFragment(Context context, Class cls, IntentHandler intentHandler) {
        context.startActivity(getAppCompatSecondLvlIntent(context, cls, intentHandler));

    }

    /**
     * The two-argument overloads pass a null handler, and the intent builders skip a null handler.
     */
    public static void startSecondLvlFragment(Context context, Class cls) {
        startSecondLvlFragment(context, cls, null);

    }

    public static void startSecondLvlFragment(Context context, Class cls, IntentHandler intentHandler) {
        context.startActivity(getSecondLvlIntent(context, cls, intentHandler));
    }

    /**
     * This also requires an Activity context. The result comes back with request code 77.
     */
    public static void startSearchActivity(Context context) {
        ((Activity)context).startActivityForResult(new Intent(context, WMSearchActivity.class), 77);
    }

    private static Intent getAppCompatSecondLvlIntent(Context context, Class cls, IntentHandler intentHandler) {
        final Intent intent = new Intent(context, AppCompatSecondFragmentActivity.class);
        intent.putExtra("class", cls.getName());
        // FLAG_ACTIVITY_NO_USER_ACTION keeps the launching activity from receiving onUserLeaveHint
        // for this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (null != intentHandler)
            intentHandler.addDataToIntent(intent);
        return intent;
    }

    public static Intent getSecondLvlIntent(Context context, Class cls, IntentHandler intentHandler) {
        final Intent intent = new Intent(context, HMSecondFragmentActivity.class);
        intent.putExtra("class", cls.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if (null != intentHandler)
            intentHandler.addDataToIntent(intent);
        return intent;
    }
}

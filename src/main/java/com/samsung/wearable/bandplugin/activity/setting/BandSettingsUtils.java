/*
 * Shows a brief message: a Snackbar with a dismiss action on Android 12 and later, a Toast on
 * older versions.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.samsung.wearable.bandplugin.R;

public class BandSettingsUtils {
    public static void showSnackbarWithSimpleText(Context context, String message, int duration) {
        // The context must be an Activity, or the cast throws. The Snackbar is anchored to that
        // activity's content root.
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, duration);
        snackbar.setAction(context.getString(R.string.done_button_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    public static void showToastWithSimpleText(Context context, String message, int duration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Toast durations are mapped: LENGTH_SHORT becomes Snackbar.LENGTH_SHORT, and any
            // other value becomes Snackbar.LENGTH_LONG.
            showSnackbarWithSimpleText(context, message, duration == Toast.LENGTH_SHORT ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG);
        } else {
            Toast.makeText(context, message, duration).show();
        }
    }
}

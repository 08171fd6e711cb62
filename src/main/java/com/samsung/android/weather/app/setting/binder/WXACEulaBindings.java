/*
 * Static helpers that set view state from plain values: a progress bar's visibility from an int
 * entity, a switch's checked state, and a text view's agree or disagree label.
 */
package com.samsung.android.weather.app.setting.binder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXTextProvider;

public class WXACEulaBindings {
    public static void setProgressVisibility(ProgressBar progressBar, int entity) {
        // A value of 1 shows the bar. A value of 0 makes it invisible while it keeps its space.
        // Any other value leaves the visibility unchanged.
        switch (entity) {
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                break;

            case 0:
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public static void setStateText(TextView textView, boolean isChecked) {
        // Both resource ids come from the current WeatherContext configuration; isChecked picks
        // which one is shown.
        int agree = WXTextProvider.getAgreeSwitchResId(textView.getContext(), WeatherContext.getConfiguration());
        int disagree = WXTextProvider.getDisagreeSwitchResId(textView.getContext(), WeatherContext.getConfiguration());
        textView.setText(isChecked ? agree : disagree);
    }

    public static void setSwitch(Switch switchWidget, boolean isChecked) {
        switchWidget.setChecked(isChecked);
    }
}

package com.samsung.wearable.bandplugin.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not one of the tests: surefire runs it only when named):
 *   mvn -B -o test -Dtest=StartPlugin -Dband=AA:BB:CC:DD:EE:01 -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric creates the application from the manifest, the companion app's part is played by
 * PluginHost, and this prints the screen that the program ends on and the text it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class StartPlugin {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String band = System.getProperty("band", "AA:BB:CC:DD:EE:01");
        Activity screen = new PluginHost(app).launch(band);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + screen.getClass().getName());
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), text);
        }
        System.out.println("Text:" + text);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

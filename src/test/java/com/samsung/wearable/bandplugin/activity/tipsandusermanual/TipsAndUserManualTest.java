package com.samsung.wearable.bandplugin.activity.tipsandusermanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 35: the tips open on their first page, and the arrows turn the pages round; a page's Try it buttons answer a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class TipsAndUserManualTest {

    @Test
    public void tipsOpenOnTheFirstOfThreePagesAndTheArrowsWrapAround() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // the band the plugin was opened for
        HostManagerUtils.setCurrentDeviceID(app, "AA:BB:CC:DD:EE:35");
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, TipsAndUserManualMainFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView pageCount = screen.findViewById(R.id.textview_get_more_info_page_count);
        assertEquals("1/3", pageCount.getText().toString());

        screen.findViewById(R.id.imagebutton_get_more_info_next_arrow).performClick();
        assertEquals("2/3", pageCount.getText().toString());
        screen.findViewById(R.id.imagebutton_get_more_info_prev_arrow).performClick();
        screen.findViewById(R.id.imagebutton_get_more_info_prev_arrow).performClick();
        assertEquals("before the first page comes the last", "3/3", pageCount.getText().toString());
    }

    @Test
    public void secondTryItButtonAnswersATap() {
        Application app = RuntimeEnvironment.getApplication();
        HostManagerUtils.setCurrentDeviceID(app, "AA:BB:CC:DD:EE:35"); // no band connected
        Bundle page = new Bundle();
        page.putBoolean(TipsAndUserManualConstants.TIPS_SHOW_BUTTON, true);
        page.putBoolean(TipsAndUserManualConstants.TIPS_DUAL_BUTTONS, true);
        page.putInt(TipsAndUserManualConstants.TIPS_BUTTON_ACTION_ID_SECONDARY, TipsActions.OPEN_SOS_MENU.getActionId());
        TipsAndUserManualTutorialFragment fragment = new TipsAndUserManualTutorialFragment();
        fragment.setArguments(page);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.button_get_more_info_btn_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull("a message answers the tap", message);
        assertEquals(app.getString(R.string.common_connect_your_band), message.getText().toString());
    }

    @Test
    public void anAnimatedPageWhoseAnimationIsMissingStillOpens() {
        HostManagerUtils.setCurrentDeviceID(RuntimeEnvironment.getApplication(), "AA:BB:CC:DD:EE:35");
        Bundle page = new Bundle();
        page.putBoolean(TipsAndUserManualConstants.TIPS_IS_JSON, true);
        page.putString(TipsAndUserManualConstants.TIPS_TITLE, "Tip");
        page.putString(TipsAndUserManualConstants.TIPS_ANIMATION_NAME, "tip_animation_not_in_this_build");
        TipsAndUserManualTutorialFragment fragment = new TipsAndUserManualTutorialFragment();
        fragment.setArguments(page);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the page is shown", fragment.getView());
    }
}

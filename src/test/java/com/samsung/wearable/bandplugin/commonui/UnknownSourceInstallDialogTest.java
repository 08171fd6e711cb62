package com.samsung.wearable.bandplugin.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: a side-loading request opens the unknown-source prompt, which names the app and sends the user's answer back. */
@RunWith(RobolectricTestRunner.class)
public class UnknownSourceInstallDialogTest {

    @Test
    public void promptNamesTheAppAndSendsTheConfirmation() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo sideLoaded = new PackageInfo();
        sideLoaded.packageName = "com.example.bandface";
        sideLoaded.applicationInfo = new ApplicationInfo();
        sideLoaded.applicationInfo.packageName = sideLoaded.packageName;
        sideLoaded.applicationInfo.nonLocalizedLabel = "Band Face";
        shadowOf(app.getPackageManager()).installPackage(sideLoaded);

        app.sendBroadcast(new Intent("com.samsung.android.gearoplugin.SHOW_UNKNOWN_SOURCE_ALERT")
                .putExtra("h_packageName", "com.example.bandface").putExtra("deviceID", "AA:BB:CC:DD:EE:32"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(UnknownSourceInstallDialog.class.getName(), prompt.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(UnknownSourceInstallDialog.class, prompt).setup().get();
        assertEquals(app.getString(R.string.unknown_sources_msg_new, "Band Face"),
                ((TextView) screen.findViewById(R.id.contentPmView)).getText().toString());
        screen.findViewById(R.id.btn_pm_ok).performClick();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent answer = sent.get(sent.size() - 1);
        assertEquals("com.samsung.android.hostmanager.UNKNOWN_SOURCE_RESULT", answer.getAction());
        assertEquals("com.example.bandface", answer.getStringExtra("h_packageName"));
        assertEquals("AA:BB:CC:DD:EE:32", answer.getStringExtra("deviceID"));
        assertEquals(1, answer.getIntExtra("result", 0)); // install confirmed
        assertTrue(screen.isFinishing());
    }

    @Test
    public void promptNamesAnAppWhoseLabelIsStyled() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo sideLoaded = new PackageInfo();
        sideLoaded.packageName = "com.example.styled";
        sideLoaded.applicationInfo = new ApplicationInfo();
        sideLoaded.applicationInfo.packageName = sideLoaded.packageName;
        SpannableString label = new SpannableString("Band Face");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sideLoaded.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(sideLoaded);

        Activity screen = Robolectric.buildActivity(UnknownSourceInstallDialog.class,
                new Intent(app, UnknownSourceInstallDialog.class).putExtra("h_packageName", "com.example.styled")
                        .putExtra("deviceID", "AA:BB:CC:DD:EE:32")).setup().get();
        assertEquals(app.getString(R.string.unknown_sources_msg_new, "Band Face"),
                ((TextView) screen.findViewById(R.id.contentPmView)).getText().toString());
    }
}

package com.samsung.wearable.bandplugin.oobe.ageVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.samsung.wearable.bandplugin.R;

import java.util.Collections;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Age verification counts full years: the birthday itself completes the year, the day before does not;
 * the verification page stays open when one of its images fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyAgeManagerTest {
    @Test
    public void ageCountsOnlyCompletedYears() {
        LocalDate birth = new LocalDate(2006, 6, 15);

        assertEquals(18, VerifyAgeManager.INSTANCE.getAmericanAge(birth, new LocalDate(2025, 6, 14)));
        assertEquals(19, VerifyAgeManager.INSTANCE.getAmericanAge(birth, new LocalDate(2025, 6, 15)));
        assertEquals(-1, VerifyAgeManager.INSTANCE.getAmericanAge(null, new LocalDate(2025, 6, 15)));
    }

    @Test
    public void aFailedImageLeavesTheVerificationPageOpen() {
        SelfVerifyWebViewActivity page = Robolectric.buildActivity(SelfVerifyWebViewActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webv);
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://account.samsung.com/favicon.ico"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError notFound = new WebResourceError() {
            public int getErrorCode() { return -1; }
            public CharSequence getDescription() { return "not found"; }
        };

        shadowOf(web).getWebViewClient().onReceivedError(web, image, notFound);

        assertFalse(page.isFinishing());
    }
}

package com.samsung.wearable.bandplugin.searchable.externalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.wearable.bandplugin.searchable.ui.WMSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Job 34: the phone's search finds the plug-in's suggestions provider through the search screen's
 * searchable config, as SearchManager does, and asks it for the in-app search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SFinderSearchContentProviderTest {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    @Test
    public void phoneSearchReachesProviderNamedBySearchableConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo search = context.getPackageManager().getActivityInfo(
                new ComponentName(context, WMSearchActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser parser =
                context.getResources().getXml(search.metaData.getInt("android.app.searchable"));
        while (parser.next() != XmlPullParser.START_TAG) {
            // skips to <searchable>
        }
        String authority = parser.getAttributeValue(ANDROID_NS, "searchSuggestAuthority");

        Bundle answer = context.getContentResolver()
                .call(Uri.parse("content://" + authority), "getInAppSearchIntent", null, null);

        Intent inApp = answer.getParcelable("inAppSearchIntent");
        assertEquals(WMSearchActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("com.samsung.android.intent.action.SEARCH", inApp.getAction());
        assertNotNull(context.getPackageManager().resolveActivity(inApp, 0));
    }
}

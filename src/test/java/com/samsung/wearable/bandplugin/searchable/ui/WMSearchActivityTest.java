package com.samsung.wearable.bandplugin.searchable.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.SearchHomeFragment;
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.SearchResultFragment;
import com.samsung.wearable.bandplugin.settings.SettingsListFragment;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HostManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Job 34: band settings' overflow opens the settings search; a word shows its results under the search field, and a finger
 * on the field's clear button clears the word and brings back the search home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class, qualifiers = "w360dp-h640dp")
public class WMSearchActivityTest {
    private static final String BAND = "AA:BB:CC:DD:EE:11";
    private ServiceController<HostManager> service;
    private Object earlierContext;
    private ActivityController<WMSearchActivity> opened;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (opened != null) {
            opened.pause().stop().destroy(); // the screen leaves the search singletons it took
        }
        BoundCore.takeDown(service);
        BoundCore.pointBandStoreAt(earlierContext);
    }

    @Test
    public void aFingerOnTheClearButtonOverResultsClearsTheWord() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        BoundCore.connectSyncedBand(app, BAND, WearableConnectionManager.FULL_SETTINGS_AGENT_ID);
        Activity settings = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(settings).clickMenuItem(R.id.action_search);
        WMSearchActivity search = Robolectric.buildActivity(WMSearchActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText field = search.findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText("band");
        shadowOf(Looper.getMainLooper()).idle();
        // the results are found off the main thread
        for (int i = 0; i < 100 && search.findViewById(R.id.result_recycler_view).getHeight() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(current(search) instanceof SearchResultFragment);
        assertTrue(search.findViewById(R.id.result_recycler_view).getHeight() > 0);

        Finger.tap(search.findViewById(androidx.appcompat.R.id.search_close_btn));

        assertEquals("", field.getText().toString());
        assertTrue(current(search) instanceof SearchHomeFragment);
    }

    @Test
    public void aSecondSearchSentToTheOpenScreenKeepsItsWord() {
        ActivityController<WMSearchActivity> search = opened = Robolectric.buildActivity(WMSearchActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "band")).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // as Android delivers it: the screen pauses, takes the new intent, then resumes
        search.pause().newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "alarm")).resume();
        shadowOf(Looper.getMainLooper()).idle();

        EditText field = search.get().findViewById(androidx.appcompat.R.id.search_src_text);
        assertEquals("alarm", field.getText().toString());
    }

    @Test
    public void aWordTypedAfterTheLaunchSearchStaysWhenTheScreenComesBack() {
        ActivityController<WMSearchActivity> search = opened = Robolectric.buildActivity(WMSearchActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "band")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = search.get().findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText("alarm");
        shadowOf(Looper.getMainLooper()).idle();

        // the user looks at another screen and comes back
        search.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("alarm", field.getText().toString());
    }

    private static Fragment current(WMSearchActivity search) {
        return search.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }
}

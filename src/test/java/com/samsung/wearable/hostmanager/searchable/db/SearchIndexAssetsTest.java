package com.samsung.wearable.hostmanager.searchable.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContentProviderOperationHelper;
import com.samsung.wearable.bandplugin.searchable.domain.WMSettingsFragmentFactory;
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery;
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData;
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem;
import com.samsung.wearable.hostmanager.searchable.util.Util;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Job 34: the search index is built from the shipped assets and an entry is found by its word. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class SearchIndexAssetsTest {

    @Test
    public void shippedIndexIsBuiltAndSearched() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SearchContentProvider.class, Contract.CONTENT_AUTHORITY);
        // The process singletons keep the resolver and database of the application they first saw.
        ReflectionHelpers.setStaticField(SearchDatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(SearchContentProviderOperationHelper.class, "instance", null);
        var indexer = com.samsung.wearable.hostmanager.searchable.db.SearchContentProviderOperationHelper.getInstance(app);
        ReflectionHelpers.setField(indexer, "contentResolver", app.getContentResolver());
        // As the core service does on start: a new index version rebuilds the database on its executor.
        assertTrue(Util.isSearchSupport() && Util.isSearchXmlVersionMismatched(app));
        indexer.recreateSearchDB();
        ReflectionHelpers.<ExecutorService>getField(indexer, "executor").submit(() -> { }).get(20, TimeUnit.SECONDS);
        List<SearchSettingsAndTipsCommonItem> found = SearchContentProviderOperationHelper.getInstance()
                .fetchWMSettingsAndTipsItems(new SearchCandidateQuery("brightness", false, false), SearchSourceData.BAND_SETTINGS);
        assertEquals(1, found.size());
        SearchSettingsAndTipsCommonItem item = found.get(0);
        assertEquals("display", item.getAsset());
        assertEquals(0, item.getMenuId());
        assertEquals("Display", item.getHeaderName());
        assertEquals("Brightness, Always on display", item.getSubtitle());
        assertEquals(DisplayMainFragment.class, WMSettingsFragmentFactory.create(item.getFragment()));
        // The stored version now matches the shipped one, so the next start keeps the index.
        assertFalse(Util.isSearchXmlVersionMismatched(app));
    }
}

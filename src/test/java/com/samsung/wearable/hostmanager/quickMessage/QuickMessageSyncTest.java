package com.samsung.wearable.hostmanager.quickMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Job 15 (quick messages): the band's templates become the phone's edited items, and the list sent back gives edited text and predefined ids.
@RunWith(RobolectricTestRunner.class)
public class QuickMessageSyncTest {

    @Test
    public void bandTemplatesReplaceTheListAndPredefinedItemsKeepTheirIds() {
        QuickMessageItemProvider provider = new QuickMessageItemProvider();
        List<QuickMessageItem> items = provider.configureTextTemplateSyncItems("AA:BB:CC:DD:EE:FF",
                provider.getPredefinedQuickMessageItemList(),
                new QuickMesssageSyncData(Arrays.asList("Running late", "Call you soon")), true);
        assertEquals(2, items.size());
        assertTrue(items.get(1).isAltered());

        List<QuickMessageItem> mixed = new ArrayList<>(items);
        mixed.add(provider.getPredefinedCallRejectMessageList().get(0));
        assertEquals(Arrays.asList("Running late", "Call you soon", "DREAM_CALL_OPT_PLEASE_TEXT_ME_ABB"),
                provider.getStringListFromQuickMessageItemList(mixed));
        assertEquals(0, provider.configureTextTemplateSyncItems("AA:BB:CC:DD:EE:FF",
                new ArrayList<>(), null, false).size());
    }
}

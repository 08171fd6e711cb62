package com.samsung.wearable.hostmanager.searchable.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: the settings search database behind the search provider. */
@RunWith(RobolectricTestRunner.class)
public class SearchContentProviderTest {

    private static final Uri WORDS = Uri.parse("content://" + Contract.CONTENT_AUTHORITY + "/word_table");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SearchContentProvider.class, Contract.CONTENT_AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues word(String value, int menuId) {
        ContentValues cv = new ContentValues();
        cv.put("wordvalue", value);
        cv.put("asset", "settings");
        cv.put("menuid", menuId);
        cv.put("menutype", 1);
        return cv;
    }

    private int count(Uri uri, String selection, String... args) {
        try (Cursor c = resolver.query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    @Test
    public void indexedWordsAreFoundBySearch() {
        assertEquals(2, resolver.bulkInsert(WORDS, new ContentValues[] {word("bluetooth", 7), word("wi-fi", 8)}));

        try (Cursor c = resolver.query(WORDS, new String[] {"menuid"}, "wordvalue LIKE ?", new String[] {"blue%"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(7, c.getInt(0));
        }
    }

    @Test
    public void itemUriReachesOnlyItsRow() {
        Uri first = resolver.insert(WORDS, word("sound", 1));
        resolver.insert(WORDS, word("sound", 2));

        ContentValues change = new ContentValues();
        change.put("asset", "tips");
        assertEquals(1, resolver.update(first, change, null, null));
        assertEquals(1, count(WORDS, "asset = ?", "tips"));

        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(1, count(WORDS, "wordvalue = ?", "sound"));
    }

    @Test
    public void itemUriWithSeveralValuesReachesOnlyItsRow() {
        Uri first = resolver.insert(WORDS, word("sound", 1));
        resolver.insert(WORDS, word("sound", 2));

        ContentValues change = new ContentValues();
        change.put("asset", "tips");
        assertEquals(1, resolver.update(first, change, "wordvalue", new String[] {"sound", "light"}));
        assertEquals(1, count(WORDS, "asset = ?", "tips"));
    }

    @Test
    public void tableUpdateWithAWholeSelectionReachesOnlyItsRows() {
        resolver.insert(WORDS, word("sound", 1));
        resolver.insert(WORDS, word("light", 2));

        ContentValues change = new ContentValues();
        change.put("asset", "tips");
        assertEquals(1, resolver.update(WORDS, change, "menuid = 1", null));
        assertEquals(1, count(WORDS, "asset = ?", "tips"));
    }

    @Test
    public void itemUriTakesNoInsert() {
        Uri item = ContentUris.withAppendedId(WORDS, 1);
        assertEquals("vnd.android.cursor.item/" + Contract.CONTENT_AUTHORITY + "/word_table", resolver.getType(item));
        try {
            resolver.insert(item, word("x", 1));
            throw new AssertionError("insert on an item uri");
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("Unknown uri"));
        }
    }
}

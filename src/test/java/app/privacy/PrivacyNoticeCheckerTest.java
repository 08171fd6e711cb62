package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.download.LoopbackContentServer;
import app.download.ResourceRequest;
import app.util.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyNoticeCheckerTest {
    private static final String KEY = "fit3-privacy-notice-files-cf2d";
    private static final String MAP_TABLE = "{\"version\":3,\"file_map_table\":{\"en\":\"notice_en.html\"}}";

    private LoopbackContentServer server;
    private final List<PrivacyNoticeInfo> results = new ArrayList<>();

    private static byte[] zip(String... nameAndText) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < nameAndText.length; i += 2) {
                out.putNextEntry(new ZipEntry(nameAndText[i]));
                out.write(nameAndText[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private void check() throws Exception {
        new PrivacyNoticeChecker(KEY).setCallback(new PrivacyNoticeChecker.CompleteCallback() {
            @Override
            public void onComplete(PrivacyNoticeInfo info) {
                results.add(info);
            }
        }).execute();
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LoopbackContentServer();
        server.put(KEY, "v3", "wearable_privacy_notice_files", "zip", "notice", zip(
                "wearable_privacy_notice_map_table.json", MAP_TABLE, "notice_en.html", "<p>notice</p>"));
        server.put(KEY, "v3", "other_file", "txt", "other", "x".getBytes(StandardCharsets.UTF_8));
        Preferences.putString(ResourceRequest.SERVER_URL_KEY, server.url());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void downloadsAndUnpacksTheNoticeFiles() throws Exception {
        check();

        assertEquals(1, results.size());
        assertEquals(MAP_TABLE, results.get(0).getMapTable());
        assertTrue(new File(results.get(0).getPath(), "notice_en.html").exists());
        assertEquals("v3", Preferences.getString("etag"));
        // only the zip passed the checker's filter
        assertTrue(!new File(privacynotice.PrivacyNoticeStorage.INSTANCE.getDownloadPath(), "other_file.txt").exists());
    }

    @Test
    public void unpacksTheNoticeFilesKeptInFolders() throws Exception {
        server.close();
        server = new LoopbackContentServer();
        server.put(KEY, "v3", "wearable_privacy_notice_files", "zip", "notice", zip(
                "wearable_privacy_notice_map_table.json", MAP_TABLE, "notice_en.html", "<p>notice</p>", "images/logo.svg", "<svg/>"));
        Preferences.putString(ResourceRequest.SERVER_URL_KEY, server.url());

        check();

        assertTrue(new File(results.get(0).getPath(), "images/logo.svg").exists());
    }

    @Test
    public void aFailedCheckStillAnswersWithTheStoredFiles() throws Exception {
        Preferences.putString(ResourceRequest.SERVER_URL_KEY, "");

        check();

        assertEquals(1, results.size());
        assertNotNull(results.get(0).getPath());
        // no check time is stored, so the next check is due at once
        assertEquals(0L, Preferences.getLong("timestamp", 0L));
    }
}

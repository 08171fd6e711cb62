// Job 40 (marketing push): a pushed card's downloaded text, in the phone's locale, becomes what its renderer shows.
package actionhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;
import card.store.CardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardContentTest {
    @Test
    public void notificationCardCarriesItsLocaleTextAndImages() throws Exception {
        Locale.setDefault(Locale.UK);
        Context context = RuntimeEnvironment.getApplication();
        String userData = "{\"marketingType\":\"1\",\"st\":\"spring\",\"cardDisplayTime\":\"9,21\","
                + "\"ttl\":\"0,4102444800000\",\"contents\":\"{}\"}";
        Card card = CardParser.parseCard(context, "m1", "marketing", userData, 7, "t1");
        assertTrue(card instanceof BasicCard);

        write(PpmtPaths.getTextFile(context, "m1"),
                "x{\"en_GB\":{\"content_title\":\"Hello\",\"noti_channel\":2,\"large_icon\":\"a.png\"},"
                        + "\"en_US\":{\"content_title\":\"Hi\"}}y");
        write(PpmtPaths.getImageDir(context, "m1") + "/a.png", "png");
        CardParser.loadResource(context, card);

        Bundle data = card.toBundle();
        assertEquals("Hello", data.getString("content_title"));
        assertEquals(2, data.getInt("noti_channel"));
        assertEquals(PpmtPaths.getImageDir(context, "m1") + "/a.png", data.getString("large_icon"));
        assertEquals("m1", data.getString("mid"));
        assertEquals(7, data.getInt("displayid"));
    }

    @Test
    public void customFeedbackAsAFirstFeedbackIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardDatabase db = CardDatabase.getInstance(context);
        db.addCard("m2", "{}", "marketing", "t1");

        FeedbackManager.addFeedback(context, "m2", "t1", FeedbackStatus.CUSTOM_FEEDBACK, "liked");

        JSONArray values = db.getFeedbackValues("m2");
        assertNotNull(values);
        assertEquals("[\"liked\"]", values.toString());
        db.close();
    }

    @Test
    public void notificationCardFromTheDatabaseIsShown() throws Exception {
        Locale.setDefault(Locale.UK);
        Context context = RuntimeEnvironment.getApplication();
        CardDatabase db = CardDatabase.getInstance(context);
        db.addCard("m3", "{\"marketingType\":\"1\",\"st\":\"spring\",\"cardDisplayTime\":\"9,21\","
                + "\"ttl\":\"0,4102444800000\",\"contents\":\"{}\"}", "marketing", "t1");
        db.close();
        write(PpmtPaths.getTextFile(context, "m3"),
                "{\"en_GB\":{\"f_type\":1,\"e_type\":1,\"ticker\":\"Hello\",\"content_title\":\"Hello\","
                        + "\"content_text\":\"Spring\",\"click_action\":{\"action\":[{\"type\":\"app\"}]}}}");

        Card.getCard(context, "m3").display(context, false);

        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    private static void write(String path, String text) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}

package actionhandler;

import android.os.Bundle;

/**
 * A card shown as a notification (display type "1").
 */
public class BasicCard extends Card {
    final CardContent content = new CardContent();

    public BasicCard(String cardId, String cardType, String displayType, int displayId, String targetId) {
        super(cardId, cardType, displayType, displayId, targetId);
    }

    @Override
    public Bundle toBundle() {
        Bundle data = content.values.deepCopy();
        data.putAll(super.toBundle());
        return data;
    }
}

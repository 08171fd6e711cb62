package actionhandler;

import android.os.Bundle;

/**
 * A card shown as a popup over the screen (display type "2").
 */
public class ResourceCard extends Card {
    final CardContent content = new CardContent();

    public ResourceCard(String cardId, String cardType, String displayType, int displayId, String targetId) {
        super(cardId, cardType, displayType, displayId, targetId);
    }

    @Override
    public Bundle toBundle() {
        Bundle data = content.values.deepCopy();
        data.putAll(super.toBundle());
        return data;
    }
}

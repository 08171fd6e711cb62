package actionhandler;

import android.content.Context;

import org.json.JSONObject;

import exception.BuildDataException;
import exception.InvalidCardDataException;

/**
 * Reads a ResourceCard's text into what its renderer shows.
 */
public class ResourceCardParser extends CardParser {
    @Override
    public void prepareResource(Context ctx, Card card) throws BuildDataException, InvalidCardDataException {
        ((ResourceCard) card).content.resolveImages(ctx, card);
    }

    @Override
    public void applyResource(Card card, JSONObject mainObj) throws BuildDataException, InvalidCardDataException {
        ((ResourceCard) card).content.apply(mainObj);
    }
}

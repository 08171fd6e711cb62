package actionhandler;

import android.content.Context;

import org.json.JSONObject;

import exception.BuildDataException;
import exception.InvalidCardDataException;

/**
 * Reads a BasicCard's text into what its renderer shows.
 */
public class BasicCardParser extends CardParser {
    @Override
    public void prepareResource(Context ctx, Card card) throws BuildDataException, InvalidCardDataException {
        ((BasicCard) card).content.resolveImages(ctx, card);
    }

    @Override
    public void applyResource(Card card, JSONObject mainObj) throws BuildDataException, InvalidCardDataException {
        ((BasicCard) card).content.apply(mainObj);
    }
}

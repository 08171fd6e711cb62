package push.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import actionhandler.Card;
import actionhandler.CardState;
import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;
import card.store.CardDatabase;

/**
 * Carries a shown card's ids to its renderer and records what became of it: shown (the card is
 * DISPLAYED, the first showing counts as consumed), failed, or a button or close in the popup.
 * The popup reports through a "handle_display_result" broadcast to PpmtReceiver.
 */
public class DisplayCallback {
    private final String mid;
    private final String targetId;
    private final long ttlTimeout;
    private final boolean firstDisplay;

    public DisplayCallback(String mid, String targetId, long ttlTimeout, boolean firstDisplay) {
        this.mid = mid;
        this.targetId = targetId;
        this.ttlTimeout = ttlTimeout;
        this.firstDisplay = firstDisplay;
    }

    public String getMid() { return mid; }
    public String getTargetId() { return targetId; }
    public long getTtlTimeout() { return ttlTimeout; }
    public boolean isFirstDisplay() { return firstDisplay; }

    public void onDisplayed(Context context) {
        CardDatabase database = CardDatabase.getInstance(context);
        if (database != null) {
            database.setCardState(mid, CardState.DISPLAYED);
            database.setCardDisplayedTime(mid, System.currentTimeMillis());
            database.close();
        }
        if (firstDisplay) {
            FeedbackManager.addFeedback(context, mid, targetId, FeedbackStatus.CONSUMED, null);
        }
    }

    public void onDisplayFailed(Context context, FeedbackStatus status, String detail) {
        Card.changeToFailed(context, mid, targetId, status, detail);
    }

    public void reportDisplayed(Context context) {
        context.sendBroadcast(result(context, "displayed"));
    }

    /** A popup button: the card is gone with the button's feedback. */
    public void reportButton(Context context, FeedbackStatus status, String detail) {
        Intent intent = result(context, "button");
        intent.putExtra("status", status.name());
        intent.putExtra("detail", detail);
        context.sendBroadcast(intent);
    }

    /** The popup's close button: the card is gone, ignored. */
    public void reportClose(Context context) {
        context.sendBroadcast(CardRenderer.createDismissIntent(context, mid, targetId));
    }

    private Intent result(Context context, String result) {
        Intent intent = CardRenderer.event(context, "handle_display_result", mid, targetId);
        intent.putExtra("result", result);
        intent.putExtra("ttlto", ttlTimeout);
        intent.putExtra("first_display", firstDisplay);
        return intent;
    }

    /** Records a result the popup reported. */
    public static void handleResult(Context context, Bundle extras) {
        if (extras == null || extras.getString("mid") == null) {
            return;
        }
        DisplayCallback callback = new DisplayCallback(extras.getString("mid"), extras.getString("targetid"),
                extras.getLong("ttlto"), extras.getBoolean("first_display"));
        String result = extras.getString("result");
        if ("displayed".equals(result)) {
            callback.onDisplayed(context);
        } else if ("button".equals(result)) {
            Card.changeToGone(context, callback.mid);
            FeedbackManager.addFeedback(context, callback.mid, callback.targetId,
                    FeedbackStatus.valueOf(extras.getString("status")), extras.getString("detail"));
        }
    }
}

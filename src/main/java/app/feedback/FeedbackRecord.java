/*
 * Holds one media id's stored feedback as read together from the card database: the feedback ids,
 * their values, the state and the times. loadFromDb builds it and closes the database before
 * returning.
 */
package app.feedback;

import android.content.Context;

import card.store.CardDatabase;

import util.Logger2;

import org.json.JSONArray;

import exception.DbException;

// stores events that has to be sent to server(to be sent at a time)
public class FeedbackRecord {
    /**
     * Log tag for this class.
     */
    public static final String TAG = "a";

    /**
     * loadFromDb fills feedbackList with the feedback ids, responseList with the values and
     * eventList with the times.
     */
    public JSONArray feedbackList;
    public JSONArray responseList;
    public String state;
    public JSONArray eventList;

    public FeedbackRecord(JSONArray feedbackList, JSONArray responseList, String state, JSONArray eventList) {
        this.feedbackList = feedbackList;
        this.responseList = responseList;
        this.state = state;
        this.eventList = eventList;
    }

    public JSONArray getFeedbackList() {
        return feedbackList;
    }

    public JSONArray getResponseList() {
        return responseList;
    }

    public String getState() {
        return state;
    }

    public JSONArray getEventList() {
        return eventList;
    }

    /**
     * Returns null for null parameters or when no feedback is stored, and throws DbException when
     * the database handle is missing or any read returns null; sendFeedback treats null as nothing
     * to send and the exception as a reason to retry.
     */
    public static FeedbackRecord loadFromDb(Context ctx, String mid) throws DbException {
        if (ctx == null || mid == null) {
            Logger2.error(TAG, "[" + mid + "] fail to get feedback. invalid params");
            return null;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(ctx);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + mid + "] fail to get feedback. dbHandler null.");
            throw new DbException();
        }

        if (!dbHandler.feedbackExists(mid)) {
            Logger2.debug(TAG, "[" + mid + "] There is no data in DB. Maybe card is expired after 7 days");
            dbHandler.close();
            return null;
        }

        String state = dbHandler.getFeedbackState(mid);
        JSONArray idList = dbHandler.getFeedbackIds(mid);
        JSONArray valueList = dbHandler.getFeedbackValues(mid);
        JSONArray timeList = dbHandler.getFeedbackTimes(mid);

        // Closed before the null checks, so the throws below leave no open handle.
        dbHandler.close();

        if (idList == null || valueList == null || state == null || timeList == null) {
            Logger2.error(TAG, "[" + mid + "] fail to get feedback. fail to read feedback db");
            throw new DbException();
        }

        return new FeedbackRecord(idList, valueList, state, timeList);
    }
}

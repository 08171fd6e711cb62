/*
 * Records per-media feedback events in the card database and schedules their upload to the server.
 * addFeedback filters each new event, stores it and schedules a FEEDBACK event that carries mid
 * and targetid. sendFeedback loads the stored record and sends it only when its state is "wait"
 * and it holds ids, then hands the outcome to onSendSuccess or onSendFailed. Retryable failures
 * are rescheduled with a longer back-off unless the feedback is older than seven days; any other
 * failure marks it "discard". requestIncompleteEvents reschedules every media id still waiting, so
 * pending feedback is picked up again.
 */
package app.feedback;

import android.content.Context;
import android.text.TextUtils;

import actionhandler.Card;
import app.request.FeedbackRequest;
import card.store.CardDatabase;

import com.samsung.android.sdk.ppmt.schedule.MidEvent;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;
import scheduler.Scheduler;

import java.util.ArrayList;
import java.util.Iterator;

import util.Logger2;
import util.TimeFormatter;

import org.json.JSONArray;

import exception.DbException;

import network.NetworkClient;
import network.NetworkResponse;

public abstract class FeedbackManager {
    /**
     * Log tag shared by every message in this class.
     */
    public static final String TAG = "c";

    /**
     * If a feedback with given status exists, it does nothing
     * if not, adds it on the database
     *
     * @param ctx application context
     * @param mid media id
     * @param targetId target Id
     * @param status feedback status
     * @param value value of the feedback
     */
    public static void addFeedback(Context ctx, String mid, String targetId, FeedbackStatus status, String value) {
        Logger2.info(TAG, "[" + mid + "] ==== <<" + " " + status + " "+ ">> ====");

        // Only ctx, mid and status are required; targetId and value may be null and are passed on
        // as they are.
        if (ctx == null || mid == null || status == null) {
            Logger2.error(TAG, "fail to add feedback. invalid params");
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(ctx);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + mid + "] fail to add feedback. dbHandler null.");
            return;
        }

        try {
            // A stored non-empty target id must match the given one, or the feedback is dropped;
            // an empty stored id accepts any targetId, including null.
            String targetIdInDb = dbHandler.getTargetId(mid);
            if(!TextUtils.isEmpty(targetIdInDb) && !targetIdInDb.equals(targetId)) {
                Logger2.warn(TAG, "[" + mid + "] fail to add feedback. targetid changed");
                return;
            }

            // Only the last stored status is compared, so a repeat is dropped only when
            // consecutive: CONSUMED, CONSUMED stores one row, but CONSUMED, CLICKED, CONSUMED
            // stores three.
            FeedbackStatus lastStatus = dbHandler.getLastFeedbackId(mid);

            // status is known non-null here, so equals also handles a null lastStatus.
            if (status.equals(lastStatus)) {
                Logger2.debug(TAG, "[" + mid + "] the feedback is already added");
                return;
            }

            // an ignore feedback is not added after a click feedback
            if (FeedbackStatus.CLICKED.equals(lastStatus)) {
                if (FeedbackStatus.IGNORED.equals(status)) {
                    Logger2.warn(TAG, "[" + mid + "] fail to add click/ignore feedback after click feedback");
                    return;
                }
            }

            // A send is scheduled only when the insert reports success, and without back-off, so a
            // test card is sent at once.
            if(dbHandler.addFeedback(mid, status, value)) {
                scheduleSend(ctx, mid, targetId, false);
            }

        } finally {
            // Runs on the early returns above too, so the handle is closed on every path after it
            // was obtained.
            dbHandler.close();
        }
    }

    /**
     * Decides whether a failed send is retried or its feedback discarded, based on the server or
     * client error code.
     */
    public static void onSendFailed(Context ctx, String mid, String targetId, int errorCode) {
        Logger2.error(TAG, "[" + mid + "] Send Feedback Fail - " + errorCode);

        CardDatabase dbHandler = CardDatabase.getInstance(ctx);
        if (dbHandler == null) {
            return;
        }

        // Any 5xx code and the five listed codes count as retryable: 503 is retried, while 404
        // falls to the else branch and is discarded.
        if ((errorCode >= 500 && errorCode < 600) || (errorCode == 1002 || errorCode == 1003 || errorCode == 1010 || errorCode == 1014 ||errorCode == 1100)) {
            // The try count is only stored here; onSendSuccess resets it to zero.
            int tryCount = dbHandler.getFeedbackTryCount(mid);
            tryCount++;
            dbHandler.setFeedbackTryCount(mid, tryCount);

            // feedback older than 7 days is discarded
            long lastFeedbackTime = dbHandler.getLastFeedbackTime(mid);
            // 604800000 ms is 7 days; a stored time of zero or less skips the expiry check and the
            // send is always retried.
            if (lastFeedbackTime > 0 && System.currentTimeMillis() > lastFeedbackTime + 604800000L) {
                Logger2.warn(TAG, "[" + mid + "] feedback is expired");
                dbHandler.setFeedbackState(mid, "discard");

                // Closed here because the return skips the close at the end of the method.
                dbHandler.close();

                return;
            }

            // Retries always use the 1-2 hour back-off delay.
            scheduleSend(ctx, mid, targetId, true);
        } else {
            dbHandler.setFeedbackState(mid, "discard");
        }

        dbHandler.close();
    }

    /**
     * Deletes only the ids in eventIdList, the list that was sent, and resets the try count to
     * zero.
     */
    public static void onSendSuccess(Context ctx, String mid, JSONArray eventIdList) {
        Logger2.debug(TAG, "[" + mid + "] Send Feedback Success");

        CardDatabase dbHandler = CardDatabase.getInstance(ctx);
        if (dbHandler == null) {
            return;
        }

        dbHandler.deleteFeedbackIds(mid, eventIdList);
        dbHandler.setFeedbackTryCount(mid, 0);

        dbHandler.close();
    }

    /**
     * Reschedules a send for every media id whose feedback is still in state "wait", without
     * back-off.
     */
    public static void requestIncompleteEvents(Context ctx) {
        if (ctx == null) {
            Logger2.error(TAG, "fail to request incomplete events. ctx null.");
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(ctx);
        if (dbHandler == null) {
            Logger2.error(TAG, "fail to request incomplete events. dbHandler null.");
            return;
        }

        // A null list means a read error, which is not the same as an empty list, where the loop
        // simply does nothing.
        ArrayList<String> mediaIdList = dbHandler.getAllFeedbackIds("wait");
        if (mediaIdList == null) {
            Logger2.debug(TAG, "fail to request incomplete events. DB Error");
            dbHandler.close();
            return;
        }

        String mediaId = null;
        JSONArray feedbacks = null;
        String targetId = null;
        Iterator<String> iterator = mediaIdList.iterator();
        while (iterator.hasNext()) {
            mediaId = iterator.next();
            feedbacks = dbHandler.getFeedbackIds(mediaId);
            targetId = dbHandler.getTargetId(mediaId);
            // Media ids without any stored feedback ids get no send.
            if (feedbacks != null && feedbacks.length() > 0) {
                scheduleSend(ctx, mediaId, targetId, false);
            }
        }

        dbHandler.close();
    }

    /**
     * Sends the stored feedback for one media id and passes the outcome to the success or failure
     * handler.
     */
    public static void sendFeedback(Context ctx, String mediaId, String targetId) {
        try {
            FeedbackRecord ft = FeedbackRecord.loadFromDb(ctx, mediaId);
            if (ft == null) {
                return;
            }

            // Any state other than "wait", such as "discard", stops the send.
            if (!"wait".equals(ft.getState())) {
                Logger2.debug(TAG, "[" + mediaId + "] doesn't need to send feedback. state: " + ft.getState());
                return;
            }

            if (ft.getFeedbackList() == null || ft.getFeedbackList().length() == 0) {
                Logger2.debug(TAG, "[" + mediaId + "] there is no feedback data to send");
                return;
            }

            FeedbackRequest request = new FeedbackRequest(ctx, mediaId, targetId, ft);
            NetworkResponse response = NetworkClient.execute(ctx, request, 60);
            if (response.success) {
                onSendSuccess(ctx, mediaId, ft.getFeedbackList());

            } else {
                // The response errorCode decides between retrying and discarding in onSendFailed.
                onSendFailed(ctx, mediaId, targetId, response.errorCode);
            }
        }
        catch (DbException e) {
            // A database failure while loading is treated as temporary: the send is retried after
            // a back-off instead of being dropped.
            scheduleSend(ctx, mediaId, targetId, true);
        }
    }

    /**
     * With withBackOffTime false, a card that isTestCardInDb is scheduled at once; every other
     * send is scheduled for a random later time.
     */
    public static void scheduleSend(Context ctx, String mediaId, String targetId, boolean withBackOffTime) {
        MidEvent event;
        // A retry is never instant, even for a test card.
        if(!withBackOffTime && Card.isTestCardInDb(ctx, mediaId)) {
            event = new MidEvent.Builder()
                    .setType(ScheduleEvent.UiEventType.FEEDBACK)
                    .setMid(mediaId)
                    .putString("mid", mediaId)
                    .putString("targetid", targetId)
                    .build();
            ScheduleEvent.getProvider().scheduleInstant(ctx, event);

        } else {
            long triggerTime = System.currentTimeMillis();

            // delay the send: 5-30 minutes normally, 1-2 hours when retrying
            if (!withBackOffTime) {
                triggerTime += TimeFormatter.randomBetween(300000L, 1800000L);
            } else {
                triggerTime += TimeFormatter.randomBetween(3600000L, 7200000L);
            }

            event = new MidEvent.Builder()
                .setType(ScheduleEvent.UiEventType.FEEDBACK)
                .setMid(mediaId)
                .putString("mid", mediaId)
                    .putString("targetid", targetId)
                .build();
            // triggerTime is an absolute wall-clock time in ms, based on System.currentTimeMillis.
            ScheduleEvent.getProvider().scheduleAt(ctx, event, triggerTime);
        }
    }
}

/*
 * Executes queued ScheduleEvents one at a time on the IntentService worker thread. Each intent's
 * extras are rebuilt into a ScheduleEvent, and its type picks the handler. Card UI events go
 * through handleCardEvent, and feedback and API events go to FeedbackManager and ActionHandler.
 * Send events go to DataSender with their is_retry flag, and push maintenance events go to
 * CardHandler. Parameters come from the event's own extras, not the raw intent, so values such as
 * is_retry and boot_comp arrive through ScheduleEvent.Builder puts, as the boot and retry paths
 * show.
 */
package com.samsung.android.sdk.ppmt;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import actionhandler.Card;
import actionhandler.ActionHandler;
import actionhandler.CardHandler;
import actionhandler.CardState;

import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;

import com.samsung.android.sdk.ppmt.data.DataSender;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import card.store.CardDatabase;

import logging.Logger2;

import exception.BuildDataException;
import exception.DbException;
import exception.InvalidCardDataException;
import exception.UnsupportedCardException;

//Background thread
public class PpmtService extends IntentService {
    public static final String TAG = "PpmtService";

    /**
     * The name is passed to IntentService, which uses it to name its worker thread.
     */
    public PpmtService() {
        super("PpmtService");
    }


    /**
     * An intent whose event type is null does nothing, and so does a type with no matching branch.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ScheduleEvent scheduleEvent = ScheduleEvent.fromBundle(intent.getExtras());
        ScheduleEvent.EventType eventType = scheduleEvent.getType();
        Bundle extras = scheduleEvent.getExtras();

        // CARD_BASIC is tested before the null check; equals on the constant returns false for a
        // null type, so nothing throws. A missing extra_action reaches handleCardEvent as null,
        // which loads the card but matches no action.
        if (ScheduleEvent.UiEventType.CARD_BASIC.equals(eventType)) {
            String action = extras.getString("extra_action");
            Logger2.debug(TAG, "[" + action + "] start");
            handleCardEvent(extras, action);
        } else if (eventType != null) {
            Logger2.debug(TAG, "[" + eventType.toString() + "] start");
            // Dismiss reuses handleCardEvent with a fixed action, so it gets the same canceled
            // check and failure mapping.
            if (ScheduleEvent.UiEventType.CARD_DISMISS.equals(eventType)) {
                handleCardEvent(extras, "dismiss");
            } else if (ScheduleEvent.UiEventType.FEEDBACK.equals(eventType)) {
                FeedbackManager.sendFeedback(this,
                        extras.getString("mid"),
                        extras.getString("targetid"));
            } else if (ScheduleEvent.UiEventType.CUSTOM_FEEDBACK.equals(eventType)) {
                String mid = extras.getString("mid");
                String feedbackExtra = extras.getString("feedback_event");
                String targetId = extras.getString("targetid");
                FeedbackManager.addFeedback(this, mid, targetId, FeedbackStatus.CUSTOM_FEEDBACK, feedbackExtra);
            } else if (ScheduleEvent.UiEventType.API_CALL.equals(eventType)) {
                String mid = extras.getString("mid");
                ActionHandler.requestApi(this, mid);
            } else if (ScheduleEvent.WorkEventType.SEND_TRACKING_DATA.equals(eventType)) {
                // A missing is_retry means a first attempt. DataSender uses the flag to either
                // reset or advance its stored retry count.
                boolean isRetry = extras.getBoolean("is_retry", false);
                DataSender.sendTrackingData(this, isRetry);
            } else if (ScheduleEvent.WorkEventType.SEND_UPDATED_DATA.equals(eventType)) {
                boolean isRetry = extras.getBoolean("is_retry", false);
                DataSender.sendUpdatedData(this, isRetry);
            } else if (ScheduleEvent.WorkEventType.SEND_DEREG_REQUEST.equals(eventType)) {
                boolean isRetry = extras.getBoolean("is_retry", false);
                DataSender.sendDereg(this, isRetry);
            } else if (ScheduleEvent.WorkEventType.SEND_FORCE_REG_DATA.equals(eventType)) {
                boolean isRetry = extras.getBoolean("is_retry", false);
                DataSender.sendForceReg(this, isRetry);
            } else if (ScheduleEvent.WorkEventType.HANDLE_INCOMPLETE_PUSH_EVENTS.equals(eventType)) {
                // boot_comp is false when the event omits it; the third argument to
                // requestIncompleteEvents is always false here.
                boolean isBootCompleted = extras.getBoolean("boot_comp", false);
                CardHandler.requestIncompleteEvents(this, isBootCompleted, false);
                FeedbackManager.requestIncompleteEvents(this);
            } else if (ScheduleEvent.WorkEventType.HANDLE_APP_UPDATE_EVENT.equals(eventType)) {
                CardHandler.handleUpdateEvent(this);
            } else if (ScheduleEvent.WorkEventType.HANDLE_PUSH_DATA.equals(eventType)) {
                String appData = extras.getString("appdata");
                String msgType = extras.getString("push_type");
                CardHandler.handlePushMsg(this, appData, msgType);
            }
        }
    }

    // Runs a card action unless the card is already canceled; failures mark the card as failed.
    public final void handleCardEvent(Bundle extras, String action) {
        // mid selects the card; targetId is used here only when reporting a failure.
        String mid = extras.getString("mid");
        String targetId = extras.getString("targetid");
        CardDatabase dbHandler = CardDatabase.getInstance(this);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + mid + "] fail to handle event. dbHandler null");
            return;
        }

        // The state is read once, and the DB is closed before any card work starts.
        CardState cardState = dbHandler.getCardState(mid);
        dbHandler.close();
        if (CardState.CANCELED.equals(cardState)) {
            Logger2.debug(TAG, "[" + mid +"] the card is canceled. ignore this event");
            return;
        }

        // Card.getCard is inside the try, so an exception of one of the four caught types from
        // loading is handled the same way as one from the action. An action outside the four names
        // loads the card and does nothing.
        try {
            final Card card = Card.getCard(this, mid);
            if ("req_cancel_status".equals(action)) {
                card.requestCancelStatus(this);
            } else if ("download_resource".equals(action)) {
                card.downloadResource(this);
            } else if ("display".equals(action)) {
                // is_first_display defaults to true when the event omits it.
                card.display(this, extras.getBoolean("is_first_display", true));
            } else if ("dismiss".equals(action)) {
                card.dismissDisplayedCard(this);
            }
        } catch (DbException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. db error");
            Card.changeToFailed(this, mid, targetId, FeedbackStatus.CLIENT_INTERNAL_ERROR, "dberror");
        } catch (BuildDataException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. internal error");
            Card.changeToFailed(this, mid, targetId, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
        } catch (UnsupportedCardException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. not supported type");
            Card.changeToFailed(this, mid, targetId, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
        }catch (InvalidCardDataException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. invalid card data");
            Card.changeToFailed(this, mid, targetId, FeedbackStatus.WRONG_META_DATA, null);
        }
    }
}

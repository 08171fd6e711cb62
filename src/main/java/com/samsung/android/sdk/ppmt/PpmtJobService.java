/*
 * Runs scheduled work for the push SDK. onEvent matches the incoming event type against UI and
 * work event constants and passes values from the Bundle extras to card, feedback, API,
 * data-sending or push-handling helpers. Card events go through handleCard. handleCard reads the
 * card's stored state, closes the card database and drops the event when the card is canceled.
 * Otherwise it loads the card, runs the requested action, and turns each of four exception types
 * into a failure status recorded through Card.changeToFailed.
 */
package com.samsung.android.sdk.ppmt;

import android.os.Bundle;

import com.samsung.android.sdk.ppmt.data.DataSender;
import com.samsung.android.sdk.ppmt.schedule.CommonJobService;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import actionhandler.ActionHandler;
import actionhandler.Card;
import actionhandler.CardHandler;
import actionhandler.CardState;

import card.store.CardDatabase;

import exception.BuildDataException;
import exception.DbException;
import exception.InvalidCardDataException;
import exception.UnsupportedCardException;

import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;

import util.Logger2;

public class PpmtJobService extends CommonJobService {
    public static final String TAG = "PpmtJobService";

    public PpmtJobService() {
        super(TAG);
    }

    @Override
    public void onEvent(ScheduleEvent.EventType event, Bundle extras) {
        String action;
        // CARD_BASIC carries its card action name in the extra_action extra, so the action comes
        // from the extras; other events are logged by their own name instead.
        if (ScheduleEvent.UiEventType.CARD_BASIC.equals(event)) {
            action = extras.getString("extra_action");
            Logger2.debug(TAG, "["+ action + "] start");
            handleCard(extras, action);
        } else {
            // An event type that matches none of the branches below is only logged and then
            // ignored.
            Logger2.debug(TAG, "[" + event.toString() + "] start");
            // Dismiss reuses the card path with the fixed action dismiss, so it gets the same
            // canceled-state check and failure reporting as CARD_BASIC.
            if (ScheduleEvent.UiEventType.CARD_DISMISS.equals(event)) {
                handleCard(extras, "dismiss");
            } else if (ScheduleEvent.UiEventType.FEEDBACK.equals(event)) {
                FeedbackManager.sendFeedback(this, extras.getString("mid"), extras.getString("targetid"));
            } else if (ScheduleEvent.UiEventType.CUSTOM_FEEDBACK.equals(event)) {
                String mid = extras.getString("mid");
                String targetId = extras.getString("targetid");
                String detail = extras.getString("feedback_event");
                FeedbackManager.addFeedback(this, mid, targetId, FeedbackStatus.CUSTOM_FEEDBACK, detail);
            } else if (ScheduleEvent.UiEventType.API_CALL.equals(event)) {
                ActionHandler.requestApi(this, extras.getString("mid"));
            } else if (ScheduleEvent.WorkEventType.SEND_TRACKING_DATA.equals(event)) {
                // The four send events share one pattern: is_retry defaults to false when the
                // extra is absent, and the flag is passed to the matching DataSender method.
                DataSender.sendTrackingData(this, extras.getBoolean("is_retry", false));
            } else if (ScheduleEvent.WorkEventType.SEND_UPDATED_DATA.equals(event)) {
                DataSender.sendUpdatedData(this, extras.getBoolean("is_retry", false));
            } else if (ScheduleEvent.WorkEventType.SEND_DEREG_REQUEST.equals(event)) {
                DataSender.sendDereg(this, extras.getBoolean("is_retry", false));
            } else if (ScheduleEvent.WorkEventType.SEND_FORCE_REG_DATA.equals(event)) {
                DataSender.sendForceReg(this, extras.getBoolean("is_retry", false));
            } else if (ScheduleEvent.WorkEventType.HANDLE_INCOMPLETE_PUSH_EVENTS.equals(event)) {
                // Cards are replayed before feedback; boot_comp defaults to false, and the third
                // argument is false here but true for the app-update event below.
                CardHandler.requestIncompleteEvents(this, extras.getBoolean("boot_comp", false), false);
                FeedbackManager.requestIncompleteEvents(this);
            } else if (ScheduleEvent.WorkEventType.HANDLE_APP_UPDATE_EVENT.equals(event)) {
                CardHandler.requestIncompleteEvents(this, false, true);
                FeedbackManager.requestIncompleteEvents(this);
            } else if (ScheduleEvent.WorkEventType.HANDLE_PUSH_DATA.equals(event)) {
                CardHandler.handlePushMsg(this, extras.getString("appdata"), extras.getString("push_type"));
            }
        }
    }

    /**
     * Loads the card named by the mid extra and applies the action to it. targetid is used only
     * when a failure is reported, and an action other than the four handled ones does nothing
     * after the card loads.
     */
    public final void handleCard(Bundle extras, String action) {
        String mid = extras.getString("mid");
        String target = extras.getString("targetid");
        CardDatabase cardDB = CardDatabase.getInstance(this);

        if (null == cardDB) {
            Logger2.error(TAG, "[" + mid + "] fail to handle event. dbHandler null");
            return;
        }

        // The database is closed right after this single state lookup, before Card.getCard loads
        // the card below.
        CardState state = cardDB.getCardState(mid);
        cardDB.close();

        // A canceled card stops here, before Card.getCard, so neither an action nor a failure
        // report happens for it.
        if (CardState.CANCELED.equals(state)) {
            Logger2.debug(TAG, "[" + mid + "] the card is canceled. ignore this event");
            return;
        }

        try {
            Card card = Card.getCard(this, mid);
            if ("req_cancel_status".equals(action)) {
                card.requestCancelStatus(this);
            } else if ("download_resource".equals(action)) {
                card.downloadResource(this);
            } else if ("display".equals(action)) {
                // is_first_display defaults to true when the extra is missing.
                card.display(this, extras.getBoolean("is_first_display", true));
            } else if ("dismiss".equals(action)) {
                card.dismissDisplayedCard(this);
            }
        } catch (DbException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. db error");
            Card.changeToFailed(this, mid, target, FeedbackStatus.CLIENT_INTERNAL_ERROR, "dberror");
        } catch (BuildDataException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. internal error");
            Card.changeToFailed(this, mid, target, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
        } catch (UnsupportedCardException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. not supported type");
            Card.changeToFailed(this, mid, target, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
        } catch (InvalidCardDataException e) {
            Logger2.error(TAG, "[" + mid + "] fail to handle push message. invalid card data");
            Card.changeToFailed(this, mid, target, FeedbackStatus.WRONG_META_DATA, null);
        }
    }

}

/*
 * Carries out the actions attached to a card: launching an app, opening a URL, sending an explicit
 * intent, or calling an API in the background. Click and clear events arrive as intents carrying a
 * mid, and handleClickEvent tries up to five ActionInfo bundles in order through handleAction,
 * then records feedback for the outcome. API actions take two steps: handleApiAction stores the
 * target URL in CardDatabase and schedules an API_CALL event, and requestApi reads that stored
 * URL, runs the request, and passes the result to clearApiState or handleApiFailure.
 * handleApiFailure retries hourly up to a fixed limit. Each method that gets a CardDatabase handle
 * closes it afterwards, in a finally block where one is used.
 */
package actionhandler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;
import app.request.UrlRequest;
import card.store.CardDatabase;
import com.samsung.android.sdk.ppmt.schedule.MidEvent;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;
import logging.Logger;
import network.NetworkClient;
import network.NetworkResponse;

public abstract class ActionHandler {
    public static final String TAG = "c";

    /**
     * Reads the URL saved in the mid's "url" card extra, sends it, and routes the outcome: success
     * clears the stored state, and failure goes to handleApiFailure with the response code. The
     * finally block closes the database before the network call, so the handle is not held during
     * the request.
     */
    public static void requestApi(Context context, String mid) {

        String url = null;
        CardDatabase cardDb = CardDatabase.getInstance(context);
        if (cardDb == null) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to call api. db null");
            return;
        }

        // Any exception here, such as a JSONException when the extra has no url key, leaves
        // nothing usable to call. The card is dropped and the stale url extra is removed instead
        // of retried, and the finally block still closes the database after this return.
        try {
            org.json.JSONObject extra = cardDb.getCardExtra(mid);
            url = extra.getString("url");
        } catch (Exception e) {
            Logger.error(TAG, "[" + mid + "] " + "fail to request api. invalid url");
            Card.changeToGone(context, mid);
            cardDb.removeCardExtra(mid, "url");
            return;
        } finally {
            cardDb.close();
        }

        NetworkResponse response = NetworkClient.execute(context, new UrlRequest(url), 60);

        if (response.success) {
            Logger.debug(TAG, "[" + mid + "] " + "API call Success");
            clearApiState(context, mid);
        } else {
            handleApiFailure(context, mid, response.code);
        }
    }

    /**
     * Prepares an api action for deferred execution. It returns true once the event is scheduled,
     * and false when the url is empty, the database is unavailable, or the url write fails. The
     * retry count is reset to 0 and the url is saved before the card state changes and the event
     * is scheduled, so handleApiFailure counts retries from zero.
     */
    public static boolean handleApiAction(Context context, String mid, ActionInfo action) {
        if (TextUtils.isEmpty(action.url)) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to call api. url null");
            return false;
        }

        String referrerParams = action.getReferrer(mid);
        if (!TextUtils.isEmpty(referrerParams)) {
            action.url = addQueryParam(action.url, "ppmtref", referrerParams);
        }

        // Save action info to db before api call
        CardDatabase cardDb = CardDatabase.getInstance(context);
        if (cardDb == null) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to call api. db null");
            return false;
        }

        try {
            cardDb.setCardRetryCount(mid, 0);
            // With no stored url there is nothing to call later, so the action fails before the
            // card state changes or an event is scheduled.
            if (!cardDb.setCardExtra(mid, "url", action.url)) {
                Logger.warn(TAG, "[" + mid + "] " + "fail to call api. db update fail");
                return false;
            }

            // Change Card state
            Card.changeToIncompApi(context, mid, CardState.INCOMP_API);
        } finally {
            cardDb.close();
        }

        // Schedule api call job
        MidEvent event = new MidEvent.Builder()
                .setType(ScheduleEvent.UiEventType.API_CALL)
                .setMid(mid)
                .putString("mid", mid)
                .build();

        // The event is keyed by the mid, and the mid is also put in its string extras.
        ScheduleEvent.getProvider().scheduleInstant(context, event);

        return true;
    }

    /**
     * Chooses between giving up and retrying after a failed call. Codes 400 to 499, plus 1008 and
     * 1011, give up at once: the card goes gone and the url extra is removed. Any other code
     * increments the stored retry count and, while the new count is below 6, schedules another
     * API_CALL an hour later. Starting from the 0 set by handleApiAction, failures store 1 through
     * 5, and the sixth failure reaches 6 and gives up, so at most five rescheduled calls follow
     * the first.
     */
    public static void handleApiFailure(Context context, String mid, int errorCode) {
        CardDatabase cardDb = CardDatabase.getInstance(context);
        if (cardDb == null) {
            return;
        }

        try {
            if ((400 <= errorCode && errorCode < 500) || (errorCode == 1008) || (errorCode == 1011)) {
                // Client error (PPMT server response)
                Card.changeToGone(context, mid);
                cardDb.removeCardExtra(mid, "url");
            } else {
                // Retry
                int retryCount = cardDb.getRetryCount(mid);
                // A count of -1 from getRetryCount is treated as unreadable state, so the call is
                // abandoned instead of retried.
                if (retryCount == -1) {
                    Logger.warn(TAG, "[" + mid + "] " + "fail to get retrycount. do not retry");
                    Card.changeToGone(context, mid);
                    cardDb.removeCardExtra(mid, "url");
                    return;
                }

                // Increase count and save new count
                retryCount++;
                if (retryCount < 6) {
                    cardDb.setCardRetryCount(mid, retryCount);

                    MidEvent event = new MidEvent.Builder()
                            .setType(ScheduleEvent.UiEventType.API_CALL)
                            .setMid(mid)
                            .putString("mid", mid)
                            .build();

                    // The retry time is absolute: the current time plus 3600000 ms, which is one
                    // hour.
                    ScheduleEvent.getProvider().scheduleAt(context, event, System.currentTimeMillis() + 3600000L);
                } else {
                    Logger.warn(TAG, "[" + mid + "] " + "over retry count. do not retry api call");
                    Card.changeToGone(context, mid);
                    cardDb.removeCardExtra(mid, "url");
                }
            }
        } finally {
            cardDb.close();
        }
    }

    /**
     * Runs after a successful call. The card goes gone and the url extra is removed so nothing
     * retries it. Card.changeToGone runs even when the database is unavailable.
     */
    public static void clearApiState(Context context, String mid) {
        Card.changeToGone(context, mid);
        CardDatabase cardDb = CardDatabase.getInstance(context);
        if (cardDb != null) {
            cardDb.removeCardExtra(mid, "url");
            cardDb.close();
        }
    }

    /**
     * Do Action with passed {@link ActionInfo}.
     *
     * @param context    Context to do action
     * @param mid        mid
     * @param actionInfo action info
     * @return true if action success, otherwise false
     */
    public static boolean handleAction(Context context, String mid, ActionInfo actionInfo) {
        // Each comparison puts the literal first, so a null type falls through to false like any
        // unknown type. The "ignore" type is not dispatched here; handleClickEvent handles it
        // before calling this method.
        if ("app".equals(actionInfo.type)) {
            return launchApp(context, mid, actionInfo);
        } else if ("url".equals(actionInfo.type)) {
            return launchBrowser(context, mid, actionInfo);
        } else if ("intent".equals(actionInfo.type)) {
            return launchIntent(context, mid, actionInfo);
        } else if ("api".equals(actionInfo.type)) {
            return handleApiAction(context, mid, actionInfo);
        }

        return false;
    }

    public static String addQueryParam(String url, String key, String value) {
        Uri originalUri = Uri.parse(url);
        Uri.Builder uriBuilder = originalUri.buildUpon();
        uriBuilder.appendQueryParameter(key, value);

        return uriBuilder.build().toString();
    }

    /**
     * These are plain prefix checks. Callers pass only URLs already checked as non-empty, because
     * a null url would throw NullPointerException.
     */
    public static boolean isMarketUrl(String url) {
        return url.startsWith("market://details?");
    }

    public static boolean isPlayStoreUrl(String url) {
        return url.startsWith("https://play.google.com/store/apps/details?") || url.startsWith("http://play.google.com/store/apps/details?");
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Starts the package's launch activity. It returns false when pkg is empty, when
     * PackageManager has no launch intent for the package (for example, it is not installed), or
     * when startActivity throws.
     */
    public static boolean launchApp(Context context, String mid, ActionInfo action) {
        if (TextUtils.isEmpty(action.pkg)) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to launch app. pkg null");
            return false;
        }

        PackageManager mPackageManager = context.getPackageManager();
        Intent intent = mPackageManager.getLaunchIntentForPackage(action.pkg);
        if (intent == null) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to launch app : " + action.pkg);
            return false;
        }

        // Extra with appParam
        if (action.appParam != null) {
            intent.putExtra("com.samsung.android.sdk.ppmt.APP_PARAM", action.appParam);
        }

        // Referrer with mid
        String referrerParams = action.getReferrer(mid);
        if (!TextUtils.isEmpty(referrerParams)) {
            intent.putExtra("ppmtref", referrerParams);
        }

        // NEW_TASK is needed because the Context may not be an Activity. setFlags replaces any
        // flags the launch intent already had.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            Logger.debug(TAG, "[" + mid + "] " + "success to launch app : " + action.pkg);
        } catch (Exception e) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to launch app : " + action.pkg + ". " + e.toString());
            return false;
        }

        return true;
    }

    public static boolean launchBrowser(Context context, String mid, ActionInfo action) {
        if (TextUtils.isEmpty(action.url)) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to start browser. url null");
            return false;
        }

        String referrerParams = action.getReferrer(mid);
        if (!TextUtils.isEmpty(referrerParams)) {
            if (isHttpUrl(action.url)) {
                if (isPlayStoreUrl(action.url)) {
                    action.url = addQueryParam(action.url, "referrer", "ppmtref=" + referrerParams);
                } else {
                    action.url = addQueryParam(action.url, "ppmtref", referrerParams);
                }
                // Clearing referrerParams stops the extra below from repeating what the URL
                // already carries.
                referrerParams = null; // skip intent extra
            } else if (isMarketUrl(action.url)) {
                action.url = addQueryParam(action.url, "referrer", "ppmtref=" + referrerParams);
                referrerParams = null; // skip intent extra
            }
        }

        Uri targetUrl = Uri.parse(action.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, targetUrl);
        if (!TextUtils.isEmpty(referrerParams)) {
            intent.putExtra("ppmtref", referrerParams);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
            Logger.debug(TAG, "[" + mid + "] " + "success to launch browser : " + action.url);
        } catch (Exception e) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to launch browser:" + e.toString());
            return false;
        }

        return true;
    }

    /**
     * Builds an intent limited to pkg and delivers it by component: 1 starts an activity, 2 sends
     * a broadcast, and 3 starts a service. Any other value returns false, as do an empty pkg and a
     * thrown exception.
     */
    public static boolean launchIntent(Context context, String mid, ActionInfo action) {
        if (TextUtils.isEmpty(action.pkg)) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to launch intent. pkg null");
            return false;
        }

        Intent intent = new Intent();
        intent.setPackage(action.pkg);
        if (!TextUtils.isEmpty(action.data)) {
            intent.setData(Uri.parse(action.data));
            intent.setAction(Intent.ACTION_VIEW);
        }
        // The explicit action is set after the data, so it overrides the ACTION_VIEW default that
        // data sets.
        if (!TextUtils.isEmpty(action.action)) {
            intent.setAction(action.action);
        }
        // With cls set, the intent targets that exact component; without it, only the package is
        // fixed and the system resolves within it.
        if (!TextUtils.isEmpty(action.cls)) {
            intent.setComponent(new ComponentName(action.pkg, action.cls));
        }

        if (action.extras != null && !action.extras.isEmpty()) {
            intent.putExtras(action.extras);
        }

        // Referrer with mid
        String referrerParams = action.getReferrer(mid);
        // The referrer is added after the extras bundle, so it overwrites any ppmtref key supplied
        // in the extras.
        if (!TextUtils.isEmpty(referrerParams)) {
            intent.putExtra("ppmtref", referrerParams);
        }

        try {
            switch (action.component) {
                case 1:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case 3:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startService(intent);
                    break;

                case 2:
                    context.sendBroadcast(intent);
                    break;

                default:
                    Logger.warn(TAG, "[" + mid + "] " + "fail to launch intent. invalid component");
                    return false;
            }
            Logger.debug(TAG, "[" + mid + "] " + "success to launch intent");

        } catch (Exception e) {
            Logger.warn(TAG, "[" + mid + "] " + "fail to launch intent. " + e.toString());
            return false;
        }

        return true;
    }

    /**
     * Handling Clear event.
     */
    public static void handleClearEvent(Context context, Intent intent) {
        String mid = intent.getStringExtra("mid");
        String targetId = intent.getStringExtra("targetid");

        if (TextUtils.isEmpty(mid)) {
            Logger.error(TAG, "fail to handle clear event. mid null");
            return;
        }

        // A clear counts as IGNORED feedback. targetid may be null and is passed through
        // unchanged.
        Card.changeToGone(context, mid);
        // add feedback
        FeedbackManager.addFeedback(context, mid, targetId, FeedbackStatus.IGNORED, null);
    }

    /**
     * Handling click event.
     */
    public static void handleClickEvent(Context context, Intent intent) {
        String mid = intent.getStringExtra("mid");
        String targetId = intent.getStringExtra("targetid");

        if (TextUtils.isEmpty(mid)) {
            Logger.error(TAG, "fail to handle click event. mid null");
            return;
        }

        // The card goes gone before any action runs, so it is dismissed even if every action
        // fails.
        Card.changeToGone(context, mid);
        // Action Handling
        for (int i = 0; i < 5; i++) {
            // Actions are read from extras card_action0 to card_action4 in order, and the first
            // missing index ends the list. The first action that succeeds ends the loop with
            // CLICKED feedback naming its type, and an ignore action ends it with IGNORED
            // feedback.
            Bundle bundle = intent.getBundleExtra("card_action" + i);
            if (bundle == null) {
                break;
            }

            ActionInfo action = ActionInfo.fromBundle(bundle);

            if ("ignore".equals(action.type)) {
                FeedbackManager.addFeedback(context, mid, targetId, FeedbackStatus.IGNORED, null);
                return;
            }

            if (handleAction(context, mid, action)) {
                // add feedback
                FeedbackManager.addFeedback(context, mid, targetId, FeedbackStatus.CLICKED, action.type);
                return;
            }
        }

        // Reached when no action succeeded or none was present. It is recorded as a click with the
        // fixed reason fail_to_connect_target.
        FeedbackManager.addFeedback(context, mid, targetId, FeedbackStatus.CLICKED, "fail_to_connect_target");
    }

}

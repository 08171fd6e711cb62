/*
 * Models one scheduled push card and moves it through its life: an optional cancel-status check, a
 * resource download, parsing and display, with each stage recorded as a CardState row in
 * CardDatabase. getCard rebuilds a card from stored rows through CardParser and fills in its
 * expected display time. requestDisplay then either schedules a cancel-status request or marks the
 * card INCOMP_RESOURCE and schedules a download, and a successful download leads to parsing and a
 * scheduled display. Stages are chained by MidEvent objects handed to the Scheduler from
 * ScheduleEvent.getProvider, and each event's "extra_action" string names the next step. Failures
 * end in changeToFailed, which marks the card FAILED, deletes its directory and records feedback.
 * expireTime and validFrom are shifted by the default time zone's current offset before they are
 * compared with System.currentTimeMillis().
 */
package actionhandler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.FeedbackManager;
import app.feedback.FeedbackStatus;
import app.request.MarketingStatusRequest;
import card.store.AppConfig;
import card.store.CardDatabase;
import com.samsung.android.sdk.ppmt.schedule.MidEvent;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;
import scheduler.Scheduler;
import exception.BuildDataException;
import exception.DbException;
import exception.InvalidCardDataException;
import exception.LocaleMismatchException;
import exception.UnsupportedCardException;
import network.NetworkClient;
import network.NetworkResponse;
import push.display.CardRenderer;
import push.display.DisplayCallback;
import util.FileUtil;
import util.Logger2;
import util.TimeFormatter;

public abstract class Card {
    public static final String TAG = "a";
    /**
     * Frequency-cap settings: day and hour window lengths, each with the display count allowed
     * inside it. All four set to -1 means no cap; see hasNoFrequencyCap.
     */
    public int capDayCount;
    public int capDays;
    public int capHourCount;
    public int capHours;
    public String cardId;
    public String cardType;
    /**
     * Epoch millis at which display is scheduled. getCard treats zero or a negative value as unset
     * and recomputes it through updateExpectedDisplayTime.
     */
    public long expectedDisplayTime;
    /**
     * Every comparison first subtracts TimeZone.getDefault().getOffset(now) from this value. For
     * example, with a +1 hour offset, a stored value of 13:00 is checked as 12:00.
     */
    public long expireTime;
    /**
     * getCard fills this with the application icon resource id, and toBundle sends it under
     * "app_icon".
     */
    public int priority;
    /**
     * Set only by markResourceParsed once CardParser.loadResource succeeds. It lets display skip a
     * second parse.
     */
    public boolean resourceParsed;
    /**
     * Shifted by the zone offset the same way as expireTime in updateExpectedDisplayTime.
     */
    public long validFrom;
    /**
     * Hour of day at which the display window closes. It may be lower than displayStartHour,
     * giving a window that wraps past midnight.
     */
    public int displayEndHour;
    public int displayId;
    public String displayType;
    /**
     * Hour of day at which the display window opens.
     */
    public int displayStartHour;
    /**
     * -1 turns off the cancel-status check. Any other value is how many minutes before
     * expectedDisplayTime the check runs, and it is also the base for retry delays.
     */
    public int cancelWindowMinutes;
    public String description;
    public String contentsUrl;
    /**
     * Upper bound, in minutes, of the random delay that randomizeDisplayTime may add for standard
     * cards.
     */
    public int randomDisplayMinutes;
    /**
     * Only matters for "event" cards: when true, checkOptIn also demands a stored marketing
     * agreement.
     */
    public boolean optedIn;
    public String targetId;

    /**
     * Stores only the identifying fields. Times, caps and window hours keep their Java defaults
     * (0, false, null) until the setters are called.
     */
    public Card(String cardId, String cardType, String displayType, int displayId, String targetId) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.displayType = displayType;
        this.displayId = displayId;
        this.targetId = targetId;
    }

    /**
     * The base rule is only the opt-in check. The method is not final, so subclasses may add
     * conditions.
     */
    public boolean checkDisplayable(Context context) {
        return checkOptIn(context);
    }

    /**
     * A card id ending in "test", in any letter case, counts as a test card without touching the
     * database. Otherwise the stored message type must equal "test". A null context, or a database
     * that fails to open, gives false.
     */
    public static boolean isTestCardInDb(Context context, String cardId) {
        if (cardId != null && cardId.toLowerCase().endsWith("test")) {
            return true;
        }
        if (context != null) {
            CardDatabase dbHandler = CardDatabase.getInstance(context);
            if (dbHandler != null) {
                String msgType = dbHandler.getMsgType(cardId);
                dbHandler.close();

                if ("test".equals(msgType)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same suffix rule as isTestCardInDb, but with the card type passed in instead of looked up.
     * For example, "promo_TEST" with type "marketing" still returns true.
     */
    public static boolean isTestCard(String cardId, String cardType) {
        if ("test".equals(cardType)) {
            return true;
        }

        if (cardId != null && cardId.toLowerCase().endsWith("test")) {
            return true;
        }

        return false;
    }

    /**
     * Only moves a card whose current state is GONE. Any other current state, including none at
     * all, is logged and left unchanged.
     */
    public static void changeToIncompApi(Context context, String cardId, CardState value) {
        if (context == null || cardId == null || value == null) {
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] Fail to change card to [incomp_api] - dbHandler is null");
            return;
        }

        try {
            CardState currentStatus = dbHandler.getCardState(cardId);
            if (!CardState.GONE.equals(currentStatus)) {
                Logger2.warn(TAG, "[" + cardId + "] Fail to change card to [incomp_api] - Card not gone");
                return;
            }

            dbHandler.setCardState(cardId, value);
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Only cards that exist and are still pending become FAILED. The state is written first, then
     * the card's directory is deleted and feedback with the given status and reason is queued.
     * Cards already displayed, gone, failed, canceled or INCOMP_API keep their state and get no
     * feedback.
     */
    public static void changeToFailed(Context context, String cardId, String targetId, FeedbackStatus status,
                                      String reason) {
        if (context == null || cardId == null || status == null) {
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] fail to change card to [fail] - db null");
            return;
        }

        try {
            if (!dbHandler.cardExists(cardId)) {
                return;
            }
            CardState currentStatus = dbHandler.getCardState(cardId);
            if (isPendingStatus(currentStatus)) {
                dbHandler.setCardState(cardId, CardState.FAILED);

                FileUtil.deleteDirectory(PpmtPaths.getPpmtDir(context, cardId));
                FeedbackManager.addFeedback(context, cardId, targetId, status, reason);
            } else {
                Logger2.warn(TAG, "[" + cardId
                        + "] Fail to change card to [fail] - current state : "
                        + (currentStatus != null ? currentStatus.name() : ""));
            }
        } finally {
            dbHandler.close();
        }
    }

    /**
     * Allowed only from DISPLAYED or INCOMP_API. Once the state is GONE, the card's directory is
     * deleted. A card already GONE returns quietly, and any other state only logs a warning.
     */
    public static void changeToGone(Context context, String cardId) {
        if (context == null || cardId == null) {
            return;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] Fail to change card to [gone] - dbHandler is null");
            return;
        }

        try {
            CardState currentStatus = dbHandler.getCardState(cardId);
            if (CardState.GONE.equals(currentStatus)) {
                Logger2.debug(TAG, "[" + cardId + "] card status is already [gone]");
                return;
            }

            if (!CardState.DISPLAYED.equals(currentStatus) && !CardState.INCOMP_API.equals(currentStatus)) {
                Logger2.warn(TAG, "[" + cardId + "] Fail to change card to [gone] - Card not displayed/incomp_api");
                return;
            }

            dbHandler.setCardState(cardId, CardState.GONE);
            FileUtil.deleteDirectory(PpmtPaths.getPpmtDir(context, cardId));
        } finally {
            dbHandler.close();
        }
    }

    /**
     * A card counts as pending when it has a state and that state is none of the five listed here.
     * INCOMP_RESOURCE and INCOMP_DISPLAY, which are set earlier in this class, are therefore
     * pending and can still be failed.
     */
    public static boolean isPendingStatus(CardState value) {
        if (value == null
                || CardState.DISPLAYED.equals(value)
                || CardState.GONE.equals(value)
                || CardState.FAILED.equals(value)
                || CardState.CANCELED.equals(value)
                || CardState.INCOMP_API.equals(value)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts exactly the four card types "passive", "test", "marketing" and "event". A null
     * cardType returns false.
     */
    public boolean isSupportedType() {
        if ("passive".equals(cardType)
                || "test".equals(cardType)
                || "marketing".equals(cardType)
                || "event".equals(cardType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the host application's icon resource id from its ApplicationInfo. Throws
     * NameNotFoundException if the package lookup fails.
     */
    public static int getApplicationIcon(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
    }

    /**
     * Invalid arguments raise BuildDataException, and a database that cannot be opened raises
     * DbException. The card is built from its stored message type, user data, display id and
     * target id. The database handle is closed in the finally block, whichever way the method
     * exits.
     */
    public static Card getCard(Context context, String cardId)
            throws DbException, BuildDataException, UnsupportedCardException, InvalidCardDataException {
        if (context == null || TextUtils.isEmpty(cardId)) {
            Logger2.error(TAG, "[" + cardId + "] fail to get card. invalid params");
            throw new BuildDataException();
        }
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] fail to get card. db open fail");
            throw new DbException();
        }

        Card card;
        try {
            card = CardParser.parseCard(context,
                    cardId,
                    dbHandler.getMsgType(cardId),
                    dbHandler.getUserData(cardId),
                    dbHandler.getDisplayId(cardId),
                    dbHandler.getTargetId(cardId));

            // The icon id is stored through setPriority, and toBundle later forwards it as
            // "app_icon".
            card.setPriority(getApplicationIcon(context));
            card.setExpectedDisplayTime(dbHandler.getExpectedDisplayTime(cardId));

            // A stored time of zero or less means no schedule was saved yet.
            // updateExpectedDisplayTime computes one and writes it back to the database.
            if (card.getExpectedDisplayTime() <= 0) {
                card.updateExpectedDisplayTime(context);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to get application icon");
            throw new BuildDataException();
        } finally {
            dbHandler.close();
        }
        return card;
    }

    /**
     * Display type "1" gives a BasicCard and "2" gives a ResourceCard. Any other value, including
     * null, raises UnsupportedCardException.
     */
    public static Card createCard(String cardId, String cardType, String displayType, int displayId,
                                  String targetId) throws UnsupportedCardException {

        if ("1".equals(displayType)) {
            return new BasicCard(cardId, cardType, displayType, displayId, targetId);
        } else if ("2".equals(displayType)) {
            return new ResourceCard(cardId, cardType, displayType, displayId, targetId);
        }

        Logger2.error(TAG, "[" + cardId + "] invalid marketingtype");
        throw new UnsupportedCardException();
    }

    /**
     * Turns a cancel-status reply into the next step. A null body or unparsable JSON goes to
     * handleCancelFailure with code 1015, just like an unexpected status.
     */
    public final void handleCancelResponse(Context context, String response) {
        if (response == null) {
            handleCancelFailure(context, 1015);
            return;
        }

        int status;
        try {
            JSONObject responseObject = new JSONObject(response);
            // A missing "status" key defaults to 200, so a body of "{}" is handled as a success.
            status = responseObject.optInt("status", 200);
        } catch (JSONException e) {
            Logger2.error(TAG, "fail to get cancel status. " + e.toString());
            handleCancelFailure(context, 1015);
            return;
        }

        switch (status) {
            // The card is not canceled: its state moves to INCOMP_RESOURCE, its retry count resets
            // to 0, and an immediate download_resource event is scheduled. If the database cannot
            // be opened, nothing is written or scheduled.
            case 200:
                CardDatabase dbHandler = CardDatabase.getInstance(context);
                if (dbHandler != null) {
                    dbHandler.setCardState(cardId, CardState.INCOMP_RESOURCE);
                    dbHandler.setCardRetryCount(cardId, 0);
                    dbHandler.close();

                    MidEvent event = new MidEvent.Builder()
                            .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                            .setMid(cardId)
                            .putString("extra_action", "download_resource")
                            .putString("mid", cardId)
                            .putString("targetid", targetId)
                            .build();
                    Scheduler scheduleEvent = ScheduleEvent.getProvider();
                    scheduleEvent.scheduleInstant(context, event);
                }
                break;
            // The card is marked CANCELED with its retry count reset, and no further event is
            // scheduled.
            case 400:
                dbHandler = CardDatabase.getInstance(context);
                if (dbHandler != null) {
                    dbHandler.setCardState(cardId, CardState.CANCELED);
                    dbHandler.setCardRetryCount(cardId, 0);
                    dbHandler.close();
                }
                break;
            // Any other status value goes to the retry path in handleCancelFailure.
            default:
                handleCancelFailure(context, 1015);
        }
    }

    /**
     * Sorts download errors into groups. Codes 400 to 499 fail the card with the bare code as
     * reason, so 404 gives "404". Code 1002 retries in one hour without counting a retry. Codes
     * 1004, 1008 and 1011 fail at once with a "C" prefix. Every other code uses the counted retry
     * below.
     */
    public final void handleDownloadFailure(Context context, int errorCode) {
        if (400 <= errorCode && errorCode < 500) {
            changeToFailed(context, cardId, targetId, FeedbackStatus.DOWNLOAD_FAIL, "" + errorCode);
        } else if (errorCode == 1002) {
            MidEvent event = new MidEvent.Builder()
                    .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                    .setMid(cardId)
                    .putString("extra_action", "download_resource")
                    .putString("mid", cardId)
                    .putString("targetid", targetId)
                    .build();
            Scheduler scheduleEvent = ScheduleEvent.getProvider();
            // 3,600,000 ms is one hour. The retry count is left untouched on this path, so these
            // retries never use up the limit.
            scheduleEvent.scheduleAt(context, event, System.currentTimeMillis() + 3600000L);
        } else{
            CardDatabase dbHandler = null;
            switch (errorCode) {
                case 1004:
                case 1008:
                case 1011:
                    // The reason gets a "C" prefix, so 1008 is reported as "C1008".
                    changeToFailed(context, cardId, targetId, FeedbackStatus.DOWNLOAD_FAIL, "C" + errorCode);
                    break;
                default:
                    dbHandler = CardDatabase.getInstance(context);
                    if (dbHandler == null) {
                        Logger2.error(TAG, "[" + cardId + "] resource download fail. dbHandler null");
                        return;
                    }
                    try {
                        int retryCount = dbHandler.getRetryCount(cardId);
                        // Stored counts 0 to 4 are incremented to 1 to 5 and rescheduled an hour
                        // later. When the count is already 5, the card fails with reason "C1009_"
                        // plus the code, for example "C1009_1007". That allows five retries after
                        // the first attempt.
                        if (retryCount >= 5) {
                            String reason = "C1009_" + errorCode;
                            changeToFailed(context, cardId, targetId, FeedbackStatus.DOWNLOAD_FAIL, reason);
                        } else {
                            // The pre-increment stores the new value, so the next failure reads
                            // the count this one wrote.
                            dbHandler.setCardRetryCount(cardId, ++retryCount);
                            MidEvent event2 = new MidEvent.Builder()
                                    .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                                    .setMid(cardId)
                                    .putString("extra_action", "download_resource")
                                    .putString("mid", cardId)
                                    .putString("targetid", targetId)
                                    .build();
                            Scheduler scheduleEvent2= ScheduleEvent.getProvider();
                            scheduleEvent2.scheduleAt(context, event2,
                                    System.currentTimeMillis() + 3600000L);
                        }
                    } finally {
                        dbHandler.close();
                    }
                    break;
            }
        }
    }

    /**
     * INCOMP_DISPLAY is still a pending state, so if parseResource fails afterwards, its
     * reportFailure can still move the card to FAILED. Display is scheduled only after a
     * successful parse.
     */
    public final void onResourceDownloadSuccess(Context context) {
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] onResourceDownloadSuccess. dbHandler null");
            return;
        }
        dbHandler.setCardState(cardId, CardState.INCOMP_DISPLAY);
        dbHandler.setCardRetryCount(cardId, 0);
        dbHandler.close();

        FeedbackManager.addFeedback(context, cardId, targetId, FeedbackStatus.DOWNLOADED, null);

        if (parseResource(context)) {
            scheduleDisplay(context);
        }
    }

    /**
     * Uses the zone-shifted expiry. The card counts as expired once that time is at or before now,
     * or at or before expectedDisplayTime. For example, a display scheduled exactly at the shifted
     * expiry is already expired.
     */
    public final boolean isDisplayTimeExpired() {
        if (expireTime - TimeZone.getDefault().getOffset(System.currentTimeMillis()) <= System.currentTimeMillis()
                || expireTime - TimeZone.getDefault().getOffset(System.currentTimeMillis()) <= expectedDisplayTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when no cap is configured, and also when the database cannot be opened, so a
     * database failure does not block display. The day rule is checked first, so its warning is
     * the one logged when both rules are exceeded.
     */
    public final boolean isOverFrequencyCap(Context context) {
        if (hasNoFrequencyCap()) {
            return false;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            return false;
        }

        try {
            // Passes the window length in milliseconds; the long literal keeps the multiplication
            // in long. For example, capDays 1 with capDayCount 3 reports over cap once the count
            // for the last 86,400,000 ms reaches 3.
            int dayCount = dbHandler.countCardsDisplayed(capDays * 86400000L);
            if (dayCount >= capDayCount) {
                Logger2.warn(TAG, "[" + cardId + "] over frequency capping rule(day)");
                return true;
            }

            // Same check with hours: capHours 2 gives a window of 7,200,000 ms.
            int hourCount = dbHandler.countCardsDisplayed(capHours * 3600000L);
            if (hourCount >= capHourCount) {
                Logger2.warn(TAG, "[" + cardId + "] over frequency capping rule(hour)");
                return true;
            }

            return false;
        } finally {
            dbHandler.close();
        }
    }

    /**
     * All four values must be -1. A mix such as only capDays at -1 still runs the count checks
     * with the values as they are.
     */
    public final boolean hasNoFrequencyCap() {
        if (capDays == -1
                && capDayCount == -1
                && capHours == -1
                && capHourCount == -1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOptedIn() {
        return optedIn;
    }

    public boolean isResourceParsed() {
        return resourceParsed;
    }

    public boolean isTest() {
        return isTestCard(cardId, cardType);
    }

    /**
     * Standard means not a test card and not an "event" card. Only standard cards get a random
     * delay in updateExpectedDisplayTime.
     */
    public final boolean isStandardCard() {
        return !isTest() && !"event".equals(cardType);
    }

    /**
     * Test cards always skip the cancel-status check. Other cards skip it only when
     * cancelWindowMinutes is -1.
     */
    public boolean isCancelStatusRequired() {
        return !isTest() && cancelWindowMinutes != -1;
    }

    /**
     * Each parse exception is mapped to a feedback status and reported through reportFailure,
     * which fails the card if it is still pending. The FileNotFoundException catch has to come
     * before the IOException catch, because it is a subclass and Java rejects an unreachable
     * catch. Returns true only when loading succeeded and the card was marked parsed.
     */
    public final boolean parseResource(Context context) {
        try {
            CardParser.loadResource(context, this);
            markResourceParsed();
        } catch (LocaleMismatchException e){
            Logger2.error(TAG, "[" + cardId + "] fail to parse resource. locale not matched");
            reportFailure(context, FeedbackStatus.LOCALE_NOT_MATCHED, null);
            return false;
        } catch (UnsupportedCardException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to parse resource. not supported card type");
            reportFailure(context, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
            return false;
        } catch (FileNotFoundException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to parse resource. file not found" + e.toString());
            reportFailure(context, FeedbackStatus.CONTENTS_FILE_ERROR, null);
            return false;
        } catch (InvalidCardDataException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to parse resource. invalid card data");
            reportFailure(context, FeedbackStatus.CONTENTS_FILE_ERROR, null);
            return false;
        } catch (BuildDataException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to parse resource");
            reportFailure(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return false;
        } catch (IOException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to parse resource. IOException");
            reportFailure(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return false;
        }

        return true;
    }

    /**
     * Checks expiry, then the app id. The status request is sent with 60 as its third argument. A
     * successful reply is handed to handleCancelResponse, and a failed one to handleCancelFailure
     * along with its error code.
     */
    public void requestCancelStatus(Context context) {
        if (context == null) {
            return;
        }

        if (isDisplayTimeExpired()) {
            Logger2.debug(TAG, "[" + cardId + "] current:" + TimeFormatter.format(System.currentTimeMillis())
                    + ", until:"
                    + TimeFormatter.format(expireTime - TimeZone.getDefault().getOffset(System.currentTimeMillis())));
            Logger2.error(TAG, "[" + cardId + "] over display time");
            reportFailure(context, FeedbackStatus.CONSUME_FAIL, null);
            return;
        }

        String appId = AppConfig.getInstance(context).getAppId();
        if (TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, "[" + cardId + "] fail to request get cancel status. appid null");
            // An empty app id fails the card with reason "appid_error" instead of sending a
            // request.
            reportFailure(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, "appid_error");
            return;
        }

        NetworkResponse response = NetworkClient.execute(context,
                new MarketingStatusRequest(cardId, appId), 60);

        if (response.success) {
            handleCancelResponse(context, response.body);
        } else {
            handleCancelFailure(context, response.errorCode);
        }
    }

    /**
     * Resolves the contents URL, downloads the file into the card's own directory and unzips it
     * there. An empty URL and malformed metadata fail the card directly. Network errors go to
     * handleDownloadFailure.
     */
    public void downloadResource(Context context) {
        if (context == null) {
            return;
        }

        if (isDisplayTimeExpired()) {
            Logger2.debug(TAG, "[" + cardId + "] current:" + TimeFormatter.format(System.currentTimeMillis())
                    + ", until:"
                    + TimeFormatter.format(expireTime - TimeZone.getDefault().getOffset(System.currentTimeMillis())));
            Logger2.error(TAG, "[" + cardId + "] over display time");
            reportFailure(context, FeedbackStatus.CONSUME_FAIL, null);
            return;
        }

        String contentsUrl, fileName, saveDir;
        try {
            contentsUrl = CardParser.getResourceUrl(context, this.contentsUrl);
            if (TextUtils.isEmpty(contentsUrl)) {
                Logger2.error(TAG, "[" + cardId + "] fail to request resource. contents url not found");
                reportFailure(context, FeedbackStatus.WRONG_META_DATA, "contents_url_not_found");
                return;
            }
            // The file name is everything after the last "/": ".../res/pack.zip" gives "pack.zip".
            // A URL with no slash gives lastIndexOf -1, so the whole string is used.
            fileName = contentsUrl.substring(contentsUrl.lastIndexOf("/") + 1, contentsUrl.length());
            saveDir = PpmtPaths.getPpmtDir(context, cardId);
        } catch (BuildDataException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to request resource");
            reportFailure(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return;
        } catch (JSONException | IndexOutOfBoundsException e) {
            Logger2.error(TAG, "[" + cardId + "] fail to request resource. invalid contents url. " + e.toString());
            reportFailure(context, FeedbackStatus.WRONG_META_DATA, null);
            return;
        }

        NetworkResponse response = NetworkClient.download(context, contentsUrl, fileName, saveDir, 60);
        if (response.success) {

            if (FileUtil.unzip(saveDir, fileName, saveDir)) {
                onResourceDownloadSuccess(context);
            } else {
                // A failed unzip of a file whose name does not end in "zip" fails the card as
                // WRONG_META_DATA with no retry. A real zip that fails uses code 1007, which falls
                // into the counted retry branch of handleDownloadFailure.
                if (!fileName.toLowerCase().endsWith("zip")) {
                    reportFailure(context, FeedbackStatus.WRONG_META_DATA, null);
                } else {
                    handleDownloadFailure(context, 1007);
                }
            }
        } else {
            handleDownloadFailure(context, response.errorCode);
        }
    }

    /**
     * Schedules the first display at expectedDisplayTime. An already expired card is failed with
     * CONSUME_FAIL instead.
     */
    public void scheduleDisplay(Context context) {
        if (isDisplayTimeExpired()) {
            Logger2.error(TAG, "[" + cardId + "] over display time");
            reportFailure(context, FeedbackStatus.CONSUME_FAIL, null);
            return;
        }

        MidEvent event = new MidEvent.Builder()
                .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                .setMid(cardId)
                .putString("extra_action", "display")
                .putString("mid", cardId)
                .putBoolean("is_first_display", true)
                .build();
        Scheduler scheduleEvent = ScheduleEvent.getProvider();
        scheduleEvent.scheduleAt(context, event, this.expectedDisplayTime);
    }

    /**
     * After the expiry check and checkDisplayable, which reports its own failures, the card takes
     * one of two routes. Cards that need a cancel check get a req_cancel_status event at
     * getCancelRequestTime. All others go straight to INCOMP_RESOURCE with an immediate download.
     */
    public void requestDisplay(Context context) throws DbException {
        if (isDisplayTimeExpired()) {
            Logger2.error(TAG, "[" + cardId + "] over display time");
            Logger2.warn(TAG, "[" + cardId + "] current:" + TimeFormatter.format(System.currentTimeMillis())
                            + ", until:"
                            + TimeFormatter.format(expireTime - TimeZone.getDefault().getOffset(System.currentTimeMillis()))
            );
            reportFailure(context, FeedbackStatus.CONSUME_FAIL, null);
            return;
        }

        if (checkDisplayable(context) == false) {
            return;
        }

        if (isCancelStatusRequired()) {
            MidEvent event = new MidEvent.Builder()
                    .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                    .setMid(cardId)
                    .putString("extra_action", "req_cancel_status")
                    .putString("mid", cardId)
                    .build();
            Scheduler scheduleEvent = ScheduleEvent.getProvider();
            scheduleEvent.scheduleAt(context, event, getCancelRequestTime());
        } else {
            CardDatabase dbHandler = CardDatabase.getInstance(context);
            if (dbHandler == null) {
                Logger2.error(TAG, "[" + cardId + "] dbHandler null.");
                // Throwing here leaves the card's state unchanged and schedules no download.
                throw new DbException();
            }
            dbHandler.setCardState(cardId, CardState.INCOMP_RESOURCE);
            dbHandler.close();

            MidEvent event = new MidEvent.Builder()
                    .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                    .setMid(cardId)
                    .putString("extra_action", "download_resource")
                    .putString("mid", cardId)
                    .putString("targetid", targetId)
                    .build();
            Scheduler scheduleEvent = ScheduleEvent.getProvider();
            scheduleEvent.scheduleInstant(context, event);
        }
    }

    /**
     * Schedules a display 30 minutes (1,800,000 ms) from now; currentTime holds that future
     * moment, not the present. If the zone-shifted expiry is at or before it, nothing is
     * scheduled, and failure is reported only when this would have been the first display.
     */
    public void scheduleNearDisplay(Context context, boolean isFirstDisplay) {
        long currentTime = System.currentTimeMillis() + 1800000L;
        long ttlTo = expireTime - TimeZone.getDefault().getOffset(System.currentTimeMillis());

        if (ttlTo <= currentTime) {
            Logger2.error(TAG, "[" + cardId + "] over displayTime. expected :"
                    + TimeFormatter.format(currentTime)
                    + ", ttlTo:"
                    + TimeFormatter.format(ttlTo));
            if (isFirstDisplay) {
                reportFailure(context, FeedbackStatus.CONSUME_FAIL, null);
            }
            return;
        }

        MidEvent event = new MidEvent.Builder()
                .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                .setMid(cardId)
                .putString("extra_action", "display")
                .putString("mid", cardId)
                .putString("targetid", this.targetId)
                .putBoolean("is_first_display", isFirstDisplay)
                .build();
        Scheduler scheduleEvent = ScheduleEvent.getProvider();
        scheduleEvent.scheduleAt(context, event, currentTime);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDisplayStartHour(int displayStartHour) {
        this.displayStartHour = displayStartHour;
    }

    public void setDisplayEndHour(int displayEndHour) {
        this.displayEndHour = displayEndHour;
    }

    /**
     * Fails the card through changeToFailed. This has no effect once the card is no longer
     * pending.
     */
    public void reportFailure(Context context, FeedbackStatus status, String reason) {
        changeToFailed(context, cardId, targetId, status, reason);
    }

    /**
     * Moves the Calendar forward in place by a random amount. The range is the smallest of
     * randomTime minutes, the time left until displayEndTime, and the time left until 30 minutes
     * before ttlTo. Nothing happens when 30 minutes or less remain before ttlTo.
     */
    public final void randomizeDisplayTime(Calendar expectedDisplayTime, int displayEndTime, long ttlTo, int randomTime) {

        long currentTime = expectedDisplayTime.getTimeInMillis();

        if ((ttlTo - currentTime) <= 1800000L) {
            Logger2.debug(TAG, "[" + cardId + "] do not random display. less than 30 min left until ttlTo");
            return;
        }

        // Time left until the end hour. Hours are multiplied as a long, and minutes and seconds
        // are subtracted. For example, at 20:15:00 with end hour 22: 2 h minus 15 min = 105 min.
        long expected = (displayEndTime - expectedDisplayTime.get(Calendar.HOUR_OF_DAY)) * 3600000L;
        expected -= expectedDisplayTime.get(Calendar.MINUTE) * 60000L;
        expected -= expectedDisplayTime.get(Calendar.SECOND) * 1000L;

        // A negative value means the end hour is on the next day. For example, at 23:00 with end
        // hour 2: (2 - 23) h = -75,600,000 ms, plus 86,400,000 ms gives 3 h.
        if (expected < 0) {
            expected += 86400000L;
        }

        long randomRange = randomTime * 60000L;

        if (randomRange > expected) {
            randomRange = expected;
        }

        // Keeps the randomized time at least 30 minutes before ttlTo. For example, at 20:15 with
        // ttlTo 21:00, the range is cut to 15 minutes even if randomTime is 60.
        long moreThanThirtyMins = ttlTo - currentTime - 1800000L;
        if (randomRange > moreThanThirtyMins) {
            randomRange = moreThanThirtyMins;
        }

        long random = TimeFormatter.randomBetween(0L, randomRange);
        expectedDisplayTime.setTimeInMillis(expectedDisplayTime.getTimeInMillis() + random);

        Logger2.debug(TAG, "[" + cardId + "] random display(s):" + random / 1000L);
    }

    public void setCancelWindowMinutes(int cancelWindowMinutes) {
        this.cancelWindowMinutes = cancelWindowMinutes;
    }

    /**
     * Cards that are not "marketing", and "event" cards without optedIn, pass without opening the
     * database. Otherwise a stored marketing agreement is required. A missing agreement fails the
     * card with DISAGREE, and a database open failure fails it with reason "dberror".
     */
    public final boolean checkOptIn(Context context) {
        if (!"marketing".equals(getCardType())
                && !("event".equals(getCardType()) && isOptedIn())) {
            return true;
        }

        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] fail to check optin. dbhandler null");
            reportFailure(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, "dberror");
            return false;
        }

        boolean optin = dbHandler.hasMarketingAgreement();
        if (!optin) {
            Logger2.warn(TAG, "[" + cardId + "] fail to display. currently opt out.");
            reportFailure(context, FeedbackStatus.DISAGREE, null);
        }

        dbHandler.close();
        return optin;
    }

    public void setContentsUrl(String contentsUrl) {
        this.contentsUrl = contentsUrl;
    }

    /**
     * Acts only on cards in the DISPLAYED state. The card becomes GONE and NONE_REACTION feedback
     * is queued only when the renderer reports the display was cleared. changeToGone opens its own
     * database handle while this one is still open.
     */
    public void dismissDisplayedCard(Context context) {
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "fail to dismiss displayed card. dbHandler null");
            return;
        }
        CardState status = dbHandler.getCardState(cardId);

        if (CardState.DISPLAYED.equals(status)) {
            CardRenderer cardRenderer = CardRenderer.forDisplayType(getDisplayType());
            if (cardRenderer != null) {
                if (cardRenderer.clear(context, displayId)) {
                    changeToGone(context, cardId);
                    FeedbackManager.addFeedback(context, cardId, targetId, FeedbackStatus.NONE_REACTION, null);
                }
            }
        }

        dbHandler.close();
    }

    public void setExpectedDisplayTime(long expectedDisplayTime) {
        this.expectedDisplayTime = expectedDisplayTime;
    }

    /**
     * When consume is true, the frequency-cap and opt-in checks run first; both report their own
     * failures. When consume is false, they are skipped. The resource is parsed here if it was not
     * parsed before, and a parse failure has already been reported by parseResource.
     */
    public void display(Context context, boolean consume) {
        if (context == null) {
            return;
        }

        if (consume && !isDisplayAllowed(context)) {
            return;
        }

        CardRenderer cardRenderer = CardRenderer.forDisplayType(displayType);
        if (cardRenderer == null) {
            Logger2.error(TAG, "[" + cardId + "] fail to display card. displaymanager null");
            reportFailure(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        // Short-circuit: parseResource runs only when the resource has not been parsed yet.
        if (isResourceParsed() || parseResource(context)) {
            Bundle intent = toBundle();
            // The callback receives the card id, target id, expireTime and consume flag, so later
            // steps can act without reloading the card.
            cardRenderer.display(context, intent, new DisplayCallback(cardId, targetId, expireTime, consume));
        }
    }

    public void setFrequencyCaps(int capDays,
                                 int capDayCount,
                                 int capHours,
                                 int capHourCount) {
        this.capDays = capDays;
        this.capDayCount = capDayCount;
        this.capHours = capHours;
        this.capHourCount = capHourCount;
    }

    public void setOptedIn(boolean optedIn) {
        this.optedIn = optedIn;
    }

    /**
     * Test cards bypass the frequency cap but still need opt-in. Going over the cap fails the card
     * with FC_LIMIT_OVER.
     */
    public boolean isDisplayAllowed(Context context) {
        if (!isTest() && isOverFrequencyCap(context)) {
            reportFailure(context, FeedbackStatus.FC_LIMIT_OVER, null);
            return false;
        } else {
            return checkOptIn(context);
        }
    }

    public void setRandomDisplayMinutes(int randomDisplayMinutes) {
        this.randomDisplayMinutes = randomDisplayMinutes;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void markResourceParsed() {
        this.resourceParsed = true;
    }

    /**
     * For example, expectedDisplayTime 10:00 with a 30-minute window gives 09:30. The window is
     * multiplied as a long.
     */
    public long getCancelRequestTime() {
        return expectedDisplayTime - cancelWindowMinutes * 60000L;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Divisors of the cancel window used by getRetryDelay: index 0 for retry count 1, index 1 for
     * count 2, index 2 for every other count.
     */
    public static final int[] RETRY_DIVISORS = new int[]{6, 3, 2};

    /**
     * Divides the cancel window by the divisor for this retry count, then clamps the result to
     * between 5 and 60 minutes. With a 60-minute window: count 1 gives 10 min, count 2 gives 20
     * min, count 3 gives 30 min. With a 20-minute window, count 1 gives 3.3 min, which is raised
     * to 5 min. Count 0 uses the default divisor 2.
     */
    public final long getRetryDelay(int retryCount) {
        long retryDelay = cancelWindowMinutes * 60000L;

        switch (retryCount) {
            case 1:
                retryDelay /= RETRY_DIVISORS[0];
                break;
            case 2:
                retryDelay /= RETRY_DIVISORS[1];
                break;
            default:
                retryDelay /= RETRY_DIVISORS[2];
        }

        if (retryDelay < 300000L) {
            retryDelay = 300000L;
        } else if (retryDelay > 3600000L) {
            retryDelay = 3600000L;
        }

        return retryDelay;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Starts from now, or from the zone-shifted validFrom if that is later, and moves into the
     * display window. Standard cards then get a random delay, and the result is stored on the card
     * and in the database.
     */
    public void updateExpectedDisplayTime(Context context) throws DbException {
        int startTime = getDisplayStartHour();
        int endTime = getDisplayEndHour();
        long validFrom = getValidFrom() - TimeZone.getDefault().getOffset(System.currentTimeMillis());
        long ttlTo = getExpireTime() - TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int randomTime = getRandomDisplayMinutes();
        // Calendar.getInstance uses the default time zone and the current time, so HOUR_OF_DAY
        // below is a local hour.
        Calendar expectedDisplayTime = Calendar.getInstance();

        if (System.currentTimeMillis() < validFrom) {
            expectedDisplayTime.setTimeInMillis(validFrom);
        }
        // check if the end hour goes over the midnight and the time is between an end hour and a start hour
        // otherwise load cards until the end hour
        int currentHour = expectedDisplayTime.get(Calendar.HOUR_OF_DAY);
        // Same-day window, such as 9 to 21: 07:30 moves to 09:00 the same day, 22:10 moves to
        // 09:00 the next day, and 14:00 stays. When start equals end, every hour is moved to a
        // start hour.
        if (startTime <= endTime) {
            if (currentHour < startTime) {
                TimeFormatter.setTimeOfDay(expectedDisplayTime, startTime, 0, 0);
            } else if (endTime <= currentHour) {
                expectedDisplayTime.setTimeInMillis(expectedDisplayTime.getTimeInMillis() +
                        86400000L);
                TimeFormatter.setTimeOfDay(expectedDisplayTime, startTime, 0, 0);
            }
        } else if (endTime <= currentHour && currentHour < startTime) {
            TimeFormatter.setTimeOfDay(expectedDisplayTime, startTime, 0, 0);
        }

        if (isStandardCard()) {
            randomizeDisplayTime(expectedDisplayTime,
                    endTime,
                    ttlTo,
                    randomTime);
        }

        // The field is assigned only after the database opens, so a DbException leaves the
        // previous expectedDisplayTime on the card.
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] fail to get card. dbhandler null");
            throw new DbException();
        }

        this.expectedDisplayTime = expectedDisplayTime.getTimeInMillis();
        dbHandler.setCardExpectedDisplayTime(cardId, expectedDisplayTime.getTimeInMillis());
        dbHandler.close();

        Logger2.debug(TAG, "[" + cardId + "] update expected display time:"
                + this.expectedDisplayTime
                + "(" + TimeFormatter.format(this.expectedDisplayTime) + ")");
    }

    public int getDisplayStartHour() {
        return this.displayStartHour;
    }

    public int getDisplayEndHour() {
        return this.displayEndHour;
    }

    public int getCancelWindowMinutes() {
        return cancelWindowMinutes;
    }

    /**
     * Holds only identifiers and the icon: "app_icon" carries priority, which getCard sets to the
     * application icon id.
     */
    public Bundle toBundle() {
        Bundle intent = new Bundle();
        intent.putString("mid", cardId);
        intent.putString("targetid", targetId);
        intent.putInt("displayid", displayId);
        intent.putInt("app_icon", priority);
        return intent;
    }

    public long getExpectedDisplayTime() {
        return this.expectedDisplayTime;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public int getRandomDisplayMinutes() {
        return randomDisplayMinutes;
    }

    public String getDescription() {
        return description;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Code 1002 retries without adding to the count, and every other code increments it. For
     * example, with a stored count of 0, a failure with code 1015 stores 1 and retries after
     * getRetryDelay(1).
     */
    public final void handleCancelFailure(Context context, int cancelStatus) {
        CardDatabase dbHandler = CardDatabase.getInstance(context);
        if (dbHandler == null) {
            Logger2.error(TAG, "[" + cardId + "] handleCancelApiFail. dbHandler null");
            return;
        }
        try {
            int retryCount = dbHandler.getRetryCount(cardId);
            if (cancelStatus != 1002) {
                retryCount += 1;
                dbHandler.setCardRetryCount(cardId, retryCount);
            }

            // After the fourth counted failure, the count exceeds 3. The card then gives up on the
            // cancel check: the count is reset, OVERCANCELRETRY feedback is queued and the
            // download starts at once.
            if (retryCount > 3) {
                dbHandler.setCardState(cardId, CardState.INCOMP_RESOURCE);
                dbHandler.setCardRetryCount(cardId, 0);
                FeedbackManager.addFeedback(context, cardId, targetId, FeedbackStatus.OVERCANCELRETRY, null);
                MidEvent event = new MidEvent.Builder()
                        .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                        .setMid(cardId)
                        .putString("extra_action", "download_resource")
                        .putString("mid", cardId)
                        .putString("targetid", targetId)
                        .build();
                Scheduler scheduleEvent = ScheduleEvent.getProvider();
                scheduleEvent.scheduleInstant(context, event);
            } else {
                // A 1002 failure with count 0 still reschedules, using the default divisor in
                // getRetryDelay.
                long time = System.currentTimeMillis() + getRetryDelay(retryCount);
                MidEvent event = new MidEvent.Builder()
                        .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                        .setMid(cardId)
                        .putString("extra_action", "req_cancel_status")
                        .putString("mid", cardId)
                        .putString("targetid", targetId)
                        .build();
                Scheduler scheduleEvent = ScheduleEvent.getProvider();
                scheduleEvent.scheduleAt(context, event, time);
            }
        } finally {
            dbHandler.close();
        }
    }

}

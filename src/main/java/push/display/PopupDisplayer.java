/*
 * Shows a card as a popup by sending a one-shot PendingIntent that starts PpmtPopupActivity with
 * the payload. It clears the popup by sending the same activity a clear flag. One popup is tracked
 * at a time through the static currentDisplayId: display reads it to clear the previous popup
 * first, and clear compares it with its argument. During do-not-disturb time, unless the payload
 * sets disturb, display schedules a retry 30 minutes later. It reports BUSY once the per-mid delay
 * count in CardDatabase reaches 5.
 */
package push.display;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.sdk.ppmt.PpmtPopupActivity;
import com.samsung.android.sdk.ppmt.schedule.MidEvent;
import com.samsung.android.sdk.ppmt.schedule.ScheduleEvent;

import app.feedback.FeedbackStatus;
import card.store.CardDatabase;
import util.DeviceUtils;
import util.Logger2;

public class PopupDisplayer extends CardRenderer {
    public static final String TAG = "d";

    /**
     * -1 means no popup is recorded. The field is static, so every instance shares it.
     */
    public static int currentDisplayId = -1;

    public static void setCurrentDisplayId(int displayId) {
        currentDisplayId = displayId;
    }

    public static int getCurrentDisplayId() {
        return currentDisplayId;
    }

    public PopupDisplayer() {
    }

    @Override
    public void display(Context context, Bundle data, DisplayCallback callback) {
        if (context == null || callback == null) {
            return;
        }

        if (data == null) {
            Logger2.error(TAG, "fail to display. data null");
            callback.onDisplayFailed(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        String mid = data.getString("mid");
        int templateType = data.getInt("template_type", -1);

        if (!isSupportedTemplate(templateType)) {
            Logger2.error(TAG, "[" + mid + "] not supported type. type:" + templateType);
            callback.onDisplayFailed(context, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
            return;
        }

        // A missing disturb key reads false, so a card is delayed during do-not-disturb unless it
        // sets disturb to true.
        if (!data.getBoolean("disturb") && DeviceUtils.isDoNotDisturbTime(context)) {
            Logger2.debug(TAG, "[" + mid + "] delay display alarm not to disturb");
            delayDisplay(context, callback);
            return;
        }

        int currentId = getCurrentDisplayId();
        if (currentId != -1) {
            // The previous popup is cleared before the new one starts, so only one is shown at a
            // time.
            clear(context, currentId);
        }

        Intent intent = new Intent(context.getApplicationContext(),
                PpmtPopupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_popup", data);
        intent.putExtra("extra_is_first_display", callback.isFirstDisplay());
        intent.putExtra("extra_ttlto", callback.getTtlTimeout());

        // Only a failed send is reported to the callback here; this method does not report
        // success.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context.getApplicationContext(),
                        0, intent, PendingIntent.FLAG_ONE_SHOT);

        try {
            pendingIntent.send();
        } catch (Exception e) {
            Logger2.error(TAG, "[" + mid + "] fail to display. " + e.toString());
            callback.onDisplayFailed(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
        }
    }

    @Override
    public boolean clear(Context context, int displayId) {
        int currentId = getCurrentDisplayId();
        // When the id differs from the recorded one, nothing is sent and true is returned, because
        // the popup asked about is not the one on screen.
        if (currentId != displayId) {
            return true;
        }

        Intent intent = new Intent(context.getApplicationContext(),
                PpmtPopupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_clear", true);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context.getApplicationContext(),
                        0, intent, PendingIntent.FLAG_ONE_SHOT);

        try {
            pendingIntent.send();
        } catch (Exception e) {
            Logger2.error(TAG, "fail to clear:" + displayId + ". " + e.toString());
            return false;
        }

        return true;
    }

    public final void delayDisplay(final Context context,
                              final DisplayCallback callback) {
        CardDatabase cardDb = CardDatabase.getInstance(context);
        if (cardDb == null) {
            return;
        }

        // The count is incremented before the limit check. The sixth delay reads 5, stores 6 and
        // fails as BUSY, so at most five retries are scheduled.
        int retryCount = cardDb.getDisplayDelayCount(callback.getMid());
        cardDb.setDisplayDelayCount(callback.getMid(), retryCount+1);
        cardDb.close();
        if (retryCount >= 5) {
            // 방해금지모드로 인해 일정 횟수 이상 지연된 경우 BUSY 처리
            Logger2.error(TAG, "[" + callback.getMid() + "] fail to display. currently busy");
            callback.onDisplayFailed(context, FeedbackStatus.BUSY, null);
            return;
        }

        // The retry runs as a display action for the same mid and target and carries
        // isFirstDisplay forward.
        long delayTime = (long)(30 * 60 * 1000); // 30 min
        MidEvent event = new MidEvent.Builder()
                .setType(ScheduleEvent.UiEventType.CARD_BASIC)
                .setMid(callback.getMid())
                .putString("extra_action", "display")
                .putString("mid", callback.getMid())
                .putString("targetid", callback.getTargetId())
                .putBoolean("is_first_display", callback.isFirstDisplay())
                .build();

        ScheduleEvent.getProvider().scheduleAt(context, event, System.currentTimeMillis() + delayTime);
    }

    /**
     * Template types 1 to 4 are accepted; the -1 default for a missing key fails.
     */
    public final boolean isSupportedTemplate(int templateType) {
        return (templateType >= 1 && templateType <= 4);
    }
}

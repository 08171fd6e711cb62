package push.display;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.samsung.android.sdk.ppmt.PpmtReceiver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import actionhandler.ActionInfo;
import exception.BuildDataException;
import exception.ImageDecodeException;

/**
 * Shows a card's data on the phone (a notification or a popup) and removes it again. The helpers
 * build the broadcasts a click or a dismissal sends back to PpmtReceiver.
 */
public abstract class CardRenderer {
    static final String RECEIVER_EVENTS = "com.samsung.android.sdk.ppmt.RECEIVER_EVENTS";

    public abstract void display(Context context, Bundle data, DisplayCallback callback);

    /** Removes what was shown under displayId; false when that failed. */
    public abstract boolean clear(Context context, int displayId);

    /** Display type "1" is a notification, "2" a popup; null for any other. */
    public static CardRenderer forDisplayType(String displayType) {
        if ("1".equals(displayType)) {
            return new NotificationDisplayer();
        } else if ("2".equals(displayType)) {
            return new PopupDisplayer();
        }
        return null;
    }

    /** The actions ({"action": [...]}) stored under key, null when there are none. */
    public static ArrayList getActionList(Bundle data, String key) throws BuildDataException {
        String json = data.getString(key);
        if (json == null) {
            return null;
        }
        try {
            return ActionInfo.parseActions(new JSONObject(json));
        } catch (JSONException e) {
            throw new BuildDataException();
        }
    }

    /** The click broadcast: it runs the actions (at most five) of the card. */
    public static Intent createButtonIntent(Context context, String mid, String targetId, ArrayList actions) {
        Intent intent = event(context, "card_click", mid, targetId);
        if (actions != null) {
            for (int i = 0; i < actions.size() && i < 5; i++) {
                intent.putExtra("card_action" + i, ((ActionInfo) actions.get(i)).toBundle());
            }
        }
        return intent;
    }

    /** The dismissal broadcast: the card is gone without a reaction. */
    public static Intent createDismissIntent(Context context, String mid, String targetId) {
        return event(context, "card_clear", mid, targetId);
    }

    static Intent event(Context context, String action, String mid, String targetId) {
        Intent intent = new Intent(context, PpmtReceiver.class);
        intent.setAction(RECEIVER_EVENTS);
        intent.putExtra("extra_action", action);
        intent.putExtra("mid", mid);
        intent.putExtra("targetid", targetId);
        return intent;
    }

    /** The image file at path. */
    public static Bitmap decodeImage(String path) throws ImageDecodeException {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new ImageDecodeException();
        }
        return bitmap;
    }

    public static ArrayList<Bitmap> decodeBitmaps(ArrayList<String> paths) throws ImageDecodeException {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String path : paths) {
            bitmaps.add(decodeImage(path));
        }
        return bitmaps;
    }

    /** The image at path, or when there is none the drawable appIconId of the app (-1: none). */
    public static Bitmap loadLargeIcon(Context context, String path, int appIconId) throws ImageDecodeException {
        if (path != null) {
            return decodeImage(path);
        }
        if (appIconId <= 0) {
            return null;
        }
        Drawable drawable = context.getDrawable(appIconId);
        if (drawable == null) {
            return null;
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}

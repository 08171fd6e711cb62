package hideinfo;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Follows the phone's "show notification content on the lock screen" setting and tells its
 * listener each time it changes.
 */
public class HideInfoController {
    public enum HideInfoState { SHOW, HIDE }

    static final String SETTING = "lock_screen_allow_private_notifications";

    private final Context context;
    private final Runnable onChanged;
    private ContentObserver observer;

    public HideInfoController(Context context, Runnable onChanged) {
        this.context = context;
        this.onChanged = onChanged;
    }

    public void start() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                onChanged.run();
            }
        };
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(SETTING), false, observer);
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public HideInfoState getState() {
        // Unset counts as shown, as the phone does.
        int value = Settings.Secure.getInt(context.getContentResolver(), SETTING, 1);
        return value != 0 ? HideInfoState.SHOW : HideInfoState.HIDE;
    }
}

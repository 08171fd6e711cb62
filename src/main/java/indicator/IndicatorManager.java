package indicator;

import android.app.NotificationManager;
import android.content.Context;

import com.welveza.ui.notification.manager.NotificationId;

import app.notification2.NotificationIndicator;
import app.notification2.NotificationRegistry;
import core.FotaContext;

/**
 * Takes indicators off the update client's notification slots: a slot that shows the indicator
 * gets its default back and its notification (posted under the slot's ordinal) is cancelled.
 */
public final class IndicatorManager {
    private static final IndicatorManager instance = new IndicatorManager();

    private IndicatorManager() {
    }

    public static IndicatorManager getInstance() {
        return instance;
    }

    public void remove(NotificationIndicator indicator) {
        NotificationRegistry registry = NotificationRegistry.getInstance();
        NotificationManager manager = (NotificationManager) FotaContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (NotificationId id : NotificationId.values()) {
            if (indicator != null && indicator == registry.getIndicator(id)) {
                registry.registerDefault(id);
                if (manager != null) {
                    manager.cancel(id.ordinal());
                }
            }
        }
    }
}

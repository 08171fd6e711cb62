/*
 * Process-wide singleton that maps each NotificationId to the indicator it currently shows, seeded
 * with the primary and secondary defaults. The ConcurrentHashMap allows concurrent reads and
 * writes.
 */
package app.notification2;

import com.welveza.ui.notification.manager.NotificationId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationRegistry {
    public static final NotificationRegistry INSTANCE = new NotificationRegistry();
    /**
     * Anonymous subclass whose instance initializer fills the two default entries at construction.
     */
    public final Map indicators = new ConcurrentHashMap() {
        {
            NotificationId id = NotificationId.XDM_NOTIFICATION_ID_PRIMARY;
            put(id, id.getDefaultIndicator());
            NotificationId id1 = NotificationId.XDM_NOTIFICATION_ID_SECONDARY;
            put(id1, id1.getDefaultIndicator());
        }
    };

    public static NotificationRegistry getInstance() {
        return INSTANCE;
    }

    public void registerDefault(NotificationId notificationId) {
        setIndicator(notificationId, notificationId.getDefaultIndicator());
    }

    /**
     * Returns null for ids never stored, such as the NONE id.
     */
    public NotificationIndicator getIndicator(NotificationId notificationId) {
        return (NotificationIndicator) indicators.get(notificationId);
    }

    /**
     * ConcurrentHashMap rejects null, so a null id or indicator throws NullPointerException.
     */
    public void setIndicator(NotificationId notificationId, NotificationIndicator notificationIndicator) {
        indicators.put(notificationId, notificationIndicator);
    }
}

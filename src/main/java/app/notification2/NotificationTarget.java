/*
 * Pairs a NotificationId with a persistence flag. PRIMARY_PERSISTENT and PRIMARY share the primary
 * id and differ only in isPersistent; of the four constants, only PRIMARY_PERSISTENT reports true.
 */
package app.notification2;

import com.welveza.ui.notification.manager.NotificationId;

public interface NotificationTarget {

    NotificationTarget PRIMARY_PERSISTENT = new NotificationTarget() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.XDM_NOTIFICATION_ID_PRIMARY;
        }

        @Override
        public boolean isPersistent() {
            return true;
        }
    };

    /**
     * Uses the NONE id, which the registry does not seed, so looking it up there yields null
     * unless it was set.
     */
    NotificationTarget NONE = new NotificationTarget() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.XDM_NOTIFICATION_ID_NONE;
        }

        @Override
        public boolean isPersistent() {
            return false;
        }
    };

    NotificationTarget PRIMARY = new NotificationTarget() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.XDM_NOTIFICATION_ID_PRIMARY;
        }

        @Override
        public boolean isPersistent() {
            return false;
        }
    };

    NotificationTarget SECONDARY = new NotificationTarget() {
        @Override
        public NotificationId getNotificationId() {
            return NotificationId.XDM_NOTIFICATION_ID_SECONDARY;
        }

        @Override
        public boolean isPersistent() {
            return false;
        }
    };

    /**
     * Selects which registry slot and notification id a caller targets.
     */
    NotificationId getNotificationId();

    /**
     * Persistence is a property of the target, not of the id, since two targets share the primary
     * id.
     */
    boolean isPersistent();
}

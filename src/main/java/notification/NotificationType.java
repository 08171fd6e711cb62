package notification;

/**
 * The kind of notice the update library asks the accessory to show.
 */
public enum NotificationType {
}

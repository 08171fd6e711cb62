package event;

/**
 * Screens that the device-management side of the update client asks its UI to show.
 */
public enum DmUiEvent {
    XUI_DM_ACCESSORY_FAILED_ACCESSORY_UNCOUPLED
}

package event;

/**
 * Events of the update client's download engine.
 */
public enum EventCode {
    XEVENT_DL_CONNECT,
    XEVENT_DL_USER_CANCEL_DOWNLOAD
}

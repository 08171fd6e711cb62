package app.dm.state;

/**
 * The state of a device-management session; a session starts in XDM_STATE_INIT.
 */
public enum XdmState {
    XDM_STATE_INIT
}

package app.dm.state;

/**
 * The state of the user interaction a session asks for; UIC_NONE while it asks for none.
 */
public enum UicState {
    UIC_NONE
}

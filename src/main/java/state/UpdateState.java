package state;

/**
 * Where the update client stands; NONE: no update under way.
 */
public enum UpdateState {
    NONE
}

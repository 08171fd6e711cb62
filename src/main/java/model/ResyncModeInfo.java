package model;

/**
 * A row of the resyncmode table: whether the next session resynchronises its nonce with the server.
 */
public class ResyncModeInfo {
    public boolean nonceResyncMode;
}

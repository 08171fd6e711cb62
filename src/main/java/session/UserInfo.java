package session;

/**
 * A remote user of a media session: its package, process and user ids (see UserInfo2).
 */
public interface UserInfo {
}

package session;

/**
 * A remote user of a media session: its package, process and user ids (see BaseUserInfo).
 */
public interface UserInfo {
}

/*
 * Pairs the base identity with a MediaSessionManager.RemoteUserInfo built from the same package
 * name, pid and uid; equality and hashing come from BaseUserInfo.
 */
package session;

import android.media.session.MediaSessionManager;

public final class RemoteUserHolder extends BaseUserInfo {

  public final MediaSessionManager.RemoteUserInfo userInfo;

  public RemoteUserHolder(String packageName, int pid, int uid) {
    super(packageName, pid, uid);
    this.userInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
  }
}

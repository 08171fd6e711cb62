/*
 * Identifies a caller by package name, process id and user id. Equality ignores the pid when
 * either side's pid is negative.
 */
package session;

import android.text.TextUtils;

import util.HashUtils;

public abstract class BaseUserInfo implements UserInfo {

  public String packageName;
  public int pid;
  public int uid;

  public BaseUserInfo(String packageName, int pid, int uid) {
    this.packageName = packageName;
    this.pid = pid;
    this.uid = uid;
  }

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BaseUserInfo)) {
      return false;
    }
    BaseUserInfo other = (BaseUserInfo) obj;
    int ownPid = this.pid;
    // With a negative pid on either side, only package name and uid are compared.
    if (ownPid >= 0 && other.pid >= 0) {
      return TextUtils.equals(this.packageName, other.packageName) && ownPid == other.pid && this.uid == other.uid;
    }
    if (TextUtils.equals(this.packageName, other.packageName) && this.uid == other.uid) {
      result = true;
    }
    return result;
  }

  /**
   * The pid is left out so that objects equal under the relaxed rule hash alike: ("a", -1, 10)
   * equals ("a", 42, 10), and both hash from "a" and 10.
   */
  @Override
  public int hashCode() {
    return HashUtils.hash(this.packageName, this.uid);
  }
}

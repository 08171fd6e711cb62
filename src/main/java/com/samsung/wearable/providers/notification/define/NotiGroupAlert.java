/*
 * Records an alert type with the time it was last set, and builds map keys that join a package
 * name and a group key.
 */
package com.samsung.wearable.providers.notification.define;

import java.util.GregorianCalendar;

public class NotiGroupAlert {
  private int alertType;
  private long updateTime;

  public NotiGroupAlert(int type) {
    this.alertType = type;
    GregorianCalendar now = new GregorianCalendar();
    // Current wall-clock time in milliseconds since the epoch.
    this.updateTime = now.getTimeInMillis();
  }

  public int getAlertType() {
    return alertType;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setAlertType(int alertType) {
    this.alertType = alertType;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Joins with "_@_", so ("pkg", "grp") gives "pkg_@_grp"; a null group key becomes the text
   * "null".
   */
  public static String generateMapKey(String packageName, String groupKey) {
    return packageName + "_@_" + groupKey;
  }
}

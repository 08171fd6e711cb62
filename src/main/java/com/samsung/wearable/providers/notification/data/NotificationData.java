/*
 * Holds process-wide notification state in one lazily created object: the context, the database
 * provider, the listener wrapper, capability data, a per-user flag map, and device flags such as
 * on-hand, screen, dock, cover and charging state. Callers reach it through getInstance and then
 * read or write fields through plain accessors; only getInstance and the listener and peer
 * accessors are synchronized. Peer availability is computed on each call from the wearable
 * connection manager. toString dumps a subset of the flags for diagnostics.
 */
package com.samsung.wearable.providers.notification.data;

import android.content.Context;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.providers.notification.define.Constants;
import com.samsung.wearable.providers.notification.define.NotificationListenerWrapper;
import com.samsung.wearable.providers.notification.log.NSLog;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.util.HashMap;

public class NotificationData {

  private static final String TAG = "NotificationData";

  /**
   * Single shared instance, created on the first getInstance call and not replaced afterwards.
   */
  private static NotificationData mNotiData = null;
  private Context mContext = null;

  /**
   * Starts true, so before any wear-status update the band is treated as being on the hand.
   */
  private boolean mIsBandOnHand = true;
  private boolean mIsBandScreenON = false;

  public boolean getIsBandChanrging() {
    return mIsBandChanrging;
  }

  public void setIsBandChanrging(boolean isBandChanrging) {
    this.mIsBandChanrging = isBandChanrging;

  }

  private boolean mIsWakeUpFromNS = false;
  private boolean mIsDocked = false;
  private boolean mIsBandChanrging = false;
  /**
   * Holds -1 until setLastNotificationTime is first called.
   */
  private long mLastNotificationTime = -1;
  private boolean mIsAvailableSentNoAlertNoti = false;

  // cover is open at initial value
  private boolean mIsCoverOpen = true;

  /**
   * Starts as the "NULL" text from Constants.NULL_STRING rather than a Java null, so string calls
   * on it don't throw before a device is recorded.
   */
  private String mLastConnectedDevice = Constants.NULL_STRING;

  private DBProvider mDBProvider = null;
  private NotificationListenerWrapper mNotificationListener = null;
  private volatile boolean mIsPeerAvailable = false;
  /**
   * Keyed by user id; putKnoxHash writes into it and getKnoxHash hands out this same map object,
   * so changes made through either are shared.
   */
  private HashMap<Integer, Boolean> mKnoxSanitizeHashmap = new HashMap<>();
  private NotiCapabilities notiCapabilities = null;

  public HashMap<Integer, Boolean> getKnoxHash() {
    return mKnoxSanitizeHashmap;
  }

  /**
   * Synchronized so two threads calling at once can't each build an instance; the first call logs
   * and creates it.
   */
  public static synchronized NotificationData getInstance() {
    if (mNotiData == null) {
      NSLog.i(TAG, "getInstance - no instance. create object");
      mNotiData = new NotificationData();
    }
    return mNotiData;
  }

  public Context getContext() {
    return mContext;
  }

  public void setContext(Context context) {
    this.mContext = context;
  }

  public DBProvider getDBProvider() {
    return mDBProvider;
  }

  public void setDBProvider(DBProvider DBProvider) {
    this.mDBProvider = DBProvider;
  }

  public synchronized NotificationListenerWrapper getNotificationListener() {
    return mNotificationListener;
  }

  public synchronized void setNotificationListener(NotificationListenerWrapper notificationListener) {
    this.mNotificationListener = notificationListener;
  }

  /**
   * Asks the connection manager for the connected Bluetooth address and returns whether that
   * address is still connected; with no address it returns false, and every call queries the
   * manager afresh.
   */
  public synchronized boolean isIsPeerAvailable() {

    String connectedBTAddr = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
    if(connectedBTAddr != null){
      return HMApplication.getWearableConnectionMgr().isConnected(connectedBTAddr);
    }

    return false;
  }

  public synchronized void setIsPeerAvailable(boolean isPeerAvailable) {
    this.mIsPeerAvailable = isPeerAvailable;
  }

  public boolean isBandOnHand() {
    return mIsBandOnHand;
  }

  public void setIsBandOnHand(boolean gearOnHand) {
    this.mIsBandOnHand = gearOnHand;
  }

  public boolean mIsBandScreenON() {
    return mIsBandScreenON;
  }

  public void setIsBandScreenON(boolean bandScreenON) {
    this.mIsBandScreenON = bandScreenON;
  }

  public String getLastConnectedDevice() {
    return mLastConnectedDevice;
  }

  public void setLastConnectedDevice(String lastConnectedDevice) {
    this.mLastConnectedDevice = lastConnectedDevice;
  }

  public boolean isWakeUpFromNS() {
    return mIsWakeUpFromNS;
  }

  public void setWakeUpFromNS(boolean isWakeUpFromNS) {
    this.mIsWakeUpFromNS = isWakeUpFromNS;
  }

  public boolean isDocked() {
    return mIsDocked;
  }

  public void setDocked(boolean isDocked) {
    this.mIsDocked = isDocked;
  }

  public long getLastNotificationTime() {
    return mLastNotificationTime;
  }

  public void setLastNotificationTime(long lastNotificationTime) {
    this.mLastNotificationTime = lastNotificationTime;
  }

  public void setAvailableSentNoAlertNoti(boolean isAvailable){
    NSLog.i(TAG, "setAvailableSentNoAlertNoti " + isAvailable);
    mIsAvailableSentNoAlertNoti = isAvailable;
  }

  public void setCoverOpen(boolean cover) {
    mIsCoverOpen = cover;
  }

  public boolean isCoverOpen() {
    return mIsCoverOpen;
  }

  public void setNotiCapabilities(NotiCapabilities notiCapabilities) {
    this.notiCapabilities = notiCapabilities;
  }

  public NotiCapabilities getNotiCapabilities() {
    return notiCapabilities;
  }


  public void putKnoxHash(Integer userid, Boolean value) {
    mKnoxSanitizeHashmap.put(userid, value);

  }


  /**
   * Groups flags under section headers for dump output; charging, screen, peer and context fields
   * are not part of it.
   */
  @Override
  public String toString() {

    String str = "";

    str += "========MUTE_PENDING_FEATURE========\n" + "\n";
    str += "mIsAvailableSentNoAlertNoti - " + mIsAvailableSentNoAlertNoti + "\n";

    str += "\n========INIT_ACTIVE_NOTI========\n" + "\n";
    str += "mLastNotificationTime - " + mLastNotificationTime + "\n";

    str += "\n========SETTINGS========\n" + "\n";
    str += "mIsBandOnHand - " + mIsBandOnHand + "\n";

    str += "mIsWakeUpFromNS - " + mIsWakeUpFromNS + "\n";

    str += "mIsDocked - " + mIsDocked + "\n";

    str += "mIsCoverOpen - " + mIsCoverOpen + "\n";

    return str;

  }


}

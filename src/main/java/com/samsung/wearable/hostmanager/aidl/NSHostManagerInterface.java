package com.samsung.wearable.hostmanager.aidl;

import java.util.List;

/**
 * Binder interface of the notification settings service (NSHostManager) that the notification screens call.
 */
public interface NSHostManagerInterface extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.NSHostManagerInterface";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements NSHostManagerInterface
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to NSHostManagerInterface: the local object in this process, else a Proxy. */
    public static NSHostManagerInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof NSHostManagerInterface))) {
        return ((NSHostManagerInterface)iin);
      }
      return new NSHostManagerInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code)
      {
        case android.os.IBinder.INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_addDefaultAlertSettings:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          AlertSettings _result = this.addDefaultAlertSettings(_arg0, _arg1);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_ensureNotificationManagerCreated:
        {
          String _arg0 = data.readString();
          this.ensureNotificationManagerCreated(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAppAlertSetting:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          AlertSettings _result = this.getAppAlertSetting(_arg0, _arg1);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getConnectedWearableDeviceID:
        {
          List<String> _result = this.getConnectedWearableDeviceID();
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_getMostFrequentApps:
        {
          String _arg0 = data.readString();
          List<MostFrequentApp> _result = this.getMostFrequentApps(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getMostRecentApps:
        {
          String _arg0 = data.readString();
          List<NotificationHistory> _result = this.getMostRecentApps(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getMuteNotiOnPhone:
        {
          String _arg0 = data.readString();
          boolean _result = this.getMuteNotiOnPhone(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getNotificationAppByAppId:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          NotificationApp _result = this.getNotificationAppByAppId(_arg0, _arg1);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getNotificationInfo:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          NotificationInfo _result = this.getNotificationInfo(_arg0, _arg1, _arg2);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getNotificationList:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          boolean _arg2 = (0!=data.readInt());
          List<NotificationApp> _result = this.getNotificationList(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getNotificationSettings:
        {
          String _arg0 = data.readString();
          NotificationSettings _result = this.getNotificationSettings(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getPackageName:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          String _result = this.getPackageName(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getRecentlyInstalledHistories:
        {
          String _arg0 = data.readString();
          List<NotificationHistory> _result = this.getRecentlyInstalledHistories(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getWearableStatus:
        {
          String _arg0 = data.readString();
          DeviceInfo _result = this.getWearableStatus(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_isBandConnected:
        {
          String _arg0 = data.readString();
          boolean _result = this.isBandConnected(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isCapabilityPresent:
        {
          String _arg0 = data.readString();
          boolean _result = this.isCapabilityPresent(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isListCreated:
        {
          String _arg0 = data.readString();
          boolean _result = this.isListCreated(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isNotificationEnabled:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          int _arg3 = data.readInt();
          boolean _result = this.isNotificationEnabled(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isSupportAutoShowDetails:
        {
          String _arg0 = data.readString();
          boolean _result = this.isSupportAutoShowDetails(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isSupportNotficationIndicator:
        {
          String _arg0 = data.readString();
          boolean _result = this.isSupportNotficationIndicator(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_prepareAppList:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.prepareAppList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendNotiBlockAppRequest:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.sendNotiBlockAppRequest(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendNotiUnBlockAppRequest:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.sendNotiUnBlockAppRequest(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setAppAlertOnOff:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          boolean _arg2 = (0!=data.readInt());
          this.setAppAlertOnOff(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setAppAlertStyle:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          this.setAppAlertStyle(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setDNDSyncStatus:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setDNDSyncStatus(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setMuteNotiOnPhone:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setMuteNotiOnPhone(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setNotiIndication:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setNotiIndication(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setNotificationAppMarked:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          boolean _arg2 = (0!=data.readInt());
          boolean _result = this.setNotificationAppMarked(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setNotificationMarkAll:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setNotificationMarkAll(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setNotificationScreenOnOff:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setNotificationScreenOnOff(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setNotificationStyleOnWatch:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          boolean _arg2 = (0!=data.readInt());
          this.setNotificationStyleOnWatch(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setShowWhileUsingPhone:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setShowWhileUsingPhone(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setShowWithDetails:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setShowWithDetails(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setTurnOnForNewApps:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setTurnOnForNewApps(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_triggerHiddenMenuEvent:
        {
          int _arg0 = data.readInt();
          this.triggerHiddenMenuEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateAppList:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          boolean _arg2 = (0!=data.readInt());
          int _arg3 = data.readInt();
          this.updateAppList(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateAppListAll:
        {
          String _arg0 = data.readString();
          this.updateAppListAll(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements NSHostManagerInterface
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public AlertSettings addDefaultAlertSettings(String deviceID, String appName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AlertSettings _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(appName);
          mRemote.transact(Stub.TRANSACTION_addDefaultAlertSettings, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, AlertSettings.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void ensureNotificationManagerCreated(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_ensureNotificationManagerCreated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public AlertSettings getAppAlertSetting(String deviceID, String appName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AlertSettings _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(appName);
          mRemote.transact(Stub.TRANSACTION_getAppAlertSetting, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, AlertSettings.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<String> getConnectedWearableDeviceID() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<String> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getConnectedWearableDeviceID, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArrayList();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<MostFrequentApp> getMostFrequentApps(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<MostFrequentApp> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getMostFrequentApps, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(MostFrequentApp.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<NotificationHistory> getMostRecentApps(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<NotificationHistory> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getMostRecentApps, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(NotificationHistory.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getMuteNotiOnPhone(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getMuteNotiOnPhone, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public NotificationApp getNotificationAppByAppId(String deviceID, int appID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        NotificationApp _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(appID);
          mRemote.transact(Stub.TRANSACTION_getNotificationAppByAppId, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, NotificationApp.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public NotificationInfo getNotificationInfo(int userId, String packageName, int notiType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        NotificationInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(userId);
          _data.writeString(packageName);
          _data.writeInt(notiType);
          mRemote.transact(Stub.TRANSACTION_getNotificationInfo, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, NotificationInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<NotificationApp> getNotificationList(String deviceID, int flag, boolean isNeedSorting) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<NotificationApp> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(flag);
          _data.writeInt(((isNeedSorting)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_getNotificationList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(NotificationApp.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public NotificationSettings getNotificationSettings(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        NotificationSettings _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getNotificationSettings, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, NotificationSettings.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getPackageName(String deviceID, int appID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(appID);
          mRemote.transact(Stub.TRANSACTION_getPackageName, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<NotificationHistory> getRecentlyInstalledHistories(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<NotificationHistory> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getRecentlyInstalledHistories, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(NotificationHistory.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public DeviceInfo getWearableStatus(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        DeviceInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getWearableStatus, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, DeviceInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isBandConnected(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_isBandConnected, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isCapabilityPresent(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_isCapabilityPresent, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isListCreated(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_isListCreated, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isNotificationEnabled(String deviceID, int userId, String packageName, int notiType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(userId);
          _data.writeString(packageName);
          _data.writeInt(notiType);
          mRemote.transact(Stub.TRANSACTION_isNotificationEnabled, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isSupportAutoShowDetails(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_isSupportAutoShowDetails, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isSupportNotficationIndicator(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_isSupportNotficationIndicator, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void prepareAppList(String deviceID, boolean bOOBE) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((bOOBE)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_prepareAppList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendNotiBlockAppRequest(String deviceID, int appID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(appID);
          mRemote.transact(Stub.TRANSACTION_sendNotiBlockAppRequest, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendNotiUnBlockAppRequest(String deviceID, int appID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(appID);
          mRemote.transact(Stub.TRANSACTION_sendNotiUnBlockAppRequest, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setAppAlertOnOff(String deviceID, String appName, boolean isOn) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(appName);
          _data.writeInt(((isOn)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setAppAlertOnOff, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setAppAlertStyle(String deviceID, String appName, int style) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(appName);
          _data.writeInt(style);
          mRemote.transact(Stub.TRANSACTION_setAppAlertStyle, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setDNDSyncStatus(String deviceID, boolean DNDSync) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((DNDSync)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setDNDSyncStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setMuteNotiOnPhone(String deviceID, boolean showWhileWearingGear) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((showWhileWearingGear)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setMuteNotiOnPhone, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setNotiIndication(String deviceID, boolean bNotiIndicate) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((bNotiIndicate)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setNotiIndication, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean setNotificationAppMarked(String deviceID, int appID, boolean bMarked) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(appID);
          _data.writeInt(((bMarked)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setNotificationAppMarked, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setNotificationMarkAll(String deviceID, boolean bMarked) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((bMarked)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setNotificationMarkAll, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setNotificationScreenOnOff(String deviceID, boolean bScreenOnOff) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((bScreenOnOff)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setNotificationScreenOnOff, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setNotificationStyleOnWatch(String deviceID, String appName, boolean isOn) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(appName);
          _data.writeInt(((isOn)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setNotificationStyleOnWatch, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setShowWhileUsingPhone(String deviceID, boolean showWhileWearingGear) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((showWhileWearingGear)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setShowWhileUsingPhone, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setShowWithDetails(String deviceID, boolean bDetailGesture) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((bDetailGesture)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setShowWithDetails, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setTurnOnForNewApps(String deviceID, boolean turnOnForNewApps) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((turnOnForNewApps)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setTurnOnForNewApps, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void triggerHiddenMenuEvent(int eventCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(eventCode);
          mRemote.transact(Stub.TRANSACTION_triggerHiddenMenuEvent, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateAppList(String deviceID, int appID, boolean bMarked, int triggerID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(appID);
          _data.writeInt(((bMarked)?(1):(0)));
          _data.writeInt(triggerID);
          mRemote.transact(Stub.TRANSACTION_updateAppList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateAppListAll(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_updateAppListAll, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_addDefaultAlertSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_ensureNotificationManagerCreated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getAppAlertSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getConnectedWearableDeviceID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getMostFrequentApps = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getMostRecentApps = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getMuteNotiOnPhone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getNotificationAppByAppId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getNotificationInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getNotificationList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getNotificationSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getPackageName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_getRecentlyInstalledHistories = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_getWearableStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_isBandConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_isCapabilityPresent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_isListCreated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_isNotificationEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_isSupportAutoShowDetails = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_isSupportNotficationIndicator = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_prepareAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_sendNotiBlockAppRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_sendNotiUnBlockAppRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_setAppAlertOnOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_setAppAlertStyle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_setDNDSyncStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_setMuteNotiOnPhone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_setNotiIndication = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_setNotificationAppMarked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_setNotificationMarkAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_setNotificationScreenOnOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_setNotificationStyleOnWatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_setShowWhileUsingPhone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_setShowWithDetails = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_setTurnOnForNewApps = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_triggerHiddenMenuEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_updateAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_updateAppListAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
  }
  public AlertSettings addDefaultAlertSettings(String deviceID, String appName) throws android.os.RemoteException;
  public void ensureNotificationManagerCreated(String deviceID) throws android.os.RemoteException;
  public AlertSettings getAppAlertSetting(String deviceID, String appName) throws android.os.RemoteException;
  public List<String> getConnectedWearableDeviceID() throws android.os.RemoteException;
  public List<MostFrequentApp> getMostFrequentApps(String deviceID) throws android.os.RemoteException;
  public List<NotificationHistory> getMostRecentApps(String deviceID) throws android.os.RemoteException;
  public boolean getMuteNotiOnPhone(String deviceID) throws android.os.RemoteException;
  public NotificationApp getNotificationAppByAppId(String deviceID, int appID) throws android.os.RemoteException;
  public NotificationInfo getNotificationInfo(int userId, String packageName, int notiType) throws android.os.RemoteException;
  public List<NotificationApp> getNotificationList(String deviceID, int flag, boolean isNeedSorting) throws android.os.RemoteException;
  public NotificationSettings getNotificationSettings(String deviceID) throws android.os.RemoteException;
  public String getPackageName(String deviceID, int appID) throws android.os.RemoteException;
  public List<NotificationHistory> getRecentlyInstalledHistories(String deviceID) throws android.os.RemoteException;
  public DeviceInfo getWearableStatus(String deviceID) throws android.os.RemoteException;
  public boolean isBandConnected(String deviceId) throws android.os.RemoteException;
  public boolean isCapabilityPresent(String deviceID) throws android.os.RemoteException;
  public boolean isListCreated(String deviceID) throws android.os.RemoteException;
  public boolean isNotificationEnabled(String deviceID, int userId, String packageName, int notiType) throws android.os.RemoteException;
  public boolean isSupportAutoShowDetails(String deviceId) throws android.os.RemoteException;
  public boolean isSupportNotficationIndicator(String deviceId) throws android.os.RemoteException;
  public void prepareAppList(String deviceID, boolean bOOBE) throws android.os.RemoteException;
  public void sendNotiBlockAppRequest(String deviceID, int appID) throws android.os.RemoteException;
  public void sendNotiUnBlockAppRequest(String deviceID, int appID) throws android.os.RemoteException;
  public void setAppAlertOnOff(String deviceID, String appName, boolean isOn) throws android.os.RemoteException;
  public void setAppAlertStyle(String deviceID, String appName, int style) throws android.os.RemoteException;
  public void setDNDSyncStatus(String deviceID, boolean DNDSync) throws android.os.RemoteException;
  public void setMuteNotiOnPhone(String deviceID, boolean showWhileWearingGear) throws android.os.RemoteException;
  public void setNotiIndication(String deviceID, boolean bNotiIndicate) throws android.os.RemoteException;
  public boolean setNotificationAppMarked(String deviceID, int appID, boolean bMarked) throws android.os.RemoteException;
  public void setNotificationMarkAll(String deviceID, boolean bMarked) throws android.os.RemoteException;
  public void setNotificationScreenOnOff(String deviceID, boolean bScreenOnOff) throws android.os.RemoteException;
  public void setNotificationStyleOnWatch(String deviceID, String appName, boolean isOn) throws android.os.RemoteException;
  public void setShowWhileUsingPhone(String deviceID, boolean showWhileWearingGear) throws android.os.RemoteException;
  public void setShowWithDetails(String deviceID, boolean bDetailGesture) throws android.os.RemoteException;
  public void setTurnOnForNewApps(String deviceID, boolean turnOnForNewApps) throws android.os.RemoteException;
  public void triggerHiddenMenuEvent(int eventCode) throws android.os.RemoteException;
  public void updateAppList(String deviceID, int appID, boolean bMarked, int triggerID) throws android.os.RemoteException;
  public void updateAppListAll(String deviceID) throws android.os.RemoteException;
  /** Writes 1 and the object, or 0 for null, so the reader can tell the two apart. */
  static class _Parcel {
    static <T> T readTypedObject(android.os.Parcel parcel, android.os.Parcelable.Creator<T> c) {
      return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
    }
    static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }
}

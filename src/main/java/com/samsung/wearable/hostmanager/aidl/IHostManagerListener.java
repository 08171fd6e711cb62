package com.samsung.wearable.hostmanager.aidl;

import android.os.Bundle;
import java.util.List;

/**
 * Callbacks from the HostManager service to the plugin (HostManagerInterface registers one).
 */
public interface IHostManagerListener extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.IHostManagerListener";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IHostManagerListener
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to IHostManagerListener: the local object in this process, else a Proxy. */
    public static IHostManagerListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IHostManagerListener))) {
        return ((IHostManagerListener)iin);
      }
      return new IHostManagerListener.Stub.Proxy(obj);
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
        case TRANSACTION_onWearableStatusInfo:
        {
          WearableStatusInfo _arg0 = _Parcel.readTypedObject(data, WearableStatusInfo.CREATOR);
          this.onWearableStatusInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onWearableBatteryUsageInfo:
        {
          WearableBatteryUsageInfo _arg0 = _Parcel.readTypedObject(data, WearableBatteryUsageInfo.CREATOR);
          this.onWearableBatteryUsageInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBatteryCardBatteryUsageInfo:
        {
          BatteryCardBatteryInformation _arg0 = _Parcel.readTypedObject(data, BatteryCardBatteryInformation.CREATOR);
          this.onBatteryCardBatteryUsageInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showNotiTickerToApp:
        {
          boolean _arg0 = (0!=data.readInt());
          this.showNotiTickerToApp(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_packageInstalled:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.packageInstalled(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setInstallingState:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.setInstallingState(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showSelectedDialog:
        {
          int _arg0 = data.readInt();
          this.showSelectedDialog(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_watchfaceVersionChanged:
        {
          this.watchfaceVersionChanged();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setFileTransferId:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.setFileTransferId(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_createInstallStateObject:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          this.createInstallStateObject(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setConnectedState:
        {
          int _arg0 = data.readInt();
          this.setConnectedState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_handleFileTransferComplete:
        {
          int _arg0 = data.readInt();
          this.handleFileTransferComplete(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showUnknownSourceInstallDialog:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          this.showUnknownSourceInstallDialog(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSystemRestoreReady:
        {
          this.onSystemRestoreReady();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSystemRestoreComplete:
        {
          this.onSystemRestoreComplete();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCloudBNRInfo:
        {
          List<CloudBackupInfo> _arg0 = data.createTypedArrayList(CloudBackupInfo.CREATOR);
          CloudBackupInfo _arg1 = _Parcel.readTypedObject(data, CloudBackupInfo.CREATOR);
          this.onCloudBNRInfo(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCloudBNRFinished:
        {
          int _arg0 = data.readInt();
          boolean _arg1 = (0!=data.readInt());
          int _arg2 = data.readInt();
          this.onCloudBNRFinished(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRestoreProgressUpdate:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          int _arg2 = data.readInt();
          int _arg3 = data.readInt();
          int _arg4 = data.readInt();
          this.onRestoreProgressUpdate(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendErrorToPlugin:
        {
          int _arg0 = data.readInt();
          this.sendErrorToPlugin(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startProgressActivity:
        {
          int _arg0 = data.readInt();
          this.startProgressActivity(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateCurrentView:
        {
          int _arg0 = data.readInt();
          this.updateCurrentView(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendFinishActivitySignal:
        {
          this.sendFinishActivitySignal();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showConnectionDialog:
        {
          int _arg0 = data.readInt();
          this.showConnectionDialog(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setFileTransferProgress:
        {
          float _arg0 = data.readFloat();
          this.setFileTransferProgress(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showLatestUptodateFragment:
        {
          this.showLatestUptodateFragment();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateLastVersionCheckTimeText:
        {
          this.updateLastVersionCheckTimeText();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onChangedProgressUpdate:
        {
          int _arg0 = data.readInt();
          this.onChangedProgressUpdate(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateBadgeRecevied:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          this.onUpdateBadgeRecevied(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onWearableLocationResultReceived:
        {
          int _arg0 = data.readInt();
          double _arg1 = data.readDouble();
          double _arg2 = data.readDouble();
          long _arg3 = data.readLong();
          String _arg4 = data.readString();
          this.onWearableLocationResultReceived(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateFOTABadgeCount:
        {
          int _arg0 = data.readInt();
          this.onUpdateFOTABadgeCount(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendCMScanFinishedToApp:
        {
          String _arg0 = data.readString();
          this.sendCMScanFinishedToApp(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendCMDeviceScanResultToApp:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          this.sendCMDeviceScanResultToApp(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendCMBondStateChangedToApp:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          int _arg2 = data.readInt();
          this.sendCMBondStateChangedToApp(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendConnectionMessageToApp:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          int _arg3 = data.readInt();
          int _arg4 = data.readInt();
          String _arg5 = data.readString();
          String _arg6 = data.readString();
          String _arg7 = data.readString();
          this.sendConnectionMessageToApp(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reservedListener01:
        {
          this.reservedListener01();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reservedListener02:
        {
          this.reservedListener02();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reservedListener03:
        {
          this.reservedListener03();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendWearableRequestToApp:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.sendWearableRequestToApp(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendWearableRequestToAppWithIntData:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          int _arg2 = data.readInt();
          this.sendWearableRequestToAppWithIntData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendWearableRequestToAppWithStringData:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          this.sendWearableRequestToAppWithStringData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendAppInstallUninstallEvent:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          int _arg3 = data.readInt();
          this.sendAppInstallUninstallEvent(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onClockUninstallResultReceived:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          this.onClockUninstallResultReceived(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onWearableAppUninstallResultReceived:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          int _arg3 = data.readInt();
          this.onWearableAppUninstallResultReceived(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onWappUninstallResultReceived:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          this.onWappUninstallResultReceived(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onWatchFacesUninstallResultReceived:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _arg2 = data.readInt();
          this.onWatchFacesUninstallResultReceived(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onAppSyncInfo:
        {
          boolean _arg0 = (0!=data.readInt());
          this.onAppSyncInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGearAppsForYouInfo:
        {
          boolean _arg0 = (0!=data.readInt());
          this.onGearAppsForYouInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGearWatchFaceInfo:
        {
          boolean _arg0 = (0!=data.readInt());
          this.onGearWatchFaceInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGearAppsInstall:
        {
          String _arg0 = data.readString();
          this.onGearAppsInstall(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reservedListener04:
        {
          this.reservedListener04();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reservedListener05:
        {
          this.reservedListener05();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reservedListener06:
        {
          this.reservedListener06();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetWearableStatus:
        {
          List<DeviceInfo> _arg0 = data.createTypedArrayList(DeviceInfo.CREATOR);
          this.onGetWearableStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setWidgetStressValue:
        {
          String _arg0 = data.readString();
          this.setWidgetStressValue(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSHealthSupportInfo:
        {
          Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.onSHealthSupportInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onHandWashDataSyncAck:
        {
          boolean _arg0 = (0!=data.readInt());
          this.onHandWashDataSyncAck(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSpecialAppInstallStatus:
        {
          Bundle _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.onSpecialAppInstallStatus(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements IHostManagerListener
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
      @Override public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, wearableStatusInfo, 0);
          mRemote.transact(Stub.TRANSACTION_onWearableStatusInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onWearableBatteryUsageInfo(WearableBatteryUsageInfo wearableBatteryUsageInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, wearableBatteryUsageInfo, 0);
          mRemote.transact(Stub.TRANSACTION_onWearableBatteryUsageInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation batteryCardBatteryInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, batteryCardBatteryInfo, 0);
          mRemote.transact(Stub.TRANSACTION_onBatteryCardBatteryUsageInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showNotiTickerToApp(boolean data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((data)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_showNotiTickerToApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void packageInstalled(String packageName, int returnCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeInt(returnCode);
          mRemote.transact(Stub.TRANSACTION_packageInstalled, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setInstallingState(String packageName, int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeInt(state);
          mRemote.transact(Stub.TRANSACTION_setInstallingState, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showSelectedDialog(int dialogType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(dialogType);
          mRemote.transact(Stub.TRANSACTION_showSelectedDialog, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void watchfaceVersionChanged() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_watchfaceVersionChanged, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setFileTransferId(String path, int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(path);
          _data.writeInt(id);
          mRemote.transact(Stub.TRANSACTION_setFileTransferId, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void createInstallStateObject(String distFilePath, String hostFilePath) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(distFilePath);
          _data.writeString(hostFilePath);
          mRemote.transact(Stub.TRANSACTION_createInstallStateObject, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setConnectedState(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          mRemote.transact(Stub.TRANSACTION_setConnectedState, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void handleFileTransferComplete(int size) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(size);
          mRemote.transact(Stub.TRANSACTION_handleFileTransferComplete, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showUnknownSourceInstallDialog(String packageName, String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_showUnknownSourceInstallDialog, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSystemRestoreReady() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onSystemRestoreReady, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSystemRestoreComplete() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onSystemRestoreComplete, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onCloudBNRInfo(List<CloudBackupInfo> backupList, CloudBackupInfo backupToRestore) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(backupList);
          _Parcel.writeTypedObject(_data, backupToRestore, 0);
          mRemote.transact(Stub.TRANSACTION_onCloudBNRInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onCloudBNRFinished(int result, boolean withApps, int selectedApps) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(result);
          _data.writeInt(((withApps)?(1):(0)));
          _data.writeInt(selectedApps);
          mRemote.transact(Stub.TRANSACTION_onCloudBNRFinished, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRestoreProgressUpdate(String app, int percent, int stage, int appCount, int appNumber) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(app);
          _data.writeInt(percent);
          _data.writeInt(stage);
          _data.writeInt(appCount);
          _data.writeInt(appNumber);
          mRemote.transact(Stub.TRANSACTION_onRestoreProgressUpdate, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendErrorToPlugin(int code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(code);
          mRemote.transact(Stub.TRANSACTION_sendErrorToPlugin, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startProgressActivity(int size) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(size);
          mRemote.transact(Stub.TRANSACTION_startProgressActivity, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateCurrentView(int size) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(size);
          mRemote.transact(Stub.TRANSACTION_updateCurrentView, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendFinishActivitySignal() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_sendFinishActivitySignal, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showConnectionDialog(int count) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(count);
          mRemote.transact(Stub.TRANSACTION_showConnectionDialog, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setFileTransferProgress(float progress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeFloat(progress);
          mRemote.transact(Stub.TRANSACTION_setFileTransferProgress, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void showLatestUptodateFragment() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_showLatestUptodateFragment, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateLastVersionCheckTimeText() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_updateLastVersionCheckTimeText, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onChangedProgressUpdate(int count) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(count);
          mRemote.transact(Stub.TRANSACTION_onChangedProgressUpdate, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateBadgeRecevied(int badgeCount, String status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(badgeCount);
          _data.writeString(status);
          mRemote.transact(Stub.TRANSACTION_onUpdateBadgeRecevied, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onWearableLocationResultReceived(int bResult, double bLatitude, double bLongitude, long bTime, String bAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bResult);
          _data.writeDouble(bLatitude);
          _data.writeDouble(bLongitude);
          _data.writeLong(bTime);
          _data.writeString(bAddress);
          mRemote.transact(Stub.TRANSACTION_onWearableLocationResultReceived, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateFOTABadgeCount(int badgeCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(badgeCount);
          mRemote.transact(Stub.TRANSACTION_onUpdateFOTABadgeCount, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendCMScanFinishedToApp(String ree) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(ree);
          mRemote.transact(Stub.TRANSACTION_sendCMScanFinishedToApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendCMDeviceScanResultToApp(String deviceName, String mac, String state, String ree) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceName);
          _data.writeString(mac);
          _data.writeString(state);
          _data.writeString(ree);
          mRemote.transact(Stub.TRANSACTION_sendCMDeviceScanResultToApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendCMBondStateChangedToApp(String deviceId, int bondState, int stateChnageResult) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(bondState);
          _data.writeInt(stateChnageResult);
          mRemote.transact(Stub.TRANSACTION_sendCMBondStateChangedToApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendConnectionMessageToApp(String deviceId, String filePathOnWearableDevice, int totalSize, int bytesRead, int messageType, String result, String reserved01, String reserved02) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(filePathOnWearableDevice);
          _data.writeInt(totalSize);
          _data.writeInt(bytesRead);
          _data.writeInt(messageType);
          _data.writeString(result);
          _data.writeString(reserved01);
          _data.writeString(reserved02);
          mRemote.transact(Stub.TRANSACTION_sendConnectionMessageToApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reservedListener01() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reservedListener01, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reservedListener02() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reservedListener02, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reservedListener03() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reservedListener03, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendWearableRequestToApp(String deviceId, int reqType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(reqType);
          mRemote.transact(Stub.TRANSACTION_sendWearableRequestToApp, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendWearableRequestToAppWithIntData(String deviceId, int reqType, int data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(reqType);
          _data.writeInt(data);
          mRemote.transact(Stub.TRANSACTION_sendWearableRequestToAppWithIntData, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendWearableRequestToAppWithStringData(String deviceId, int reqType, String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(reqType);
          _data.writeString(data);
          mRemote.transact(Stub.TRANSACTION_sendWearableRequestToAppWithStringData, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendAppInstallUninstallEvent(String deviceId, int result, String packageName, int eventType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(result);
          _data.writeString(packageName);
          _data.writeInt(eventType);
          mRemote.transact(Stub.TRANSACTION_sendAppInstallUninstallEvent, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onClockUninstallResultReceived(String deviceID, String bPackageName, int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(bPackageName);
          _data.writeInt(result);
          mRemote.transact(Stub.TRANSACTION_onClockUninstallResultReceived, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onWearableAppUninstallResultReceived(String deviceId, String bPackageName, int packageTypeFlag, int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(bPackageName);
          _data.writeInt(packageTypeFlag);
          _data.writeInt(result);
          mRemote.transact(Stub.TRANSACTION_onWearableAppUninstallResultReceived, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onWappUninstallResultReceived(String deviceId, String bPackageName, int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(bPackageName);
          _data.writeInt(result);
          mRemote.transact(Stub.TRANSACTION_onWappUninstallResultReceived, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onWatchFacesUninstallResultReceived(String deviceId, String bPackageName, int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(bPackageName);
          _data.writeInt(result);
          mRemote.transact(Stub.TRANSACTION_onWatchFacesUninstallResultReceived, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onAppSyncInfo(boolean update) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((update)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onAppSyncInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGearAppsForYouInfo(boolean update) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((update)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onGearAppsForYouInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGearWatchFaceInfo(boolean update) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((update)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onGearWatchFaceInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGearAppsInstall(String installedPackageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(installedPackageName);
          mRemote.transact(Stub.TRANSACTION_onGearAppsInstall, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reservedListener04() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reservedListener04, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reservedListener05() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reservedListener05, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reservedListener06() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reservedListener06, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetWearableStatus(List<DeviceInfo> list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(list);
          mRemote.transact(Stub.TRANSACTION_onGetWearableStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setWidgetStressValue(String isWidgetStressPresent) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(isWidgetStressPresent);
          mRemote.transact(Stub.TRANSACTION_setWidgetStressValue, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSHealthSupportInfo(Bundle b) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, b, 0);
          mRemote.transact(Stub.TRANSACTION_onSHealthSupportInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onHandWashDataSyncAck(boolean b) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((b)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onHandWashDataSyncAck, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSpecialAppInstallStatus(Bundle bundle) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, bundle, 0);
          mRemote.transact(Stub.TRANSACTION_onSpecialAppInstallStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onWearableStatusInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onWearableBatteryUsageInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onBatteryCardBatteryUsageInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_showNotiTickerToApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_packageInstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_setInstallingState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_showSelectedDialog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_watchfaceVersionChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_setFileTransferId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_createInstallStateObject = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_setConnectedState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_handleFileTransferComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_showUnknownSourceInstallDialog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_onSystemRestoreReady = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_onSystemRestoreComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_onCloudBNRInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_onCloudBNRFinished = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_onRestoreProgressUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_sendErrorToPlugin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_startProgressActivity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_updateCurrentView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_sendFinishActivitySignal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_showConnectionDialog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_setFileTransferProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_showLatestUptodateFragment = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_updateLastVersionCheckTimeText = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_onChangedProgressUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_onUpdateBadgeRecevied = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_onWearableLocationResultReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_onUpdateFOTABadgeCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_sendCMScanFinishedToApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_sendCMDeviceScanResultToApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_sendCMBondStateChangedToApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_sendConnectionMessageToApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_reservedListener01 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_reservedListener02 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_reservedListener03 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_sendWearableRequestToApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_sendWearableRequestToAppWithIntData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_sendWearableRequestToAppWithStringData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_sendAppInstallUninstallEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_onClockUninstallResultReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_onWearableAppUninstallResultReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_onWappUninstallResultReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_onWatchFacesUninstallResultReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_onAppSyncInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_onGearAppsForYouInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_onGearWatchFaceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_onGearAppsInstall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_reservedListener04 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_reservedListener05 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_reservedListener06 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_onGetWearableStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_setWidgetStressValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_onSHealthSupportInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_onHandWashDataSyncAck = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_onSpecialAppInstallStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
  }
  public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) throws android.os.RemoteException;
  public void onWearableBatteryUsageInfo(WearableBatteryUsageInfo wearableBatteryUsageInfo) throws android.os.RemoteException;
  public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation batteryCardBatteryInfo) throws android.os.RemoteException;
  public void showNotiTickerToApp(boolean data) throws android.os.RemoteException;
  public void packageInstalled(String packageName, int returnCode) throws android.os.RemoteException;
  public void setInstallingState(String packageName, int state) throws android.os.RemoteException;
  public void showSelectedDialog(int dialogType) throws android.os.RemoteException;
  public void watchfaceVersionChanged() throws android.os.RemoteException;
  public void setFileTransferId(String path, int id) throws android.os.RemoteException;
  public void createInstallStateObject(String distFilePath, String hostFilePath) throws android.os.RemoteException;
  public void setConnectedState(int state) throws android.os.RemoteException;
  public void handleFileTransferComplete(int size) throws android.os.RemoteException;
  public void showUnknownSourceInstallDialog(String packageName, String deviceID) throws android.os.RemoteException;
  public void onSystemRestoreReady() throws android.os.RemoteException;
  public void onSystemRestoreComplete() throws android.os.RemoteException;
  public void onCloudBNRInfo(List<CloudBackupInfo> backupList, CloudBackupInfo backupToRestore) throws android.os.RemoteException;
  public void onCloudBNRFinished(int result, boolean withApps, int selectedApps) throws android.os.RemoteException;
  public void onRestoreProgressUpdate(String app, int percent, int stage, int appCount, int appNumber) throws android.os.RemoteException;
  public void sendErrorToPlugin(int code) throws android.os.RemoteException;
  public void startProgressActivity(int size) throws android.os.RemoteException;
  public void updateCurrentView(int size) throws android.os.RemoteException;
  public void sendFinishActivitySignal() throws android.os.RemoteException;
  public void showConnectionDialog(int count) throws android.os.RemoteException;
  public void setFileTransferProgress(float progress) throws android.os.RemoteException;
  public void showLatestUptodateFragment() throws android.os.RemoteException;
  public void updateLastVersionCheckTimeText() throws android.os.RemoteException;
  public void onChangedProgressUpdate(int count) throws android.os.RemoteException;
  public void onUpdateBadgeRecevied(int badgeCount, String status) throws android.os.RemoteException;
  public void onWearableLocationResultReceived(int bResult, double bLatitude, double bLongitude, long bTime, String bAddress) throws android.os.RemoteException;
  public void onUpdateFOTABadgeCount(int badgeCount) throws android.os.RemoteException;
  public void sendCMScanFinishedToApp(String ree) throws android.os.RemoteException;
  public void sendCMDeviceScanResultToApp(String deviceName, String mac, String state, String ree) throws android.os.RemoteException;
  public void sendCMBondStateChangedToApp(String deviceId, int bondState, int stateChnageResult) throws android.os.RemoteException;
  public void sendConnectionMessageToApp(String deviceId, String filePathOnWearableDevice, int totalSize, int bytesRead, int messageType, String result, String reserved01, String reserved02) throws android.os.RemoteException;
  public void reservedListener01() throws android.os.RemoteException;
  public void reservedListener02() throws android.os.RemoteException;
  public void reservedListener03() throws android.os.RemoteException;
  public void sendWearableRequestToApp(String deviceId, int reqType) throws android.os.RemoteException;
  public void sendWearableRequestToAppWithIntData(String deviceId, int reqType, int data) throws android.os.RemoteException;
  public void sendWearableRequestToAppWithStringData(String deviceId, int reqType, String data) throws android.os.RemoteException;
  public void sendAppInstallUninstallEvent(String deviceId, int result, String packageName, int eventType) throws android.os.RemoteException;
  public void onClockUninstallResultReceived(String deviceID, String bPackageName, int result) throws android.os.RemoteException;
  public void onWearableAppUninstallResultReceived(String deviceId, String bPackageName, int packageTypeFlag, int result) throws android.os.RemoteException;
  public void onWappUninstallResultReceived(String deviceId, String bPackageName, int result) throws android.os.RemoteException;
  public void onWatchFacesUninstallResultReceived(String deviceId, String bPackageName, int result) throws android.os.RemoteException;
  public void onAppSyncInfo(boolean update) throws android.os.RemoteException;
  public void onGearAppsForYouInfo(boolean update) throws android.os.RemoteException;
  public void onGearWatchFaceInfo(boolean update) throws android.os.RemoteException;
  public void onGearAppsInstall(String installedPackageName) throws android.os.RemoteException;
  public void reservedListener04() throws android.os.RemoteException;
  public void reservedListener05() throws android.os.RemoteException;
  public void reservedListener06() throws android.os.RemoteException;
  public void onGetWearableStatus(List<DeviceInfo> list) throws android.os.RemoteException;
  public void setWidgetStressValue(String isWidgetStressPresent) throws android.os.RemoteException;
  public void onSHealthSupportInfo(Bundle b) throws android.os.RemoteException;
  public void onHandWashDataSyncAck(boolean b) throws android.os.RemoteException;
  public void onSpecialAppInstallStatus(Bundle bundle) throws android.os.RemoteException;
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

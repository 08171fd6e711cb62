package com.samsung.wearable.hostmanager.aidl;

import android.os.Bundle;
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceCustomizationEventListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener;
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBConnectionStateChangedListener;
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener;
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener;
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.aidl.searchable.ISearchableCompanionListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;
import com.samsung.wearable.hostmanager.aidl.sos.SOSData;
import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface of the core HostManager service that the plugin screens and the providers call.
 */
public interface IUHostManagerInterface extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IUHostManagerInterface
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to IUHostManagerInterface: the local object in this process, else a Proxy. */
    public static IUHostManagerInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IUHostManagerInterface))) {
        return ((IUHostManagerInterface)iin);
      }
      return new IUHostManagerInterface.Stub.Proxy(obj);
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
        case TRANSACTION_initConnType:
        {
          this.initConnType();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAdvancedFeatures:
        {
          AdvancedFeatures _result = this.getAdvancedFeatures();
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getDisplaySetting:
        {
          DisplaySetting _result = this.getDisplaySetting();
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getSoundSetting:
        {
          SoundSetting _result = this.getSoundSetting();
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_sendFileTransferReq:
        {
          int _arg0 = data.readInt();
          this.sendFileTransferReq(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConnectedDeviceTypeInt:
        {
          int _result = this.getConnectedDeviceTypeInt();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_onAutoPeriodicUpdateAttempt:
        {
          this.onAutoPeriodicUpdateAttempt();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onStartDailyAutoUpdateCheck:
        {
          this.onStartDailyAutoUpdateCheck();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setDownloadUpdateAutomaticallyDuringOOBE:
        {
          int _arg0 = data.readInt();
          this.setDownloadUpdateAutomaticallyDuringOOBE(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBadgeDataForBand:
        {
          boolean _result = this.getBadgeDataForBand();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getFOTAStatus:
        {
          int _result = this.getFOTAStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setFOTAStatus:
        {
          int _arg0 = data.readInt();
          this.setFOTAStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startFOTAProcess:
        {
          this.startFOTAProcess();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getLastManualUpdateVersionCheckTime:
        {
          long _result = this.getLastManualUpdateVersionCheckTime();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_setLastManualUpdateVersionCheckTime:
        {
          long _arg0 = data.readLong();
          this.setLastManualUpdateVersionCheckTime(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isFotaAutoUpdateSupported:
        {
          boolean _result = this.isFotaAutoUpdateSupported();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isFotaAutoUpdateDefaultOn:
        {
          boolean _result = this.isFotaAutoUpdateDefaultOn();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getDownloadUpdateAutomatically:
        {
          int _result = this.getDownloadUpdateAutomatically();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setFotaAutoUpdateStatus:
        {
          int _arg0 = data.readInt();
          this.setFotaAutoUpdateStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getLastSuccessfullUpdateTime:
        {
          long _result = this.getLastSuccessfullUpdateTime();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_isConnected:
        {
          String _arg0 = data.readString();
          boolean _result = this.isConnected(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_sendFotaFileTransferReq:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          OtaFTStatusCallback _arg2 = OtaFTStatusCallback.Stub.asInterface(data.readStrongBinder());
          this.sendFotaFileTransferReq(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isDNDon:
        {
          boolean _result = this.isDNDon();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getIsBadgeNeedToShow:
        {
          boolean _result = this.getIsBadgeNeedToShow();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getUpdateInformationAvailable:
        {
          boolean _result = this.getUpdateInformationAvailable();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_startLogFileDumpProcess:
        {
          String _arg0 = data.readString();
          this.startLogFileDumpProcess(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startCommonLogFileDumpProcess:
        {
          String _arg0 = data.readString();
          byte _arg1 = data.readByte();
          this.startCommonLogFileDumpProcess(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_copyHealthProviderLogToSdcard:
        {
          this.copyHealthProviderLogToSdcard();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setHealthLogDumpStatus:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setHealthLogDumpStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getHealthLogDumpStatus:
        {
          boolean _result = this.getHealthLogDumpStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_sendSensorLogDumpSetRequest:
        {
          boolean _arg0 = (0!=data.readInt());
          this.sendSensorLogDumpSetRequest(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getSensorLogDumpStatus:
        {
          boolean _result = this.getSensorLogDumpStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setSensorLogDumpStatus:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setSensorLogDumpStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteAllLogFiles:
        {
          this.deleteAllLogFiles();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_handleDiagnosticStatus:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.handleDiagnosticStatus(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getSendDiagnosticDataStatus:
        {
          boolean _result = this.getSendDiagnosticDataStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_hasForegroundAppUsagePermission:
        {
          boolean _result = this.hasForegroundAppUsagePermission();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_logging:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          this.logging(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_bandFaceLongLifeLog:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          this.bandFaceLongLifeLog(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_searchLogging:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          this.searchLogging(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getHMPrefBoolean:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          boolean _arg2 = (0!=data.readInt());
          boolean _result = this.getHMPrefBoolean(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_startSytemRestore:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.startSytemRestore(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getHMPreferenceBoolean:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          boolean _arg3 = (0!=data.readInt());
          boolean _result = this.getHMPreferenceBoolean(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setHMPreferenceBoolean:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          boolean _arg3 = (0!=data.readInt());
          this.setHMPreferenceBoolean(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getDimScreenPreference:
        {
          boolean _result = this.getDimScreenPreference();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getPreference:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _result = this.getPreference(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getPreferenceBoolean:
        {
          String _arg0 = data.readString();
          boolean _result = this.getPreferenceBoolean(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setPreference:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          String _arg4 = data.readString();
          boolean _result = this.setPreference(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_updatePreference:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          this.updatePreference(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_clearPreference:
        {
          String _arg0 = data.readString();
          this.clearPreference(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getPreferenceWithFilename:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _result = this.getPreferenceWithFilename(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_setPreferenceWithFilename:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          this.setPreferenceWithFilename(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setPreferenceBooleanWithFilename:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          boolean _arg3 = (0!=data.readInt());
          this.setPreferenceBooleanWithFilename(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getPreBooleanWithFilename:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          boolean _result = this.getPreBooleanWithFilename(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getImageData:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          byte[] _result = this.getImageData(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_getImageByteArray:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          byte[] _result = this.getImageByteArray(_arg0, _arg1);
          reply.writeNoException();
          reply.writeByteArray(_result);
          return true;
        }
        case TRANSACTION_sendScreenCaptureRequest:
        {
          this.sendScreenCaptureRequest();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_dataChargeWarningInMenuVisibilityStatus:
        {
          boolean _result = this.dataChargeWarningInMenuVisibilityStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_sendSAMessageToBand:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          this.sendSAMessageToBand(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getDeviceType:
        {
          String _arg0 = data.readString();
          String _result = this.getDeviceType(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getDeviceVersion:
        {
          String _arg0 = data.readString();
          String _result = this.getDeviceVersion(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getDeviceTypeInt:
        {
          String _arg0 = data.readString();
          int _result = this.getDeviceTypeInt(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setCurrentDeviceId:
        {
          String _arg0 = data.readString();
          this.setCurrentDeviceId(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getConnectedDeviceId:
        {
          String _result = this.getConnectedDeviceId();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getConnectedDeviceInfo:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _result = this.getConnectedDeviceInfo(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getConnectedType:
        {
          String _arg0 = data.readString();
          int _result = this.getConnectedType(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDefaultPDClassName:
        {
          String _result = this.getDefaultPDClassName();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_registerGearLogs:
        {
          String _arg0 = data.readString();
          this.registerGearLogs(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cmdSATokenTestMode:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.cmdSATokenTestMode(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_manageConnectionInfo:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          int _result = this.manageConnectionInfo(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_manageSetupInfo:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          boolean _result = this.manageSetupInfo(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getInfo:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _result = this.getInfo(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getWearableInfo:
        {
          boolean _result = this.getWearableInfo();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getWearableInfoByDeviceId:
        {
          String _arg0 = data.readString();
          boolean _result = this.getWearableInfoByDeviceId(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getWearableBatteryUsageInfoByDeviceId:
        {
          String _arg0 = data.readString();
          boolean _result = this.getWearableBatteryUsageInfoByDeviceId(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getWearableList:
        {
          List<WearableConnectInfo> _result = this.getWearableList();
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getSettingsSetup:
        {
          String _arg0 = data.readString();
          SettingsSetup _result = this.getSettingsSetup(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_setSettingsSetup:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          this.setSettingsSetup(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAppSettingString:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _result = this.getAppSettingString(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getAppsData:
        {
          String _arg0 = data.readString();
          String[] _result = this.getAppsData(_arg0);
          reply.writeNoException();
          reply.writeStringArray(_result);
          return true;
        }
        case TRANSACTION_getAppsListFromSharedPref:
        {
          String _arg0 = data.readString();
          int[] _result = this.getAppsListFromSharedPref(_arg0);
          reply.writeNoException();
          reply.writeIntArray(_result);
          return true;
        }
        case TRANSACTION_saveAppsListToSharedPref:
        {
          String _arg0 = data.readString();
          int[] _arg1 = data.createIntArray();
          this.saveAppsListToSharedPref(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_pushResultFileToHM:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          this.pushResultFileToHM(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getMyWidgetsSetup:
        {
          String _arg0 = data.readString();
          ArrayList<MyWidgetsSetup> _result = this.getMyWidgetsSetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getMyWidgetOrder:
        {
          String _arg0 = data.readString();
          ArrayList<WidgetOrderList> _result = this.getMyWidgetOrder(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getMyAppsSetup:
        {
          String _arg0 = data.readString();
          ArrayList<MyAppsSetup> _result = this.getMyAppsSetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_installSpecialAppViaStub:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          boolean _arg2 = (0!=data.readInt());
          String _arg3 = data.readString();
          boolean _result = this.installSpecialAppViaStub(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setMyAppsSetup:
        {
          String _arg0 = data.readString();
          List<MyAppsSetup> _arg1 = data.createTypedArrayList(MyAppsSetup.CREATOR);
          this.setMyAppsSetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setHideAppsInMyAppSetup:
        {
          String _arg0 = data.readString();
          List<HideAppsSetup> _arg1 = data.createTypedArrayList(HideAppsSetup.CREATOR);
          this.setHideAppsInMyAppSetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getIMESetup:
        {
          String _arg0 = data.readString();
          ArrayList<IMESetup> _result = this.getIMESetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getTTSSetup:
        {
          String _arg0 = data.readString();
          ArrayList<TTSSetup> _result = this.getTTSSetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getFontsSetup:
        {
          String _arg0 = data.readString();
          ArrayList<FontsSetup> _result = this.getFontsSetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getAppsOrderSetup:
        {
          String _arg0 = data.readString();
          ArrayList<AppsOrderSetup> _result = this.getAppsOrderSetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_setIMESetup:
        {
          String _arg0 = data.readString();
          List<IMESetup> _arg1 = data.createTypedArrayList(IMESetup.CREATOR);
          this.setIMESetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setTTSSetup:
        {
          String _arg0 = data.readString();
          List<TTSSetup> _arg1 = data.createTypedArrayList(TTSSetup.CREATOR);
          this.setTTSSetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setFontsSetup:
        {
          String _arg0 = data.readString();
          List<FontsSetup> _arg1 = data.createTypedArrayList(FontsSetup.CREATOR);
          this.setFontsSetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setAppsOrderSetup:
        {
          String _arg0 = data.readString();
          List<AppsOrderSetup> _arg1 = data.createTypedArrayList(AppsOrderSetup.CREATOR);
          this.setAppsOrderSetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setWidgetsOrderSetup:
        {
          String _arg0 = data.readString();
          List<WidgetOrderList> _arg1 = data.createTypedArrayList(WidgetOrderList.CREATOR);
          this.setWidgetsOrderSetup(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestTokenWithReqCode:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          this.requestTokenWithReqCode(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestAppsIcon:
        {
          String _arg0 = data.readString();
          this.requestAppsIcon(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestToStartSync:
        {
          String _arg0 = data.readString();
          this.requestToStartSync(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendAppsOrderToDevice:
        {
          String _arg0 = data.readString();
          int[] _arg1 = data.createIntArray();
          this.sendAppsOrderToDevice(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAllWearableStatus:
        {
          ArrayList<DeviceInfo> _result = this.getAllWearableStatus();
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
        case TRANSACTION_syncWearableStatus:
        {
          String _arg0 = data.readString();
          boolean _result = this.syncWearableStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getHostStatus:
        {
          DeviceInfo _result = this.getHostStatus();
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getNotificationMaxByte:
        {
          String _arg0 = data.readString();
          int _result = this.getNotificationMaxByte(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getGearWearOnOffSetting:
        {
          String _arg0 = data.readString();
          boolean _result = this.getGearWearOnOffSetting(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getLimitNotificationSetting:
        {
          String _arg0 = data.readString();
          boolean _result = this.getLimitNotificationSetting(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getShowWhileUsingPhoneSetting:
        {
          String _arg0 = data.readString();
          boolean _result = this.getShowWhileUsingPhoneSetting(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getNumberSyncOnOff:
        {
          String _arg0 = data.readString();
          boolean _result = this.getNumberSyncOnOff(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getNumberSyncRegister:
        {
          String _arg0 = data.readString();
          boolean _result = this.getNumberSyncRegister(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getNumberOfGearContacts:
        {
          String _arg0 = data.readString();
          int _result = this.getNumberOfGearContacts(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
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
        case TRANSACTION_isConnectedOrConnecting:
        {
          boolean _result = this.isConnectedOrConnecting();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_startCallService:
        {
          String _arg0 = data.readString();
          this.startCallService(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerListener:
        {
          String _arg0 = data.readString();
          IHostManagerListener _arg1 = IHostManagerListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.registerListener(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerRoamingEventListener:
        {
          String _arg0 = data.readString();
          RoamingEventListener _arg1 = RoamingEventListener.Stub.asInterface(data.readStrongBinder());
          this.registerRoamingEventListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unRegisterRoamingEventListener:
        {
          String _arg0 = data.readString();
          RoamingEventListener _arg1 = RoamingEventListener.Stub.asInterface(data.readStrongBinder());
          this.unRegisterRoamingEventListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unRegisterListener:
        {
          String _arg0 = data.readString();
          boolean _result = this.unRegisterListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerEXAPPListener:
        {
          String _arg0 = data.readString();
          IAPPHostManagerListener _arg1 = IAPPHostManagerListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.registerEXAPPListener(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_unRegisterEXAPPListener:
        {
          String _arg0 = data.readString();
          boolean _result = this.unRegisterEXAPPListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerBandFaceCustomizationListener:
        {
          String _arg0 = data.readString();
          IBandFaceCustomizationEventListener _arg1 = IBandFaceCustomizationEventListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.registerBandFaceCustomizationListener(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_unRegisterBandFaceCustomizationListener:
        {
          String _arg0 = data.readString();
          boolean _result = this.unRegisterBandFaceCustomizationListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerBatteryInfoListener:
        {
          String _arg0 = data.readString();
          IBatteryInfoListener _arg1 = IBatteryInfoListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.registerBatteryInfoListener(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_unRegisterBatteryInfoListener:
        {
          String _arg0 = data.readString();
          boolean _result = this.unRegisterBatteryInfoListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerSearchableCompanionListener:
        {
          String _arg0 = data.readString();
          ISearchableCompanionListener _arg1 = ISearchableCompanionListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.registerSearchableCompanionListener(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_unregisterSearchableCompanionListener:
        {
          String _arg0 = data.readString();
          boolean _result = this.unregisterSearchableCompanionListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_registerBandFaceListener:
        {
          String _arg0 = data.readString();
          IBandFaceListEventListener _arg1 = IBandFaceListEventListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.registerBandFaceListener(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_unRegisterBandFaceListener:
        {
          String _arg0 = data.readString();
          boolean _result = this.unRegisterBandFaceListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getHandWashData:
        {
          HandWashData _result = this.getHandWashData();
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_updateHandWashDataToBand:
        {
          HandWashData _arg0 = _Parcel.readTypedObject(data, HandWashData.CREATOR);
          this.updateHandWashDataToBand(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getNotificationStatusForApp:
        {
          String _arg0 = data.readString();
          NotiProviderAppInfo _result = this.getNotificationStatusForApp(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getNotificationInfo:
        {
          String _arg0 = data.readString();
          NotificationInfo _result = this.getNotificationInfo(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getDevicesToSend:
        {
          String _arg0 = data.readString();
          List<String> _result = this.getDevicesToSend(_arg0);
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_getDndExceptionContactList:
        {
          List<String> _result = this.getDndExceptionContactList();
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_setIsGearResetNeeded:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setIsGearResetNeeded(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getIsGearResetNeeded:
        {
          boolean _result = this.getIsGearResetNeeded();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getIsfirstConnection:
        {
          boolean _result = this.getIsfirstConnection();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setIsFirstConnection:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setIsFirstConnection(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isFeatureSupported:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          boolean _result = this.isFeatureSupported(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_sendQuickPanelItemUpdates:
        {
          List<QuickPanelGlobalItem> _arg0 = data.createTypedArrayList(QuickPanelGlobalItem.CREATOR);
          this.sendQuickPanelItemUpdates(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setQuickPanelListener:
        {
          IQuickPanelListener _arg0 = IQuickPanelListener.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.setQuickPanelListener(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_syncAppsyncCompleted:
        {
          this.syncAppsyncCompleted();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getWappListPackageName:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _result = this.getWappListPackageName(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getInstallingTizenTimeStamp:
        {
          String _arg0 = data.readString();
          long _result = this.getInstallingTizenTimeStamp(_arg0);
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_updateAlarmRequestFromUI:
        {
          BandAlarm _arg0 = _Parcel.readTypedObject(data, BandAlarm.CREATOR);
          this.updateAlarmRequestFromUI(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_syncLabsStatus:
        {
          boolean _arg0 = (0!=data.readInt());
          this.syncLabsStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addAlarmRequestFromUI:
        {
          BandAlarm _arg0 = _Parcel.readTypedObject(data, BandAlarm.CREATOR);
          this.addAlarmRequestFromUI(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteAlarmRequestFromUI:
        {
          int[] _arg0 = data.createIntArray();
          this.deleteAlarmRequestFromUI(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBandAlarmByAlarmId:
        {
          int _arg0 = data.readInt();
          BandAlarm _result = this.getBandAlarmByAlarmId(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_getAllBandAlarms:
        {
          ArrayList<BandAlarm> _result = this.getAllBandAlarms();
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_setupWizardStart:
        {
          String _arg0 = data.readString();
          this.setupWizardStart(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_tryToSendUserAgreementReq:
        {
          String _arg0 = data.readString();
          this.tryToSendUserAgreementReq(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_retrieveDiagnosticCollectionPN:
        {
          String _arg0 = data.readString();
          boolean _result = this.retrieveDiagnosticCollectionPN(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_retrieveSosCollectionPI:
        {
          String _arg0 = data.readString();
          boolean _result = this.retrieveSosCollectionPI(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_retrieveSosSharingPN:
        {
          String _arg0 = data.readString();
          boolean _result = this.retrieveSosSharingPN(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_retrieveBnrCheckBoxData:
        {
          String _arg0 = data.readString();
          boolean _result = this.retrieveBnrCheckBoxData(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_writeChinaDeltaCheckBoxData:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          boolean _arg2 = (0!=data.readInt());
          boolean _arg3 = (0!=data.readInt());
          boolean _arg4 = (0!=data.readInt());
          this.writeChinaDeltaCheckBoxData(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_retrieveEulaStatus:
        {
          String _arg0 = data.readString();
          int _result = this.retrieveEulaStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_retrieveSetupWizardInitStatus:
        {
          String _arg0 = data.readString();
          int _result = this.retrieveSetupWizardInitStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_retrieveSyncStatus:
        {
          String _arg0 = data.readString();
          int _result = this.retrieveSyncStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_changeSetupWizardInitState:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.changeSetupWizardInitState(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addInitStatusListener:
        {
          String _arg0 = data.readString();
          ISWInitStatusListener _arg1 = ISWInitStatusListener.Stub.asInterface(data.readStrongBinder());
          this.addInitStatusListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeInitStatusListener:
        {
          String _arg0 = data.readString();
          this.removeInitStatusListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addEulaStatusListener:
        {
          String _arg0 = data.readString();
          ISWEulaStatusListener _arg1 = ISWEulaStatusListener.Stub.asInterface(data.readStrongBinder());
          this.addEulaStatusListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeEulaStatusListener:
        {
          String _arg0 = data.readString();
          this.removeEulaStatusListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addSyncStatusListener:
        {
          String _arg0 = data.readString();
          ISWSyncStatusListener _arg1 = ISWSyncStatusListener.Stub.asInterface(data.readStrongBinder());
          this.addSyncStatusListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeSyncStatusListener:
        {
          String _arg0 = data.readString();
          this.removeSyncStatusListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addDeviceResetListener:
        {
          String _arg0 = data.readString();
          ISWDeviceResetListener _arg1 = ISWDeviceResetListener.Stub.asInterface(data.readStrongBinder());
          this.addDeviceResetListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeDeviceResetListener:
        {
          String _arg0 = data.readString();
          this.removeDeviceResetListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addConnStatusListeners:
        {
          String _arg0 = data.readString();
          ISWConnectionStatusListener _arg1 = ISWConnectionStatusListener.Stub.asInterface(data.readStrongBinder());
          this.addConnStatusListeners(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeConnStatusListeners:
        {
          String _arg0 = data.readString();
          this.removeConnStatusListeners(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getQuickSettingsSetup:
        {
          String _arg0 = data.readString();
          ArrayList<QuickSettingsSetup> _result = this.getQuickSettingsSetup(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getQuickSettingsListOrder:
        {
          String _arg0 = data.readString();
          ArrayList<QuickSettingsOrderList> _result = this.getQuickSettingsListOrder(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_setTileBadgeInfoStatus:
        {
          int _arg0 = data.readInt();
          this.setTileBadgeInfoStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getTileBadgeInfoStatus:
        {
          int _result = this.getTileBadgeInfoStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerBadgeInfoListener:
        {
          HomeBadgeInfoListener _arg0 = HomeBadgeInfoListener.Stub.asInterface(data.readStrongBinder());
          this.registerBadgeInfoListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterBadgeInfoListener:
        {
          this.unregisterBadgeInfoListener();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerFotaBadgeInfoListener:
        {
          int _arg0 = data.readInt();
          FotaUpdateBadgeInfoListener _arg1 = FotaUpdateBadgeInfoListener.Stub.asInterface(data.readStrongBinder());
          this.registerFotaBadgeInfoListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterFotaBadgeInfoListener:
        {
          int _arg0 = data.readInt();
          this.unregisterFotaBadgeInfoListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getRestoringStatus:
        {
          this.getRestoringStatus();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAllInfo:
        {
          this.getAllInfo();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCurrentOrderList:
        {
          this.getCurrentOrderList();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBandFaces:
        {
          this.getBandFaces();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCurrentOrderType:
        {
          this.getCurrentOrderType();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setCurrentBandFace:
        {
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          this.setCurrentBandFace(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCurrentBandFace:
        {
          this.getCurrentBandFace();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getOrderList:
        {
          int _arg0 = data.readInt();
          this.getOrderList(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setOrderList:
        {
          int _arg0 = data.readInt();
          List<BandFaceIdSet> _arg1 = data.createTypedArrayList(BandFaceIdSet.CREATOR);
          this.setOrderList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setOrderType:
        {
          int _arg0 = data.readInt();
          this.setOrderType(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_uninstallBandFaces:
        {
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          this.uninstallBandFaces(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addImageList:
        {
          int _arg0 = data.readInt();
          List<String> _arg1 = data.createStringArrayList();
          this.addImageList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_deleteImageList:
        {
          int _arg0 = data.readInt();
          List<String> _arg1 = data.createStringArrayList();
          this.deleteImageList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getImageList:
        {
          int _arg0 = data.readInt();
          this.getImageList(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setEditInfo:
        {
          int _arg0 = data.readInt();
          List<CustomizationStyleInfo> _arg1 = data.createTypedArrayList(CustomizationStyleInfo.CREATOR);
          List<CustomizationWidgetInfo> _arg2 = data.createTypedArrayList(CustomizationWidgetInfo.CREATOR);
          this.setEditInfo(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getEditInfo:
        {
          int _arg0 = data.readInt();
          this.getEditInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelEditInfo:
        {
          int _arg0 = data.readInt();
          this.cancelEditInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBandFaceProductList:
        {
          this.getBandFaceProductList();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_watchFaceStoreFullSyncRequest:
        {
          this.watchFaceStoreFullSyncRequest();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBandFaceInstallationStatus:
        {
          this.getBandFaceInstallationStatus();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_installBandFace:
        {
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          long _arg3 = data.readLong();
          boolean _arg4 = (0!=data.readInt());
          this.installBandFace(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_doGSIMStatusLog:
        {
          String _arg0 = data.readString();
          this.doGSIMStatusLog(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getLabsMenuStatus:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          boolean _result = this.getLabsMenuStatus(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_sendDiagnosticDataStatusToBand:
        {
          boolean _arg0 = (0!=data.readInt());
          this.sendDiagnosticDataStatusToBand(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setLabsMenuStatus:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          boolean _arg2 = (0!=data.readInt());
          this.setLabsMenuStatus(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_changeSosEmergencyContactList:
        {
          String _arg0 = data.readString();
          List<SOSContact> _arg1 = data.createTypedArrayList(SOSContact.CREATOR);
          this.changeSosEmergencyContactList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reInitContactListChangeObserverIfNeeded:
        {
          this.reInitContactListChangeObserverIfNeeded();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getSosData:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          SOSData _result = this.getSosData(_arg0, _arg1);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_changeSosSettings:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          SOSData _arg2 = _Parcel.readTypedObject(data, SOSData.CREATOR);
          this.changeSosSettings(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getSOSEmergencyContactList:
        {
          String _arg0 = data.readString();
          List<SOSContact> _result = this.getSOSEmergencyContactList(_arg0);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_isEmergencyContactExistForTos:
        {
          boolean _result = this.isEmergencyContactExistForTos();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_addSOSEmergencyContactListChangeListener:
        {
          String _arg0 = data.readString();
          ISOSEmergencyContactListChangeListener _arg1 = ISOSEmergencyContactListChangeListener.Stub.asInterface(data.readStrongBinder());
          this.addSOSEmergencyContactListChangeListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeSOSEmergencyContactListChangeListener:
        {
          String _arg0 = data.readString();
          this.removeSOSEmergencyContactListChangeListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addSosDataChangeListener:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          ISOSDataChangeListener _arg2 = ISOSDataChangeListener.Stub.asInterface(data.readStrongBinder());
          this.addSosDataChangeListener(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeSosDataChangeListener:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.removeSosDataChangeListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isNoBackupFragmentVisibilityEnable:
        {
          boolean _result = this.isNoBackupFragmentVisibilityEnable();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setBackupScreenVisibility:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setBackupScreenVisibility(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getRestoreSuccessStatus:
        {
          boolean _result = this.getRestoreSuccessStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isAvailableBackup:
        {
          boolean _result = this.isAvailableBackup();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_isUserConfirmationAgreedForChinaModel:
        {
          String _arg0 = data.readString();
          boolean _result = this.isUserConfirmationAgreedForChinaModel(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setUserAgreementStatusForChinaModel:
        {
          boolean _arg0 = (0!=data.readInt());
          String _arg1 = data.readString();
          this.setUserAgreementStatusForChinaModel(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_changeBandSearchingState:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.changeBandSearchingState(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getLatestFMBSearchingState:
        {
          String _arg0 = data.readString();
          boolean _result = this.getLatestFMBSearchingState(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getLatestFMBConnectionState:
        {
          String _arg0 = data.readString();
          int _result = this.getLatestFMBConnectionState(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_addFMBConnectionStateChangeListener:
        {
          String _arg0 = data.readString();
          IFMBConnectionStateChangedListener _arg1 = IFMBConnectionStateChangedListener.Stub.asInterface(data.readStrongBinder());
          this.addFMBConnectionStateChangeListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeFMBConnectionStateChangeListener:
        {
          String _arg0 = data.readString();
          this.removeFMBConnectionStateChangeListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addFMBSearchingStateChangeListener:
        {
          String _arg0 = data.readString();
          IFMBSearchingStateChangedListener _arg1 = IFMBSearchingStateChangedListener.Stub.asInterface(data.readStrongBinder());
          this.addFMBSearchingStateChangeListener(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeFMBSearchingStateChangeListener:
        {
          String _arg0 = data.readString();
          this.removeFMBSearchingStateChangeListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBackupFailedList:
        {
          String _result = this.getBackupFailedList();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getRestoreItems:
        {
          String _result = this.getRestoreItems();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_isSAUserAbove13:
        {
          boolean _result = this.isSAUserAbove13();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getSAUserBirthdate:
        {
          String _result = this.getSAUserBirthdate();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_setSAUserBirthDate:
        {
          String _arg0 = data.readString();
          this.setSAUserBirthDate(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_doRestore:
        {
          String _arg0 = data.readString();
          List<String> _arg1 = data.createStringArrayList();
          List<String> _arg2 = data.createStringArrayList();
          String _arg3 = data.readString();
          this.doRestore(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_doAutoBackup:
        {
          this.doAutoBackup();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_doBackup:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          this.doBackup(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getOOBERestoreSkipStatus:
        {
          boolean _result = this.getOOBERestoreSkipStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setOOBERestoreSkipStatus:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setOOBERestoreSkipStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCurrentRestoreDeviceId:
        {
          String _result = this.getCurrentRestoreDeviceId();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_cancelBackup:
        {
          String _arg0 = data.readString();
          this.cancelBackup(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelRestore:
        {
          String _arg0 = data.readString();
          this.cancelRestore(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCurrentBNRState:
        {
          int _result = this.getCurrentBNRState();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getBackupItemList:
        {
          this.getBackupItemList();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBackupDevicesForRestore:
        {
          String _arg0 = data.readString();
          this.getBackupDevicesForRestore(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getBackupDevicesForDelete:
        {
          this.getBackupDevicesForDelete();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestForDeleteBackup:
        {
          String _arg0 = data.readString();
          this.requestForDeleteBackup(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requiredScspSignOut:
        {
          this.requiredScspSignOut();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setRestoreScreenVisibility:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setRestoreScreenVisibility(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestToSkipRestoreDeviceListFetching:
        {
          this.requestToSkipRestoreDeviceListFetching();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setCloudBNRAutobackup:
        {
          boolean _arg0 = (0!=data.readInt());
          this.setCloudBNRAutobackup(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getLastBackupTimeStamp:
        {
          long _result = this.getLastBackupTimeStamp();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_checkSCloudGDPRError:
        {
          this.checkSCloudGDPRError();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setInfo:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          this.setInfo(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestBatteryInfoSync:
        {
          int _arg0 = data.readInt();
          int _result = this.requestBatteryInfoSync(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_requestBatteryInfo:
        {
          this.requestBatteryInfo();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getValue:
        {
          int _arg0 = data.readInt();
          boolean _result = this.getValue(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_sendMessageListToWMS:
        {
          this.sendMessageListToWMS();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getQuickMessageList:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          List<QuickMessageItem> _result = this.getQuickMessageList(_arg0, _arg1);
          reply.writeNoException();
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_updateQuickMessage:
        {
          List<QuickMessageItem> _arg0 = data.createTypedArrayList(QuickMessageItem.CREATOR);
          int _arg1 = data.readInt();
          String _arg2 = data.readString();
          this.updateQuickMessage(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getQuickResponseSwitchStatus:
        {
          String _arg0 = data.readString();
          boolean _result = this.getQuickResponseSwitchStatus(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setQuickResponseSwitchStatus:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setQuickResponseSwitchStatus(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getinstalledAppType:
        {
          String _arg0 = data.readString();
          String _arg1 = data.readString();
          int _result = this.getinstalledAppType(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearSAPrefData:
        {
          this.clearSAPrefData();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_createSABundleFromPref:
        {
          String _arg0 = data.readString();
          Bundle _result = this.createSABundleFromPref(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_settingSyncWithAttribute:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          String _arg4 = data.readString();
          boolean _result = this.settingSyncWithAttribute(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_settingSync:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          boolean _result = this.settingSync(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_settingSyncList:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          List<String> _arg3 = data.createStringArrayList();
          boolean _result = this.settingSyncList(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_settingSyncWithSendAttr:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          String _arg3 = data.readString();
          int _arg4 = data.readInt();
          boolean _result = this.settingSyncWithSendAttr(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setAutoSwitchOffOn:
        {
          String _arg0 = data.readString();
          boolean _arg1 = (0!=data.readInt());
          this.setAutoSwitchOffOn(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendMessagetoHM:
        {
          int _arg0 = data.readInt();
          String _arg1 = data.readString();
          String _arg2 = data.readString();
          boolean _result = this.sendMessagetoHM(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_clearBNRSharePrefData:
        {
          this.clearBNRSharePrefData();
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements IUHostManagerInterface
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
      @Override public void initConnType() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_initConnType, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public AdvancedFeatures getAdvancedFeatures() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AdvancedFeatures _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getAdvancedFeatures, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, AdvancedFeatures.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public DisplaySetting getDisplaySetting() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        DisplaySetting _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDisplaySetting, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, DisplaySetting.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SoundSetting getSoundSetting() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SoundSetting _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSoundSetting, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, SoundSetting.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendFileTransferReq(int option) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(option);
          mRemote.transact(Stub.TRANSACTION_sendFileTransferReq, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getConnectedDeviceTypeInt() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getConnectedDeviceTypeInt, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void onAutoPeriodicUpdateAttempt() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onAutoPeriodicUpdateAttempt, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onStartDailyAutoUpdateCheck() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onStartDailyAutoUpdateCheck, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setDownloadUpdateAutomaticallyDuringOOBE(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          mRemote.transact(Stub.TRANSACTION_setDownloadUpdateAutomaticallyDuringOOBE, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getBadgeDataForBand() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBadgeDataForBand, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getFOTAStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getFOTAStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setFOTAStatus(int updateCopyingFailed) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(updateCopyingFailed);
          mRemote.transact(Stub.TRANSACTION_setFOTAStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startFOTAProcess() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_startFOTAProcess, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public long getLastManualUpdateVersionCheckTime() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getLastManualUpdateVersionCheckTime, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setLastManualUpdateVersionCheckTime(long timeInMillis) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(timeInMillis);
          mRemote.transact(Stub.TRANSACTION_setLastManualUpdateVersionCheckTime, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isFotaAutoUpdateSupported() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isFotaAutoUpdateSupported, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isFotaAutoUpdateDefaultOn() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isFotaAutoUpdateDefaultOn, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDownloadUpdateAutomatically() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDownloadUpdateAutomatically, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setFotaAutoUpdateStatus(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          mRemote.transact(Stub.TRANSACTION_setFotaAutoUpdateStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public long getLastSuccessfullUpdateTime() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getLastSuccessfullUpdateTime, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isConnected(String btAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(btAddress);
          mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendFotaFileTransferReq(int appId, String filePathArr, OtaFTStatusCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(appId);
          _data.writeString(filePathArr);
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_sendFotaFileTransferReq, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isDNDon() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isDNDon, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getIsBadgeNeedToShow() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getIsBadgeNeedToShow, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getUpdateInformationAvailable() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getUpdateInformationAvailable, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void startLogFileDumpProcess(String initiator) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(initiator);
          mRemote.transact(Stub.TRANSACTION_startLogFileDumpProcess, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startCommonLogFileDumpProcess(String initiator, byte type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(initiator);
          _data.writeByte(type);
          mRemote.transact(Stub.TRANSACTION_startCommonLogFileDumpProcess, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void copyHealthProviderLogToSdcard() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_copyHealthProviderLogToSdcard, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setHealthLogDumpStatus(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setHealthLogDumpStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getHealthLogDumpStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getHealthLogDumpStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendSensorLogDumpSetRequest(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_sendSensorLogDumpSetRequest, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getSensorLogDumpStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSensorLogDumpStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setSensorLogDumpStatus(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setSensorLogDumpStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteAllLogFiles() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_deleteAllLogFiles, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void handleDiagnosticStatus(String deviceId, boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_handleDiagnosticStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getSendDiagnosticDataStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSendDiagnosticDataStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean hasForegroundAppUsagePermission() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_hasForegroundAppUsagePermission, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void logging(String tag, String message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeString(message);
          mRemote.transact(Stub.TRANSACTION_logging, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void bandFaceLongLifeLog(String tag, String message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeString(message);
          mRemote.transact(Stub.TRANSACTION_bandFaceLongLifeLog, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void searchLogging(String type, String tag, String message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(type);
          _data.writeString(tag);
          _data.writeString(message);
          mRemote.transact(Stub.TRANSACTION_searchLogging, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getHMPrefBoolean(String deviceID, String key, boolean defValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(key);
          _data.writeInt(((defValue)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_getHMPrefBoolean, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void startSytemRestore(String deviceID, int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(mode);
          mRemote.transact(Stub.TRANSACTION_startSytemRestore, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getHMPreferenceBoolean(String deviceId, String prefName, String prefKey, boolean defValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(prefName);
          _data.writeString(prefKey);
          _data.writeInt(((defValue)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_getHMPreferenceBoolean, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setHMPreferenceBoolean(String deviceId, String prefName, String prefKey, boolean value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(prefName);
          _data.writeString(prefKey);
          _data.writeInt(((value)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setHMPreferenceBoolean, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getDimScreenPreference() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDimScreenPreference, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getPreference(String deviceID, String key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(key);
          mRemote.transact(Stub.TRANSACTION_getPreference, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getPreferenceBoolean(String key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          mRemote.transact(Stub.TRANSACTION_getPreferenceBoolean, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean setPreference(String deviceID, String prefFileName, String key, String value, String valueType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(prefFileName);
          _data.writeString(key);
          _data.writeString(value);
          _data.writeString(valueType);
          mRemote.transact(Stub.TRANSACTION_setPreference, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void updatePreference(String deviceID, String key, String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(key);
          _data.writeString(value);
          mRemote.transact(Stub.TRANSACTION_updatePreference, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void clearPreference(String prefName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(prefName);
          mRemote.transact(Stub.TRANSACTION_clearPreference, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getPreferenceWithFilename(String deviceID, String prefFileName, String key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(prefFileName);
          _data.writeString(key);
          mRemote.transact(Stub.TRANSACTION_getPreferenceWithFilename, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setPreferenceWithFilename(String deviceID, String prefFileName, String key, String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(prefFileName);
          _data.writeString(key);
          _data.writeString(value);
          mRemote.transact(Stub.TRANSACTION_setPreferenceWithFilename, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setPreferenceBooleanWithFilename(String deviceID, String prefFileName, String key, boolean value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(prefFileName);
          _data.writeString(key);
          _data.writeInt(((value)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setPreferenceBooleanWithFilename, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getPreBooleanWithFilename(String deviceID, String prefFileName, String key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(prefFileName);
          _data.writeString(key);
          mRemote.transact(Stub.TRANSACTION_getPreBooleanWithFilename, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getImageData(String deviceID, String imgFileName, String type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(imgFileName);
          _data.writeString(type);
          mRemote.transact(Stub.TRANSACTION_getImageData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public byte[] getImageByteArray(String deviceID, String imgFileName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        byte[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(imgFileName);
          mRemote.transact(Stub.TRANSACTION_getImageByteArray, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createByteArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendScreenCaptureRequest() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_sendScreenCaptureRequest, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean dataChargeWarningInMenuVisibilityStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_dataChargeWarningInMenuVisibilityStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendSAMessageToBand(String mDeviceId, int channelId, String msgType, String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mDeviceId);
          _data.writeInt(channelId);
          _data.writeString(msgType);
          _data.writeString(data);
          mRemote.transact(Stub.TRANSACTION_sendSAMessageToBand, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getDeviceType(String BTaddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(BTaddress);
          mRemote.transact(Stub.TRANSACTION_getDeviceType, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getDeviceVersion(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getDeviceVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDeviceTypeInt(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getDeviceTypeInt, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setCurrentDeviceId(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_setCurrentDeviceId, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getConnectedDeviceId() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getConnectedDeviceId, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getConnectedDeviceInfo(String deviceId, String key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeString(key);
          mRemote.transact(Stub.TRANSACTION_getConnectedDeviceInfo, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getConnectedType(String BTAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(BTAddress);
          mRemote.transact(Stub.TRANSACTION_getConnectedType, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getDefaultPDClassName() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDefaultPDClassName, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerGearLogs(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_registerGearLogs, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void cmdSATokenTestMode(String deviceId, int cmd) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(cmd);
          mRemote.transact(Stub.TRANSACTION_cmdSATokenTestMode, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int manageConnectionInfo(String deviceID, int connType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(connType);
          mRemote.transact(Stub.TRANSACTION_manageConnectionInfo, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean manageSetupInfo(int setupCategory, String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(setupCategory);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_manageSetupInfo, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getInfo(int ID, String btaddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(ID);
          _data.writeString(btaddress);
          mRemote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getWearableInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getWearableInfo, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getWearableInfoByDeviceId(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getWearableInfoByDeviceId, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getWearableBatteryUsageInfoByDeviceId(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getWearableBatteryUsageInfoByDeviceId, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<WearableConnectInfo> getWearableList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<WearableConnectInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getWearableList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(WearableConnectInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public SettingsSetup getSettingsSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SettingsSetup _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getSettingsSetup, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, SettingsSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setSettingsSetup(String deviceID, String tag, String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(tag);
          _data.writeString(value);
          mRemote.transact(Stub.TRANSACTION_setSettingsSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getAppSettingString(String deviceID, String settingFileName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(settingFileName);
          mRemote.transact(Stub.TRANSACTION_getAppSettingString, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String[] getAppsData(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getAppsData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int[] getAppsListFromSharedPref(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getAppsListFromSharedPref, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createIntArray();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void saveAppsListToSharedPref(String deviceId, int[] list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeIntArray(list);
          mRemote.transact(Stub.TRANSACTION_saveAppsListToSharedPref, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void pushResultFileToHM(String settingFileName, String data, String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(settingFileName);
          _data.writeString(data);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_pushResultFileToHM, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public ArrayList<MyWidgetsSetup> getMyWidgetsSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<MyWidgetsSetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getMyWidgetsSetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(MyWidgetsSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<WidgetOrderList> getMyWidgetOrder(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<WidgetOrderList> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getMyWidgetOrder, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(WidgetOrderList.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<MyAppsSetup> getMyAppsSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<MyAppsSetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getMyAppsSetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(MyAppsSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean installSpecialAppViaStub(String targetDeviceID, String packageName, boolean updateCheck, String callerPlugin) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(targetDeviceID);
          _data.writeString(packageName);
          _data.writeInt(((updateCheck)?(1):(0)));
          _data.writeString(callerPlugin);
          mRemote.transact(Stub.TRANSACTION_installSpecialAppViaStub, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setMyAppsSetup(String deviceID, List<MyAppsSetup> myAppsList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(myAppsList);
          mRemote.transact(Stub.TRANSACTION_setMyAppsSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setHideAppsInMyAppSetup(String deviceID, List<HideAppsSetup> myAppsOrderList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(myAppsOrderList);
          mRemote.transact(Stub.TRANSACTION_setHideAppsInMyAppSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public ArrayList<IMESetup> getIMESetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<IMESetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getIMESetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(IMESetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<TTSSetup> getTTSSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<TTSSetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getTTSSetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(TTSSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<FontsSetup> getFontsSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<FontsSetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getFontsSetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(FontsSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<AppsOrderSetup> getAppsOrderSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<AppsOrderSetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getAppsOrderSetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(AppsOrderSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setIMESetup(String deviceID, List<IMESetup> imeList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(imeList);
          mRemote.transact(Stub.TRANSACTION_setIMESetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setTTSSetup(String deviceID, List<TTSSetup> ttsList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(ttsList);
          mRemote.transact(Stub.TRANSACTION_setTTSSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setFontsSetup(String deviceID, List<FontsSetup> fontsList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(fontsList);
          mRemote.transact(Stub.TRANSACTION_setFontsSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setAppsOrderSetup(String deviceID, List<AppsOrderSetup> myAppsOrderList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(myAppsOrderList);
          mRemote.transact(Stub.TRANSACTION_setAppsOrderSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setWidgetsOrderSetup(String deviceID, List<WidgetOrderList> myWidgetOrderList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeTypedList(myWidgetOrderList);
          mRemote.transact(Stub.TRANSACTION_setWidgetsOrderSetup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestTokenWithReqCode(int requestCode, String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(requestCode);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_requestTokenWithReqCode, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestAppsIcon(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_requestAppsIcon, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestToStartSync(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_requestToStartSync, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendAppsOrderToDevice(String deviceID, int[] mAppsOrderList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeIntArray(mAppsOrderList);
          mRemote.transact(Stub.TRANSACTION_sendAppsOrderToDevice, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public ArrayList<DeviceInfo> getAllWearableStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<DeviceInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getAllWearableStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(DeviceInfo.CREATOR);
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
      @Override public boolean syncWearableStatus(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_syncWearableStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public DeviceInfo getHostStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        DeviceInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getHostStatus, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, DeviceInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getNotificationMaxByte(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getNotificationMaxByte, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getGearWearOnOffSetting(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getGearWearOnOffSetting, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getLimitNotificationSetting(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getLimitNotificationSetting, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getShowWhileUsingPhoneSetting(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getShowWhileUsingPhoneSetting, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getNumberSyncOnOff(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getNumberSyncOnOff, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getNumberSyncRegister(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getNumberSyncRegister, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getNumberOfGearContacts(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getNumberOfGearContacts, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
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
      @Override public boolean isConnectedOrConnecting() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isConnectedOrConnecting, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void startCallService(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_startCallService, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean registerListener(String listenerHash, IHostManagerListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerHash);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerRoamingEventListener(String listenerHash, RoamingEventListener roamingEventListener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerHash);
          _data.writeStrongInterface(roamingEventListener);
          mRemote.transact(Stub.TRANSACTION_registerRoamingEventListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unRegisterRoamingEventListener(String listenerHash, RoamingEventListener roamingEventListener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerHash);
          _data.writeStrongInterface(roamingEventListener);
          mRemote.transact(Stub.TRANSACTION_unRegisterRoamingEventListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean unRegisterListener(String listenerHash) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerHash);
          mRemote.transact(Stub.TRANSACTION_unRegisterListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean registerEXAPPListener(String listenerHash, IAPPHostManagerListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerHash);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_registerEXAPPListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean unRegisterEXAPPListener(String listenerHash) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerHash);
          mRemote.transact(Stub.TRANSACTION_unRegisterEXAPPListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean registerBandFaceCustomizationListener(String hashCode, IBandFaceCustomizationEventListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(hashCode);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_registerBandFaceCustomizationListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean unRegisterBandFaceCustomizationListener(String hashCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(hashCode);
          mRemote.transact(Stub.TRANSACTION_unRegisterBandFaceCustomizationListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean registerBatteryInfoListener(String hashCode, IBatteryInfoListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(hashCode);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_registerBatteryInfoListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean unRegisterBatteryInfoListener(String hashCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(hashCode);
          mRemote.transact(Stub.TRANSACTION_unRegisterBatteryInfoListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean registerSearchableCompanionListener(String listenerId, ISearchableCompanionListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerId);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_registerSearchableCompanionListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean unregisterSearchableCompanionListener(String listenerId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(listenerId);
          mRemote.transact(Stub.TRANSACTION_unregisterSearchableCompanionListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean registerBandFaceListener(String hashCode, IBandFaceListEventListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(hashCode);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_registerBandFaceListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean unRegisterBandFaceListener(String hashCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(hashCode);
          mRemote.transact(Stub.TRANSACTION_unRegisterBandFaceListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public HandWashData getHandWashData() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        HandWashData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getHandWashData, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, HandWashData.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void updateHandWashDataToBand(HandWashData handWashData) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, handWashData, 0);
          mRemote.transact(Stub.TRANSACTION_updateHandWashDataToBand, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public NotiProviderAppInfo getNotificationStatusForApp(String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        NotiProviderAppInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          mRemote.transact(Stub.TRANSACTION_getNotificationStatusForApp, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, NotiProviderAppInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public NotificationInfo getNotificationInfo(String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        NotificationInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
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
      @Override public List<String> getDevicesToSend(String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<String> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          mRemote.transact(Stub.TRANSACTION_getDevicesToSend, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArrayList();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public List<String> getDndExceptionContactList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<String> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDndExceptionContactList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArrayList();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setIsGearResetNeeded(boolean isResetNeeded) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isResetNeeded)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setIsGearResetNeeded, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getIsGearResetNeeded() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getIsGearResetNeeded, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getIsfirstConnection() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getIsfirstConnection, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setIsFirstConnection(boolean isFirstConnection) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isFirstConnection)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setIsFirstConnection, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isFeatureSupported(String deviceId, int feature) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(feature);
          mRemote.transact(Stub.TRANSACTION_isFeatureSupported, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendQuickPanelItemUpdates(List<QuickPanelGlobalItem> qpItems) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(qpItems);
          mRemote.transact(Stub.TRANSACTION_sendQuickPanelItemUpdates, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean setQuickPanelListener(IQuickPanelListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_setQuickPanelListener, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void syncAppsyncCompleted() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_syncAppsyncCompleted, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getWappListPackageName(String deviceID, String className) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(className);
          mRemote.transact(Stub.TRANSACTION_getWappListPackageName, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getInstallingTizenTimeStamp(String actionId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(actionId);
          mRemote.transact(Stub.TRANSACTION_getInstallingTizenTimeStamp, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void updateAlarmRequestFromUI(BandAlarm alarm) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, alarm, 0);
          mRemote.transact(Stub.TRANSACTION_updateAlarmRequestFromUI, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void syncLabsStatus(boolean isOn) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isOn)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_syncLabsStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addAlarmRequestFromUI(BandAlarm alarm) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, alarm, 0);
          mRemote.transact(Stub.TRANSACTION_addAlarmRequestFromUI, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteAlarmRequestFromUI(int[] deleteAlarmList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(deleteAlarmList);
          mRemote.transact(Stub.TRANSACTION_deleteAlarmRequestFromUI, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public BandAlarm getBandAlarmByAlarmId(int alarmId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        BandAlarm _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(alarmId);
          mRemote.transact(Stub.TRANSACTION_getBandAlarmByAlarmId, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, BandAlarm.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<BandAlarm> getAllBandAlarms() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<BandAlarm> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getAllBandAlarms, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(BandAlarm.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setupWizardStart(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_setupWizardStart, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void tryToSendUserAgreementReq(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_tryToSendUserAgreementReq, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean retrieveDiagnosticCollectionPN(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveDiagnosticCollectionPN, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean retrieveSosCollectionPI(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveSosCollectionPI, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean retrieveSosSharingPN(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveSosSharingPN, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean retrieveBnrCheckBoxData(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveBnrCheckBoxData, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void writeChinaDeltaCheckBoxData(String deviceId, boolean bnrCbx, boolean sosCollectionPI, boolean sosSharingPN, boolean diagnosticCollectionPN) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(((bnrCbx)?(1):(0)));
          _data.writeInt(((sosCollectionPI)?(1):(0)));
          _data.writeInt(((sosSharingPN)?(1):(0)));
          _data.writeInt(((diagnosticCollectionPN)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_writeChinaDeltaCheckBoxData, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int retrieveEulaStatus(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveEulaStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int retrieveSetupWizardInitStatus(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveSetupWizardInitStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int retrieveSyncStatus(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_retrieveSyncStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void changeSetupWizardInitState(String deviceId, int newState) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(newState);
          mRemote.transact(Stub.TRANSACTION_changeSetupWizardInitState, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addInitStatusListener(String mTag, ISWInitStatusListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addInitStatusListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeInitStatusListener(String mTag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          mRemote.transact(Stub.TRANSACTION_removeInitStatusListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addEulaStatusListener(String mTag, ISWEulaStatusListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addEulaStatusListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeEulaStatusListener(String mTag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          mRemote.transact(Stub.TRANSACTION_removeEulaStatusListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addSyncStatusListener(String mTag, ISWSyncStatusListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addSyncStatusListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeSyncStatusListener(String mTag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          mRemote.transact(Stub.TRANSACTION_removeSyncStatusListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addDeviceResetListener(String mTag, ISWDeviceResetListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addDeviceResetListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeDeviceResetListener(String mTag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          mRemote.transact(Stub.TRANSACTION_removeDeviceResetListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addConnStatusListeners(String mTag, ISWConnectionStatusListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addConnStatusListeners, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeConnStatusListeners(String mTag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(mTag);
          mRemote.transact(Stub.TRANSACTION_removeConnStatusListeners, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public ArrayList<QuickSettingsSetup> getQuickSettingsSetup(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<QuickSettingsSetup> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getQuickSettingsSetup, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(QuickSettingsSetup.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public ArrayList<QuickSettingsOrderList> getQuickSettingsListOrder(String deviceID) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        ArrayList<QuickSettingsOrderList> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          mRemote.transact(Stub.TRANSACTION_getQuickSettingsListOrder, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(QuickSettingsOrderList.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setTileBadgeInfoStatus(int badgeInfoStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(badgeInfoStatus);
          mRemote.transact(Stub.TRANSACTION_setTileBadgeInfoStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getTileBadgeInfoStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getTileBadgeInfoStatus, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerBadgeInfoListener(HomeBadgeInfoListener badgeInfoListener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(badgeInfoListener);
          mRemote.transact(Stub.TRANSACTION_registerBadgeInfoListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterBadgeInfoListener() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_unregisterBadgeInfoListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerFotaBadgeInfoListener(int hashCode, FotaUpdateBadgeInfoListener badgeInfoListener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(hashCode);
          _data.writeStrongInterface(badgeInfoListener);
          mRemote.transact(Stub.TRANSACTION_registerFotaBadgeInfoListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterFotaBadgeInfoListener(int hashCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(hashCode);
          mRemote.transact(Stub.TRANSACTION_unregisterFotaBadgeInfoListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getRestoringStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRestoringStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getAllInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getAllInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getCurrentOrderList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentOrderList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getBandFaces() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBandFaces, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getCurrentOrderType() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentOrderType, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setCurrentBandFace(int bandFaceId, int samplerId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bandFaceId);
          _data.writeInt(samplerId);
          mRemote.transact(Stub.TRANSACTION_setCurrentBandFace, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getCurrentBandFace() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentBandFace, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getOrderList(int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          mRemote.transact(Stub.TRANSACTION_getOrderList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setOrderList(int type, List<BandFaceIdSet> BandFaceIdSets) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeTypedList(BandFaceIdSets);
          mRemote.transact(Stub.TRANSACTION_setOrderList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setOrderType(int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          mRemote.transact(Stub.TRANSACTION_setOrderType, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void uninstallBandFaces(int bfId, int samplerId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          _data.writeInt(samplerId);
          mRemote.transact(Stub.TRANSACTION_uninstallBandFaces, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addImageList(int bfId, List<String> images) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          _data.writeStringList(images);
          mRemote.transact(Stub.TRANSACTION_addImageList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void deleteImageList(int bfId, List<String> images) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          _data.writeStringList(images);
          mRemote.transact(Stub.TRANSACTION_deleteImageList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getImageList(int bfId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          mRemote.transact(Stub.TRANSACTION_getImageList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setEditInfo(int bfId, List<CustomizationStyleInfo> styles, List<CustomizationWidgetInfo> widgets) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          _data.writeTypedList(styles);
          _data.writeTypedList(widgets);
          mRemote.transact(Stub.TRANSACTION_setEditInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getEditInfo(int bfId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          mRemote.transact(Stub.TRANSACTION_getEditInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void cancelEditInfo(int bfId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          mRemote.transact(Stub.TRANSACTION_cancelEditInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getBandFaceProductList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBandFaceProductList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void watchFaceStoreFullSyncRequest() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_watchFaceStoreFullSyncRequest, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getBandFaceInstallationStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBandFaceInstallationStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void installBandFace(int bfId, int samplerId, String appId, long appVersion, boolean isFromQa) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bfId);
          _data.writeInt(samplerId);
          _data.writeString(appId);
          _data.writeLong(appVersion);
          _data.writeInt(((isFromQa)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_installBandFace, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void doGSIMStatusLog(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_doGSIMStatusLog, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getLabsMenuStatus(String deviceId, int labsMenu) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(labsMenu);
          mRemote.transact(Stub.TRANSACTION_getLabsMenuStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendDiagnosticDataStatusToBand(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_sendDiagnosticDataStatusToBand, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setLabsMenuStatus(String deviceId, int labsMenu, boolean isOn) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(labsMenu);
          _data.writeInt(((isOn)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setLabsMenuStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void changeSosEmergencyContactList(String deviceId, List<SOSContact> newList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeTypedList(newList);
          mRemote.transact(Stub.TRANSACTION_changeSosEmergencyContactList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void reInitContactListChangeObserverIfNeeded() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_reInitContactListChangeObserverIfNeeded, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public SOSData getSosData(String deviceId, int requestId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        SOSData _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(requestId);
          mRemote.transact(Stub.TRANSACTION_getSosData, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, SOSData.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void changeSosSettings(String deviceId, int requestId, SOSData data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(requestId);
          _Parcel.writeTypedObject(_data, data, 0);
          mRemote.transact(Stub.TRANSACTION_changeSosSettings, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public List<SOSContact> getSOSEmergencyContactList(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<SOSContact> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getSOSEmergencyContactList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(SOSContact.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isEmergencyContactExistForTos() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isEmergencyContactExistForTos, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void addSOSEmergencyContactListChangeListener(String tag, ISOSEmergencyContactListChangeListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addSOSEmergencyContactListChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeSOSEmergencyContactListChangeListener(String tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          mRemote.transact(Stub.TRANSACTION_removeSOSEmergencyContactListChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addSosDataChangeListener(String tag, int requestId, ISOSDataChangeListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeInt(requestId);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addSosDataChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeSosDataChangeListener(String tag, int requestId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeInt(requestId);
          mRemote.transact(Stub.TRANSACTION_removeSosDataChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isNoBackupFragmentVisibilityEnable() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isNoBackupFragmentVisibilityEnable, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setBackupScreenVisibility(boolean visible) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((visible)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setBackupScreenVisibility, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getRestoreSuccessStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRestoreSuccessStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isAvailableBackup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isAvailableBackup, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isUserConfirmationAgreedForChinaModel(String currentWatchBTAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(currentWatchBTAddress);
          mRemote.transact(Stub.TRANSACTION_isUserConfirmationAgreedForChinaModel, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setUserAgreementStatusForChinaModel(boolean isAgreed, String currentWatchBTAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isAgreed)?(1):(0)));
          _data.writeString(currentWatchBTAddress);
          mRemote.transact(Stub.TRANSACTION_setUserAgreementStatusForChinaModel, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void changeBandSearchingState(String deviceId, boolean state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(((state)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_changeBandSearchingState, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getLatestFMBSearchingState(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getLatestFMBSearchingState, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getLatestFMBConnectionState(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getLatestFMBConnectionState, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void addFMBConnectionStateChangeListener(String tag, IFMBConnectionStateChangedListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addFMBConnectionStateChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeFMBConnectionStateChangeListener(String tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          mRemote.transact(Stub.TRANSACTION_removeFMBConnectionStateChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addFMBSearchingStateChangeListener(String tag, IFMBSearchingStateChangedListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeStrongInterface(listener);
          mRemote.transact(Stub.TRANSACTION_addFMBSearchingStateChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeFMBSearchingStateChangeListener(String tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          mRemote.transact(Stub.TRANSACTION_removeFMBSearchingStateChangeListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getBackupFailedList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBackupFailedList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getRestoreItems() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getRestoreItems, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean isSAUserAbove13() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_isSAUserAbove13, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public String getSAUserBirthdate() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getSAUserBirthdate, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setSAUserBirthDate(String birthDate) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(birthDate);
          mRemote.transact(Stub.TRANSACTION_setSAUserBirthDate, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void doRestore(String restoreDeviceId, List<String> itemNameList, List<String> cidList, String selectedItemsTransString) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(restoreDeviceId);
          _data.writeStringList(itemNameList);
          _data.writeStringList(cidList);
          _data.writeString(selectedItemsTransString);
          mRemote.transact(Stub.TRANSACTION_doRestore, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void doAutoBackup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_doAutoBackup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void doBackup(String btAddress, String selectedItemsString, String selectedItemsTransString) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(btAddress);
          _data.writeString(selectedItemsString);
          _data.writeString(selectedItemsTransString);
          mRemote.transact(Stub.TRANSACTION_doBackup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getOOBERestoreSkipStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getOOBERestoreSkipStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setOOBERestoreSkipStatus(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setOOBERestoreSkipStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public String getCurrentRestoreDeviceId() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentRestoreDeviceId, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void cancelBackup(String btAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(btAddress);
          mRemote.transact(Stub.TRANSACTION_cancelBackup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void cancelRestore(String btAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(btAddress);
          mRemote.transact(Stub.TRANSACTION_cancelRestore, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getCurrentBNRState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentBNRState, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void getBackupItemList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBackupItemList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getBackupDevicesForRestore(String btAddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(btAddress);
          mRemote.transact(Stub.TRANSACTION_getBackupDevicesForRestore, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void getBackupDevicesForDelete() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBackupDevicesForDelete, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestForDeleteBackup(String devices) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(devices);
          mRemote.transact(Stub.TRANSACTION_requestForDeleteBackup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requiredScspSignOut() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_requiredScspSignOut, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setRestoreScreenVisibility(boolean visible) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((visible)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setRestoreScreenVisibility, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void requestToSkipRestoreDeviceListFetching() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_requestToSkipRestoreDeviceListFetching, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setCloudBNRAutobackup(boolean isOn) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isOn)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setCloudBNRAutobackup, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public long getLastBackupTimeStamp() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getLastBackupTimeStamp, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void checkSCloudGDPRError() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_checkSCloudGDPRError, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setInfo(int ID, String btaddress, String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(ID);
          _data.writeString(btaddress);
          _data.writeString(data);
          mRemote.transact(Stub.TRANSACTION_setInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int requestBatteryInfoSync(int batterySyncMode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(batterySyncMode);
          mRemote.transact(Stub.TRANSACTION_requestBatteryInfoSync, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void requestBatteryInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_requestBatteryInfo, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getValue(int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          mRemote.transact(Stub.TRANSACTION_getValue, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void sendMessageListToWMS() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_sendMessageListToWMS, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public List<QuickMessageItem> getQuickMessageList(String deviceId, int quickMessageType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<QuickMessageItem> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(quickMessageType);
          mRemote.transact(Stub.TRANSACTION_getQuickMessageList, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(QuickMessageItem.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void updateQuickMessage(List<QuickMessageItem> quickMessageList, int quickMessageType, String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(quickMessageList);
          _data.writeInt(quickMessageType);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_updateQuickMessage, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean getQuickResponseSwitchStatus(String deviceId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          mRemote.transact(Stub.TRANSACTION_getQuickResponseSwitchStatus, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setQuickResponseSwitchStatus(String deviceID, boolean switchStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeInt(((switchStatus)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setQuickResponseSwitchStatus, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getinstalledAppType(String deviceID, String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceID);
          _data.writeString(packageName);
          mRemote.transact(Stub.TRANSACTION_getinstalledAppType, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void clearSAPrefData() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearSAPrefData, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public Bundle createSABundleFromPref(String prefName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(prefName);
          mRemote.transact(Stub.TRANSACTION_createSABundleFromPref, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, Bundle.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean settingSyncWithAttribute(int actionMsgId, String tagName, String parentName, String attributeName, String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(actionMsgId);
          _data.writeString(tagName);
          _data.writeString(parentName);
          _data.writeString(attributeName);
          _data.writeString(data);
          mRemote.transact(Stub.TRANSACTION_settingSyncWithAttribute, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean settingSync(int actionMsgId, String tagName, String parent, String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(actionMsgId);
          _data.writeString(tagName);
          _data.writeString(parent);
          _data.writeString(data);
          mRemote.transact(Stub.TRANSACTION_settingSync, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean settingSyncList(int actionMsgId, String tagName, String parentName, List<String> list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(actionMsgId);
          _data.writeString(tagName);
          _data.writeString(parentName);
          _data.writeStringList(list);
          mRemote.transact(Stub.TRANSACTION_settingSyncList, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean settingSyncWithSendAttr(int actionMsgId, String tagName, String parent, String data, int fromWhere) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(actionMsgId);
          _data.writeString(tagName);
          _data.writeString(parent);
          _data.writeString(data);
          _data.writeInt(fromWhere);
          mRemote.transact(Stub.TRANSACTION_settingSyncWithSendAttr, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setAutoSwitchOffOn(String deviceId, boolean value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(((value)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_setAutoSwitchOffOn, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean sendMessagetoHM(int msgType, String data, String btaddress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(msgType);
          _data.writeString(data);
          _data.writeString(btaddress);
          mRemote.transact(Stub.TRANSACTION_sendMessagetoHM, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void clearBNRSharePrefData() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_clearBNRSharePrefData, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_initConnType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getAdvancedFeatures = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getDisplaySetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getSoundSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_sendFileTransferReq = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getConnectedDeviceTypeInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onAutoPeriodicUpdateAttempt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onStartDailyAutoUpdateCheck = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_setDownloadUpdateAutomaticallyDuringOOBE = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getBadgeDataForBand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getFOTAStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_setFOTAStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_startFOTAProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_getLastManualUpdateVersionCheckTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_setLastManualUpdateVersionCheckTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_isFotaAutoUpdateSupported = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_isFotaAutoUpdateDefaultOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getDownloadUpdateAutomatically = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_setFotaAutoUpdateStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_getLastSuccessfullUpdateTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_isConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_sendFotaFileTransferReq = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_isDNDon = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getIsBadgeNeedToShow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_getUpdateInformationAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_startLogFileDumpProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_startCommonLogFileDumpProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_copyHealthProviderLogToSdcard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_setHealthLogDumpStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_getHealthLogDumpStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_sendSensorLogDumpSetRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_getSensorLogDumpStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_setSensorLogDumpStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_deleteAllLogFiles = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_handleDiagnosticStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_getSendDiagnosticDataStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_hasForegroundAppUsagePermission = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_logging = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_bandFaceLongLifeLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_searchLogging = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_getHMPrefBoolean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_startSytemRestore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_getHMPreferenceBoolean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_setHMPreferenceBoolean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_getDimScreenPreference = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_getPreference = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_getPreferenceBoolean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_setPreference = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_updatePreference = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_clearPreference = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_getPreferenceWithFilename = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_setPreferenceWithFilename = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_setPreferenceBooleanWithFilename = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_getPreBooleanWithFilename = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    static final int TRANSACTION_getImageData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_getImageByteArray = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_sendScreenCaptureRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
    static final int TRANSACTION_dataChargeWarningInMenuVisibilityStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    static final int TRANSACTION_sendSAMessageToBand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
    static final int TRANSACTION_getDeviceType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
    static final int TRANSACTION_getDeviceVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
    static final int TRANSACTION_getDeviceTypeInt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
    static final int TRANSACTION_setCurrentDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
    static final int TRANSACTION_getConnectedDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    static final int TRANSACTION_getConnectedDeviceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
    static final int TRANSACTION_getConnectedType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
    static final int TRANSACTION_getDefaultPDClassName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
    static final int TRANSACTION_registerGearLogs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
    static final int TRANSACTION_cmdSATokenTestMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
    static final int TRANSACTION_manageConnectionInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
    static final int TRANSACTION_manageSetupInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
    static final int TRANSACTION_getInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
    static final int TRANSACTION_getWearableInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 72);
    static final int TRANSACTION_getWearableInfoByDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 73);
    static final int TRANSACTION_getWearableBatteryUsageInfoByDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 74);
    static final int TRANSACTION_getWearableList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 75);
    static final int TRANSACTION_getSettingsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 76);
    static final int TRANSACTION_setSettingsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 77);
    static final int TRANSACTION_getAppSettingString = (android.os.IBinder.FIRST_CALL_TRANSACTION + 78);
    static final int TRANSACTION_getAppsData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 79);
    static final int TRANSACTION_getAppsListFromSharedPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 80);
    static final int TRANSACTION_saveAppsListToSharedPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 81);
    static final int TRANSACTION_pushResultFileToHM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 82);
    static final int TRANSACTION_getMyWidgetsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 83);
    static final int TRANSACTION_getMyWidgetOrder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 84);
    static final int TRANSACTION_getMyAppsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 85);
    static final int TRANSACTION_installSpecialAppViaStub = (android.os.IBinder.FIRST_CALL_TRANSACTION + 86);
    static final int TRANSACTION_setMyAppsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 87);
    static final int TRANSACTION_setHideAppsInMyAppSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 88);
    static final int TRANSACTION_getIMESetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 89);
    static final int TRANSACTION_getTTSSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 90);
    static final int TRANSACTION_getFontsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 91);
    static final int TRANSACTION_getAppsOrderSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 92);
    static final int TRANSACTION_setIMESetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 93);
    static final int TRANSACTION_setTTSSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 94);
    static final int TRANSACTION_setFontsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 95);
    static final int TRANSACTION_setAppsOrderSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 96);
    static final int TRANSACTION_setWidgetsOrderSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 97);
    static final int TRANSACTION_requestTokenWithReqCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 98);
    static final int TRANSACTION_requestAppsIcon = (android.os.IBinder.FIRST_CALL_TRANSACTION + 99);
    static final int TRANSACTION_requestToStartSync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 100);
    static final int TRANSACTION_sendAppsOrderToDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 101);
    static final int TRANSACTION_getAllWearableStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 102);
    static final int TRANSACTION_getWearableStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 103);
    static final int TRANSACTION_syncWearableStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 104);
    static final int TRANSACTION_getHostStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 105);
    static final int TRANSACTION_getNotificationMaxByte = (android.os.IBinder.FIRST_CALL_TRANSACTION + 106);
    static final int TRANSACTION_getGearWearOnOffSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 107);
    static final int TRANSACTION_getLimitNotificationSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 108);
    static final int TRANSACTION_getShowWhileUsingPhoneSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 109);
    static final int TRANSACTION_getNumberSyncOnOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 110);
    static final int TRANSACTION_getNumberSyncRegister = (android.os.IBinder.FIRST_CALL_TRANSACTION + 111);
    static final int TRANSACTION_getNumberOfGearContacts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 112);
    static final int TRANSACTION_onWearableStatusInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 113);
    static final int TRANSACTION_onWearableBatteryUsageInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 114);
    static final int TRANSACTION_isConnectedOrConnecting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 115);
    static final int TRANSACTION_startCallService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 116);
    static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 117);
    static final int TRANSACTION_registerRoamingEventListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 118);
    static final int TRANSACTION_unRegisterRoamingEventListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 119);
    static final int TRANSACTION_unRegisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 120);
    static final int TRANSACTION_registerEXAPPListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 121);
    static final int TRANSACTION_unRegisterEXAPPListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 122);
    static final int TRANSACTION_registerBandFaceCustomizationListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 123);
    static final int TRANSACTION_unRegisterBandFaceCustomizationListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 124);
    static final int TRANSACTION_registerBatteryInfoListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 125);
    static final int TRANSACTION_unRegisterBatteryInfoListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 126);
    static final int TRANSACTION_registerSearchableCompanionListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 127);
    static final int TRANSACTION_unregisterSearchableCompanionListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 128);
    static final int TRANSACTION_registerBandFaceListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 129);
    static final int TRANSACTION_unRegisterBandFaceListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 130);
    static final int TRANSACTION_getHandWashData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 131);
    static final int TRANSACTION_updateHandWashDataToBand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 132);
    static final int TRANSACTION_getNotificationStatusForApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 133);
    static final int TRANSACTION_getNotificationInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 134);
    static final int TRANSACTION_getDevicesToSend = (android.os.IBinder.FIRST_CALL_TRANSACTION + 135);
    static final int TRANSACTION_getDndExceptionContactList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 136);
    static final int TRANSACTION_setIsGearResetNeeded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 137);
    static final int TRANSACTION_getIsGearResetNeeded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 138);
    static final int TRANSACTION_getIsfirstConnection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 139);
    static final int TRANSACTION_setIsFirstConnection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 140);
    static final int TRANSACTION_isFeatureSupported = (android.os.IBinder.FIRST_CALL_TRANSACTION + 141);
    static final int TRANSACTION_sendQuickPanelItemUpdates = (android.os.IBinder.FIRST_CALL_TRANSACTION + 142);
    static final int TRANSACTION_setQuickPanelListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 143);
    static final int TRANSACTION_syncAppsyncCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 144);
    static final int TRANSACTION_getWappListPackageName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 145);
    static final int TRANSACTION_getInstallingTizenTimeStamp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 146);
    static final int TRANSACTION_updateAlarmRequestFromUI = (android.os.IBinder.FIRST_CALL_TRANSACTION + 147);
    static final int TRANSACTION_syncLabsStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 148);
    static final int TRANSACTION_addAlarmRequestFromUI = (android.os.IBinder.FIRST_CALL_TRANSACTION + 149);
    static final int TRANSACTION_deleteAlarmRequestFromUI = (android.os.IBinder.FIRST_CALL_TRANSACTION + 150);
    static final int TRANSACTION_getBandAlarmByAlarmId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 151);
    static final int TRANSACTION_getAllBandAlarms = (android.os.IBinder.FIRST_CALL_TRANSACTION + 152);
    static final int TRANSACTION_setupWizardStart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 153);
    static final int TRANSACTION_tryToSendUserAgreementReq = (android.os.IBinder.FIRST_CALL_TRANSACTION + 154);
    static final int TRANSACTION_retrieveDiagnosticCollectionPN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 155);
    static final int TRANSACTION_retrieveSosCollectionPI = (android.os.IBinder.FIRST_CALL_TRANSACTION + 156);
    static final int TRANSACTION_retrieveSosSharingPN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 157);
    static final int TRANSACTION_retrieveBnrCheckBoxData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 158);
    static final int TRANSACTION_writeChinaDeltaCheckBoxData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 159);
    static final int TRANSACTION_retrieveEulaStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 160);
    static final int TRANSACTION_retrieveSetupWizardInitStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 161);
    static final int TRANSACTION_retrieveSyncStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 162);
    static final int TRANSACTION_changeSetupWizardInitState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 163);
    static final int TRANSACTION_addInitStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 164);
    static final int TRANSACTION_removeInitStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 165);
    static final int TRANSACTION_addEulaStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 166);
    static final int TRANSACTION_removeEulaStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 167);
    static final int TRANSACTION_addSyncStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 168);
    static final int TRANSACTION_removeSyncStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 169);
    static final int TRANSACTION_addDeviceResetListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 170);
    static final int TRANSACTION_removeDeviceResetListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 171);
    static final int TRANSACTION_addConnStatusListeners = (android.os.IBinder.FIRST_CALL_TRANSACTION + 172);
    static final int TRANSACTION_removeConnStatusListeners = (android.os.IBinder.FIRST_CALL_TRANSACTION + 173);
    static final int TRANSACTION_getQuickSettingsSetup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 174);
    static final int TRANSACTION_getQuickSettingsListOrder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 175);
    static final int TRANSACTION_setTileBadgeInfoStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 176);
    static final int TRANSACTION_getTileBadgeInfoStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 177);
    static final int TRANSACTION_registerBadgeInfoListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 178);
    static final int TRANSACTION_unregisterBadgeInfoListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 179);
    static final int TRANSACTION_registerFotaBadgeInfoListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 180);
    static final int TRANSACTION_unregisterFotaBadgeInfoListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 181);
    static final int TRANSACTION_getRestoringStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 182);
    static final int TRANSACTION_getAllInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 183);
    static final int TRANSACTION_getCurrentOrderList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 184);
    static final int TRANSACTION_getBandFaces = (android.os.IBinder.FIRST_CALL_TRANSACTION + 185);
    static final int TRANSACTION_getCurrentOrderType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 186);
    static final int TRANSACTION_setCurrentBandFace = (android.os.IBinder.FIRST_CALL_TRANSACTION + 187);
    static final int TRANSACTION_getCurrentBandFace = (android.os.IBinder.FIRST_CALL_TRANSACTION + 188);
    static final int TRANSACTION_getOrderList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 189);
    static final int TRANSACTION_setOrderList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 190);
    static final int TRANSACTION_setOrderType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 191);
    static final int TRANSACTION_uninstallBandFaces = (android.os.IBinder.FIRST_CALL_TRANSACTION + 192);
    static final int TRANSACTION_addImageList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 193);
    static final int TRANSACTION_deleteImageList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 194);
    static final int TRANSACTION_getImageList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 195);
    static final int TRANSACTION_setEditInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 196);
    static final int TRANSACTION_getEditInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 197);
    static final int TRANSACTION_cancelEditInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 198);
    static final int TRANSACTION_getBandFaceProductList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 199);
    static final int TRANSACTION_watchFaceStoreFullSyncRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 200);
    static final int TRANSACTION_getBandFaceInstallationStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 201);
    static final int TRANSACTION_installBandFace = (android.os.IBinder.FIRST_CALL_TRANSACTION + 202);
    static final int TRANSACTION_doGSIMStatusLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 203);
    static final int TRANSACTION_getLabsMenuStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 204);
    static final int TRANSACTION_sendDiagnosticDataStatusToBand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 205);
    static final int TRANSACTION_setLabsMenuStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 206);
    static final int TRANSACTION_changeSosEmergencyContactList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 207);
    static final int TRANSACTION_reInitContactListChangeObserverIfNeeded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 208);
    static final int TRANSACTION_getSosData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 209);
    static final int TRANSACTION_changeSosSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 210);
    static final int TRANSACTION_getSOSEmergencyContactList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 211);
    static final int TRANSACTION_isEmergencyContactExistForTos = (android.os.IBinder.FIRST_CALL_TRANSACTION + 212);
    static final int TRANSACTION_addSOSEmergencyContactListChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 213);
    static final int TRANSACTION_removeSOSEmergencyContactListChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 214);
    static final int TRANSACTION_addSosDataChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 215);
    static final int TRANSACTION_removeSosDataChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 216);
    static final int TRANSACTION_isNoBackupFragmentVisibilityEnable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 217);
    static final int TRANSACTION_setBackupScreenVisibility = (android.os.IBinder.FIRST_CALL_TRANSACTION + 218);
    static final int TRANSACTION_getRestoreSuccessStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 219);
    static final int TRANSACTION_isAvailableBackup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 220);
    static final int TRANSACTION_isUserConfirmationAgreedForChinaModel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 221);
    static final int TRANSACTION_setUserAgreementStatusForChinaModel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 222);
    static final int TRANSACTION_changeBandSearchingState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 223);
    static final int TRANSACTION_getLatestFMBSearchingState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 224);
    static final int TRANSACTION_getLatestFMBConnectionState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 225);
    static final int TRANSACTION_addFMBConnectionStateChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 226);
    static final int TRANSACTION_removeFMBConnectionStateChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 227);
    static final int TRANSACTION_addFMBSearchingStateChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 228);
    static final int TRANSACTION_removeFMBSearchingStateChangeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 229);
    static final int TRANSACTION_getBackupFailedList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 230);
    static final int TRANSACTION_getRestoreItems = (android.os.IBinder.FIRST_CALL_TRANSACTION + 231);
    static final int TRANSACTION_isSAUserAbove13 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 232);
    static final int TRANSACTION_getSAUserBirthdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 233);
    static final int TRANSACTION_setSAUserBirthDate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 234);
    static final int TRANSACTION_doRestore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 235);
    static final int TRANSACTION_doAutoBackup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 236);
    static final int TRANSACTION_doBackup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 237);
    static final int TRANSACTION_getOOBERestoreSkipStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 238);
    static final int TRANSACTION_setOOBERestoreSkipStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 239);
    static final int TRANSACTION_getCurrentRestoreDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 240);
    static final int TRANSACTION_cancelBackup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 241);
    static final int TRANSACTION_cancelRestore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 242);
    static final int TRANSACTION_getCurrentBNRState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 243);
    static final int TRANSACTION_getBackupItemList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 244);
    static final int TRANSACTION_getBackupDevicesForRestore = (android.os.IBinder.FIRST_CALL_TRANSACTION + 245);
    static final int TRANSACTION_getBackupDevicesForDelete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 246);
    static final int TRANSACTION_requestForDeleteBackup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 247);
    static final int TRANSACTION_requiredScspSignOut = (android.os.IBinder.FIRST_CALL_TRANSACTION + 248);
    static final int TRANSACTION_setRestoreScreenVisibility = (android.os.IBinder.FIRST_CALL_TRANSACTION + 249);
    static final int TRANSACTION_requestToSkipRestoreDeviceListFetching = (android.os.IBinder.FIRST_CALL_TRANSACTION + 250);
    static final int TRANSACTION_setCloudBNRAutobackup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 251);
    static final int TRANSACTION_getLastBackupTimeStamp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 252);
    static final int TRANSACTION_checkSCloudGDPRError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 253);
    static final int TRANSACTION_setInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 254);
    static final int TRANSACTION_requestBatteryInfoSync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 255);
    static final int TRANSACTION_requestBatteryInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 256);
    static final int TRANSACTION_getValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 257);
    static final int TRANSACTION_sendMessageListToWMS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 258);
    static final int TRANSACTION_getQuickMessageList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 259);
    static final int TRANSACTION_updateQuickMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 260);
    static final int TRANSACTION_getQuickResponseSwitchStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 261);
    static final int TRANSACTION_setQuickResponseSwitchStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 262);
    static final int TRANSACTION_getinstalledAppType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 263);
    static final int TRANSACTION_clearSAPrefData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 264);
    static final int TRANSACTION_createSABundleFromPref = (android.os.IBinder.FIRST_CALL_TRANSACTION + 265);
    static final int TRANSACTION_settingSyncWithAttribute = (android.os.IBinder.FIRST_CALL_TRANSACTION + 266);
    static final int TRANSACTION_settingSync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 267);
    static final int TRANSACTION_settingSyncList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 268);
    static final int TRANSACTION_settingSyncWithSendAttr = (android.os.IBinder.FIRST_CALL_TRANSACTION + 269);
    static final int TRANSACTION_setAutoSwitchOffOn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 270);
    static final int TRANSACTION_sendMessagetoHM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 271);
    static final int TRANSACTION_clearBNRSharePrefData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 272);
  }
  public void initConnType() throws android.os.RemoteException;
  public AdvancedFeatures getAdvancedFeatures() throws android.os.RemoteException;
  public DisplaySetting getDisplaySetting() throws android.os.RemoteException;
  public SoundSetting getSoundSetting() throws android.os.RemoteException;
  public void sendFileTransferReq(int option) throws android.os.RemoteException;
  public int getConnectedDeviceTypeInt() throws android.os.RemoteException;
  public void onAutoPeriodicUpdateAttempt() throws android.os.RemoteException;
  public void onStartDailyAutoUpdateCheck() throws android.os.RemoteException;
  public void setDownloadUpdateAutomaticallyDuringOOBE(int state) throws android.os.RemoteException;
  public boolean getBadgeDataForBand() throws android.os.RemoteException;
  public int getFOTAStatus() throws android.os.RemoteException;
  public void setFOTAStatus(int updateCopyingFailed) throws android.os.RemoteException;
  public void startFOTAProcess() throws android.os.RemoteException;
  public long getLastManualUpdateVersionCheckTime() throws android.os.RemoteException;
  public void setLastManualUpdateVersionCheckTime(long timeInMillis) throws android.os.RemoteException;
  public boolean isFotaAutoUpdateSupported() throws android.os.RemoteException;
  public boolean isFotaAutoUpdateDefaultOn() throws android.os.RemoteException;
  public int getDownloadUpdateAutomatically() throws android.os.RemoteException;
  public void setFotaAutoUpdateStatus(int state) throws android.os.RemoteException;
  public long getLastSuccessfullUpdateTime() throws android.os.RemoteException;
  public boolean isConnected(String btAddress) throws android.os.RemoteException;
  public void sendFotaFileTransferReq(int appId, String filePathArr, OtaFTStatusCallback callback) throws android.os.RemoteException;
  public boolean isDNDon() throws android.os.RemoteException;
  public boolean getIsBadgeNeedToShow() throws android.os.RemoteException;
  public boolean getUpdateInformationAvailable() throws android.os.RemoteException;
  public void startLogFileDumpProcess(String initiator) throws android.os.RemoteException;
  public void startCommonLogFileDumpProcess(String initiator, byte type) throws android.os.RemoteException;
  public void copyHealthProviderLogToSdcard() throws android.os.RemoteException;
  public void setHealthLogDumpStatus(boolean status) throws android.os.RemoteException;
  public boolean getHealthLogDumpStatus() throws android.os.RemoteException;
  public void sendSensorLogDumpSetRequest(boolean status) throws android.os.RemoteException;
  public boolean getSensorLogDumpStatus() throws android.os.RemoteException;
  public void setSensorLogDumpStatus(boolean status) throws android.os.RemoteException;
  public void deleteAllLogFiles() throws android.os.RemoteException;
  public void handleDiagnosticStatus(String deviceId, boolean status) throws android.os.RemoteException;
  public boolean getSendDiagnosticDataStatus() throws android.os.RemoteException;
  public boolean hasForegroundAppUsagePermission() throws android.os.RemoteException;
  public void logging(String tag, String message) throws android.os.RemoteException;
  public void bandFaceLongLifeLog(String tag, String message) throws android.os.RemoteException;
  public void searchLogging(String type, String tag, String message) throws android.os.RemoteException;
  public boolean getHMPrefBoolean(String deviceID, String key, boolean defValue) throws android.os.RemoteException;
  public void startSytemRestore(String deviceID, int mode) throws android.os.RemoteException;
  public boolean getHMPreferenceBoolean(String deviceId, String prefName, String prefKey, boolean defValue) throws android.os.RemoteException;
  public void setHMPreferenceBoolean(String deviceId, String prefName, String prefKey, boolean value) throws android.os.RemoteException;
  public boolean getDimScreenPreference() throws android.os.RemoteException;
  public String getPreference(String deviceID, String key) throws android.os.RemoteException;
  public boolean getPreferenceBoolean(String key) throws android.os.RemoteException;
  public boolean setPreference(String deviceID, String prefFileName, String key, String value, String valueType) throws android.os.RemoteException;
  public void updatePreference(String deviceID, String key, String value) throws android.os.RemoteException;
  public void clearPreference(String prefName) throws android.os.RemoteException;
  public String getPreferenceWithFilename(String deviceID, String prefFileName, String key) throws android.os.RemoteException;
  public void setPreferenceWithFilename(String deviceID, String prefFileName, String key, String value) throws android.os.RemoteException;
  public void setPreferenceBooleanWithFilename(String deviceID, String prefFileName, String key, boolean value) throws android.os.RemoteException;
  public boolean getPreBooleanWithFilename(String deviceID, String prefFileName, String key) throws android.os.RemoteException;
  public byte[] getImageData(String deviceID, String imgFileName, String type) throws android.os.RemoteException;
  public byte[] getImageByteArray(String deviceID, String imgFileName) throws android.os.RemoteException;
  public void sendScreenCaptureRequest() throws android.os.RemoteException;
  public boolean dataChargeWarningInMenuVisibilityStatus() throws android.os.RemoteException;
  public void sendSAMessageToBand(String mDeviceId, int channelId, String msgType, String data) throws android.os.RemoteException;
  public String getDeviceType(String BTaddress) throws android.os.RemoteException;
  public String getDeviceVersion(String deviceId) throws android.os.RemoteException;
  public int getDeviceTypeInt(String deviceId) throws android.os.RemoteException;
  public void setCurrentDeviceId(String deviceId) throws android.os.RemoteException;
  public String getConnectedDeviceId() throws android.os.RemoteException;
  public String getConnectedDeviceInfo(String deviceId, String key) throws android.os.RemoteException;
  public int getConnectedType(String BTAddress) throws android.os.RemoteException;
  public String getDefaultPDClassName() throws android.os.RemoteException;
  public void registerGearLogs(String deviceID) throws android.os.RemoteException;
  public void cmdSATokenTestMode(String deviceId, int cmd) throws android.os.RemoteException;
  public int manageConnectionInfo(String deviceID, int connType) throws android.os.RemoteException;
  public boolean manageSetupInfo(int setupCategory, String deviceID) throws android.os.RemoteException;
  public String getInfo(int ID, String btaddress) throws android.os.RemoteException;
  public boolean getWearableInfo() throws android.os.RemoteException;
  public boolean getWearableInfoByDeviceId(String deviceId) throws android.os.RemoteException;
  public boolean getWearableBatteryUsageInfoByDeviceId(String deviceId) throws android.os.RemoteException;
  public List<WearableConnectInfo> getWearableList() throws android.os.RemoteException;
  public SettingsSetup getSettingsSetup(String deviceID) throws android.os.RemoteException;
  public void setSettingsSetup(String deviceID, String tag, String value) throws android.os.RemoteException;
  public String getAppSettingString(String deviceID, String settingFileName) throws android.os.RemoteException;
  public String[] getAppsData(String deviceID) throws android.os.RemoteException;
  public int[] getAppsListFromSharedPref(String deviceId) throws android.os.RemoteException;
  public void saveAppsListToSharedPref(String deviceId, int[] list) throws android.os.RemoteException;
  public void pushResultFileToHM(String settingFileName, String data, String deviceID) throws android.os.RemoteException;
  public ArrayList<MyWidgetsSetup> getMyWidgetsSetup(String deviceID) throws android.os.RemoteException;
  public ArrayList<WidgetOrderList> getMyWidgetOrder(String deviceID) throws android.os.RemoteException;
  public ArrayList<MyAppsSetup> getMyAppsSetup(String deviceID) throws android.os.RemoteException;
  public boolean installSpecialAppViaStub(String targetDeviceID, String packageName, boolean updateCheck, String callerPlugin) throws android.os.RemoteException;
  public void setMyAppsSetup(String deviceID, List<MyAppsSetup> myAppsList) throws android.os.RemoteException;
  public void setHideAppsInMyAppSetup(String deviceID, List<HideAppsSetup> myAppsOrderList) throws android.os.RemoteException;
  public ArrayList<IMESetup> getIMESetup(String deviceID) throws android.os.RemoteException;
  public ArrayList<TTSSetup> getTTSSetup(String deviceID) throws android.os.RemoteException;
  public ArrayList<FontsSetup> getFontsSetup(String deviceID) throws android.os.RemoteException;
  public ArrayList<AppsOrderSetup> getAppsOrderSetup(String deviceID) throws android.os.RemoteException;
  public void setIMESetup(String deviceID, List<IMESetup> imeList) throws android.os.RemoteException;
  public void setTTSSetup(String deviceID, List<TTSSetup> ttsList) throws android.os.RemoteException;
  public void setFontsSetup(String deviceID, List<FontsSetup> fontsList) throws android.os.RemoteException;
  public void setAppsOrderSetup(String deviceID, List<AppsOrderSetup> myAppsOrderList) throws android.os.RemoteException;
  public void setWidgetsOrderSetup(String deviceID, List<WidgetOrderList> myWidgetOrderList) throws android.os.RemoteException;
  public void requestTokenWithReqCode(int requestCode, String deviceID) throws android.os.RemoteException;
  public void requestAppsIcon(String deviceId) throws android.os.RemoteException;
  public void requestToStartSync(String deviceId) throws android.os.RemoteException;
  public void sendAppsOrderToDevice(String deviceID, int[] mAppsOrderList) throws android.os.RemoteException;
  public ArrayList<DeviceInfo> getAllWearableStatus() throws android.os.RemoteException;
  public DeviceInfo getWearableStatus(String deviceID) throws android.os.RemoteException;
  public boolean syncWearableStatus(String deviceID) throws android.os.RemoteException;
  public DeviceInfo getHostStatus() throws android.os.RemoteException;
  public int getNotificationMaxByte(String deviceId) throws android.os.RemoteException;
  public boolean getGearWearOnOffSetting(String deviceID) throws android.os.RemoteException;
  public boolean getLimitNotificationSetting(String deviceID) throws android.os.RemoteException;
  public boolean getShowWhileUsingPhoneSetting(String deviceID) throws android.os.RemoteException;
  public boolean getNumberSyncOnOff(String deviceID) throws android.os.RemoteException;
  public boolean getNumberSyncRegister(String deviceID) throws android.os.RemoteException;
  public int getNumberOfGearContacts(String deviceID) throws android.os.RemoteException;
  public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) throws android.os.RemoteException;
  public void onWearableBatteryUsageInfo(WearableBatteryUsageInfo wearableBatteryUsageInfo) throws android.os.RemoteException;
  public boolean isConnectedOrConnecting() throws android.os.RemoteException;
  public void startCallService(String deviceId) throws android.os.RemoteException;
  public boolean registerListener(String listenerHash, IHostManagerListener listener) throws android.os.RemoteException;
  public void registerRoamingEventListener(String listenerHash, RoamingEventListener roamingEventListener) throws android.os.RemoteException;
  public void unRegisterRoamingEventListener(String listenerHash, RoamingEventListener roamingEventListener) throws android.os.RemoteException;
  public boolean unRegisterListener(String listenerHash) throws android.os.RemoteException;
  public boolean registerEXAPPListener(String listenerHash, IAPPHostManagerListener listener) throws android.os.RemoteException;
  public boolean unRegisterEXAPPListener(String listenerHash) throws android.os.RemoteException;
  public boolean registerBandFaceCustomizationListener(String hashCode, IBandFaceCustomizationEventListener listener) throws android.os.RemoteException;
  public boolean unRegisterBandFaceCustomizationListener(String hashCode) throws android.os.RemoteException;
  public boolean registerBatteryInfoListener(String hashCode, IBatteryInfoListener listener) throws android.os.RemoteException;
  public boolean unRegisterBatteryInfoListener(String hashCode) throws android.os.RemoteException;
  public boolean registerSearchableCompanionListener(String listenerId, ISearchableCompanionListener listener) throws android.os.RemoteException;
  public boolean unregisterSearchableCompanionListener(String listenerId) throws android.os.RemoteException;
  public boolean registerBandFaceListener(String hashCode, IBandFaceListEventListener listener) throws android.os.RemoteException;
  public boolean unRegisterBandFaceListener(String hashCode) throws android.os.RemoteException;
  public HandWashData getHandWashData() throws android.os.RemoteException;
  public void updateHandWashDataToBand(HandWashData handWashData) throws android.os.RemoteException;
  public NotiProviderAppInfo getNotificationStatusForApp(String packageName) throws android.os.RemoteException;
  public NotificationInfo getNotificationInfo(String packageName) throws android.os.RemoteException;
  public List<String> getDevicesToSend(String packageName) throws android.os.RemoteException;
  public List<String> getDndExceptionContactList() throws android.os.RemoteException;
  public void setIsGearResetNeeded(boolean isResetNeeded) throws android.os.RemoteException;
  public boolean getIsGearResetNeeded() throws android.os.RemoteException;
  public boolean getIsfirstConnection() throws android.os.RemoteException;
  public void setIsFirstConnection(boolean isFirstConnection) throws android.os.RemoteException;
  public boolean isFeatureSupported(String deviceId, int feature) throws android.os.RemoteException;
  public void sendQuickPanelItemUpdates(List<QuickPanelGlobalItem> qpItems) throws android.os.RemoteException;
  public boolean setQuickPanelListener(IQuickPanelListener listener) throws android.os.RemoteException;
  public void syncAppsyncCompleted() throws android.os.RemoteException;
  public String getWappListPackageName(String deviceID, String className) throws android.os.RemoteException;
  public long getInstallingTizenTimeStamp(String actionId) throws android.os.RemoteException;
  public void updateAlarmRequestFromUI(BandAlarm alarm) throws android.os.RemoteException;
  public void syncLabsStatus(boolean isOn) throws android.os.RemoteException;
  public void addAlarmRequestFromUI(BandAlarm alarm) throws android.os.RemoteException;
  public void deleteAlarmRequestFromUI(int[] deleteAlarmList) throws android.os.RemoteException;
  public BandAlarm getBandAlarmByAlarmId(int alarmId) throws android.os.RemoteException;
  public ArrayList<BandAlarm> getAllBandAlarms() throws android.os.RemoteException;
  public void setupWizardStart(String deviceId) throws android.os.RemoteException;
  public void tryToSendUserAgreementReq(String deviceId) throws android.os.RemoteException;
  public boolean retrieveDiagnosticCollectionPN(String deviceId) throws android.os.RemoteException;
  public boolean retrieveSosCollectionPI(String deviceId) throws android.os.RemoteException;
  public boolean retrieveSosSharingPN(String deviceId) throws android.os.RemoteException;
  public boolean retrieveBnrCheckBoxData(String deviceId) throws android.os.RemoteException;
  public void writeChinaDeltaCheckBoxData(String deviceId, boolean bnrCbx, boolean sosCollectionPI, boolean sosSharingPN, boolean diagnosticCollectionPN) throws android.os.RemoteException;
  public int retrieveEulaStatus(String deviceId) throws android.os.RemoteException;
  public int retrieveSetupWizardInitStatus(String deviceId) throws android.os.RemoteException;
  public int retrieveSyncStatus(String deviceId) throws android.os.RemoteException;
  public void changeSetupWizardInitState(String deviceId, int newState) throws android.os.RemoteException;
  public void addInitStatusListener(String mTag, ISWInitStatusListener listener) throws android.os.RemoteException;
  public void removeInitStatusListener(String mTag) throws android.os.RemoteException;
  public void addEulaStatusListener(String mTag, ISWEulaStatusListener listener) throws android.os.RemoteException;
  public void removeEulaStatusListener(String mTag) throws android.os.RemoteException;
  public void addSyncStatusListener(String mTag, ISWSyncStatusListener listener) throws android.os.RemoteException;
  public void removeSyncStatusListener(String mTag) throws android.os.RemoteException;
  public void addDeviceResetListener(String mTag, ISWDeviceResetListener listener) throws android.os.RemoteException;
  public void removeDeviceResetListener(String mTag) throws android.os.RemoteException;
  public void addConnStatusListeners(String mTag, ISWConnectionStatusListener listener) throws android.os.RemoteException;
  public void removeConnStatusListeners(String mTag) throws android.os.RemoteException;
  public ArrayList<QuickSettingsSetup> getQuickSettingsSetup(String deviceID) throws android.os.RemoteException;
  public ArrayList<QuickSettingsOrderList> getQuickSettingsListOrder(String deviceID) throws android.os.RemoteException;
  public void setTileBadgeInfoStatus(int badgeInfoStatus) throws android.os.RemoteException;
  public int getTileBadgeInfoStatus() throws android.os.RemoteException;
  public void registerBadgeInfoListener(HomeBadgeInfoListener badgeInfoListener) throws android.os.RemoteException;
  public void unregisterBadgeInfoListener() throws android.os.RemoteException;
  public void registerFotaBadgeInfoListener(int hashCode, FotaUpdateBadgeInfoListener badgeInfoListener) throws android.os.RemoteException;
  public void unregisterFotaBadgeInfoListener(int hashCode) throws android.os.RemoteException;
  public void getRestoringStatus() throws android.os.RemoteException;
  public void getAllInfo() throws android.os.RemoteException;
  public void getCurrentOrderList() throws android.os.RemoteException;
  public void getBandFaces() throws android.os.RemoteException;
  public void getCurrentOrderType() throws android.os.RemoteException;
  public void setCurrentBandFace(int bandFaceId, int samplerId) throws android.os.RemoteException;
  public void getCurrentBandFace() throws android.os.RemoteException;
  public void getOrderList(int type) throws android.os.RemoteException;
  public void setOrderList(int type, List<BandFaceIdSet> BandFaceIdSets) throws android.os.RemoteException;
  public void setOrderType(int type) throws android.os.RemoteException;
  public void uninstallBandFaces(int bfId, int samplerId) throws android.os.RemoteException;
  public void addImageList(int bfId, List<String> images) throws android.os.RemoteException;
  public void deleteImageList(int bfId, List<String> images) throws android.os.RemoteException;
  public void getImageList(int bfId) throws android.os.RemoteException;
  public void setEditInfo(int bfId, List<CustomizationStyleInfo> styles, List<CustomizationWidgetInfo> widgets) throws android.os.RemoteException;
  public void getEditInfo(int bfId) throws android.os.RemoteException;
  public void cancelEditInfo(int bfId) throws android.os.RemoteException;
  public void getBandFaceProductList() throws android.os.RemoteException;
  public void watchFaceStoreFullSyncRequest() throws android.os.RemoteException;
  public void getBandFaceInstallationStatus() throws android.os.RemoteException;
  public void installBandFace(int bfId, int samplerId, String appId, long appVersion, boolean isFromQa) throws android.os.RemoteException;
  public void doGSIMStatusLog(String deviceId) throws android.os.RemoteException;
  public boolean getLabsMenuStatus(String deviceId, int labsMenu) throws android.os.RemoteException;
  public void sendDiagnosticDataStatusToBand(boolean status) throws android.os.RemoteException;
  public void setLabsMenuStatus(String deviceId, int labsMenu, boolean isOn) throws android.os.RemoteException;
  public void changeSosEmergencyContactList(String deviceId, List<SOSContact> newList) throws android.os.RemoteException;
  public void reInitContactListChangeObserverIfNeeded() throws android.os.RemoteException;
  public SOSData getSosData(String deviceId, int requestId) throws android.os.RemoteException;
  public void changeSosSettings(String deviceId, int requestId, SOSData data) throws android.os.RemoteException;
  public List<SOSContact> getSOSEmergencyContactList(String deviceId) throws android.os.RemoteException;
  public boolean isEmergencyContactExistForTos() throws android.os.RemoteException;
  public void addSOSEmergencyContactListChangeListener(String tag, ISOSEmergencyContactListChangeListener listener) throws android.os.RemoteException;
  public void removeSOSEmergencyContactListChangeListener(String tag) throws android.os.RemoteException;
  public void addSosDataChangeListener(String tag, int requestId, ISOSDataChangeListener listener) throws android.os.RemoteException;
  public void removeSosDataChangeListener(String tag, int requestId) throws android.os.RemoteException;
  public boolean isNoBackupFragmentVisibilityEnable() throws android.os.RemoteException;
  public void setBackupScreenVisibility(boolean visible) throws android.os.RemoteException;
  public boolean getRestoreSuccessStatus() throws android.os.RemoteException;
  public boolean isAvailableBackup() throws android.os.RemoteException;
  public boolean isUserConfirmationAgreedForChinaModel(String currentWatchBTAddress) throws android.os.RemoteException;
  public void setUserAgreementStatusForChinaModel(boolean isAgreed, String currentWatchBTAddress) throws android.os.RemoteException;
  public void changeBandSearchingState(String deviceId, boolean state) throws android.os.RemoteException;
  public boolean getLatestFMBSearchingState(String deviceId) throws android.os.RemoteException;
  public int getLatestFMBConnectionState(String deviceId) throws android.os.RemoteException;
  public void addFMBConnectionStateChangeListener(String tag, IFMBConnectionStateChangedListener listener) throws android.os.RemoteException;
  public void removeFMBConnectionStateChangeListener(String tag) throws android.os.RemoteException;
  public void addFMBSearchingStateChangeListener(String tag, IFMBSearchingStateChangedListener listener) throws android.os.RemoteException;
  public void removeFMBSearchingStateChangeListener(String tag) throws android.os.RemoteException;
  public String getBackupFailedList() throws android.os.RemoteException;
  public String getRestoreItems() throws android.os.RemoteException;
  public boolean isSAUserAbove13() throws android.os.RemoteException;
  public String getSAUserBirthdate() throws android.os.RemoteException;
  public void setSAUserBirthDate(String birthDate) throws android.os.RemoteException;
  public void doRestore(String restoreDeviceId, List<String> itemNameList, List<String> cidList, String selectedItemsTransString) throws android.os.RemoteException;
  public void doAutoBackup() throws android.os.RemoteException;
  public void doBackup(String btAddress, String selectedItemsString, String selectedItemsTransString) throws android.os.RemoteException;
  public boolean getOOBERestoreSkipStatus() throws android.os.RemoteException;
  public void setOOBERestoreSkipStatus(boolean status) throws android.os.RemoteException;
  public String getCurrentRestoreDeviceId() throws android.os.RemoteException;
  public void cancelBackup(String btAddress) throws android.os.RemoteException;
  public void cancelRestore(String btAddress) throws android.os.RemoteException;
  public int getCurrentBNRState() throws android.os.RemoteException;
  public void getBackupItemList() throws android.os.RemoteException;
  public void getBackupDevicesForRestore(String btAddress) throws android.os.RemoteException;
  public void getBackupDevicesForDelete() throws android.os.RemoteException;
  public void requestForDeleteBackup(String devices) throws android.os.RemoteException;
  public void requiredScspSignOut() throws android.os.RemoteException;
  public void setRestoreScreenVisibility(boolean visible) throws android.os.RemoteException;
  public void requestToSkipRestoreDeviceListFetching() throws android.os.RemoteException;
  public void setCloudBNRAutobackup(boolean isOn) throws android.os.RemoteException;
  public long getLastBackupTimeStamp() throws android.os.RemoteException;
  public void checkSCloudGDPRError() throws android.os.RemoteException;
  public void setInfo(int ID, String btaddress, String data) throws android.os.RemoteException;
  public int requestBatteryInfoSync(int batterySyncMode) throws android.os.RemoteException;
  public void requestBatteryInfo() throws android.os.RemoteException;
  public boolean getValue(int type) throws android.os.RemoteException;
  public void sendMessageListToWMS() throws android.os.RemoteException;
  public List<QuickMessageItem> getQuickMessageList(String deviceId, int quickMessageType) throws android.os.RemoteException;
  public void updateQuickMessage(List<QuickMessageItem> quickMessageList, int quickMessageType, String deviceId) throws android.os.RemoteException;
  public boolean getQuickResponseSwitchStatus(String deviceId) throws android.os.RemoteException;
  public void setQuickResponseSwitchStatus(String deviceID, boolean switchStatus) throws android.os.RemoteException;
  public int getinstalledAppType(String deviceID, String packageName) throws android.os.RemoteException;
  public void clearSAPrefData() throws android.os.RemoteException;
  public Bundle createSABundleFromPref(String prefName) throws android.os.RemoteException;
  public boolean settingSyncWithAttribute(int actionMsgId, String tagName, String parentName, String attributeName, String data) throws android.os.RemoteException;
  public boolean settingSync(int actionMsgId, String tagName, String parent, String data) throws android.os.RemoteException;
  public boolean settingSyncList(int actionMsgId, String tagName, String parentName, List<String> list) throws android.os.RemoteException;
  public boolean settingSyncWithSendAttr(int actionMsgId, String tagName, String parent, String data, int fromWhere) throws android.os.RemoteException;
  public void setAutoSwitchOffOn(String deviceId, boolean value) throws android.os.RemoteException;
  public boolean sendMessagetoHM(int msgType, String data, String btaddress) throws android.os.RemoteException;
  public void clearBNRSharePrefData() throws android.os.RemoteException;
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

package com.samsung.wearable.bandplugin;

import android.os.RemoteException;
import android.text.TextUtils;
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.util.BFLOG;
import com.samsung.wearable.hostmanager.aidl.RoamingEventListener;
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceCustomizationEventListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener;
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.searchable.ISearchableCompanionListener;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

/**
 * Wraps each mIUHostManager call so that callers never handle RemoteException. Most methods log
 * and return false, a fixed default state or nothing when HM is unbound or the call fails.
 */
public class HostManagerInterface extends BaseHostManagerInterface {
	private static final String TAG;

	/**
	 * Asks IUHostManager to install the band face.
	 *
	 * @param width       width of requested band face
	 * @param height      height of requested band face
	 * @param deviceId    device ID
	 * @param fileSize    band face size
	 * @param isEncrypted band face encryption state
	 */
	public void installBandFace(int width, int height, String deviceId, long fileSize, boolean isEncrypted) {
		try {
			// Catches every Exception, so a failed install request only shows up in the log; the
			// caller gets no result.
			BFLOG.d(TAG,"installBandFace " + width + " " + height);
			if (mIUHostManager != null) {
				mIUHostManager.installBandFace(width, height, deviceId, fileSize, isEncrypted);
			} else {
				BFLOG.e(TAG, "installBandFace() - mIUHostManager==null");
			}
		} catch (Exception e) {
			BFLOG.e(TAG, "exception in installBandFace()"+e.getMessage());
		}
	}

	/**
	 * this method will be used to check whether backup is available.
	 *
	 * @return true if backup is available else false
	 */
	public boolean isAvailableBackup() {
		boolean b = false;
		try {
			// There is no null check. With mIUHostManager null, the call throws
			// NullPointerException, the catch logs it, and false is returned, the same as "no
			// backup available".
			b = mIUHostManager.isAvailableBackup();
			Log.i(TAG, "isAvailableBackup: status - " + b);
		} catch (Exception e) {
			Log.e(TAG, "Exception in isAvailableBackup with " + e.getMessage());
		}
		return b;
	}

	/**
	 * this returns if the band is connected or not
	 *
	 * @param btAddress btAddress of the band
	 * @return connectionStatus(true : connected, false: disconnected)
	 */
	public boolean isConnected(String btAddress) {
		boolean result = false;
		// A null or empty btAddress always yields false without asking HM or the stored state.
		if (!TextUtils.isEmpty(btAddress)) {
			if (null == mIUHostManager) {
				Log.e(TAG, "isConnected() mIUHostManager is null...");
				// falls back to the locally stored connection state, 2 meaning connected
				int cState = HostManagerUtils.getConnectedByDeviceID(HostManagerApplication.getAppContext(), btAddress);
				if (cState == 2) {
					return true;
				} else {
					return result;
				}
			}

			try {
				result = mIUHostManager.isConnected(btAddress);
			} catch (RemoteException e) {
				e.printStackTrace();
				// On RemoteException the stored per-device state is used, as in the null case
				// above. Only RemoteException is caught, so other runtime exceptions from the call
				// propagate to the caller.
				int cState = HostManagerUtils.getConnectedByDeviceID(HostManagerApplication.getAppContext(), btAddress);
				if (cState == 2) {
					return true;
				} else {
					return result;
				}
			}
		} else {
			Log.i(TAG, "btAddress is null");
		}
		return result;
	}

	/**
	 * This api call inform about the DND status for the phone.
	 */
	public boolean isDNDon() {
		boolean bValue = false;
		try {
			if (mIUHostManager != null) {
				// Only RemoteException is caught, and false is returned both when HM is unbound
				// and when the call fails.
				bValue = mIUHostManager.isDNDon();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bValue;
	}

	public boolean isEmergencyContactExistForTos() {
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isEmergencyContactExistForTos();
			} else {
				Log.e(TAG, "isEmergencyContactExistForTos() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in isEmergencyContactExistForTos()", e);
		}
		return false;
	}

	public boolean isFeatureSupported(String deviceID, int feature) {
		boolean result = false;
		Log.i(TAG, "isFeatureSupported: feature: " + feature);
		try {
			if (null != mIUHostManager) {
				// Unbound HM or a RemoteException reports the feature as unsupported. Other
				// runtime exceptions are not caught here.
				result = mIUHostManager.isFeatureSupported(deviceID, feature);
				Log.i(TAG, "isFeatureSupported: supported: " + result);
			} else {
				Log.i(TAG, "isFeatureSupported: iuhostmanager null!");
			}

		} catch (RemoteException e) {
			Log.e(TAG, "isFeatureSupported: ", e);
		}
		return result;
	}

	public boolean isFotaAutoUpdateDefaultOn() {
		try {
			if (mIUHostManager != null) {
				// False is returned both when HM is unbound and on RemoteException; the log line
				// below fires in both cases.
				return mIUHostManager.isFotaAutoUpdateDefaultOn();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		OTALOG.i(TAG, "isFotaAutoUpdateDefaultOn false");
		return false;
	}

	public boolean isFotaAutoUpdateSupported() {
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isFotaAutoUpdateSupported();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		OTALOG.i(TAG, "isFotaAutoUpdateSupported false");
		return false;
	}

	public boolean isNoBackupFragmentVisibilityEnable() {
		Log.i(TAG, "isNoBackupFragmentVisibilityEnable");
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isNoBackupFragmentVisibilityEnable();
			} else {
				Log.e(TAG, "isNoBackupFragmentVisibilityEnable - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in isNoBackupFragmentVisibilityEnable", e);
		}
		return false;
	}

	/**
	 * this method will be used to check whether user is above 13 or not.
	 */
	public boolean isSAUserAbove13() {
		boolean b = false;
		try {
			// As in isAvailableBackup, a null mIUHostManager is caught by the Exception handler,
			// so "not above 13" is returned whenever HM is unbound.
			b = mIUHostManager.isSAUserAbove13();
			Log.i(TAG, "isSAUserAbove13(): isSAUserAbove13 - " + b);
		} catch (Exception e) {
			Log.e(TAG, "Exception in isSAUserAbove13 with " + e.getMessage());
		}
		return b;
	}

	/**
	 * @hide
	 */
	public boolean isUserConfirmationAgreedForChinaModel(String deviceId) {
		Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.");
		// Reports "not agreed" when HM is unbound, the same as a real false from HM.
		if (mIUHostManager == null) {
			return false;
		} else {
			try {
				return mIUHostManager.isUserConfirmationAgreedForChinaModel(deviceId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Logs through HM, or locally when mIUHostManager is null.
	 *
	 * @param tag  : TAG
	 * @param text : text to be logged
	 */
	public void logging(String tag, String text) {
		try {
			// When HM is unbound the line goes to the local log instead. If the remote call throws
			// RemoteException, the line is not logged anywhere.
			if (mIUHostManager == null) {
				Log.i(tag, text);
			} else {
				mIUHostManager.logging(tag, text);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Push the setting file to HostManager
	 *
	 * @param requestType    request type
	 * @param settingFileUri mSettingFileUri
	 * @param type           type(mainTYpe)
	 */
	public void pushResultFileToHM(String requestType, String settingFileUri, String type) {
		Log.i(TAG, "pushSettingFileToHM() settingFileName = " + settingFileUri + ", data = " + type);
		try {
			// The remote call takes the arguments in the order settingFileUri, type, requestType,
			// while this method takes requestType first; keep that reordering when changing either
			// signature.
			if (mIUHostManager != null) mIUHostManager.pushResultFileToHM(settingFileUri, type, requestType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void reInitContactListChangeObserverIfNeeded() {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.reInitContactListChangeObserverIfNeeded();
			} else {
				Log.e(TAG, "reInitContactListChangeObserverIfNeeded() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in changeSosEmergencyContactList()", e);
		}
	}

	public void registerBadgeInfoListener(HomeBadgeInfoListener mBadgeInfoListener) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.registerBadgeInfoListener(mBadgeInfoListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean registerBandFaceCustomizationListener(String id, IBandFaceCustomizationEventListener listener) {
		try {
			Log.i(TAG, "IU::registerBandFaceCustomizationListener() listener = " + listener);
			if (mIUHostManager != null) {
				// Returns HM's registration result. False means either HM refused the listener, HM
				// is unbound, or the call threw RemoteException.
				return mIUHostManager.registerBandFaceCustomizationListener(id, listener);
			} else {
				BFLOG.e(TAG, "IU::registerBandFaceCustomizationListener() - mIUHostManager==null");
			}

		} catch (RemoteException e) {
			Log.i(TAG, "IU::onServiceConnected() Exception!!");
			e.printStackTrace();
		}
		return false;
	}

	public boolean registerBandFaceListener(String id, IBandFaceListEventListener listener) {
		try {
			Log.i(TAG, "IU::registerBandFaceListener() listener = " + listener);
			if (mIUHostManager != null) {
				// Same contract as registerBandFaceCustomizationListener: false also covers an
				// unbound HM and RemoteException.
				return mIUHostManager.registerBandFaceListener(id, listener);
			} else {
				BFLOG.e(TAG, "IU::registerBandFaceListener() - mIUHostManager==null");
			}

		} catch (RemoteException e) {
			Log.i(TAG, "IU::onServiceConnected() Exception!!");
			e.printStackTrace();
		}
		return false;
	}

	public void registerBatteryInfoListener(String deviceID, IBatteryInfoListener batteryInfoListener) {
		Log.e(TAG, "[BatteryInfo]::registerBatteryInfoListener()");
		try {
			if (mIUHostManager != null) {
				// When HM is unbound the listener is not registered and the caller is not told.
				mIUHostManager.registerBatteryInfoListener(deviceID, batteryInfoListener);
			} else {
				Log.e(TAG, "[BatteryInfo]::registerBatteryInfoListener() - mIUHostManager==null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/***
	 * used to register badge info for FOTA
	 * @param deviceId
	 * @param fotaBadgeinfo
	 */
	public void registerFotaBadgeInfoListener(int deviceId, FotaUpdateBadgeInfoListener fotaBadgeinfo) {
		try {
			if (mIUHostManager != null) {
				// Silently skipped when HM is unbound; there is no log in that case.
				mIUHostManager.registerFotaBadgeInfoListener(deviceId, fotaBadgeinfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * register the logs of IU to be shown on HM logs
	 *
	 * @param tag
	 */
	public void registerGearLogs(String tag) {
		Log.i(TAG, " TESTingLOG registerGearLogs ");
		try {
			if (mIUHostManager != null) {
				Log.i(TAG, " TESTingLOG TRUE-case registerGearLogs ");
				mIUHostManager.registerGearLogs(tag);
			} else {
				// When mIUHostManager is null the tag is not registered, and nothing in this
				// method retries it.
				Log.i(TAG, " TESTingLOG registerGearLogs mIUHostManager is null- init() calling");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * IUHostManagerInterface#registerRoamingEventListener
	 */
	public void registerRoamingEventListener(RoamingEventListener iRoamingEventListener) {
		try {
			if (mIUHostManager != null) {
				// The listener's hashCode, as a decimal string, is the registration id, so
				// registering the same listener object twice reuses one id. Only RemoteException
				// is caught here, so a null listener throws NullPointerException to the caller.
				mIUHostManager.registerRoamingEventListener(String.valueOf(iRoamingEventListener.hashCode()), iRoamingEventListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean registerSearchableCompanionListener(String id, ISearchableCompanionListener listener) {
		try {
			if (null != mIUHostManager) {
				// Catches every Exception, so any failure of the remote call is reported as false.
				return mIUHostManager.registerSearchableCompanionListener(id, listener);
			} else {
				SearchLog.w(TAG, "registerSearchableCompanionListener() mIUHostManager == null");
			}
		} catch (Exception e) {
			SearchLog.ew(TAG, "registerSearchableCompanionListener() error: " + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	public void removeConnStatusListeners(String id) {
		try {
			// There is no null check. An unbound mIUHostManager throws NullPointerException, which
			// the catch logs, so removal becomes a no-op. The same holds for the other remove
			// methods that call mIUHostManager directly.
			mIUHostManager.removeConnStatusListeners(id);
		} catch (Exception e) {
			Log.e(TAG, "removeConnStatusListeners: problem occurs");
			e.printStackTrace();
		}

	}

	public void removeDeviceResetListener(String id) {
		try {
			mIUHostManager.removeDeviceResetListener(id);
		} catch (Exception e) {
			Log.e(TAG, "removeDeviceResetListener: problem occurs");
			e.printStackTrace();
		}

	}

	public void removeEulaStatusListener(String id) {
		try {
			mIUHostManager.removeEulaStatusListener(id);
		} catch (Exception e) {
			Log.e(TAG, "removeEulaStatusListener: problem occurs");
			e.printStackTrace();
		}
	}

	/**
	 * @param deviceId
	 * @hide
	 */
	public void removeFMBConnectionStateChangeListener(String deviceId) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeFMBConnectionStateChangeListener(deviceId);
			} else {
				Log.e(TAG, "removeFMBConnectionStateChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeFMBConnectionStateChangeListener()", e);
		}
	}

	/**
	 * @param deviceId
	 * @hide
	 */
	public void removeFMBSearchingStateChangeListener(String deviceId) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeFMBSearchingStateChangeListener(deviceId);
			} else {
				Log.e(TAG, "removeFMBSearchingStateChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeFMBSearchingStateChangeListener()", e);
		}
	}

	public void removeInitStatusListener(String id) {
		try {
			mIUHostManager.removeInitStatusListener(id);
		} catch (Exception e) {
			Log.e(TAG, "removeInitStatusListener: problem occurs");
			e.printStackTrace();
		}

	}



	/**
	 * @hide
	 */
	public void removeSOSEmergencyContactListChangeListener(String deviceId) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeSOSEmergencyContactListChangeListener(deviceId);
			} else {
				Log.e(TAG, "removeSOSEmergencyContactListChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeSOSEmergencyContactListChangeListener()", e);
		}
	}

	/**
	 * @param deviceId
	 * @param type
	 * @hide
	 */
	public void removeSosDataChangeListener(String deviceId, int type) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeSosDataChangeListener(deviceId, type);
			} else {
				Log.e(TAG, "removeSosDataChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeSosDataChangeListener()", e);
		}
	}

	/**
	 * @hide
	 */
	public void removeSyncStatusListener(String deviceId) {
		try {
			mIUHostManager.removeSyncStatusListener(deviceId);
		} catch (Exception e) {
			Log.e(TAG, "removeSyncStatusListener: problem occurs");
			e.printStackTrace();
		}
	}



	public void requestAppsIcon(String packageName) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestAppsIcon(packageName);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void requestBatteryInfo() {
		Log.e(TAG, "[BatteryInfo]::requestBatteryInfo()");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestBatteryInfo();
			} else {
				Log.e(TAG, "[BatteryInfo]::requestBatteryInfo() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "[BatteryInfo]::requestBatteryInfo() exception:", e);
		}
	}

	public void requestForDeleteBackup(String packageName) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestForDeleteBackup(packageName);
			} else {
				Log.e(TAG, "requestForDeleteBackup() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requestForDeleteBackup()", e);
		}
	}

	/**
	 * Asks HM to skip fetching the restore device list.
	 */
	public void requestToSkipRestoreDeviceListFetching() {
		Log.i(TAG, "requestToSkipRestoreDeviceListFetching.");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestToSkipRestoreDeviceListFetching();
			} else {
				Log.e(TAG, "requestToSkipRestoreDeviceListFetching - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requestToSkipRestoreDeviceListFetching", e);
		}
	}

	/**
	 * Request Sync from HM
	 *
	 * @param deviceId device ID
	 * @hide
	 */
	public void requestToStartSync(String deviceId) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestToStartSync(deviceId);
			} else {
				Log.e(TAG, "requestToStartSync() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requestToStartSync()", e);
		}
	}

	public void requiredScspSignOut() {
		Log.i(TAG, "requiredScspSignOut");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requiredScspSignOut();
			} else {
				Log.e(TAG, "requiredScspSignOut() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requiredScspSignOut()", e);
		}
	}

	/**
	 * To retrieve the bnr check box data
	 *
	 * @param deviceID
	 * @return boolean
	 */
	public boolean retrieveBnrCheckBoxData(String deviceID) {
		try {
			if (mIUHostManager != null) {
				// Unbound HM and any exception both return false, the same as an unchecked box.
				boolean result = mIUHostManager.retrieveBnrCheckBoxData(deviceID);
				Log.i(TAG, "retrieveBnrCheckBoxData() - " + result);
				return result;
			} else {
				Log.e(TAG, "retrieveBnrCheckBoxData() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "retrieveBnrCheckBoxData() exception:", e);
		}
		return false;
	}

	/**
	 * Retrieves the diagnostic collection PN flag for the given node.
	 */
	public boolean retrieveDiagnosticCollectionPN(String nodeId) {
		try {
			if (mIUHostManager != null) {
				// False covers both the flag being off and HM being unbound or failing.
				return mIUHostManager.retrieveDiagnosticCollectionPN(nodeId);
			} else {
				Log.e(TAG, "retrieveDiagnosticCollectionPN() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "retrieveDiagnosticCollectionPN() exception:", e);
		}
		return false;
	}

	public SWEulaState retrieveEulaStatus(String deviceId) {
		try {
			// With no null check, an unbound mIUHostManager throws and ends in the NotAccepted
			// default below. The int from HM is mapped only through getStateBy.
			int state = mIUHostManager.retrieveEulaStatus(deviceId);
			return SWEulaState.Companion.getStateBy(state);
		} catch (Exception e) {
			Log.e(TAG, "retrieveEulaStatus: problem occurs");
			e.printStackTrace();
		}
		// NotAccepted is returned for any failure, so callers cannot tell a failed query from a
		// real "not accepted" state.
		return SWEulaState.NotAccepted;
	}

	public SWInitState retrieveSetupWizardInitStatus(String deviceId) {
		try {
			// Any failure, including a null mIUHostManager, falls to the NotStarted default below
			// rather than reaching the caller.
			int state = mIUHostManager.retrieveSetupWizardInitStatus(deviceId);
			return SWInitState.Companion.getStateBy(state);
		} catch (Exception e) {
			Log.e(TAG, "retrieveSetupWizardInitStatus: problem occurs");
			e.printStackTrace();
		}
		return SWInitState.NotStarted;
	}

}

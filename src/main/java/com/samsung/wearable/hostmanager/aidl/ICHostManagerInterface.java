/*
 * Defines a Binder IPC contract of nineteen calls for querying and controlling connected wearable
 * devices, together with the client and server halves that carry those calls between processes. A
 * caller turns an IBinder into this interface through Stub.asInterface, which yields either the
 * in-process Stub itself or a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends them under a transaction code, and decodes the reply.
 * Stub.onTransact switches on the same code, reads the arguments back in the same order, calls the
 * concrete implementation, and writes a no-exception header followed by the result. The _Parcel
 * helpers encode nullable objects and lists with leading int markers, and Default returns fixed
 * inert values.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * When a method is reached through a Proxy, it throws RemoteException if transact fails, and it
 * rethrows any exception the remote side recorded. Calls on a Stub in the same process are plain
 * Java calls with no parceling.
 */
public interface ICHostManagerInterface extends IInterface {
	/**
	 * The Proxy and Stub repeat this text as literals instead of reading this field. The token
	 * written by writeInterfaceToken must equal the text passed to enforceInterface and
	 * queryLocalInterface, so any change has to reach every copy at once.
	 */
	String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface";

	/**
	 * Server half: a concrete service extends this and supplies the nineteen methods, and
	 * onTransact routes incoming codes to them.
	 */
	public static abstract class Stub extends Binder implements ICHostManagerInterface {
		/**
		 * Client half: wraps a remote IBinder and holds no other state, so every call obtains
		 * fresh parcels and shares nothing with other calls.
		 */
		public static class Proxy implements ICHostManagerInterface {
			/**
			 * Target of every transact, and also what asBinder hands back so the proxy can be
			 * passed on or compared.
			 */
			private IBinder mRemote;

			public Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Answers locally from the literal, with no round trip to the remote side.
			 */
			public String getInterfaceDescriptor() {
				return "com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface";
			}

			public List<DeviceInfo> getAllWearableStatus() throws RemoteException {
				// Parcels come from a shared pool and go back in the finally block, so a
				// RemoteException from transact or readException does not leak them.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<DeviceInfo> _result;
				try {
					// The token must be written first, because the Stub's enforceInterface reads
					// it before any argument.
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					// Flags 0 makes a two-way synchronous call: this thread blocks until the
					// remote onTransact has filled reply.
					mRemote.transact(Stub.TRANSACTION_getAllWearableStatus, data, reply, 0);
					// Consumes the header the Stub writes with writeNoException, or rethrows the
					// exception recorded there instead, so it has to run before any result is
					// read.
					reply.readException();
					// Reads a count, then each element behind a presence marker. On the Stub side
					// _Parcel.writeParcelableList produces that layout, and a count of -1 comes
					// back as a null list.
					_result = reply.createTypedArrayList(DeviceInfo.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				// _result was copied out before the parcels were recycled, so returning it after
				// finally is valid.
				return _result;
			}

			/**
			 * The three strings are written in this order and read back by the Stub as _arg0,
			 * _arg1, _arg2. Because all three are strings, swapping two writes would not fail; it
			 * would just hand the wrong value to each slot.
			 */
			public int executeAppInwearable(String nodeID, String packageName, String serviceName)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int result = 0;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					data.writeString(packageName);
					data.writeString(serviceName);
					mRemote.transact(Stub.TRANSACTION_executeAppInwearable, data, reply, 0);
					reply.readException();
					// The int is passed through unchanged from the implementation's return, for
					// example 0 from Default.
					result = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public DeviceInfo getHostStatus() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				DeviceInfo _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					mRemote.transact(Stub.TRANSACTION_getHostStatus, data, reply, 0);
					reply.readException();
					// readTypedObject first reads an int marker: 0 yields null, and anything else
					// lets DeviceInfo.CREATOR build the object. This matches what the Stub's
					// writeTypedObject emits.
					_result = reply.readTypedObject(DeviceInfo.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public DeviceInfo getWearableStatus(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				DeviceInfo _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_getWearableStatus, data, reply, 0);
					reply.readException();
					_result = reply.readTypedObject(DeviceInfo.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			/**
			 * Although nothing is returned, the call is still two-way, so exceptions thrown by the
			 * remote implementation surface here through readException.
			 */
			public void installApkToWearable(String deviceID, String apkPath, String app_version, String app_type,
					int auto_open) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(deviceID);
					data.writeString(apkPath);
					data.writeString(app_version);
					data.writeString(app_type);
					// auto_open travels as a raw int, and the Stub hands it on unchanged with no
					// boolean conversion.
					data.writeInt(auto_open);
					mRemote.transact(Stub.TRANSACTION_installApkToWearable, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean manageConnectionInfo(String deviceID, int operation) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(deviceID);
					data.writeInt(operation);
					mRemote.transact(Stub.TRANSACTION_manageConnectionInfo, data, reply, 0);
					reply.readException();
					// Booleans travel as ints: the Stub writes 1 for true and 0 for false, and any
					// nonzero value counts as true here.
					_result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public void uninstallAppToWearable(String nodeID, String filter, int notificationOnOff, boolean isSkipNoti)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					data.writeString(filter);
					// notificationOnOff is an int and is forwarded as is, unlike isSkipNoti on the
					// next line.
					data.writeInt(notificationOnOff);
					// isSkipNoti is sent as 1 or 0, and the Stub decodes it with 0 != readInt(),
					// so true becomes 1 and comes back as true.
					data.writeInt((isSkipNoti) ? 1 : 0);
					mRemote.transact(Stub.TRANSACTION_uninstallAppToWearable, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean isListCreated(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_isListCreated, data, reply, 0);
					reply.readException();
					_result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public NotificationSettings getNotificationSettings(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				NotificationSettings _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_getNotificationSettings, data, reply, 0);
					reply.readException();
					// Uses the same nullable marker scheme as DeviceInfo, so a null result from
					// the implementation arrives here as null.
					_result = reply.readTypedObject(NotificationSettings.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public NotificationInfo getNotificationInfo(int id, String packageName, int operType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				NotificationInfo _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					// The order int, String, int must match the Stub's reads of _arg0, _arg1,
					// _arg2 exactly.
					data.writeInt(id);
					data.writeString(packageName);
					data.writeInt(operType);
					mRemote.transact(Stub.TRANSACTION_getNotificationInfo, data, reply, 0);
					reply.readException();
					_result = reply.readTypedObject(NotificationInfo.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public String getPackageName(String label, int userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(label);
					data.writeInt(userId);
					mRemote.transact(Stub.TRANSACTION_getPackageName, data, reply, 0);
					reply.readException();
					// A null String written by the Stub with writeString is read back as null.
					_result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public List<String> getConnectedWearableDeviceID() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<String> _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					mRemote.transact(Stub.TRANSACTION_getConnectedWearableDeviceID, data, reply, 0);
					reply.readException();
					// Reads a count and then that many strings, as written by the Stub's
					// writeStringList; a null list is sent as -1 and arrives as null.
					_result = reply.createStringArrayList();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public boolean isUltraPowerSavingMode(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_isUltraPowerSavingMode, data, reply, 0);
					reply.readException();
					_result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			public void sendCompanionAppInfoToWearable(String deviceID, String companionAppList, String wnAppList,
					String wnPackageList, String wnGroupList, String wnIconList, boolean wnSupportUrl)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(deviceID);
					data.writeString(companionAppList);
					data.writeString(wnAppList);
					data.writeString(wnPackageList);
					data.writeString(wnGroupList);
					data.writeString(wnIconList);
					// The boolean goes last, after six strings, and the Stub reads the seven
					// values in this same order.
					data.writeInt((wnSupportUrl) ? 1 : 0);
					mRemote.transact(Stub.TRANSACTION_sendCompanionAppInfoToWearable, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public int getConnectedType(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int result = 0;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_getConnectedType, data, reply, 0);
					reply.readException();
					result = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public boolean isNumbersyncActivated(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_isNumbersyncActivated, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public boolean isNumbersyncOn(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_isNumbersyncOn, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public boolean isBandOnHand(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_isBandOnHand, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public boolean isBandCharging(String nodeID) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data.writeInterfaceToken("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
					data.writeString(nodeID);
					mRemote.transact(Stub.TRANSACTION_isBandCharging, data, reply, 0);
					reply.readException();
					result = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}

		/**
		 * Each code is FIRST_CALL_TRANSACTION (1) plus an offset from 0 to 18, so the nineteen
		 * codes run from 1 to 19 and are all distinct. For example, this one is 1 + 13 = 14. Both
		 * processes must agree on every number, or a call runs the wrong method.
		 */
		static final int TRANSACTION_executeAppInwearable = (IBinder.FIRST_CALL_TRANSACTION + 13);

		/**
		 * Offset 0, so this is code 1, the lowest user transaction.
		 */
		static final int TRANSACTION_getAllWearableStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_getConnectedType = (IBinder.FIRST_CALL_TRANSACTION + 14);

		static final int TRANSACTION_getConnectedWearableDeviceID = (IBinder.FIRST_CALL_TRANSACTION + 10);

		static final int TRANSACTION_getHostStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);

		static final int TRANSACTION_getNotificationInfo = (IBinder.FIRST_CALL_TRANSACTION + 8);

		static final int TRANSACTION_getNotificationSettings = (IBinder.FIRST_CALL_TRANSACTION + 7);

		static final int TRANSACTION_getPackageName = (IBinder.FIRST_CALL_TRANSACTION + 9);

		static final int TRANSACTION_getWearableStatus = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_installApkToWearable = (IBinder.FIRST_CALL_TRANSACTION + 3);

		/**
		 * Offset 18 gives code 19, the highest in use; a new method would take offset 19.
		 */
		static final int TRANSACTION_isBandCharging = (IBinder.FIRST_CALL_TRANSACTION + 18);

		static final int TRANSACTION_isBandOnHand = (IBinder.FIRST_CALL_TRANSACTION + 17);

		static final int TRANSACTION_isListCreated = (IBinder.FIRST_CALL_TRANSACTION + 6);

		static final int TRANSACTION_isNumbersyncActivated = (IBinder.FIRST_CALL_TRANSACTION + 15);

		static final int TRANSACTION_isNumbersyncOn = (IBinder.FIRST_CALL_TRANSACTION + 16);

		static final int TRANSACTION_isUltraPowerSavingMode = (IBinder.FIRST_CALL_TRANSACTION + 11);

		static final int TRANSACTION_manageConnectionInfo = (IBinder.FIRST_CALL_TRANSACTION + 4);

		static final int TRANSACTION_sendCompanionAppInfoToWearable = (IBinder.FIRST_CALL_TRANSACTION + 12);

		static final int TRANSACTION_uninstallAppToWearable = (IBinder.FIRST_CALL_TRANSACTION + 5);

		/**
		 * attachInterface records this object under the descriptor, so queryLocalInterface on this
		 * Binder returns it and asInterface can skip the Proxy in the same process.
		 */
		public Stub() {
			this.attachInterface(this, "com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
		}

		/**
		 * A null binder gives null. A binder owned by this process gives the Stub itself, so calls
		 * skip parceling. Any other binder gives a new Proxy on each call, since proxies are not
		 * cached.
		 */
		public static ICHostManagerInterface asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
			// The instanceof test rejects an object registered under the same descriptor that does
			// not implement this interface; a null iin fails the test as well.
			if ((iin != null) && (iin instanceof ICHostManagerInterface)) {
				return ((ICHostManagerInterface) iin);
			}
			return new ICHostManagerInterface.Stub.Proxy(obj);
		}

		/**
		 * The Stub is its own Binder, so asBinder returns this object rather than a separate one.
		 */
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Every case follows the same steps: it checks the token, reads arguments in the order the
		 * Proxy wrote them, calls this, writes the no-exception header and then any result, and
		 * returns true to mark the code as handled.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// INTERFACE_TRANSACTION is the framework's descriptor query. The request carries no
			// token, so this case answers without calling enforceInterface.
			case INTERFACE_TRANSACTION: {
				reply.writeString("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				return true;
			}
			case TRANSACTION_getAllWearableStatus: {
				// enforceInterface throws SecurityException when the token differs, before any
				// argument is read or any implementation runs.
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				List<DeviceInfo> _result = this.getAllWearableStatus();
				// If the implementation throws, control leaves before this header is written. The
				// header must precede the result, because the Proxy's readException consumes it
				// first.
				reply.writeNoException();

				// A list of two writes 2 and then marker 1 plus object twice. A null list writes
				// -1, and a null element writes marker 0.
				_Parcel.writeParcelableList(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case TRANSACTION_getHostStatus: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				DeviceInfo _result = this.getHostStatus();
				reply.writeNoException();

				// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being
				// written as a return value. The null marker is handled by writeTypedObject.
				reply.writeTypedObject(
						_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case TRANSACTION_getWearableStatus: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				DeviceInfo _result = this.getWearableStatus(_arg0);
				reply.writeNoException();

				reply.writeTypedObject(
						_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case TRANSACTION_installApkToWearable: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				String _arg1 = data.readString();
				String _arg2 = data.readString();
				String _arg3 = data.readString();
				int _arg4 = data.readInt();
				this.installApkToWearable(_arg0, _arg1, _arg2, _arg3, _arg4);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_manageConnectionInfo: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				int _arg1 = data.readInt();
				boolean _result = this.manageConnectionInfo(_arg0, _arg1);
				reply.writeNoException();
				// true becomes 1 and false becomes 0; the Proxy treats any nonzero value as true.
				reply.writeInt(((_result) ? 1 : 0));
				return true;
			}
			case TRANSACTION_uninstallAppToWearable: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				String _arg1 = data.readString();
				int _arg2 = data.readInt();
				// Any nonzero int decodes as true, matching the 1 or 0 the Proxy sends.
				boolean _arg3 = (0 != data.readInt());
				this.uninstallAppToWearable(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isListCreated: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				boolean _result = this.isListCreated(_arg0);
				reply.writeNoException();
				reply.writeInt(((_result) ? 1 : 0));
				return true;
			}
			case TRANSACTION_getNotificationSettings: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				NotificationSettings _result = this.getNotificationSettings(_arg0);
				reply.writeNoException();

				reply.writeTypedObject(
						_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case TRANSACTION_getNotificationInfo: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				int _arg0 = data.readInt();
				String _arg1 = data.readString();
				int _arg2 = data.readInt();
				NotificationInfo _result = this.getNotificationInfo(_arg0, _arg1, _arg2);
				reply.writeNoException();

				reply.writeTypedObject(
						_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				return true;
			}
			case TRANSACTION_getPackageName: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				int _arg1 = data.readInt();
				String _result = this.getPackageName(_arg0, _arg1);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_getConnectedWearableDeviceID: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				List<String> _result = this.getConnectedWearableDeviceID();
				reply.writeNoException();
				// writeStringList writes a count, -1 for null, and then each string.
				reply.writeStringList(_result);
				return true;
			}
			case TRANSACTION_isUltraPowerSavingMode: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				boolean _result = this.isUltraPowerSavingMode(_arg0);
				reply.writeNoException();
				reply.writeInt(((_result) ? 1 : 0));
				return true;
			}
			case TRANSACTION_sendCompanionAppInfoToWearable: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				String _arg1 = data.readString();
				String _arg2 = data.readString();
				String _arg3 = data.readString();
				String _arg4 = data.readString();
				String _arg5 = data.readString();
				boolean _arg6 = (0 != data.readInt());
				this.sendCompanionAppInfoToWearable(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getConnectedType: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				int _result = this.getConnectedType(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_isNumbersyncActivated: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				boolean _result = this.isNumbersyncActivated(_arg0);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			case TRANSACTION_executeAppInwearable: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				String _arg1 = data.readString();
				String _arg2 = data.readString();

				// The three strings were read in the Proxy's write order: nodeID, packageName,
				// serviceName.
				int _result = this.executeAppInwearable(_arg0, _arg1, _arg2);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_isNumbersyncOn: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				boolean _result = this.isNumbersyncOn(_arg0);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			case TRANSACTION_isBandOnHand: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				boolean _result = this.isBandOnHand(_arg0);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			case TRANSACTION_isBandCharging: {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
				String _arg0 = data.readString();
				boolean _result = this.isBandCharging(_arg0);
				reply.writeNoException();
				reply.writeInt(_result ? 1 : 0);
				return true;
			}
			}
			// Unknown user transaction codes still have their interface token checked
			if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
				data.enforceInterface("com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface");
			}
			// super.onTransact handles framework codes such as dump and returns false for codes it
			// does not recognise.
			return super.onTransact(code, data, reply, flags);
		}
	}

	/**
	 * Static helpers that encode a nullable Parcelable as an int marker (1 present, 0 null)
	 * followed by its body, and a list as a count (-1 for null) followed by marked elements. The
	 * public entries forward to private generic versions.
	 */
	public static class _Parcel {
		/**
		 * Reads the marker and returns null on 0 without touching the creator.
		 */
		public static Object readNullableObject(Parcel in, Parcelable.Creator creator) {
			return readTypedObject(in, creator);
		}

		/**
		 * Takes a raw List. Every element must implement Parcelable, because the generic
		 * writeTypedList treats each one as Parcelable and a non-Parcelable element fails with
		 * ClassCastException while writing.
		 */
		public static void writeParcelableList(Parcel out, List list,
				int parcelableFlags) {
			writeTypedList(out, list, parcelableFlags);
		}

		public static void writeNullableParcelable(Parcel out, Parcelable obj,
				int parcelableFlags) {
			writeTypedObject(out, obj, parcelableFlags);
		}

		private static <T> T readTypedObject(Parcel in, Parcelable.Creator<T> creator) {
			// Any nonzero marker counts as present, not only 1.
			if (in.readInt() != 0) {
				return creator.createFromParcel(in);
			}
			return null;
		}

		private static <T extends Parcelable> void writeTypedList(Parcel out, List<T> list, int parcelableFlags) {
			// Null and empty lists stay distinct: null writes -1, while an empty list writes 0 and
			// no elements.
			if (list == null) {
				out.writeInt(-1);
			} else {
				int size = list.size();
				out.writeInt(size);
				// Elements are written in list order, so the reader rebuilds the same order; a
				// null element writes only marker 0.
				for (int index = 0; index < size; index++) {
					writeTypedObject(out, list.get(index), parcelableFlags);
				}
			}
		}

		private static <T extends Parcelable> void writeTypedObject(Parcel out, T obj, int parcelableFlags) {
			if (obj != null) {
				// The marker goes before the body, so the reader knows whether to call the creator
				// at all.
				out.writeInt(1);
				obj.writeToParcel(out, parcelableFlags);
			} else {
				out.writeInt(0);
			}
		}
	}

	/**
	 * Inert implementation: asBinder gives null, int methods give 0, boolean methods give false,
	 * object and list methods give null, and void methods do nothing. No IPC takes place.
	 */
	public static class Default implements ICHostManagerInterface {
		@Override
		public IBinder asBinder() {
			// With no binder, this object cannot be wrapped by asInterface or sent to another
			// process.
			return null;
		}

		@Override
		public int executeAppInwearable(String deviceID, String pkgName, String srvName) {
			return 0;
		}

		@Override
		public List<DeviceInfo> getAllWearableStatus() {
			return null;
		}

		@Override
		public int getConnectedType(String nodeID) {
			return 0;
		}

		@Override
		public List<String> getConnectedWearableDeviceID() {
			return null;
		}

		@Override
		public DeviceInfo getHostStatus() {
			return null;
		}

		@Override
		public NotificationInfo getNotificationInfo(int position, String checker, int operType) {
			return null;
		}

		@Override
		public NotificationSettings getNotificationSettings(String appName) {
			return null;
		}

		@Override
		public String getPackageName(String label, int id) {
			return null;
		}

		@Override
		public DeviceInfo getWearableStatus(String deviceID) {
			return null;
		}

		@Override
		public void installApkToWearable(String deviceID, String apkPath, String app_version, String app_type,
				int auto_open) {
		}

		@Override
		public boolean isBandCharging(String deviceID) {
			return false;
		}

		@Override
		public boolean isBandOnHand(String deviceID) {
			return false;
		}

		@Override
		public boolean isListCreated(String nodeID) {
			return false;
		}

		@Override
		public boolean isNumbersyncActivated(String deviceID) {
			return false;
		}

		@Override
		public boolean isNumbersyncOn(String deviceID) {
			return false;
		}

		@Override
		public boolean isUltraPowerSavingMode(String deviceID) {
			return false;
		}

		@Override
		public boolean manageConnectionInfo(String deviceID, int operation) {
			return false;
		}

		@Override
		public void sendCompanionAppInfoToWearable(String deviceID, String companionAppList, String wnAppList,
				String wnPackageList, String wnGroupList, String wnIconList, boolean wnSupportUrl) {
		}

		@Override
		public void uninstallAppToWearable(String deviceID, String filter, int notificationOnOff, boolean isSkipNoti) {
		}
	}

	/**
	 * The declared methods map one-to-one onto the nineteen transaction codes. Parameter names
	 * differ between here, Proxy and Default, such as deviceID and nodeID, but only position and
	 * type go over the wire.
	 */
	List<DeviceInfo> getAllWearableStatus() throws RemoteException;

	DeviceInfo getHostStatus() throws RemoteException;

	DeviceInfo getWearableStatus(String deviceID) throws RemoteException;

	/**
	 * auto_open is an int, so the caller chooses its values and the wire carries them unchanged.
	 */
	void installApkToWearable(String deviceID, String apkPath, String app_version, String app_type, int auto_open)
			throws RemoteException;

	boolean manageConnectionInfo(String deviceID, int operation) throws RemoteException;

	/**
	 * notificationOnOff goes as a plain int, while isSkipNoti is encoded as 1 or 0.
	 */
	void uninstallAppToWearable(String deviceID, String filter, int notificationOnOff, boolean isSkipNoti)
			throws RemoteException;

	boolean isListCreated(String nodeID) throws RemoteException;

	/**
	 * Named appName here but nodeID in the Proxy; either way a single String is sent.
	 */
	NotificationSettings getNotificationSettings(String appName) throws RemoteException;

	/**
	 * position, checker and operType correspond to the Proxy's id, packageName and operType, sent
	 * in that order.
	 */
	NotificationInfo getNotificationInfo(int position, String checker, int operType) throws RemoteException;

	String getPackageName(final String label, final int id) throws RemoteException;

	List<String> getConnectedWearableDeviceID() throws RemoteException;

	boolean isUltraPowerSavingMode(String deviceID) throws RemoteException;

	/**
	 * The seven values go in this order, with the boolean last as 1 or 0.
	 */
	void sendCompanionAppInfoToWearable(String deviceID, String companionAppList,

			String wnAppList, String wnPackageList, String wnGroupList, String wnIconList, boolean wnSupportUrl)
			throws RemoteException;

	int executeAppInwearable(String deviceID, String pkgName, String srvName) throws RemoteException;

	int getConnectedType(String nodeID) throws RemoteException;

	boolean isNumbersyncActivated(String deviceID) throws RemoteException;

	boolean isNumbersyncOn(String deviceID) throws RemoteException;

	boolean isBandOnHand(String deviceID) throws RemoteException;

	/**
	 * Carries code 19, the last offset in the numbering.
	 */
	boolean isBandCharging(String deviceID) throws RemoteException;
}

/*
 * Binder interface, using the Stub/Proxy pattern of Android IPC, to a service that checks and
 * updates apps and reports back through IBundleResultListener and IResultListener callbacks. Each
 * Proxy method writes the interface token and its arguments, sends them under a fixed transaction
 * code, and reads back an exception header and a boolean encoded as 1 or 0. Stub.onTransact
 * dispatches on that code, reads the arguments in the same order and calls the implementation. The
 * string arrays of checkAppsVersion and updateApps travel both ways, so the service's changes to
 * their elements reach the caller's arrays.
 */
package com.samsung.wearable.bandplugin.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayEnablingService extends IInterface {
    String DESCRIPTOR = "com.samsung.wearable.bandplugin.service.IPayEnablingService";

    boolean checkAppsVersion(String[] strArr, IBundleResultListener iBundleResultListener) throws RemoteException;

    boolean checkGearEnabler(IBundleResultListener iBundleResultListener) throws RemoteException;

    boolean isUpdating() throws RemoteException;

    boolean setStatusListener(IResultListener iResultListener) throws RemoteException;

    boolean updateApps(String[] strArr, IResultListener iResultListener) throws RemoteException;

    /**
     * Fallback in which every call does nothing and reports false, and asBinder returns null.
     */
    class Default implements IPayEnablingService {
        public boolean checkAppsVersion(String[] strArr, IBundleResultListener iBundleResultListener) {
            return false;
        }

        public boolean checkGearEnabler(IBundleResultListener iBundleResultListener) {
            return false;
        }

        public boolean isUpdating() {
            return false;
        }

        public boolean setStatusListener(IResultListener iResultListener) {
            return false;
        }

        public boolean updateApps(String[] strArr, IResultListener iResultListener) {
            return false;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IPayEnablingService {
        /**
         * These codes are the wire contract between Proxy and Stub, and they do not follow
         * declaration order. Changing a code on one side only would send calls to a different
         * method.
         */
        static final int TRANSACTION_checkAppsVersion = 2;
        static final int TRANSACTION_checkGearEnabler = 1;
        static final int TRANSACTION_isUpdating = 5;
        static final int TRANSACTION_setStatusListener = 4;
        static final int TRANSACTION_updateApps = 3;

        public Stub() {
            attachInterface(this, "com.samsung.wearable.bandplugin.service.IPayEnablingService");
        }

        /**
         * Hands back the in-process implementation when the binder holds this descriptor locally,
         * otherwise a Proxy; null in gives null out.
         */
        public static IPayEnablingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.wearable.bandplugin.service.IPayEnablingService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPayEnablingService)) ? new Proxy(iBinder) : (IPayEnablingService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The token check runs for every user call code before any field is read, so a caller that
         * wrote a different descriptor is rejected.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.samsung.wearable.bandplugin.service.IPayEnablingService");
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                return true;
            } else if (code == TRANSACTION_checkGearEnabler) {
                // The listener arrives as a raw binder, and asInterface turns it into a local
                // object or a Proxy so the service can call it back across processes. A null
                // listener stays null.
                boolean checkGearEnabler = checkGearEnabler(IBundleResultListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(checkGearEnabler ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_checkAppsVersion) {
                String[] createStringArray = data.createStringArray();
                boolean checkAppsVersion = checkAppsVersion(createStringArray, IBundleResultListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(checkAppsVersion ? 1 : 0);
                // The array is written after the boolean because Proxy.checkAppsVersion reads the
                // reply in that order.
                reply.writeStringArray(createStringArray);
                return true;
            } else if (code == TRANSACTION_updateApps) {
                String[] createStringArray = data.createStringArray();
                boolean updateApps = updateApps(createStringArray, IResultListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(updateApps ? 1 : 0);
                // The array goes back the same way as in checkAppsVersion, after the boolean.
                reply.writeStringArray(createStringArray);
                return true;
            } else if (code == TRANSACTION_setStatusListener) {
                boolean statusListener = setStatusListener(IResultListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(statusListener ? 1 : 0);
                return true;
            } else if (code != TRANSACTION_isUpdating) {
                return super.onTransact(code, data, reply, flags);
            } else {
                boolean isUpdating = isUpdating();
                reply.writeNoException();
                reply.writeInt(isUpdating ? 1 : 0);
                return true;
            }
        }

        public static class Proxy implements IPayEnablingService {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.wearable.bandplugin.service.IPayEnablingService";
            }

            /**
             * Each Proxy call blocks until the service replies. readException rethrows an
             * exception the service reported before the boolean is read, and the parcels are
             * recycled in finally whatever happens.
             */
            public boolean checkGearEnabler(IBundleResultListener iBundleResultListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    _data.writeStrongInterface(iBundleResultListener);
                    this.mRemote.transact(TRANSACTION_checkGearEnabler, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean checkAppsVersion(String[] strArr, IBundleResultListener iBundleResultListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    _data.writeStringArray(strArr);
                    _data.writeStrongInterface(iBundleResultListener);
                    this.mRemote.transact(TRANSACTION_checkAppsVersion, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    // Passing the caller's array makes readStringArray fill it in place instead of
                    // returning a new array, so the caller sees the service's edits through the
                    // reference it already holds.
                    _reply.readStringArray(strArr);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean updateApps(String[] strArr, IResultListener iResultListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    _data.writeStringArray(strArr);
                    _data.writeStrongInterface(iResultListener);
                    this.mRemote.transact(TRANSACTION_updateApps, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    _reply.readStringArray(strArr);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The listener is sent as a strong binder reference; the reply carries only the
             * exception header and the boolean.
             */
            public boolean setStatusListener(IResultListener iResultListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    _data.writeStrongInterface(iResultListener);
                    this.mRemote.transact(TRANSACTION_setStatusListener, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the token is written, as isUpdating takes no arguments.
             */
            public boolean isUpdating() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    this.mRemote.transact(TRANSACTION_isUpdating, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

package com.samsung.wearable.bandplugin.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose results are an int-encoded boolean, sometimes with updated string arrays
 * and later listener callbacks.
 */
public interface IPayEnablingService extends IInterface {
    String DESCRIPTOR = "com.samsung.wearable.bandplugin.service.IPayEnablingService";

    boolean checkAppsVersion(String[] strArr, IBundleResultListener iBundleResultListener) throws RemoteException;

    boolean checkGearEnabler(IBundleResultListener iBundleResultListener) throws RemoteException;

    boolean isUpdating() throws RemoteException;

    boolean setStatusListener(IResultListener iResultListener) throws RemoteException;

    boolean updateApps(String[] strArr, IResultListener iResultListener) throws RemoteException;

    /**
     * No-op implementation where every call reports false.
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
         * These codes are the wire contract: Stub.onTransact and Proxy must use the same number
         * for each method.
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
         * Same-process callers get the local object; other callers get a Proxy.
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

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int i3 = i;
            Parcel parcel3 = parcel;
            Parcel parcel4 = parcel2;
            // Every user-range call must start with this interface token, or enforceInterface
            // throws.
            if (i3 >= IBinder.FIRST_CALL_TRANSACTION && i3 <= IBinder.LAST_CALL_TRANSACTION) {
                parcel3.enforceInterface("com.samsung.wearable.bandplugin.service.IPayEnablingService");
            }
            if (i3 == IBinder.INTERFACE_TRANSACTION) {
                parcel4.writeString("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                return true;
            } else if (i3 == 1) {
                // A null binder from the caller becomes a null listener, so implementations can
                // receive null.
                boolean checkGearEnabler = checkGearEnabler(IBundleResultListener.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                parcel4.writeInt(checkGearEnabler ? 1 : 0);
                return true;
            } else if (i3 == 2) {
                // The array is read before the listener binder, matching the Proxy write order.
                String[] createStringArray = parcel.createStringArray();
                boolean checkAppsVersion = checkAppsVersion(createStringArray, IBundleResultListener.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                parcel4.writeInt(checkAppsVersion ? 1 : 0);
                // The reply order is exception header, result int, then the array. Proxy reads it
                // in that order and copies it into the caller's array.
                parcel4.writeStringArray(createStringArray);
                return true;
            } else if (i3 == 3) {
                String[] createStringArray2 = parcel.createStringArray();
                boolean updateApps = updateApps(createStringArray2, IResultListener.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                parcel4.writeInt(updateApps ? 1 : 0);
                parcel4.writeStringArray(createStringArray2);
                return true;
            } else if (i3 == 4) {
                boolean statusListener = setStatusListener(IResultListener.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                parcel4.writeInt(statusListener ? 1 : 0);
                return true;
            } else if (i3 != 5) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                boolean isUpdating = isUpdating();
                parcel2.writeNoException();
                parcel4.writeInt(isUpdating ? 1 : 0);
                return true;
            }
        }

        /**
         * Client side: writes the arguments in the order Stub.onTransact reads them and blocks
         * until the reply arrives.
         */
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

            public boolean checkGearEnabler(IBundleResultListener iBundleResultListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    obtain.writeStrongInterface(iBundleResultListener);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * strArr is passed both ways: the service's version of the array is copied back into
             * it.
             */
            public boolean checkAppsVersion(String[] strArr, IBundleResultListener iBundleResultListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    obtain.writeStringArray(strArr);
                    obtain.writeStrongInterface(iBundleResultListener);
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    // readStringArray fills the given array in place, so the reply array must keep
                    // the length that was sent.
                    obtain2.readStringArray(strArr);
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean updateApps(String[] strArr, IResultListener iResultListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    obtain.writeStringArray(strArr);
                    obtain.writeStrongInterface(iResultListener);
                    this.mRemote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    // Copies the returned array into the caller's strArr, as in checkAppsVersion.
                    obtain2.readStringArray(strArr);
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean setStatusListener(IResultListener iResultListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    obtain.writeStrongInterface(iResultListener);
                    this.mRemote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isUpdating() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.wearable.bandplugin.service.IPayEnablingService");
                    this.mRemote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}

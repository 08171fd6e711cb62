package com.samsung.wearable.bandplugin.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that delivers a result code and two strings. It sends nothing back except the
 * exception header.
 */
public interface IResultListener extends IInterface {
    String DESCRIPTOR = "com.samsung.wearable.bandplugin.service.IResultListener";

    void onDone(int i, String str, String str2) throws RemoteException;

    class Default implements IResultListener {
        public IBinder asBinder() {
            return null;
        }

        public void onDone(int i, String str, String str2) {
        }
    }

    abstract class Stub extends Binder implements IResultListener {
        static final int TRANSACTION_onDone = 1;

        public Stub() {
            attachInterface(this, "com.samsung.wearable.bandplugin.service.IResultListener");
        }

        /**
         * Returns the local object in the same process, or a Proxy otherwise. A null binder gives
         * null.
         */
        public static IResultListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.wearable.bandplugin.service.IResultListener");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IResultListener)) ? new Proxy(iBinder) : (IResultListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // User-range codes must carry this interface token.
            if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface("com.samsung.wearable.bandplugin.service.IResultListener");
            }
            if (i == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString("com.samsung.wearable.bandplugin.service.IResultListener");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Java evaluates arguments left to right, so the reads run int, string, string:
                // the order Proxy writes them.
                onDone(parcel.readInt(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IResultListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Flags 0 make this a two-way call, so the caller waits until the receiver's onDone
             * returns.
             */
            public void onDone(int i, String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // Rethrows here any exception the receiver's onDone reported.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}

package com.samsung.wearable.bandplugin.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder callback that delivers an int and a Bundle. The Bundle travels both ways.
 */
public interface IBundleResultListener extends IInterface {
    String DESCRIPTOR = "com.samsung.wearable.bandplugin.service.IBundleResultListener";

    void onDone(int i, Bundle bundle) throws RemoteException;

    /**
     * No-op implementation with no binder.
     */
    class Default implements IBundleResultListener {
        public void onDone(int i, Bundle bundle) {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements IBundleResultListener {
        static final int TRANSACTION_onDone = 1;

        public Stub() {
            attachInterface(this, "com.samsung.wearable.bandplugin.service.IBundleResultListener");
        }

        /**
         * In the same process this returns the local object directly, with no parceling. Otherwise
         * it wraps the binder in a Proxy.
         */
        public static IBundleResultListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.wearable.bandplugin.service.IBundleResultListener");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IBundleResultListener)) ? new Proxy(iBinder) : (IBundleResultListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 to 16777215 are user calls and must carry this interface token.
            if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface("com.samsung.wearable.bandplugin.service.IBundleResultListener");
            }
            // IBinder.INTERFACE_TRANSACTION replies with the descriptor.
            if (i == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString("com.samsung.wearable.bandplugin.service.IBundleResultListener");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // The read order (int, then typed Bundle) must match the order Proxy.onDone
                // writes.
                int readInt = parcel.readInt();
                Bundle bundle = (Bundle) _Parcel.readTypedValue(parcel, Bundle.CREATOR);
                onDone(readInt, bundle);
                parcel2.writeNoException();
                // Writes the Bundle back after onDone, with the flag that marks it as a return
                // value, so changes made by the receiver reach the caller.
                _Parcel.writeTypedValue(parcel2, bundle, 1);
                return true;
            }
        }

        public static class Proxy implements IBundleResultListener {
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

            public void onDone(int i, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    _Parcel.writeTypedValue(obtain, bundle, 0);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    // A nonzero marker means a Bundle came back; it is read into the caller's own
                    // Bundle. The Stub above echoes one only when a non-null Bundle was sent.
                    if (obtain2.readInt() != 0) {
                        bundle.readFromParcel(obtain2);
                    }
                } finally {
                    // Both parcels come from a pool and are returned even when transact throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Typed values carry a leading int marker: 1 means present, 0 means null. Reads and writes
     * must pair up.
     */
    class _Parcel {
        public static <T> T readTypedValue(Parcel parcel, Parcelable.Creator<T> creator) {
            return readTypedObject(parcel, creator);
        }

        public static <T extends Parcelable> void writeTypedValue(Parcel parcel, T t, int i) {
            writeTypedObject(parcel, t, i);
        }

        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }
    }
}

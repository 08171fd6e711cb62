/*
 * Binder interface, using the Stub/Proxy pattern of Android IPC, for one callback, onDone, that
 * carries an int and a Bundle to the receiver and back. Proxy writes the arguments into a Parcel
 * on the calling side. Stub.onTransact reads them in the same order on the receiving side and
 * writes the Bundle back, so the caller's Bundle picks up the receiver's changes. _Parcel puts a
 * 1/0 presence flag before each Bundle so that null survives the trip.
 */
package com.samsung.wearable.bandplugin.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IBundleResultListener extends IInterface {
    String DESCRIPTOR = "com.samsung.wearable.bandplugin.service.IBundleResultListener";

    void onDone(int i, Bundle bundle) throws RemoteException;

    /**
     * No-op implementation; asBinder returns null, so it has no binder of its own.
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
         * Returns the implementation itself when it lives in this process, found through the
         * descriptor the Stub constructor registered. Otherwise it wraps the binder in a Proxy
         * whose calls cross processes; a null binder gives null.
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

        /**
         * Call codes must carry the interface token that Proxy writes first, and enforceInterface
         * checks that token before any argument is read.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.samsung.wearable.bandplugin.service.IBundleResultListener");
            }
            // IBinder.INTERFACE_TRANSACTION replies with the descriptor.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.samsung.wearable.bandplugin.service.IBundleResultListener");
                return true;
            } else if (code != TRANSACTION_onDone) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Fields are read in the order Proxy.onDone writes them: the int, then the flagged
                // Bundle. After the call the same Bundle object goes back in the reply.
                int readInt = data.readInt();
                Bundle bundle = _Parcel.readTypedValue(data, Bundle.CREATOR);
                onDone(readInt, bundle);
                reply.writeNoException();
                _Parcel.writeTypedValue(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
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

            /**
             * With flags 0 the call blocks until the receiver returns. A non-zero flag in the
             * reply means a Bundle follows, and it is read into the caller's own Bundle rather
             * than a new one. Both parcels are recycled even when the call throws.
             */
            public void onDone(int i, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(i);
                    _Parcel.writeTypedValue(_data, bundle, 0);
                    this.mRemote.transact(TRANSACTION_onDone, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        bundle.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * The writer puts 1 followed by the object, or 0 for null, and the reader returns null on 0,
     * so the two must always be used as a pair.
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

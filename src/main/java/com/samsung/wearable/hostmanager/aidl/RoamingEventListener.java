/*
 * Defines a Binder callback with one method that reports whether roaming is on. Stub.asInterface
 * returns the local object when the Binder lives in this process and a Proxy otherwise. The Proxy
 * sends the flag with transaction code 1, and Stub.onTransact checks the interface token, reads
 * the flag and calls roamingEnabled. Default does nothing.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RoamingEventListener extends IInterface {
    java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.RoamingEventListener";

    public static abstract class Stub extends Binder implements
            com.samsung.wearable.hostmanager.aidl.RoamingEventListener {

        /**
         * Must equal the code Proxy passes to transact; 1 is also the first user transaction code,
         * so it falls in the range where the token is enforced.
         */
        static final int TRANSACTION_roamingEnabled = 1;

        public Stub() {
            super();
            attachInterface(this, DESCRIPTOR);
        }

        public static com.samsung.wearable.hostmanager.aidl.RoamingEventListener asInterface(
                IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RoamingEventListener) {
                return (RoamingEventListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls in the user transaction range carry the interface token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Throws SecurityException when the data does not start with this interface's
                // token.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_roamingEnabled:
                    // The boolean travels as an int; any nonzero value reads as true, so the
                    // Proxy's 1 becomes true and its 0 becomes false.
                    roamingEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements
                com.samsung.wearable.hostmanager.aidl.RoamingEventListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void roamingEnabled(boolean isEnabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Example: isEnabled true is written as 1, read by Stub as 1 != 0, giving
                    // true.
                    _data.writeInt(isEnabled ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_roamingEnabled, _data, _reply, 0);
                    // Rethrows an exception the receiving side recorded in the reply; both parcels
                    // are recycled in finally even when transact or this call throws.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    public static class Default implements
            com.samsung.wearable.hostmanager.aidl.RoamingEventListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void roamingEnabled(boolean isEnabled) {
        }
    }

    public abstract void roamingEnabled(boolean isEnabled) throws RemoteException;
}

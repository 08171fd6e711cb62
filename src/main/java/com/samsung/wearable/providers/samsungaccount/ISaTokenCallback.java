package com.samsung.wearable.providers.samsungaccount;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which InternalSaTokenService hands a requested token back to its client, in
 * the form the aidl tool generates.
 */
public interface ISaTokenCallback extends IInterface {

    String DESCRIPTOR = "com.samsung.wearable.providers.samsungaccount.ISaTokenCallback";

    void onReceiveAccessToken(Bundle tokenData) throws RemoteException;

    abstract class Stub extends Binder implements ISaTokenCallback {
        static final int TRANSACTION_onReceiveAccessToken = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISaTokenCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISaTokenCallback) {
                return (ISaTokenCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onReceiveAccessToken) {
                data.enforceInterface(DESCRIPTOR);
                Bundle tokenData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onReceiveAccessToken(tokenData);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISaTokenCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onReceiveAccessToken(Bundle tokenData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (tokenData != null) {
                        data.writeInt(1);
                        tokenData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onReceiveAccessToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

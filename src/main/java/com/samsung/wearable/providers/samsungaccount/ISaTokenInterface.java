package com.samsung.wearable.providers.samsungaccount;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of InternalSaTokenService: a client asks for an account access token and
 * gets it through its ISaTokenCallback. In the form the aidl tool generates.
 */
public interface ISaTokenInterface extends IInterface {

    String DESCRIPTOR = "com.samsung.wearable.providers.samsungaccount.ISaTokenInterface";

    void requestAccessToken(boolean isExpiredToken, String scope, String clientID, int requestID,
            ISaTokenCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ISaTokenInterface {
        static final int TRANSACTION_requestAccessToken = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISaTokenInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISaTokenInterface) {
                return (ISaTokenInterface) local;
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
            if (code == TRANSACTION_requestAccessToken) {
                data.enforceInterface(DESCRIPTOR);
                boolean isExpiredToken = data.readInt() != 0;
                String scope = data.readString();
                String clientID = data.readString();
                int requestID = data.readInt();
                ISaTokenCallback callback = ISaTokenCallback.Stub.asInterface(data.readStrongBinder());
                requestAccessToken(isExpiredToken, scope, clientID, requestID, callback);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISaTokenInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void requestAccessToken(boolean isExpiredToken, String scope, String clientID,
                    int requestID, ISaTokenCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isExpiredToken ? 1 : 0);
                    data.writeString(scope);
                    data.writeString(clientID);
                    data.writeInt(requestID);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_requestAccessToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

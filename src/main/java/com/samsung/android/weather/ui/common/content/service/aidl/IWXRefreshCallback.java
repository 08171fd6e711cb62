/*
 * Declares a one-way Binder callback that reports a refresh across processes: its start, its
 * failure with a single status int, and its success. Stub.onTransact checks the interface token
 * and dispatches by transaction code. Proxy writes the token and arguments and sends them without
 * waiting for a reply. Default does nothing, and it may be installed once as the fallback the
 * Proxy calls when transact reports failure.
 */
package com.samsung.android.weather.ui.common.content.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWXRefreshCallback extends IInterface {
    void onStart() throws RemoteException;

    void onError(int status) throws RemoteException;

    void onSuccess() throws RemoteException;

    /**
     * Does nothing for every call; asBinder returns null.
     */
    public static class Default implements IWXRefreshCallback {
        public Default() {
        }

        public void onStart() throws RemoteException {
        }

        public void onError(int status) throws RemoteException {
        }

        public void onSuccess() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IWXRefreshCallback {
        private static final String DESCRIPTOR = "com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback";
        /**
         * These codes differ from IWXCurrentLocationCallback's: here 3 is onSuccess and there is
         * no onCanceled. Sender and receiver must use the same table.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onSuccess = 3;

        public Stub() {
            // Registers this object as the local implementation, so asInterface in the same
            // process returns it without a Proxy.
            this.attachInterface(this, "com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
        }

        public static IWXRefreshCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                // Gives the callback object itself in the same process. For a remote binder it
                // gives a new Proxy, so compare callbacks by asBinder(), not by object identity.
                return (IWXRefreshCallback) (iin != null && iin instanceof IWXRefreshCallback ? (IWXRefreshCallback) iin : new Proxy(obj));
            }
        }

        public static boolean setDefaultImpl(IWXRefreshCallback impl) {
            // Once a fallback is set, any further call throws, even with null. While none is set,
            // null is ignored and the method returns false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IWXRefreshCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStart:
                    // Rejects the call if the token written by the sender names a different
                    // interface.
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    this.onStart();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    // The single int read here is the status the Proxy wrote right after the
                    // token.
                    this.onError(data.readInt());
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    this.onSuccess();
                    return true;
                // Answers the descriptor query that tells a caller which interface this binder
                // implements.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    return true;
                default:
                    // Codes not listed above are passed on to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IWXRefreshCallback {
            public static IWXRefreshCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback";
            }

            public void onStart() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    // One-way with no reply Parcel: the sender does not wait, and an exception
                    // thrown by the receiver does not come back.
                    boolean _status = this.mRemote.transact(TRANSACTION_onStart, _data, null, IBinder.FLAG_ONEWAY);
                    // The fallback runs only when transact returns false and a default is set.
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onStart();
                } finally {
                    // Recycled in finally so the Parcel returns to the pool even if the fallback
                    // throws.
                    _data.recycle();
                }

            }

            public void onError(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    // The status follows the token, which is the order onTransact reads them in.
                    _data.writeInt(status);
                    boolean _status = this.mRemote.transact(TRANSACTION_onError, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onError(status);
                } finally {
                    _data.recycle();
                }

            }

            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback");
                    boolean _status = this.mRemote.transact(TRANSACTION_onSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    // As in the other methods, a successful transact ends the call, and with no
                    // default set a failed one is dropped silently.
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onSuccess();
                } finally {
                    _data.recycle();
                }

            }
        }
    }
}

/*
 * Declares a one-way Binder callback that reports the stages of a current-location request: start,
 * error with a status and an error code, cancel and success. Stub receives calls: onTransact
 * checks the interface token, reads the arguments in the order the Proxy wrote them and calls the
 * matching method. Proxy sends calls: it writes the token and arguments into a Parcel and
 * transacts without waiting for a reply. Default does nothing, and it may be installed once as the
 * fallback the Proxy calls when transact reports failure.
 */
package com.samsung.android.weather.ui.common.content.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWXCurrentLocationCallback extends IInterface {
    void onStart() throws RemoteException;

    void onError(int status, int errorCode) throws RemoteException;

    void onCanceled() throws RemoteException;

    void onSuccess() throws RemoteException;

    /**
     * Does nothing for every call, and asBinder returns null, so it has no binder that could be
     * passed to another process.
     */
    public static class Default implements IWXCurrentLocationCallback {
        public Default() {
        }

        public void onStart() throws RemoteException {
        }

        public void onError(int status, int errorCode) throws RemoteException {
        }

        public void onCanceled() throws RemoteException {
        }

        public void onSuccess() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IWXCurrentLocationCallback {
        private static final String DESCRIPTOR = "com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback";
        /**
         * Transaction codes. Both processes must use the same numbers; if they differ, a call
         * arrives at the wrong method or is not handled.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onCanceled = 3;
        static final int TRANSACTION_onSuccess = 4;

        public Stub() {
            // Registers this object as the local implementation, so asInterface in the same
            // process returns it directly.
            this.attachInterface(this, "com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
        }

        public static IWXCurrentLocationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                // In the same process the callback object itself is returned and calls are plain
                // method calls. Otherwise a new Proxy wraps the binder, so two calls give two
                // different objects with the same asBinder().
                return (IWXCurrentLocationCallback) (iin != null && iin instanceof IWXCurrentLocationCallback ? (IWXCurrentLocationCallback) iin : new Proxy(obj));
            }
        }

        public static boolean setDefaultImpl(IWXCurrentLocationCallback impl) {
            // Once a fallback is set, any further call throws, even with null. While none is set,
            // passing null changes nothing and returns false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IWXCurrentLocationCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStart:
                    // Rejects the call if the token the Proxy wrote names a different interface.
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    this.onStart();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    // Arguments are read in the order they were written: onError(3, 7) from a
                    // Proxy arrives here as status 3 and errorCode 7.
                    this.onError(data.readInt(), data.readInt());
                    return true;
                case TRANSACTION_onCanceled:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    this.onCanceled();
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    this.onSuccess();
                    return true;
                // Answers the query for the descriptor, which tells a caller which interface this
                // binder implements.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IWXCurrentLocationCallback {
            public static IWXCurrentLocationCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback";
            }

            public void onStart() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    // One-way with a null reply Parcel: the call returns without waiting for the
                    // receiver, and an exception thrown there is not reported back here.
                    boolean _status = this.mRemote.transact(TRANSACTION_onStart, _data, null, IBinder.FLAG_ONEWAY);
                    // The fallback runs only when transact returns false and a default has been
                    // set; in every other case the call ends here.
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onStart();
                } finally {
                    // The Parcel goes back to the pool in finally, even when the fallback throws,
                    // and must not be used afterwards.
                    _data.recycle();
                }

            }

            public void onError(int status, int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    // Status is written before errorCode; onTransact reads the two ints in the
                    // same order.
                    _data.writeInt(status);
                    _data.writeInt(errorCode);
                    boolean _status = this.mRemote.transact(TRANSACTION_onError, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onError(status, errorCode);
                } finally {
                    _data.recycle();
                }

            }

            public void onCanceled() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    boolean _status = this.mRemote.transact(TRANSACTION_onCanceled, _data, null, IBinder.FLAG_ONEWAY);
                    if (_status || Stub.getDefaultImpl() == null) {
                        return;
                    }

                    Stub.getDefaultImpl().onCanceled();
                } finally {
                    _data.recycle();
                }

            }

            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback");
                    boolean _status = this.mRemote.transact(TRANSACTION_onSuccess, _data, null, IBinder.FLAG_ONEWAY);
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

/*
 * Declares a Binder interface for a current-location service. Through it a caller can read the
 * status, start detection of a given type, cancel detection, and register or unregister
 * IWXCurrentLocationCallback listeners. Unlike the callbacks, every call here waits for an answer.
 * The Proxy writes the token and arguments, waits for the reply Parcel, then reads an exception
 * header followed by any result. Stub.onTransact mirrors this: it calls the implementation, then
 * writes writeNoException before the result. Default returns 0, false or nothing, and serves as
 * the fallback the Proxy uses when transact reports failure.
 */
package com.samsung.android.weather.ui.common.content.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWXCurrentLocationService extends IInterface {
    boolean cancel() throws RemoteException;

    boolean detect(int type) throws RemoteException;

    int getStatus() throws RemoteException;

    void registerCallback(IWXCurrentLocationCallback cb) throws RemoteException;

    void unregisterCallback(IWXCurrentLocationCallback cb) throws RemoteException;

    /**
     * Fallback answers: status 0, detect and cancel false, and register and unregister do nothing.
     */
    public static class Default implements IWXCurrentLocationService {
        public Default() {
        }

        public int getStatus() throws RemoteException {
            return 0;
        }

        public boolean detect(int type) throws RemoteException {
            return false;
        }

        public boolean cancel() throws RemoteException {
            return false;
        }

        public void registerCallback(IWXCurrentLocationCallback cb) throws RemoteException {
        }

        public void unregisterCallback(IWXCurrentLocationCallback cb) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IWXCurrentLocationService {
        private static final String DESCRIPTOR = "com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService";
        /**
         * Transaction codes shared by Stub and Proxy; for example, code 2 always means detect. If
         * the two processes disagree on a number, the call reaches the wrong method.
         */
        static final int TRANSACTION_getStatus = 1;
        static final int TRANSACTION_detect = 2;
        static final int TRANSACTION_cancel = 3;
        static final int TRANSACTION_registerCallback = 4;
        static final int TRANSACTION_unregisterCallback = 5;

        public Stub() {
            this.attachInterface(this, "com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
        }

        public static IWXCurrentLocationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                // Returns the local service object when it is in the same process; otherwise it
                // returns a new Proxy that sends each call over the binder.
                return (IWXCurrentLocationService) (iin != null && iin instanceof IWXCurrentLocationService ? (IWXCurrentLocationService) iin : new Proxy(obj));
            }
        }

        public static boolean setDefaultImpl(IWXCurrentLocationService impl) {
            // The fallback can be set once per process. Any later call throws; null is ignored
            // while none is set.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IWXCurrentLocationService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getStatus:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    int _result = this.getStatus();
                    // writeNoException must come before the result, because the Proxy reads the
                    // exception header first and only then the int.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_detect:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    boolean _result1 = this.detect(data.readInt());
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the Proxy turns any
                    // nonzero value back into true.
                    reply.writeInt(_result1 ? 1 : 0);
                    return true;
                case TRANSACTION_cancel:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    boolean _result2 = this.cancel();
                    reply.writeNoException();
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    // A null binder becomes a null callback. A binder from another process becomes
                    // a Proxy whose calls are one-way transactions back to that process.
                    this.registerCallback(IWXCurrentLocationCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    // Each unpacking builds a new Proxy for a remote binder, so this object is not
                    // the same one registerCallback got; only their asBinder() values match.
                    this.unregisterCallback(IWXCurrentLocationCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IWXCurrentLocationService {
            public static IWXCurrentLocationService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService";
            }

            public int getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    // Flag 0 makes this a blocking call that waits for the reply Parcel.
                    boolean _status = this.mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
                    // The condition is written the other way round from the other methods but has
                    // the same effect: the fallback answers only when transact fails and a default
                    // is set. In all other cases the reply is read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().getStatus();
                        return _result;
                    }

                    // Rethrows an exception that the service wrote into the reply, before the
                    // status int is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Both Parcels are recycled in finally, including on the early return and when
                    // an exception is thrown.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean detect(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    _data.writeInt(type);
                    boolean _status = this.mRemote.transact(TRANSACTION_detect, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Example: a reply int of 1 gives true and 0 gives false. Any other
                        // nonzero value also gives true.
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = Stub.getDefaultImpl().detect(type);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    boolean _status = this.mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                        return _result;
                    }

                    _result = Stub.getDefaultImpl().cancel();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void registerCallback(IWXCurrentLocationCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    // A null callback is sent as a null binder. Otherwise the callback's own
                    // binder is sent: for a local Stub that is the object itself, for a Proxy it
                    // is the binder the Proxy wraps.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    boolean _status = this.mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        // The reply is still read so that an exception thrown by registerCallback
                        // in the service reaches this caller.
                        _reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().registerCallback(cb);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterCallback(IWXCurrentLocationCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService");
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    boolean _status = this.mRemote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().unregisterCallback(cb);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}

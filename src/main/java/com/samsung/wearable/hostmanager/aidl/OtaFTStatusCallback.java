/*
 * Defines a Binder callback through which one side reports a file transfer's start, progress,
 * failure and completion, plus changes in an int connection status, to another side that may be in
 * another process. A caller wraps an IBinder with Stub.asInterface and gets either the local
 * object or a Proxy. Each Proxy method writes the interface token and its arguments into a Parcel
 * and sends them with a numbered transaction. On the receiving side Stub.onTransact checks the
 * token, reads the arguments in the same order and calls the matching abstract method. Default
 * gives empty methods for callers that want no effect.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OtaFTStatusCallback extends IInterface {
    /**
     * Interface token written first into every call's data and checked by the receiving Stub; both
     * sides must use the same string or the call is rejected.
     */
    java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback";

    public static abstract class Stub extends Binder implements
            com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback {

        /**
         * Transaction codes 1 to 5 pick the method on the receiving side; Proxy and Stub must
         * agree on each number, so changing one without the other routes a call to the wrong
         * method.
         */
        static final int TRANSACTION_onFileTransferCompleted = 4;

        static final int TRANSACTION_onFileTransferFailed = 3;

        static final int TRANSACTION_onFileTransferProgressed = 2;

        static final int TRANSACTION_onFileTransferStarted = 1;

        static final int TRANSACTION_onSPPConnectionStatusChanged = 5;

        public Stub() {
            super();
            // Registers this object under DESCRIPTOR so queryLocalInterface on it returns this
            // instance, which lets asInterface skip marshalling within one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback asInterface(
                IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the Binder lives in this process, so that object is returned
            // and called directly; otherwise a Proxy is built that sends every call across the
            // Binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof OtaFTStatusCallback) {
                return (OtaFTStatusCallback) iin;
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
                // enforceInterface throws SecurityException when the token at the start of data
                // differs, so a caller using another interface cannot reach these methods.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onFileTransferStarted:
                    onFileTransferStarted(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFileTransferProgressed:
                    onFileTransferProgressed(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFileTransferFailed:
                    // Strings are read in the order the Proxy wrote them, message first then error
                    // ID; swapping them on either side would silently swap the values.
                    onFileTransferFailed(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFileTransferCompleted:
                    onFileTransferCompleted(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSPPConnectionStatusChanged:
                    onSPPConnectionStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Other codes, such as system ones handled by Binder, go to the base class,
                    // which returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements
                com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback {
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
            public void onFileTransferCompleted(java.lang.String msg) {
                try {
                    // Parcels come from a pool and are handed back in the finally block, so they
                    // are reclaimed even when transact throws.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(msg);
                        // Flag 0 makes this a blocking call: it returns only after the receiving
                        // side has handled it and filled the reply.
                        this.mRemote.transact(TRANSACTION_onFileTransferCompleted, _data, _reply, 0);
                        // readException rethrows on this side an exception the receiving side
                        // recorded in the reply; after writeNoException it returns normally.
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    // Any failure, including a checked RemoteException, leaves this method without
                    // a throws clause because rethrow casts it to an unchecked type variable; the
                    // throw keyword here only tells the compiler the path ends.
                    throw rethrow(e);
                }
            }

            @Override
            public void onFileTransferFailed(java.lang.String msg, java.lang.String errorID) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeString(msg);
                        _data.writeString(errorID);
                        this.mRemote.transact(TRANSACTION_onFileTransferFailed, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void onFileTransferProgressed(int progress) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // Example: progress 42 is written as one int, read back by Stub with
                        // readInt and passed as 42 to onFileTransferProgressed.
                        _data.writeInt(progress);
                        this.mRemote.transact(TRANSACTION_onFileTransferProgressed, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void onFileTransferStarted(java.lang.String msg)
                    throws RemoteException {
                // Unlike the other Proxy methods, this one declares RemoteException and lets it
                // propagate directly instead of routing it through rethrow.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    this.mRemote.transact(TRANSACTION_onFileTransferStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSPPConnectionStatusChanged(int status) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        _data.writeInt(status);
                        this.mRemote.transact(TRANSACTION_onSPPConnectionStatusChanged, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast is erased at run time, so the original throwable object is thrown as
                // is, with its own type and stack trace.
                throw (T) thrown;
            }
        }

    }

    /**
     * Implements every method as a no-op and returns null from asBinder, so it has no Binder to
     * send calls over.
     */
    public static class Default implements
            com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFileTransferCompleted(java.lang.String msg) {
        }

        @Override
        public void onFileTransferFailed(java.lang.String msg, java.lang.String errorID) {
        }

        @Override
        public void onFileTransferProgressed(int progress) {
        }

        @Override
        public void onFileTransferStarted(java.lang.String msg) {
        }

        @Override
        public void onSPPConnectionStatusChanged(int status) {
        }
    }

    public abstract void onFileTransferCompleted(java.lang.String msg);

    public abstract void onFileTransferFailed(java.lang.String msg, java.lang.String errorID);

    public abstract void onFileTransferProgressed(int progress);

    public abstract void onFileTransferStarted(java.lang.String msg) throws RemoteException;

    public abstract void onSPPConnectionStatusChanged(int status);
}

/*
 * Defines a cross-process callback with two notifications, a success and a failure that carries an
 * int code, plus the Parcel marshalling that carries them between processes. A receiver extends
 * Stub: its onTransact checks the interface token and then calls its own onSuccess or onFailure
 * according to the transaction code. A caller wraps an IBinder with asInterface and gets either
 * the local object or a Proxy, whose methods write the token and arguments and then call transact.
 * Stub and Proxy must agree on DESCRIPTOR, on transaction codes 1 and 2, and on the order of
 * arguments. Default supplies empty implementations.
 */
package com.samsung.wearable.hostmanager.aidl;

public interface ConnectListener extends android.os.IInterface {
    String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.ConnectListener";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements ConnectListener {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly to callers in the same process, which skips parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.samsung.wearable.hostmanager.aidl.ConnectListener interface,
         * generating a proxy if needed.
         */
        public static ConnectListener asInterface(
                android.os.IBinder iBinder) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface localInterface = iBinder
                    .queryLocalInterface(DESCRIPTOR);
            // A binder in this process that implements the interface is returned as it is; any
            // other binder gets a Proxy, so every call goes through transact.
            if (localInterface != null && localInterface instanceof ConnectListener) {
                return ((ConnectListener) localInterface);
            }
            return new ConnectListener.Stub.Proxy(iBinder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Only call codes carry the token, so system codes such as INTERFACE_TRANSACTION are
            // answered without enforceInterface. If the token does not match, enforceInterface
            // throws.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailure: {
                    // Reads the single int that Proxy.onFailure writes after the token, so the
                    // reads here must follow the proxy's write order.
                    this.onFailure(data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that are not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The codes count up from 1, which is FIRST_CALL_TRANSACTION, and both sides must use the
         * same numbers.
         */
        static final int TRANSACTION_onFailure = 2;

        /**
         * Constant used to identify which method is being called.
         */
        static final int TRANSACTION_onSuccess = 1;

        public static class Proxy implements ConnectListener {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a blocking two-way call, so the caller waits until the
                    // receiver's onSuccess returns.
                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, data, reply, 0);
                    // Rethrows an exception written into reply by the other side; the handled
                    // paths in Stub write writeNoException.
                    reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(final int errorCode) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The error code follows the token, matching the order of Stub's readInt.
                    data.writeInt(errorCode);
                    this.mRemote.transact(Stub.TRANSACTION_onFailure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onSuccess() throws android.os.RemoteException;
    void onFailure(int errorCode) throws android.os.RemoteException;

    /**
     * Does nothing for both callbacks, and asBinder returns null, so there is no binder to send to
     * another process.
     */
    class Default implements ConnectListener {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int errorCode) {
        }
    }
}

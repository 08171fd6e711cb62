/*
 * Defines a Binder contract for reading and setting call forwarding numbers, with a client-side
 * Proxy and a server-side Stub. Stub.asInterface hands back the in-process object when one is
 * registered under DESCRIPTOR, and otherwise wraps the binder in a Proxy. Each Proxy call writes
 * the descriptor token and then its arguments in a fixed order, and transacts with a numeric code.
 * Stub.onTransact checks the token, reads the arguments back in that same order and dispatches to
 * a subclass's implementation. No method returns a value through the reply, and five of the six
 * pass a callback binder instead.
 */
package com.samsung.accessory.callprovider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallForwardingInterface extends IInterface {
    /**
     * Each Proxy call writes this as the interface token, and onTransact checks it with
     * enforceInterface. It is also the key used by attachInterface and queryLocalInterface, so
     * changing it on only one side makes every call fail the token check.
     */
    String DESCRIPTOR = "com.samsung.accessory.callprovider.ICallForwardingInterface";

    void getCallForwardingNumber(ICallForwardingCallbackInterface callback, int simId)
            throws RemoteException;

    void getCallForwardingNumberWithReason(ICallForwardingCallbackInterface callback, int reason,
            int simId) throws RemoteException;

    void setCallForwardingNumber(ICallForwardingCallbackInterface callback, String number, int simId)
            throws RemoteException;

    /**
     * Unlike the other five methods, this one takes no callback, so the caller learns nothing back
     * except an exception read from the reply.
     */
    void setCallForwardingNumberARS(String number, int simId) throws RemoteException;

    /**
     * This is the only method without a simId, so its parcel carries just the callback and the
     * number.
     */
    void setCallForwardingNumberUSSD(ICallForwardingCallbackInterface callback, String number)
            throws RemoteException;

    void setCallForwardingNumberWithReason(ICallForwardingCallbackInterface callback,
            String number, int reason, int simId) throws RemoteException;

    /**
     * Every method returns without doing anything, so this type can fill an
     * ICallForwardingInterface slot that needs no behaviour.
     */
    class Default implements ICallForwardingInterface {
        public void setCallForwardingNumber(ICallForwardingCallbackInterface callbackInterface, String number,
                int simId) throws RemoteException {
        }

        public void setCallForwardingNumberWithReason(ICallForwardingCallbackInterface callbackInterface,
                String number, int reason, int simId) throws RemoteException {
        }

        public void getCallForwardingNumber(ICallForwardingCallbackInterface callbackInterface, int simId)
                throws RemoteException {
        }

        public void getCallForwardingNumberWithReason(ICallForwardingCallbackInterface callbackInterface, int reason,
                int simId) throws RemoteException {
        }

        public void setCallForwardingNumberUSSD(ICallForwardingCallbackInterface callbackInterface, String number)
                throws RemoteException {
        }

        public void setCallForwardingNumberARS(String number, int simId) throws RemoteException {
        }

        public IBinder asBinder() {
            // No Binder object backs this implementation, so there is nothing to return.
            return null;
        }
    }

    /**
     * A subclass supplies the six methods. The constructor registers the instance under
     * DESCRIPTOR, so asInterface called in the same process returns it directly with no parceling.
     */
    abstract class Stub extends Binder implements ICallForwardingInterface {
        /**
         * These codes, passed to transact in Proxy, must match the literal case labels in
         * onTransact. Renumbering only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_getCallForwardingNumber = 3;
        static final int TRANSACTION_getCallForwardingNumberWithReason = 4;
        /**
         * The codes run from 1 to 6 with no gaps. FIRST_CALL_TRANSACTION is 1, so every code
         * passes the range test in onTransact and has its token checked.
         */
        static final int TRANSACTION_setCallForwardingNumber = 1;
        static final int TRANSACTION_setCallForwardingNumberARS = 6;
        static final int TRANSACTION_setCallForwardingNumberUSSD = 5;
        static final int TRANSACTION_setCallForwardingNumberWithReason = 2;

        /**
         * Each call obtains two parcels and transacts with flags 0, so it blocks until the reply
         * arrives. readException then rethrows any exception the remote side wrote. Both parcels
         * are recycled in finally, so they go back to the pool even when transact or readException
         * throws.
         */
        public static class Proxy implements ICallForwardingInterface {
            /**
             * This is the binder passed to asInterface. asBinder returns it, so passing this Proxy
             * across Binder again sends the original remote object.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers locally from the constant without making a transaction.
             */
            public String getInterfaceDescriptor() {
                return ICallForwardingInterface.DESCRIPTOR;
            }

            public void setCallForwardingNumber(ICallForwardingCallbackInterface callbackInterface, String number,
                    int simId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICallForwardingInterface.DESCRIPTOR);
                    // A null callback is written as a null binder.
                    data.writeStrongInterface(callbackInterface);
                    // The string comes before the int because onTransact reads readString and then
                    // readInt. Changing the order on one side makes the reads misalign.
                    data.writeString(number);
                    data.writeInt(simId);
                    this.mRemote.transact(TRANSACTION_setCallForwardingNumber, data, reply, 0);
                    // This consumes the no-exception header written by writeNoException, or throws
                    // the exception the remote side wrote in its place.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Both reason and simId are ints, so swapping their order on only one side fails
             * silently. For example, reason 2 with simId 0 would arrive as reason 0 with simId 2.
             */
            public void setCallForwardingNumberWithReason(ICallForwardingCallbackInterface callbackInterface,
                    String number, int reason, int simId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICallForwardingInterface.DESCRIPTOR);
                    data.writeStrongInterface(callbackInterface);
                    data.writeString(number);
                    data.writeInt(reason);
                    data.writeInt(simId);
                    this.mRemote.transact(TRANSACTION_setCallForwardingNumberWithReason, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void getCallForwardingNumber(ICallForwardingCallbackInterface callbackInterface, int simId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICallForwardingInterface.DESCRIPTOR);
                    data.writeStrongInterface(callbackInterface);
                    data.writeInt(simId);
                    this.mRemote.transact(TRANSACTION_getCallForwardingNumber, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void getCallForwardingNumberWithReason(ICallForwardingCallbackInterface callbackInterface,
                    int reason, int simId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICallForwardingInterface.DESCRIPTOR);
                    data.writeStrongInterface(callbackInterface);
                    // reason goes before simId to match the two readInt calls in the
                    // TRANSACTION_getCallForwardingNumberWithReason case.
                    data.writeInt(reason);
                    data.writeInt(simId);
                    this.mRemote.transact(TRANSACTION_getCallForwardingNumberWithReason, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setCallForwardingNumberUSSD(ICallForwardingCallbackInterface callbackInterface, String number)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICallForwardingInterface.DESCRIPTOR);
                    data.writeStrongInterface(callbackInterface);
                    data.writeString(number);
                    this.mRemote.transact(TRANSACTION_setCallForwardingNumberUSSD, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The parcel holds only the token, the number and simId, matching the case that reads
             * a string and then an int.
             */
            public void setCallForwardingNumberARS(String number, int simId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICallForwardingInterface.DESCRIPTOR);
                    data.writeString(number);
                    data.writeInt(simId);
                    this.mRemote.transact(TRANSACTION_setCallForwardingNumberARS, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Without this registration, queryLocalInterface would find nothing, and callers in
            // the same process would be handed a Proxy that goes through Binder.
            attachInterface(this, ICallForwardingInterface.DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local object registered under DESCRIPTOR is returned as it
         * is. Any other binder is wrapped in a new Proxy, so each call on a remote binder creates
         * a fresh wrapper.
         */
        public static ICallForwardingInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(ICallForwardingInterface.DESCRIPTOR);
            // The instanceof test keeps an object registered under this descriptor but of another
            // type from being cast, and such an object gets a Proxy instead.
            if (localInterface == null || !(localInterface instanceof ICallForwardingInterface)) {
                return new Proxy(binder);
            }
            return (ICallForwardingInterface) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user codes are checked. System codes such as INTERFACE_TRANSACTION carry no
            // token. enforceInterface consumes the token, so the reads below start at the first
            // argument.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(ICallForwardingInterface.DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION gets only the descriptor string in reply. It has no token check and
            // no exception header.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Each case reads in the order its Proxy method wrote, then calls the subclass
                // method. Once that call returns, it writes the no-exception header for the
                // Proxy's readException.
                switch (code) {
                    case TRANSACTION_setCallForwardingNumber:
                        setCallForwardingNumber(
                            ICallForwardingCallbackInterface.Stub.asInterface(data.readStrongBinder()),
                            data.readString(), data.readInt());
                        reply.writeNoException();
                        break;
                    case TRANSACTION_setCallForwardingNumberWithReason:
                        setCallForwardingNumberWithReason(
                            ICallForwardingCallbackInterface.Stub.asInterface(data.readStrongBinder()),
                            data.readString(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        break;
                    case TRANSACTION_getCallForwardingNumber:
                        getCallForwardingNumber(
                            ICallForwardingCallbackInterface.Stub.asInterface(data.readStrongBinder()),
                            data.readInt());
                        reply.writeNoException();
                        break;
                    case TRANSACTION_getCallForwardingNumberWithReason:
                        getCallForwardingNumberWithReason(
                            ICallForwardingCallbackInterface.Stub.asInterface(data.readStrongBinder()),
                            data.readInt(), data.readInt());
                        reply.writeNoException();
                        break;
                    case TRANSACTION_setCallForwardingNumberUSSD:
                        setCallForwardingNumberUSSD(
                            ICallForwardingCallbackInterface.Stub.asInterface(data.readStrongBinder()),
                            data.readString());
                        reply.writeNoException();
                        break;
                    case TRANSACTION_setCallForwardingNumberARS:
                        setCallForwardingNumberARS(data.readString(), data.readInt());
                        reply.writeNoException();
                        break;
                    default:
                        // Codes outside 1 to 6 go to Binder.onTransact, which handles the system
                        // codes it knows and returns false for the rest.
                        return super.onTransact(code, data, reply, flags);
                }
                return true;
            }
            reply.writeString(ICallForwardingInterface.DESCRIPTOR);
            return true;
        }
    }
}

package com.samsung.accessory.callprovider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder contract of the callback that ICallForwardingInterface's calls hand over; the answers
 * reach the caller through it, in the caller's process.
 */
public interface ICallForwardingCallbackInterface extends IInterface {
    String DESCRIPTOR = "com.samsung.accessory.callprovider.ICallForwardingCallbackInterface";

    abstract class Stub extends Binder implements ICallForwardingCallbackInterface {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder of this process its own object, any other a Proxy.
         */
        public static ICallForwardingCallbackInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICallForwardingCallbackInterface) {
                return (ICallForwardingCallbackInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ICallForwardingCallbackInterface {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}

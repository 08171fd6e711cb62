/*
 * Carries one BadgeInfoItem over Binder IPC to a listener. Callers wrap a received IBinder with
 * Stub.asInterface, which returns the local object in the same process or a Proxy otherwise. The
 * Proxy writes the interface token and the item into a Parcel and transacts, and the receiving
 * Stub's onTransact checks the token, reads the item back and calls the implementation. The
 * _Parcel helpers set the wire form both sides share: an int flag, followed by the item's fields
 * when present. Default does nothing and has no binder.
 */
package com.samsung.wearable.hostmanager.aidl.badge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface HomeBadgeInfoListener extends IInterface {
    /**
     * The Proxy writes this as the interface token and onTransact enforces it, so both sides must
     * use the identical string.
     */
    String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener";

    void onReceiveBadgeInfo(BadgeInfoItem badgeInfoItem) throws RemoteException;

    abstract class Stub extends Binder implements HomeBadgeInfoListener {
        /**
         * Equals IBinder.FIRST_CALL_TRANSACTION. Proxy and stub both use it for this call.
         */
        static final int TRANSACTION_onReceiveBadgeInfo = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // returns it directly and same-process calls skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        public static HomeBadgeInfoListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // With no matching local interface the binder is treated as remote, so calls go
            // through a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof HomeBadgeInfoListener)) {
                return new Proxy(iBinder);
            }
            return (HomeBadgeInfoListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one, so they are not checked.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != TRANSACTION_onReceiveBadgeInfo) {
                // Codes other than the single defined call fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // A zero flag in the parcel yields a null item, which is passed to the
                // implementation as is.
                onReceiveBadgeInfo((BadgeInfoItem) _Parcel.readTypedObjectFromParcel(data, BadgeInfoItem.CREATOR));
                // Lets the Proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements HomeBadgeInfoListener {
            private IBinder mRemote;

            public String getInterfaceDescriptor() {
                return HomeBadgeInfoListener.DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onReceiveBadgeInfo(BadgeInfoItem badgeInfoItem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HomeBadgeInfoListener.DESCRIPTOR);
                    _Parcel.writeTypedObjectToParcel(data, badgeInfoItem, 0);
                    // Flags of 0 make this a blocking call that waits until the remote onTransact
                    // has filled reply.
                    this.mRemote.transact(TRANSACTION_onReceiveBadgeInfo, data, reply, 0);
                    // Rethrows on this side any exception the remote side wrote into reply.
                    reply.readException();
                } finally {
                    // Runs even when transact throws, so both pooled parcels are always recycled.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    class _Parcel {
        public static Object readTypedObjectFromParcel(Parcel parcel, Parcelable.Creator creator) {
            return readTypedObject(parcel, creator);
        }

        public static void writeTypedObjectToParcel(Parcel parcel, Parcelable parcelable, int i) {
            writeTypedObject(parcel, parcelable, i);
        }

        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // Example: writeTypedObject with null writes only the int 0, so this reads 0 and
            // returns null without calling the creator; a 1 means the item's fields follow.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }
    }

    class Default implements HomeBadgeInfoListener {
        public IBinder asBinder() {
            return null;
        }

        public void onReceiveBadgeInfo(BadgeInfoItem badgeInfoItem) {
        }
    }
}

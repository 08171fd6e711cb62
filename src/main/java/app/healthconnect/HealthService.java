/*
 * Client side of a remote service reached through Binder. asInterface turns an IBinder into a
 * HealthService. Each proxy method writes the interface token and its arguments into a Parcel,
 * makes a synchronous transact with a fixed code, and then reads a status and any result from the
 * reply. Parcels carry no field names, so the write order and the codes must match what the
 * service reads. An exception recorded by the service is rethrown by readException before any
 * result is read.
 */
package app.healthconnect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.healthconnectivity.privileged.core.ClientSession;

import java.util.List;

public interface HealthService extends IInterface
{
    void disconnectSession(String sessionId) throws RemoteException;

    String getDeviceInfo(String deviceId) throws RemoteException;

    List getSessionIds(int msg, int network) throws RemoteException;

    boolean isAvailable() throws RemoteException;

    boolean isReady() throws RemoteException;

    void setPreference(String key, String value) throws RemoteException;

    ClientSession createSession(int msg, String appId, String deviceId, String type, SessionListener listener) throws RemoteException;

    void removeSession(String sessionId) throws RemoteException;

    static abstract class HealthServiceStub extends Binder implements HealthService {
        /**
         * A null binder gives null. When the binder lives in this process, queryLocalInterface
         * returns the registered object and calls go straight to it. Otherwise a proxy wraps the
         * binder and each call crosses processes.
         */
        public static HealthService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");
            if (iin != null && iin instanceof HealthService) {
                return ((HealthService)iin);
            }
            return new HealthServiceStub.HealthServiceProxy(obj);
        }

        public static final class HealthServiceProxy implements HealthService {
            /**
             * Binder of the remote service; every transaction goes through it and asBinder returns
             * it.
             */
            public IBinder remote;

            public HealthServiceProxy(IBinder proxy) {
                remote = proxy;
            }

            @Override
            public final void removeSession(String sessionId) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // released even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    data.writeString(sessionId);
                    // Code 9; flag 0 makes this a two-way call that blocks until the service
                    // replies.
                    remote.transact(9, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void disconnectSession(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    data.writeString(sessionId);
                    // Code 5 carries the same single-string payload as removeSession, so only the
                    // code tells the service which action to take.
                    remote.transact(5, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final ClientSession createSession(int msg, String appId, String deviceId, String type, SessionListener listener) throws RemoteException {
                ClientSession result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    IBinder binder = null;
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    // Written as int, three strings, then the listener binder; the service must
                    // read them back in exactly this order.
                    data.writeInt(msg);
                    data.writeString(appId);
                    data.writeString(deviceId);
                    data.writeString(type);

                    if (listener != null) {
                        binder = listener.asBinder();
                    }

                    // A null listener sends a null binder, so the service receives no callback
                    // object.
                    data.writeStrongBinder(binder);
                    remote.transact(1, data, reply, 0);

                    reply.readException();
                    // A nonzero int means a ClientSession parcel follows. Zero means the service
                    // sent none, and null is returned.
                    if (reply.readInt() != 0) {
                        result = ClientSession.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final boolean isReady() throws RemoteException {
                // Starts true and becomes false only when the reply int is 0, so any other value,
                // such as 2, reads as true. A failed call throws instead of returning this
                // default.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    remote.transact(11, data, reply, 0);
                    reply.readException();

                    if (reply.readInt() == 0) {
                        result = false;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final String getDeviceInfo(String deviceId) throws RemoteException {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    data.writeString(deviceId);
                    // Code 2. readString gives null if the service wrote a null string.
                    remote.transact(2, data, reply, 0);

                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void setPreference(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    data.writeString(key);
                    data.writeString(value);
                    // Code 6 sends key, then value; nothing but the exception status is read back.
                    remote.transact(6, data, reply, 0);

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final boolean isAvailable() throws RemoteException {
                // Same scheme as isReady but with code 10: only a reply int of 0 yields false.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final List getSessionIds(int msg, int network) throws RemoteException {
                List result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.healthconnectivity.privileged.core.IService");

                    data.writeInt(msg);
                    data.writeInt(network);
                    // Code 7 sends msg, then network. createStringArrayList returns null when the
                    // service wrote a negative length, and otherwise a new list of strings.
                    remote.transact(7, data, reply, 0);

                    reply.readException();
                    result = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}

/*
 * Binder IPC interface to a device ID service with two calls, getDeviceId and getIdForPackage.
 * asInterface turns an IBinder into this interface: it returns the binder's own local object when
 * that object implements the interface, and otherwise wraps the binder in DeviceIdServiceProxy.
 * The proxy writes each call into a Parcel tagged with the interface descriptor and sends it by
 * transact under a fixed code. It then reads back either a remote exception or a String.
 */
package deviceid;

public interface IDeviceIdService extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class DeviceIdServiceStub extends android.os.Binder implements IDeviceIdService {
        public DeviceIdServiceStub() {
        }

        public static IDeviceIdService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local object is found only when the service lives in the same process. A remote
            // binder returns null here and gets a proxy instead.
            android.os.IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (((iin != null) && (iin instanceof IDeviceIdService))) {
                return ((IDeviceIdService) iin);
            }
            return new DeviceIdServiceProxy(obj);
        }

        public static IDeviceIdService getDefaultImpl() {
            return DeviceIdServiceProxy.defaultImpl;
        }

        public static class DeviceIdServiceProxy implements IDeviceIdService {
            public android.os.IBinder remote;

            public DeviceIdServiceProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public String getDeviceId() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // If transact returns false and a static defaultImpl has been set, the call is
                    // passed to it. Otherwise readException rethrows any exception the service
                    // wrote before the result string is read. Both Parcels are recycled in finally
                    // on every path.
                    boolean _status = remote.transact(DeviceIdServiceStub.TRANSACTION_getDeviceId, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getDeviceId();
                    }
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public static IDeviceIdService defaultImpl;

            @Override
            public String getIdForPackage(String s) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    data.writeString(s);
                    boolean _status = remote.transact(DeviceIdServiceStub.TRANSACTION_getIdForPackage, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getIdForPackage(s);
                    }
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION in method order. They must match the service's
         * numbering, or calls reach the wrong method.
         */
        static final int TRANSACTION_getDeviceId = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getIdForPackage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public String getDeviceId() throws android.os.RemoteException;

    public String getIdForPackage(String packageName) throws android.os.RemoteException;
}

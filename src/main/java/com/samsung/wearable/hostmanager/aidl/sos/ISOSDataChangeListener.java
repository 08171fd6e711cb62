package com.samsung.wearable.hostmanager.aidl.sos;

/**
 * Told when a band's SOS settings for the registered request id change.
 */
public interface ISOSDataChangeListener extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ISOSDataChangeListener
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to ISOSDataChangeListener: the local object in this process, else a Proxy. */
    public static ISOSDataChangeListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ISOSDataChangeListener))) {
        return ((ISOSDataChangeListener)iin);
      }
      return new ISOSDataChangeListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code)
      {
        case android.os.IBinder.INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onDataChanged:
        {
          String _arg0 = data.readString();
          SOSData _arg1 = _Parcel.readTypedObject(data, SOSData.CREATOR);
          this.onDataChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements ISOSDataChangeListener
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onDataChanged(String deviceId, SOSData data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _Parcel.writeTypedObject(_data, data, 0);
          mRemote.transact(Stub.TRANSACTION_onDataChanged, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onDataChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onDataChanged(String deviceId, SOSData data) throws android.os.RemoteException;
  /** Writes 1 and the object, or 0 for null, so the reader can tell the two apart. */
  static class _Parcel {
    static <T> T readTypedObject(android.os.Parcel parcel, android.os.Parcelable.Creator<T> c) {
      return parcel.readInt() != 0 ? c.createFromParcel(parcel) : null;
    }
    static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }
}

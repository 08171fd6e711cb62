package com.samsung.wearable.hostmanager.aidl.oobe;

/**
 * Told by the setup-wizard manager when a band's OOBE connection state changes.
 */
public interface ISWConnectionStatusListener extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ISWConnectionStatusListener
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to ISWConnectionStatusListener: the local object in this process, else a Proxy. */
    public static ISWConnectionStatusListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ISWConnectionStatusListener))) {
        return ((ISWConnectionStatusListener)iin);
      }
      return new ISWConnectionStatusListener.Stub.Proxy(obj);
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
        case TRANSACTION_onStateChanged:
        {
          String _arg0 = data.readString();
          int _arg1 = data.readInt();
          this.onStateChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements ISWConnectionStatusListener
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
      @Override public void onStateChanged(String deviceId, int newConnState) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceId);
          _data.writeInt(newConnState);
          mRemote.transact(Stub.TRANSACTION_onStateChanged, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onStateChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }
  public void onStateChanged(String deviceId, int newConnState) throws android.os.RemoteException;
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

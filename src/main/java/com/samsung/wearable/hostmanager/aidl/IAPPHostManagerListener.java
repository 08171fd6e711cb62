/*
 * Defines a binder callback interface with four notifications: wearable status, device connected,
 * device disconnected and battery usage. A caller holds a Proxy, which writes the interface token
 * and arguments into a Parcel and sends them under a fixed transaction code. The receiving object
 * extends Stub, whose onTransact checks the token, rebuilds the arguments, calls the matching
 * abstract method and writes the reply. For the two Parcelable calls the stub writes the argument
 * back after the call, and the proxy reads it into the caller's own object. _Parcel frames each
 * Parcelable with an int presence marker.
 */
package com.samsung.wearable.hostmanager.aidl;

@SuppressWarnings("AlternateClassName")
public interface IAPPHostManagerListener extends android.os.IInterface
{
  /**
   * Written as the interface token by every proxy call and checked by onTransact, so both
   * processes must use the same string.
   */
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener";
  /** Default implementation for IAPPHostManagerListener. */
  public static class Default implements com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener
  {
    /**
     * Every callback is an empty body, so an implementer can override only the events it needs.
     */
    @Override public void onWearableStatusInfo(com.samsung.wearable.hostmanager.aidl.WearableStatusInfo info) {}
    @Override public void onReceiveDeviceConnected(java.lang.String deviceName) {}
    @Override public void onReceiveDeviceDisconnected(java.lang.String deviceName) {}
    @Override public void onWearableBatteryUsageInfo(com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo info) {}
    @Override
    public android.os.IBinder asBinder() {
      // Returns null because this class is not backed by any binder.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR, so asInterface in the same process finds it
      // through queryLocalInterface and skips the proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener interface,
     * generating a proxy if needed.
     */
    public static com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A local match means the caller is in this process and the object is called directly;
      // otherwise calls are wrapped in a Proxy that goes through transact.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener))) {
        return ((com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener)iin);
      }
      return new com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener.Stub.Proxy(obj);
    }
    @Override
    public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Only application call codes carry the interface token; system codes such as
      // INTERFACE_TRANSACTION arrive without one, so they are not checked.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code)
      {
        case android.os.IBinder.INTERFACE_TRANSACTION:
        {
          // Answers a descriptor query with the interface name and does no dispatch.
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_onWearableStatusInfo:
        {
          com.samsung.wearable.hostmanager.aidl.WearableStatusInfo _arg0;
          // Yields null when the sender's presence marker was 0, so the callback can receive a
          // null info.
          _arg0 = _Parcel.readTypedValue(data, com.samsung.wearable.hostmanager.aidl.WearableStatusInfo.CREATOR);
          this.onWearableStatusInfo(_arg0);
          reply.writeNoException();
          // Writes the argument back after the callback runs, so changes the callback made to it
          // reach the proxy, which reads it at the matching readFromParcel step.
          _Parcel.writeTypedValue(reply, _arg0, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          break;
        }
        case TRANSACTION_onReceiveDeviceConnected:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onReceiveDeviceConnected(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_onReceiveDeviceDisconnected:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onReceiveDeviceDisconnected(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_onWearableBatteryUsageInfo:
        {
          com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo _arg0;
          _arg0 = _Parcel.readTypedValue(data, com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo.CREATOR);
          this.onWearableBatteryUsageInfo(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedValue(reply, _arg0, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          break;
        }
        default:
        {
          // Codes outside the four known ones are handed to Binder, which handles the remaining
          // system transactions.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    public static class Proxy implements com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener
    {
      /**
       * The remote binder that every call in this proxy transacts on.
       */
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override
      public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onWearableStatusInfo(com.samsung.wearable.hostmanager.aidl.WearableStatusInfo info) throws android.os.RemoteException
      {
        // Both parcels come from the pool and are returned in the finally block even when transact
        // throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes 1 followed by the fields for a non-null info, or just 0 for null.
          _Parcel.writeTypedValue(_data, info, 0);
          // Flags 0 makes this a blocking call that returns once the receiver has written the
          // reply.
          mRemote.transact(Stub.TRANSACTION_onWearableStatusInfo, _data, _reply, 0);
          // Re-throws in this process any exception the receiver reported, before the reply
          // payload is read.
          _reply.readException();
          // A non-zero marker means the stub wrote the argument back, so the caller's info object
          // is updated in place from the reply.
          if ((0!=_reply.readInt())) {
            info.readFromParcel(_reply);
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onReceiveDeviceConnected(java.lang.String deviceName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceName);
          // The reply holds only the exception header, since the stub writes nothing more for
          // string callbacks.
          mRemote.transact(Stub.TRANSACTION_onReceiveDeviceConnected, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onReceiveDeviceDisconnected(java.lang.String deviceName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(deviceName);
          mRemote.transact(Stub.TRANSACTION_onReceiveDeviceDisconnected, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onWearableBatteryUsageInfo(com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedValue(_data, info, 0);
          mRemote.transact(Stub.TRANSACTION_onWearableBatteryUsageInfo, _data, _reply, 0);
          _reply.readException();
          // Same write-back as the status call: a marker of 1 is followed by the battery info the
          // receiver may have changed.
          if ((0!=_reply.readInt())) {
            info.readFromParcel(_reply);
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are assigned by declaration order from FIRST_CALL_TRANSACTION, so both sides must be
     * built from the same order or calls reach the wrong method.
     */
    static final int TRANSACTION_onWearableStatusInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onReceiveDeviceConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onReceiveDeviceDisconnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onWearableBatteryUsageInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
  }
  public void onWearableStatusInfo(com.samsung.wearable.hostmanager.aidl.WearableStatusInfo info) throws android.os.RemoteException;
  public void onReceiveDeviceConnected(java.lang.String deviceName) throws android.os.RemoteException;
  public void onReceiveDeviceDisconnected(java.lang.String deviceName) throws android.os.RemoteException;
  public void onWearableBatteryUsageInfo(com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo info) throws android.os.RemoteException;
  /** @hide */
  static class _Parcel {
    /**
     * Reads the int presence marker: 0 gives null, and any other value means the object's fields
     * follow and are built by the creator.
     */
    static private <T> T readTypedObject(
        android.os.Parcel parcel,
        android.os.Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
          return c.createFromParcel(parcel);
      } else {
          return null;
      }
    }
    /**
     * Writes 1 and then the object's fields, or just 0 for null, which is the layout
     * readTypedObject expects.
     */
    static private <T extends android.os.Parcelable> void writeTypedObject(
        android.os.Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
    static public <T> T readTypedValue(android.os.Parcel parcel, android.os.Parcelable.Creator<T> c) {
      return readTypedObject(parcel, c);
    }
    static public void writeTypedValue(android.os.Parcel parcel, android.os.Parcelable value, int parcelableFlags) {
      writeTypedObject(parcel, value, parcelableFlags);
    }
  }
}

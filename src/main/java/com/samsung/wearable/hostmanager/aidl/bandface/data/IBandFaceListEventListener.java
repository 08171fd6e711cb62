package com.samsung.wearable.hostmanager.aidl.bandface.data;

import java.util.List;

/**
 * Receives the band's watch-face list events: list, order, install, uninstall, current face.
 */
public interface IBandFaceListEventListener extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IBandFaceListEventListener
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to IBandFaceListEventListener: the local object in this process, else a Proxy. */
    public static IBandFaceListEventListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IBandFaceListEventListener))) {
        return ((IBandFaceListEventListener)iin);
      }
      return new IBandFaceListEventListener.Stub.Proxy(obj);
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
        case TRANSACTION_onBandFaceListUpdated:
        {
          List<BandFace> _arg0 = data.createTypedArrayList(BandFace.CREATOR);
          this.onBandFaceListUpdated(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onIdleBandFaceChanged:
        {
          BandFace _arg0 = _Parcel.readTypedObject(data, BandFace.CREATOR);
          int _arg1 = data.readInt();
          this.onIdleBandFaceChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceInstalled:
        {
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          int _arg2 = data.readInt();
          int _arg3 = data.readInt();
          this.onBandFaceInstalled(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceUninstalled:
        {
          BandFaceUninstalledStatusInfo _arg0 = _Parcel.readTypedObject(data, BandFaceUninstalledStatusInfo.CREATOR);
          this.onBandFaceUninstalled(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceCategoryListUpdated:
        {
          boolean _arg0 = (0!=data.readInt());
          this.onBandFaceCategoryListUpdated(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRestoreStarted:
        {
          boolean _arg0 = (0!=data.readInt());
          this.onRestoreStarted(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceOrderUpdated:
        {
          int _arg0 = data.readInt();
          List<BandFace> _arg1 = data.createTypedArrayList(BandFace.CREATOR);
          this.onBandFaceOrderUpdated(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceOrderTypeUpdated:
        {
          int _arg0 = data.readInt();
          this.onBandFaceOrderTypeUpdated(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSetFavoriteOrderListFailed:
        {
          this.onSetFavoriteOrderListFailed();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSetCurrentBandFaceFailed:
        {
          int _arg0 = data.readInt();
          int _arg1 = data.readInt();
          this.onSetCurrentBandFaceFailed(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements IBandFaceListEventListener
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
      @Override public void onBandFaceListUpdated(List<BandFace> bandFaces) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(bandFaces);
          mRemote.transact(Stub.TRANSACTION_onBandFaceListUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onIdleBandFaceChanged(BandFace bandFace, int result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, bandFace, 0);
          _data.writeInt(result);
          mRemote.transact(Stub.TRANSACTION_onIdleBandFaceChanged, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceInstalled(int id, int samplerId, int status, int progress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeInt(samplerId);
          _data.writeInt(status);
          _data.writeInt(progress);
          mRemote.transact(Stub.TRANSACTION_onBandFaceInstalled, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceUninstalled(BandFaceUninstalledStatusInfo bfStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, bfStatus, 0);
          mRemote.transact(Stub.TRANSACTION_onBandFaceUninstalled, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceCategoryListUpdated(boolean isUpdateStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isUpdateStatus)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onBandFaceCategoryListUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRestoreStarted(boolean status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((status)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onRestoreStarted, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceOrderUpdated(int type, List<BandFace> bandFaces) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeTypedList(bandFaces);
          mRemote.transact(Stub.TRANSACTION_onBandFaceOrderUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceOrderTypeUpdated(int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          mRemote.transact(Stub.TRANSACTION_onBandFaceOrderTypeUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSetFavoriteOrderListFailed() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onSetFavoriteOrderListFailed, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSetCurrentBandFaceFailed(int bandFaceId, int samplerId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(bandFaceId);
          _data.writeInt(samplerId);
          mRemote.transact(Stub.TRANSACTION_onSetCurrentBandFaceFailed, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onBandFaceListUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onIdleBandFaceChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onBandFaceInstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onBandFaceUninstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onBandFaceCategoryListUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onRestoreStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onBandFaceOrderUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onBandFaceOrderTypeUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_onSetFavoriteOrderListFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_onSetCurrentBandFaceFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
  }
  public void onBandFaceListUpdated(List<BandFace> bandFaces) throws android.os.RemoteException;
  public void onIdleBandFaceChanged(BandFace bandFace, int result) throws android.os.RemoteException;
  public void onBandFaceInstalled(int id, int samplerId, int status, int progress) throws android.os.RemoteException;
  public void onBandFaceUninstalled(BandFaceUninstalledStatusInfo bfStatus) throws android.os.RemoteException;
  public void onBandFaceCategoryListUpdated(boolean isUpdateStatus) throws android.os.RemoteException;
  public void onRestoreStarted(boolean status) throws android.os.RemoteException;
  public void onBandFaceOrderUpdated(int type, List<BandFace> bandFaces) throws android.os.RemoteException;
  public void onBandFaceOrderTypeUpdated(int type) throws android.os.RemoteException;
  public void onSetFavoriteOrderListFailed() throws android.os.RemoteException;
  public void onSetCurrentBandFaceFailed(int bandFaceId, int samplerId) throws android.os.RemoteException;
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

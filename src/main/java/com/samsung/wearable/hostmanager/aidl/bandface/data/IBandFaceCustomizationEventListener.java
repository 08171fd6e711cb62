package com.samsung.wearable.hostmanager.aidl.bandface.data;

import java.util.List;

/**
 * Receives watch-face customization events: photo images and edit info.
 */
public interface IBandFaceCustomizationEventListener extends android.os.IInterface
{
  public static final java.lang.String DESCRIPTOR = "com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceCustomizationEventListener";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IBandFaceCustomizationEventListener
  {
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /** Casts a binder to IBandFaceCustomizationEventListener: the local object in this process, else a Proxy. */
    public static IBandFaceCustomizationEventListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IBandFaceCustomizationEventListener))) {
        return ((IBandFaceCustomizationEventListener)iin);
      }
      return new IBandFaceCustomizationEventListener.Stub.Proxy(obj);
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
        case TRANSACTION_onImageList:
        {
          int _arg0 = data.readInt();
          List<String> _arg1 = data.createStringArrayList();
          this.onImageList(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onImageListAdded:
        {
          int _arg0 = data.readInt();
          List<String> _arg1 = data.createStringArrayList();
          int _arg2 = data.readInt();
          int _arg3 = data.readInt();
          this.onImageListAdded(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onImageListDeleted:
        {
          int _arg0 = data.readInt();
          List<DeleteImageStatus> _arg1 = data.createTypedArrayList(DeleteImageStatus.CREATOR);
          this.onImageListDeleted(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceEditing:
        {
          this.onBandFaceEditing();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceEditInfoUpdated:
        {
          int _arg0 = data.readInt();
          List<CustomizationStyleInfo> _arg1 = data.createTypedArrayList(CustomizationStyleInfo.CREATOR);
          List<CustomizationWidgetInfo> _arg2 = data.createTypedArrayList(CustomizationWidgetInfo.CREATOR);
          this.onBandFaceEditInfoUpdated(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBandFaceEditCancelled:
        {
          int _arg0 = data.readInt();
          boolean _arg1 = (0!=data.readInt());
          this.onBandFaceEditCancelled(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements IBandFaceCustomizationEventListener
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
      @Override public void onImageList(int id, List<String> files) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeStringList(files);
          mRemote.transact(Stub.TRANSACTION_onImageList, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onImageListAdded(int id, List<String> files, int status, int progress) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeStringList(files);
          _data.writeInt(status);
          _data.writeInt(progress);
          mRemote.transact(Stub.TRANSACTION_onImageListAdded, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onImageListDeleted(int id, List<DeleteImageStatus> files) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeTypedList(files);
          mRemote.transact(Stub.TRANSACTION_onImageListDeleted, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceEditing() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onBandFaceEditing, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceEditInfoUpdated(int id, List<CustomizationStyleInfo> styleList, List<CustomizationWidgetInfo> widgetList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeTypedList(styleList);
          _data.writeTypedList(widgetList);
          mRemote.transact(Stub.TRANSACTION_onBandFaceEditInfoUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBandFaceEditCancelled(int id, boolean result) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeInt(((result)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onBandFaceEditCancelled, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    static final int TRANSACTION_onImageList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onImageListAdded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onImageListDeleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onBandFaceEditing = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onBandFaceEditInfoUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onBandFaceEditCancelled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  public void onImageList(int id, List<String> files) throws android.os.RemoteException;
  public void onImageListAdded(int id, List<String> files, int status, int progress) throws android.os.RemoteException;
  public void onImageListDeleted(int id, List<DeleteImageStatus> files) throws android.os.RemoteException;
  public void onBandFaceEditing() throws android.os.RemoteException;
  public void onBandFaceEditInfoUpdated(int id, List<CustomizationStyleInfo> styleList, List<CustomizationWidgetInfo> widgetList) throws android.os.RemoteException;
  public void onBandFaceEditCancelled(int id, boolean result) throws android.os.RemoteException;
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

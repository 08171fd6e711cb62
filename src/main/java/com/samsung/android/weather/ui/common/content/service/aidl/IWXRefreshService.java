/*
 * Defines the binder interface for a refresh service with four calls: start a refresh for an int
 * of types, read an int status, and register or unregister a callback. Stub is the service-side
 * base. Its asInterface hands back the local object when the binder lives in the same process, and
 * otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, transacts with a fixed code, then reads back an exception marker and
 * any result, and Stub.onTransact decodes them in the same order. Default is a no-op
 * implementation, and a process-wide default implementation can be installed once to serve calls
 * the remote end does not handle.
 */
package com.samsung.android.weather.ui.common.content.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWXRefreshService extends IInterface {
  boolean doRefresh(int types) throws RemoteException;

  int getStatus() throws RemoteException;

  void registerCallback(IWXRefreshCallback cb) throws RemoteException;

  void unregisterCallback(IWXRefreshCallback cb) throws RemoteException;

  public static abstract class Stub extends Binder implements IWXRefreshService {
    private static final String DESCRIPTOR = "com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService";

    /**
     * Transaction codes are the contract with the remote side: Proxy sends these numbers and
     * onTransact dispatches on them, so changing one side alone routes calls to the wrong method;
     * getStatus is 1 and doRefresh is 2.
     */
    static final int TRANSACTION_doRefresh = 2;

    static final int TRANSACTION_getStatus = 1;

    static final int TRANSACTION_registerCallback = 3;

    static final int TRANSACTION_unregisterCallback = 4;

    public Stub() {
      // Registering this object under the descriptor is what lets queryLocalInterface in
      // asInterface find it within the same process.
      attachInterface(this, "com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
    }

    public static IWXRefreshService asInterface(IBinder obj) {
      if (obj == null)
        return null;
      // Within the same process the binder is the Stub itself, so calls go straight to it with no
      // parceling; across processes this yields null and a Proxy is built instead.
      IInterface iInterface = obj.queryLocalInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
      if (iInterface != null && iInterface instanceof IWXRefreshService)
        return (IWXRefreshService)iInterface;
      return new Proxy(obj);
    }

    public static IWXRefreshService getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    /**
     * Installs the fallback that every Proxy uses when transact returns false. A null impl is
     * rejected with false, and any second install throws, even with the same object.
     */
    public static boolean setDefaultImpl(IWXRefreshService impl) {
      if (Proxy.sDefaultImpl == null) {
        if (impl != null) {
          Proxy.sDefaultImpl = impl;
          return true;
        }
        return false;
      }
      throw new IllegalStateException("setDefaultImpl() called twice");
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Reads arguments in the order the Proxy wrote them, and writes the no-exception marker before
     * any result because the Proxy calls readException before readInt; unknown codes go to
     * Binder's own handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean _result = false;
      int _arg0 = 0;
      int _status = 0;
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          return true;
        case TRANSACTION_unregisterCallback:
          data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          unregisterCallback(IWXRefreshCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_registerCallback:
          data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          registerCallback(IWXRefreshCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case TRANSACTION_doRefresh:
          data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          _arg0 = data.readInt();
          _result = doRefresh(_arg0);
          reply.writeNoException();
          // The boolean travels as an int, 1 for true and 0 for false, and Proxy.doRefresh treats
          // any nonzero value as true.
          reply.writeInt(_result ? 1 : 0);
          return true;
        case TRANSACTION_getStatus:
          data.enforceInterface("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          _status = getStatus();
          reply.writeNoException();
          reply.writeInt(_status);
          return true;
      }
    }

    public static class Proxy implements IWXRefreshService {
      /**
       * Shared by all Proxy instances and set only through Stub.setDefaultImpl.
       */
      public static IWXRefreshService sDefaultImpl;

      private IBinder mRemote;

      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public boolean doRefresh(int types) throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          _data.writeInt(types);
          // Flags 0 make this a two-way call that waits for the reply; only when transact returns
          // false and a default implementation is set does the call go to that implementation.
          boolean _status = this.mRemote.transact(TRANSACTION_doRefresh, _data, _reply, 0);
          if (!_status && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().doRefresh(types);
          // readException rethrows an exception the service reported, so readInt runs only after a
          // normal reply.
          _reply.readException();
          int _result1 = _reply.readInt();
          _result = (_result1 != 0);
        } finally {
          // Both parcels go back to the pool on every path, including the early return to the
          // default implementation and any thrown exception.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public String getInterfaceDescriptor() {
        return "com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService";
      }

      public int getStatus() throws RemoteException {
        int i;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          boolean _status = this.mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
          if (!_status && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().getStatus();
          _reply.readException();
          i = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return i;
      }

      public void registerCallback(IWXRefreshCallback cb) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          // A null callback is sent as a null binder rather than failing on the caller's side.
          _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
          boolean _status = this.mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
          if (!_status && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().registerCallback(cb);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void unregisterCallback(IWXRefreshCallback cb) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService");
          _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
          boolean _status = this.mRemote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
          if (!_status && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().unregisterCallback(cb);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  /**
   * No-op implementation: a refresh reports false, the status is 0, there is no binder, and the
   * callback calls do nothing.
   */
  class Default implements IWXRefreshService {
    public IBinder asBinder() {
      return null;
    }

    public boolean doRefresh(int types) {
      return false;
    }

    public int getStatus() {
      return 0;
    }

    public void registerCallback(IWXRefreshCallback cb) {}

    public void unregisterCallback(IWXRefreshCallback cb) {}
  }
}

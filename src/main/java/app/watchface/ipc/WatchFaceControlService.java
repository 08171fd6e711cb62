/*
 * Declares a Binder service for watch-face control and a Stub that turns incoming transactions
 * into calls on it. For each code, onTransact checks the interface token, reads any argument from
 * the parcel, calls the matching method, writes a no-exception marker and then the result.
 * Parcelable arguments arrive behind an int flag, where 0 means null. Results go back as a binder
 * or null, a 1 or 0 flag followed by a parcelable, or a typed array. Each case must read in
 * exactly the order the caller wrote, or later fields are misread.
 */
package app.watchface.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.wear.watchface.control.data.DefaultProviderPoliciesParams;
import androidx.wear.watchface.control.data.GetComplicationSlotMetadataParams;
import androidx.wear.watchface.control.data.GetUserStyleFlavorsParams;
import androidx.wear.watchface.control.data.GetUserStyleSchemaParams;
import androidx.wear.watchface.control.data.HeadlessWatchFaceInstanceParams;
import androidx.wear.watchface.control.data.IdTypeAndDefaultProviderPolicyWireFormat;
import androidx.wear.watchface.control.data.WallpaperInteractiveWatchFaceInstanceParams;
import androidx.wear.watchface.data.ComplicationSlotMetadataWireFormat;
import androidx.wear.watchface.style.data.UserStyleFlavorsWireFormat;
import androidx.wear.watchface.style.data.UserStyleSchemaWireFormat;

import galnevia.IEditorService;

public interface WatchFaceControlService extends IInterface {
  boolean isInteractive();

  /**
   * Reached through code 8; params is null when the caller's flag was 0.
   */
  UserStyleSchemaWireFormat getUserStyleSchema(GetUserStyleSchemaParams params);

  UserStyleFlavorsWireFormat getUserStyleFlavors(
      GetUserStyleFlavorsParams params);

  int getApiVersion();

  /**
   * Reached through code 5 with params that is null when the caller sent none.
   */
  WatchFaceInstance createWallpaperInteractiveInstance(
      WallpaperInteractiveWatchFaceInstanceParams params,
      WallpaperInstanceCallback callback);

  IdTypeAndDefaultProviderPolicyWireFormat[] getDefaultProviderPolicies(
      DefaultProviderPoliciesParams params);

  WatchFaceInstance getInstance(String headlessInstanceId);

  IEditorService getWatchFaceInfo();

  HeadlessInstance createHeadlessInstance(HeadlessWatchFaceInstanceParams params);

  ComplicationSlotMetadataWireFormat[] getComplicationSlotMetadata(
      GetComplicationSlotMetadataParams params);

  /**
   * Servers extend this and implement the methods, while onTransact does the marshalling.
   */
  abstract class Stub extends Binder implements WatchFaceControlService {
    public Stub() {
      // Registers this object under the descriptor, so queryLocalInterface with that descriptor in
      // the same process returns it instead of a proxy.
      attachInterface(this, "androidx.wear.watchface.control.IWatchFaceControlService");
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        // Answers the descriptor query without an interface check.
        case INTERFACE_TRANSACTION:
          reply.writeString("androidx.wear.watchface.control.IWatchFaceControlService");
          return true;

        case 2:
          // enforceInterface throws SecurityException when the caller's token names another
          // interface, so no method runs for a mismatched client.
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          int version = getApiVersion();
          reply.writeNoException();
          reply.writeInt(version);
          return true;

        case 3:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          WatchFaceInstance binder = getInstance(data.readString());
          reply.writeNoException();
          // A null instance is sent as a null binder, which the caller reads back as null.
          reply.writeStrongBinder(binder != null ? binder.asBinder() : null);
          return true;

        case 4:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          HeadlessWatchFaceInstanceParams params = null;
          // A nonzero flag means a parcelable follows; with 0, the method receives null params.
          if (data.readInt() != 0) {
            params = HeadlessWatchFaceInstanceParams.CREATOR.createFromParcel(data);

          }

          HeadlessInstance headless = createHeadlessInstance(params);
          reply.writeNoException();
          reply.writeStrongBinder(headless != null ? headless.asBinder() : null);
          return true;

        case 5:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          WallpaperInteractiveWatchFaceInstanceParams params2 = null;
          if (data.readInt() != 0) {
            params2 = WallpaperInteractiveWatchFaceInstanceParams.CREATOR.createFromParcel(data);

          }
          // The callback binder is read after the params, matching the order the caller wrote
          // them.
          WatchFaceInstance watchFace = createWallpaperInteractiveInstance(params2,
              WallpaperInstanceCallback.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeStrongBinder(watchFace != null ? watchFace.asBinder() : null);
          return true;

        case 6:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          IEditorService info = getWatchFaceInfo();
          reply.writeNoException();
          reply.writeStrongBinder(info != null ? info.asBinder() : null);
          return true;

        case 7:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          DefaultProviderPoliciesParams params3 = null;
          if (data.readInt() != 0) {
            params3 = DefaultProviderPoliciesParams.CREATOR.createFromParcel(data);

          }

          IdTypeAndDefaultProviderPolicyWireFormat[] policies = getDefaultProviderPolicies(params3);
          reply.writeNoException();
          // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, and a null array is written as length -1.
          reply.writeTypedArray(policies, 1);
          return true;

        case 8:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          GetUserStyleSchemaParams params4 = null;
          if (data.readInt() != 0) {
            params4 = GetUserStyleSchemaParams.CREATOR.createFromParcel(data);
          }

          UserStyleSchemaWireFormat schema = getUserStyleSchema(params4);
          reply.writeNoException();
          // The 1 or 0 prefix tells the caller whether a schema follows.
          if (schema != null) {
            reply.writeInt(1);
            schema.writeToParcel(reply, 1);

          } else {
            reply.writeInt(0);
          }
          return true;

        case 9:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          GetComplicationSlotMetadataParams params5 = null;
          if (data.readInt() != 0) {
            params5 = GetComplicationSlotMetadataParams.CREATOR.createFromParcel(data);
          }

          ComplicationSlotMetadataWireFormat[] metadata = getComplicationSlotMetadata(params5);
          reply.writeNoException();
          reply.writeTypedArray(metadata, 1);
          return true;

        case 10:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          boolean interactive = isInteractive();
          reply.writeNoException();
          // Booleans travel as an int: 1 for true, 0 for false.
          reply.writeInt(interactive ? 1 : 0);
          return true;

        case 11:
          data.enforceInterface("androidx.wear.watchface.control.IWatchFaceControlService");
          GetUserStyleFlavorsParams params6 = null;
          if (data.readInt() != 0) {

            params6 = GetUserStyleFlavorsParams.CREATOR.createFromParcel(data);
          }

          UserStyleFlavorsWireFormat flavors = getUserStyleFlavors(params6);
          reply.writeNoException();
          if (flavors != null) {
            reply.writeInt(1);
            flavors.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          return true;

        default:
          // Unlisted codes go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }
  }
}

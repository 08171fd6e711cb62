/*
 * Binder interface for an editor service, with a Stub base class that decodes incoming
 * transactions. Subclasses implement the four methods. onTransact maps codes 2 to 5 to getState,
 * registerObserver, setEditorStyle and closeEditor, writes results into the reply parcel, and
 * passes other codes to Binder.
 */
package galnevia;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEditorService extends IInterface {

  void closeEditor();

  int getState();

  int registerObserver(IEditorObserver observer) throws RemoteException;

  void setEditorStyle(int style);

  public abstract class Stub extends Binder implements IEditorService {

    public Stub() {
      // Registering this object under the descriptor lets queryLocalInterface return it directly
      // to callers in the same process.
      this.attachInterface(this, "androidx.wear.watchface.editor.IEditorService");
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 2) {
        if (code != 3) {
          if (code != 4) {
            if (code != 5) {
              // This is the interface descriptor query transaction.
              if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
              }
              reply.writeString("androidx.wear.watchface.editor.IEditorService");
              return true;
            }
            // enforceInterface checks that the caller wrote the same descriptor ahead of the
            // arguments, so each of codes 2 to 5 reads it first.
            data.enforceInterface("androidx.wear.watchface.editor.IEditorService");
            this.closeEditor();
            reply.writeNoException();
            return true;
          }
          data.enforceInterface("androidx.wear.watchface.editor.IEditorService");
          this.setEditorStyle(data.readInt());
          reply.writeNoException();
          return true;
        }
        data.enforceInterface("androidx.wear.watchface.editor.IEditorService");
        // The observer binder is converted with IEditorObserver.Stub.asInterface, which gives a
        // local object, a Proxy2, or null for a null binder.
        int observerResult = this.registerObserver(IEditorObserver.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(observerResult);
        return true;
      }
      data.enforceInterface("androidx.wear.watchface.editor.IEditorService");
      int state = this.getState();
      reply.writeNoException();
      reply.writeInt(state);
      return true;
    }
  }
}

/*
 * Binder interface for an editor observer, identified by the descriptor string used in
 * asInterface. asInterface turns an IBinder into an IEditorObserver: null stays null, an object
 * registered in the same process under that descriptor is returned directly, and any other binder
 * is wrapped in Proxy2, which only exposes the binder.
 */
package galnevia;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IEditorObserver extends IInterface {

  public abstract class Stub extends Binder implements IEditorObserver {

    public static class Proxy2 implements IEditorObserver {

      public IBinder binder;

      public Proxy2(IBinder binder) {
        this.binder = binder;
      }

      @Override
      public IBinder asBinder() {
        return this.binder;
      }
    }

    public static IEditorObserver asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      android.os.IInterface iface = iBinder
          .queryLocalInterface("androidx.wear.watchface.editor.IEditorObserver");
      return (iface != null && iface instanceof IEditorObserver) ? (IEditorObserver)iface
          : new Proxy2(iBinder);
    }
  }
}

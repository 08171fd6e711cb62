package app.watchface.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback that a client passes when it asks the control service for an interactive wallpaper
 * instance.
 */
public interface WallpaperInstanceCallback extends IInterface {

    abstract class Stub extends Binder implements WallpaperInstanceCallback {

        public Stub() {
            attachInterface(this, "androidx.wear.watchface.control.IWallpaperWatchFaceControlServiceRequest");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A binder of this process gives back its own callback; a remote one is wrapped in a Proxy.
         */
        public static WallpaperInstanceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localObject = binder.queryLocalInterface("androidx.wear.watchface.control.IWallpaperWatchFaceControlServiceRequest");
            if ((localObject != null) && ((localObject instanceof WallpaperInstanceCallback))) {
                return (WallpaperInstanceCallback)localObject;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements WallpaperInstanceCallback {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}

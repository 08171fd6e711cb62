package app.watchface.ipc;

import android.os.IInterface;

/**
 * Binder interface of an interactive watch face instance, as the control service hands it out.
 */
public interface WatchFaceInstance extends IInterface {
}

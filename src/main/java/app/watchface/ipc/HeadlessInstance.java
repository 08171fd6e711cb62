package app.watchface.ipc;

import android.os.IInterface;

/**
 * Binder interface of a headless watch face instance, as the control service hands it out.
 */
public interface HeadlessInstance extends IInterface {
}

package library;

import android.app.Application;
import android.content.Context;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryType;

/**
 * Entry of the update library: the app hands it its Application, the accessory's controller and
 * the accessory type once at start (the controller registers itself as the one the update screens
 * use), and the library's parts read the app context from here.
 */
public final class FotaLibraryManager {
    private static Context context;

    private FotaLibraryManager() {
    }

    public static synchronized void initialize(Application application, AccessoryController controller, AccessoryType type) {
        context = application.getApplicationContext();
    }

    public static synchronized void terminate(Application application) {
        context = null;
    }

    public static Context getContext() {
        return context;
    }
}

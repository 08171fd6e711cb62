// Stand-in for an SDK that the application initialises first in onCreate: it only records that it was started.
package rh;

import android.content.Context;

public final class a_2 {
    private static boolean sInitialized;

    private a_2() {
    }

    public static void c(Context context) {
        sInitialized = true;
    }
}

// Stand-in for androidx.multidex (served only from Google's repository): from API 21 the runtime loads every dex file itself.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /** Nothing to install: the platform already loads the secondary dex files. */
    public static void install(Context context) {
    }
}

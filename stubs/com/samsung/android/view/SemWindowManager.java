// Stand-in for the vendor platform's SemWindowManager: a device that does not fold.
package com.samsung.android.view;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Fold state listeners; a phone that does not fold never calls them. */
public class SemWindowManager {
    private static final SemWindowManager sInstance = new SemWindowManager();
    private final List<FoldStateListener> mListeners = new CopyOnWriteArrayList<>();

    /** Told when the device folds or unfolds, or enters table mode. */
    public interface FoldStateListener {
        void onFoldStateChanged(boolean isFolded);

        void onTableModeChanged(boolean isTableMode);
    }

    public static SemWindowManager getInstance() {
        return sInstance;
    }

    public void registerFoldStateListener(FoldStateListener listener, Handler handler) {
        mListeners.add(listener);
    }

    public void unregisterFoldStateListener(FoldStateListener listener) {
        mListeners.remove(listener);
    }
}

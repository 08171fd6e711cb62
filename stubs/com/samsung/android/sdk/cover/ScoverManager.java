// Stand-in for the vendor cover SDK's ScoverManager: no cover is ever attached.
package com.samsung.android.sdk.cover;

import android.content.Context;

/** Cover state and its listeners; with no cover attached there is no state and no change to tell. */
public class ScoverManager {
    /** Told of a new cover state. */
    public interface ScoverStateListener {
        void onCoverStateChanged(ScoverState state);
    }

    /** Told of a new cover state. */
    public abstract static class StateListener {
        public abstract void onCoverStateChanged(ScoverState state);
    }

    /** Told when a cover is attached or detached, and opened or closed. */
    public abstract static class CoverStateListener {
        public abstract void onCoverAttachStateChanged(boolean attached);

        public abstract void onCoverSwitchStateChanged(boolean switchState);
    }

    public ScoverManager(Context context) {
    }

    /** The attached cover's state, or null with no cover attached. */
    public ScoverState getCoverState() {
        return null;
    }

    public void registerListener(ScoverStateListener listener) {
    }

    public void registerListener(StateListener listener) {
    }

    public void registerListener(CoverStateListener listener) {
    }

    public void unregisterListener(ScoverStateListener listener) {
    }

    public void unregisterListener(CoverStateListener listener) {
    }
}

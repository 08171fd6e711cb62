/*
 * Forwards each long click to the shared Listener with the sourceId fixed at construction and
 * returns the Listener's boolean unchanged, so the receiver decides whether the long click is
 * consumed.
 */
package com.samsung.android.weather.app.common.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View arg0) {
        return mListener._internalCallbackOnLongClick(mSourceId, arg0);
    }
    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View arg0);
    }
}

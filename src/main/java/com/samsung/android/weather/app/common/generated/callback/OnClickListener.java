/*
 * Forwards each View click to the shared Listener together with the sourceId given at
 * construction, letting one receiver handle clicks from many views and branch on that id.
 */
package com.samsung.android.weather.app.common.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View arg0);
    }
}

/*
 * Adapts CompoundButton check changes to one shared Listener. Each change is forwarded with the
 * button, its new checked state and the sourceId fixed at construction, so one receiver can tell
 * many bound widgets apart.
 */
package com.samsung.android.weather.app.common.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, arg0, arg1);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton arg0, boolean arg1);
    }
}

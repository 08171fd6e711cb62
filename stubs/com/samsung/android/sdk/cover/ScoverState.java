// Stand-in for the vendor cover SDK's ScoverState.
package com.samsung.android.sdk.cover;

/** Whether the cover is open. */
public class ScoverState {
    private final boolean mSwitchState;

    public ScoverState(boolean switchState) {
        mSwitchState = switchState;
    }

    public boolean getSwitchState() {
        return mSwitchState;
    }

    @Override
    public String toString() {
        return "ScoverState{switchState=" + mSwitchState + "}";
    }
}

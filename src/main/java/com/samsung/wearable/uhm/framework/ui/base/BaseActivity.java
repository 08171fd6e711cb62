package com.samsung.wearable.uhm.framework.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the plugin's killable activities. It records whether the user ended the activity and
 * whether something asked to keep the plugin alive, and from both tells the subclass whether its
 * destruction may take the rest of the plugin's activities down with it.
 */
public class BaseActivity extends AppCompatActivity {
    /** Set by subclasses when the user, rather than the system, ends the activity. */
    protected boolean isFinishedByUser = false;
    private boolean mNoKilling = false;

    public boolean getFinishByUser() {
        return isFinishedByUser;
    }

    /** Keeps this activity's destruction from finishing the plugin's other activities. */
    public void setNoKilling() {
        mNoKilling = true;
    }

    /** True when the user ended this activity and nothing asked to keep the plugin alive. */
    protected boolean canDestroyPlugin() {
        return !mNoKilling && getFinishByUser();
    }
}

package com.samsung.wearable.bandplugin.activity.setting;

import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

/**
 * The background-data settings screen. PushServiceUIReceiver names it (by class name) to the
 * settings screen that a push action opens; no member of it is called.
 */
public class HMBackgroundData extends BaseFragment {
}

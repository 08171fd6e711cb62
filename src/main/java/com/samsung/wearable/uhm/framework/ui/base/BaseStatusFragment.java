package com.samsung.wearable.uhm.framework.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the home screen's connection status tab.
 */
public abstract class BaseStatusFragment extends Fragment {
}

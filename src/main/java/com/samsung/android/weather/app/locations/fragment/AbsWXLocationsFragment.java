/*
 * Base fragment for the locations screens; its default key handler consumes no key events.
 */
package com.samsung.android.weather.app.locations.fragment;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public abstract class AbsWXLocationsFragment extends Fragment {
    public boolean onKeyListener(int keyCode, int event, KeyEvent keyEvent) {
        return false;
    }
}

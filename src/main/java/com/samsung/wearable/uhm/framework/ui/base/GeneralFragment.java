package com.samsung.wearable.uhm.framework.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.wearable.bandplugin.util.SALogUtil;

/**
 * Base of the fragments that AppCompatGeneralActivity hosts. It takes the host's action bar helper
 * when attached and lets the subclass adjust the action bar once its view exists.
 */
public abstract class GeneralFragment extends Fragment {
    protected CustomActionBar mActionBarHelper;
    private boolean isSecondDepth = false;
    private String mExtra = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatGeneralActivity) {
            mActionBarHelper = ((AppCompatGeneralActivity) context).getActionBarHelper();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hosts without a helper keep their action bar as it is.
        if (mActionBarHelper != null) {
            customizeActionBar();
        }
    }

    public void customizeActionBar() {
    }

    public void setSecondDepth(boolean secondDepth) {
        this.isSecondDepth = secondDepth;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    /** Logs the up button's click under the screen's id before the host closes the screen. */
    public void setUpButtonListener(final String screenId) {
        if (mActionBarHelper != null) {
            mActionBarHelper.customClickListener = v -> SALogUtil.insertSALog(screenId, 1000L, "Up button");
        }
    }
}

package com.samsung.wearable.bandplugin.activity.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.bugreport.BugReportManager;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

/**
 * Hidden screen (five taps on the version in About) that collects the log files and device
 * information and hands them to a mail app as a bug report.
 */
public class CollectDump extends BaseFragment {
    private static final String TAG = "CollectDump";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        Button collect = new Button(getActivity());
        collect.setText("Collect dump");
        collect.setOnClickListener(v -> {
            Log.i(TAG, "collect dump");
            BugReportManager.sendReport(getActivity());
        });
        root.addView(collect);
        initActionBar("Collect dump");
        return root;
    }
}

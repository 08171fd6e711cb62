/*
 * Shows an information-linking notice by reusing the diagnostic-data report layout: onCreateView
 * inflates it, replaces its description text with the information-linking description, titles the
 * action bar and calls the inherited button-listener setup before returning the view.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

public class HMInformationLinkingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View informationLinkingView = inflater.inflate(R.layout.report_diagnostic_data,
                container, false);
        TextView informationLinkingDescription = (TextView) informationLinkingView.findViewById(R.id.description);
        informationLinkingDescription.setText(getString(R.string.information_linking_description));
        initActionBar(getString(R.string.information_linking_text));
        setUpButtonListener();
        return informationLinkingView;
    }
}

/*
 * Shows the current-location agreement description and switch bar, using the hosting activity's
 * view model, which it gets through obtainViewModel. Progress events drive the switch bar's
 * spinner. On every resume the entity is reloaded and the views are rebuilt. While the checked
 * state is set from the entity, the switch listener is detached, so restoring the state does not
 * push a value back; it is reattached afterwards. Only user toggles reach toggleAgreement, and
 * turning the switch off while a current location exists first shows a toast.
 */
package com.samsung.android.weather.app.setting.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxEulaFragmentBinding;
import com.samsung.android.weather.app.setting.activity.WXACEulaActivity;
import com.samsung.android.weather.app.setting.viewmodel.WXACEulaViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXLayoutProvider;
import com.samsung.android.weather.ui.common.content.resource.WXTextProvider;
import com.samsung.android.weather.ui.common.widget.WXToast;

public class WXACEulaFragment extends Fragment {
    /**
     * The handler runs on the UI thread through the host activity, so getActivity must return
     * non-null whenever the switch fires.
     */
    SeslSwitchBar.OnSwitchChangeListener mSwitchChangeListener = (switchCompat, result) -> getActivity().runOnUiThread(() -> {
        SLog.d("", "addOnSwitchChangeListener result : " + result);

        // The warning toast appears only when the switch is turned off and a current location
        // already exists. The new value is sent to toggleAgreement in both cases.
        if (!result && this.mViewModel.hasCurrentLocation()) {
            WXToast.makeText(getContext(), R.string.use_current_location_off_alert_popup).show();
        }
        this.mViewModel.toggleAgreement().setValue(result);
    });

    protected WxEulaFragmentBinding mBinder;
    protected WXACEulaViewModel mViewModel;

    public WXACEulaFragment() {}

    public static WXACEulaFragment newInstance() {
        return new WXACEulaFragment();
    }

    public void initViews() {
        // The layout is cleared first so that repeated onResume calls do not stack several
        // description layouts.
        mBinder.useCurrentLocationDescriptionLayout.removeAllViews();
        mBinder.useCurrentLocationDescriptionLayout.addView(WXLayoutProvider.getEulaLayout(this.getContext()));
        mBinder.useCurrentLocationDescriptionLayout.setClickable(false);
        mBinder.useCurrentLocationDescriptionLayout.setLongClickable(false);

        // detach the listener while the initial state is applied
        try {
            // An IllegalStateException here is only logged, so the rest of the setup still runs.
            mBinder.useCurrentLocationSwitch.removeOnSwitchChangeListener(mSwitchChangeListener);
        } catch (IllegalStateException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        // An entity of 1 checks the switch; any other value unchecks it.
        mBinder.useCurrentLocationSwitch.setChecked((1 == mViewModel.getEntity()));

        final int agreeTextId = WXTextProvider.getAgreeSwitchResId(this.getContext(), WeatherContext.getConfiguration());
        final int disagreeTextId = WXTextProvider.getDisagreeSwitchResId(this.getContext(), WeatherContext.getConfiguration());
        mBinder.useCurrentLocationSwitch.setSwitchBarText(agreeTextId, disagreeTextId);

        try {
            // The listener is reattached only after the state and labels are applied, so later
            // changes come from the user.
            mBinder.useCurrentLocationSwitch.addOnSwitchChangeListener(mSwitchChangeListener);
        } catch (IllegalStateException e) {
            SLog.e("","" + e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d("", "onCreateView");

        mBinder = DataBindingUtil.inflate(inflater, R.layout.wx_eula_fragment, container, false);
        // The host must be a WXACEulaActivity; under any other activity this cast throws
        // ClassCastException.
        mViewModel = WXACEulaActivity.obtainViewModel((WXACEulaActivity)getActivity());
        mBinder.setViewModel(mViewModel);

        subscribeToEvent(mViewModel);
        return mBinder.getRoot();
    }

    @Override
    public void onDestroy() {
        SLog.d("", "onDestroy");
        super.onDestroy();

        mViewModel = null;
        mBinder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        SLog.d("", "onResume");
        super.onResume();

        // The entity is reloaded before initViews so the switch reflects the latest value each
        // time the screen returns.
        mViewModel.loadEntity();
        initViews();
    }

    public void subscribeToEvent(WXACEulaViewModel viewModel) {
        viewModel.getProgress().observe(getActivity(), integer -> {
            // A progress value of 1 shows the switch bar's progress indicator; any other value
            // hides it.
            mBinder.useCurrentLocationSwitch.setProgressBarVisible(1 == integer);
        });
    }
}

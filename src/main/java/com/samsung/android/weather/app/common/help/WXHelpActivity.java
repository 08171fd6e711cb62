/*
 * Shows the help screen: onCreate inflates the bound layout, installs the toolbar with an up arrow
 * and picks the favorite-location message by AOD support. Later layout and configuration changes
 * recompute the flexible spacing and reapply it to the container padding and to the left and right
 * spacer widths. Both of those callbacks read mBinder, so they rely on onCreate having run first.
 */
package com.samsung.android.weather.app.common.help;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxHelpActivityBinding;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXHelpActivity extends WXCompatActivity {

    /**
     * Set in onCreate and null before then.
     */
    WxHelpActivityBinding mBinder;

    private void initActionBar(WxHelpActivityBinding dataBinding) {
        setSupportActionBar(dataBinding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView(WxHelpActivityBinding binding) {
        Context context = binding.getRoot().getContext();
        // Starts true and either check below clears it, so the AOD message appears only on a
        // non-lite device whose configuration supports AOD.
        boolean isAOD = true;

        // Lite devices never show the AOD variant of the message
        if (WXSystemFeature.isSepLiteDevice(context)) {
            isAOD = false;
        } else if (!WeatherContext.getConfiguration().isSupportAOD()) {
            isAOD = false;
        }

        binding.helpFavoriteLocationDescription.setText(isAOD? R.string.help_favorite_location_msg : R.string.help_favorite_location_without_aod_msg);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SLog.d("", "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);

        int dimen = getFlexibleSpacing();

        setFlexiblePadding(mBinder.helpContainer, dimen);
        setFlexibleWidth(mBinder.helpFlexibleLeft, dimen);
        setFlexibleWidth(mBinder.helpFlexibleRight, dimen);

        // Only the configuration path refreshes the status bar; the global layout path below
        // reapplies spacing alone.
        setStatusBarState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinder = DataBindingUtil.setContentView(this, R.layout.wx_help_activity);
        initActionBar(mBinder);
        initView(mBinder);
    }

    @Override
    public void onGlobalLayoutChanged(int widthDp, int heightDp) {
        int dimen = getFlexibleSpacing();

        setFlexiblePadding(mBinder.helpContainer, dimen);
        setFlexibleWidth(mBinder.helpFlexibleLeft, dimen);
        setFlexibleWidth(mBinder.helpFlexibleRight, dimen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen, and the call still falls through to super.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

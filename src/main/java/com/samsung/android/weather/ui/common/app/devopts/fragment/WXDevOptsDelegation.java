/*
 * Connects the developer options preference screen to the presenter's entity. Each load method
 * looks up preferences by key and skips any key the screen lacks. For each preference it finds, it
 * sets the value or summary from the entity, sets visibility, and attaches the listener supplied
 * by the caller. Switches and drop-downs report edits through the change listener; info rows and
 * resource rows report taps through the click listener. The presenter must already hold a loaded
 * entity, because getEntity() is read without a null check.
 */
package com.samsung.android.weather.ui.common.app.devopts.fragment;

import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.PreferenceFragmentCompat;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.ui.common.app.devopts.WXDevOptsPresenter;
import com.samsung.android.weather.ui.common.widget.preference.WXDropDownPreference;

public class WXDevOptsDelegation {
	/**
	 * Fragment that owns the preferences; it also supplies the Context for the presenter's
	 * stored-value reads.
	 */
	protected PreferenceFragmentCompat mParent;
	protected WXDevOptsPresenter mPresenter;

	public WXDevOptsDelegation(PreferenceFragmentCompat parent, WXDevOptsPresenter p) {
		mParent = parent;
		mPresenter = p;
	}

	/**
	 * Shows or hides all five top-level categories together, following the useful flag.
	 */
	public void loadCategories(int type, boolean useful) {
		// findPreference returns null for a key that is not on the screen, which is why every
		// lookup is checked before use.
		PreferenceCategory category = mParent.findPreference("SystemFeatures");
		if (category != null) {
			category.setVisible(useful);
		}

		category = mParent.findPreference("Resource");
		if (category != null) {
			category.setVisible(useful);
		}

		category = mParent.findPreference("DataOperation");
		if (category != null) {
			category.setVisible(useful);
		}

		category = mParent.findPreference("DebugFeatures");
		if (category != null) {
			category.setVisible(useful);
		}

		category = mParent.findPreference("WeatherFeatures");
		if (category != null) {
			category.setVisible(useful);
		}
	}

	public void loadDataPreferences(boolean visible, Preference.OnPreferenceClickListener clickListener, Preference.OnPreferenceChangeListener changeListener) {
		SwitchPreferenceCompat preference = mParent.findPreference("GeoPosition");
		if (preference != null) {
			String latitude = mPresenter.getEntity().getLatitude();
			String longitude = mPresenter.getEntity().getLongitude();
			// Checked only when geo is enabled and both coordinates are non-empty. The summary
			// still prints the raw values, so a null latitude shows as "Lat : null".
			preference.setChecked(mPresenter.getEntity().isGeoEnable() && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude));
			preference.setSummary("Lat : " + mPresenter.getEntity().getLatitude() + " Lon : " + mPresenter.getEntity().getLongitude());
			// Visibility is set by the caller independently of the checked state.
			preference.setVisible(visible);
			preference.setOnPreferenceChangeListener(changeListener);
		}
	}

	public void loadDebugFeaturePreference(boolean useful, Preference.OnPreferenceClickListener clickListener, Preference.OnPreferenceChangeListener changeListener) {
		SwitchPreferenceCompat preference = mParent.findPreference("TimeLimitApply");
		if (preference != null) {
			// Shows the entity's time limit flag; the switch is visible only when useful is true.
			preference.setChecked(mPresenter.getEntity().isTimeLimitApply());
			preference.setVisible(useful);
			preference.setOnPreferenceChangeListener(changeListener);
		}
	}

	public void loadResourcePreferences(boolean useful, Preference.OnPreferenceClickListener clickListener, Preference.OnPreferenceChangeListener changeListener) {
		Preference preference = mParent.findPreference("Icons");
		if (preference != null) {
			preference.setVisible(useful);
			preference.setOnPreferenceClickListener(clickListener);
		}
		preference = mParent.findPreference("UpdateBadgeCount");
		if (preference != null) {
			// The count is read from the presenter's preference file each time this method runs,
			// so the summary shows the value stored at that moment.
			int count = mPresenter.getUpdateBadgeCount(mParent.getContext());
			preference.setVisible(useful);
			preference.setSummary("Update Badge Count : " + count);
			preference.setOnPreferenceClickListener(clickListener);
		}
	}

	public void loadSystemFeaturePreference(int type, boolean useful, Preference.OnPreferenceClickListener clickListener, Preference.OnPreferenceChangeListener changeListener) {
		// Only type 1 enables the debug rows. Any other type, for example 0, hides them, while
		// ForecastProviders and GalaxyStore stay visible.
		boolean useDebugFeature = 1 == type ? true : false;
		WXDropDownPreference dropDown = mParent.findPreference("ForecastProviders");
		if (dropDown != null) {
			// Selects the entry whose value is the current provider's name; the summary copies
			// getEntry(), so it has to come after setValue.
			ForecastProviderInfo info = ForecastProviderManager.getInfo(mPresenter.getEntity().getForecastProvider());
			dropDown.setValue(info.getName());
			dropDown.setSummary(dropDown.getEntry());
			dropDown.setVisible(true);
			dropDown.setOnPreferenceChangeListener(changeListener);
		}

		SwitchPreferenceCompat preference = mParent.findPreference("Verizon");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isVerizon());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("USVendor");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isUsVendor());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("DisputeArea");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isDisputeArea());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("MinimizeKeyBoard");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isMinimizeKeyboard());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("MassDevice");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isMassDevice());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("SLog");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isSlogEnc());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("ChinaNetworkPermission");
		if (preference != null) {
			// The checked state comes from the presenter's WXUSetting value, not from the entity.
			preference.setChecked(mPresenter.getChinaPermission(mParent.getContext()));
			// Shown only when debug rows are enabled and the selected provider is a China
			// provider.
			boolean show = useDebugFeature && ForecastProviderManager.getInfo(mPresenter.getEntity().getForecastProvider()).isChinaProvider() ? true : false;
			preference.setVisible(show);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		// Read-only info rows show entity values as summaries and report taps through the click
		// listener.
		Preference infoPreference = mParent.findPreference("Model");
		if (infoPreference != null) {
			infoPreference.setSummary(mPresenter.getEntity().getModel());
			infoPreference.setVisible(useDebugFeature);
			infoPreference.setOnPreferenceClickListener(clickListener);
		}

		infoPreference = mParent.findPreference("Brand");
		if (infoPreference != null) {
			infoPreference.setSummary(mPresenter.getEntity().getBrand());
			infoPreference.setVisible(useDebugFeature);
			infoPreference.setOnPreferenceClickListener(clickListener);
		}

		infoPreference = mParent.findPreference("Manufacturer");
		if (infoPreference != null) {
			infoPreference.setSummary(mPresenter.getEntity().getManufacturer());
			infoPreference.setVisible(useDebugFeature);
			infoPreference.setOnPreferenceClickListener(clickListener);
		}

		infoPreference = mParent.findPreference("SalesCode");
		if (infoPreference != null) {
			infoPreference.setSummary(mPresenter.getEntity().getSalesCode());
			infoPreference.setVisible(useDebugFeature);
			infoPreference.setOnPreferenceClickListener(clickListener);
		}

		infoPreference = mParent.findPreference("ApiLang");
		if (infoPreference != null) {
			infoPreference.setSummary(mPresenter.getEntity().getApiLanguage());
			infoPreference.setVisible(useDebugFeature);
			infoPreference.setOnPreferenceClickListener(clickListener);
		}

		preference = mParent.findPreference("GalaxyStore");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isGalaxyStoreStaging());
			// Always visible, whatever the type.
			preference.setVisible(true);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("EnableWebLink");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isEnableWebLink());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("EnableEdgeScreen");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isEnableEdgeScreen());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

		preference = mParent.findPreference("EnableAODScreen");
		if (preference != null) {
			preference.setChecked(mPresenter.getEntity().isEnableAODScreen());
			preference.setVisible(useDebugFeature);
			preference.setOnPreferenceChangeListener(changeListener);
		}

        dropDown = mParent.findPreference("AndroidVersion");
        if (dropDown != null) {
            // Drop-down values are strings, so numeric entity fields go through String.valueOf
            // before selection, and the summary is then taken from the selected entry.
            dropDown.setValue(String.valueOf(mPresenter.getEntity().getAndroidVersion()));
            dropDown.setSummary(dropDown.getEntry());
            dropDown.setVisible(useDebugFeature);
            dropDown.setOnPreferenceChangeListener(changeListener);
        }

		dropDown = mParent.findPreference("SEPVersion");
		if (dropDown != null) {
			dropDown.setValue(String.valueOf(mPresenter.getEntity().getSepVersion()));
			dropDown.setSummary(dropDown.getEntry());
			dropDown.setVisible(useDebugFeature);
			dropDown.setOnPreferenceChangeListener(changeListener);
		}

        preference = mParent.findPreference("CurrentOnly");
        if (preference != null) {
            preference.setChecked(mPresenter.getEntity().isCurrentOnly());
            preference.setVisible(useDebugFeature);
            preference.setOnPreferenceChangeListener(changeListener);
        }

        dropDown = mParent.findPreference("GearModule");
        if (dropDown != null) {
            // Filled from the entity's package name; a null name becomes the text "null" through
            // String.valueOf.
            dropDown.setValue(String.valueOf(mPresenter.getEntity().getPackageName()));
            dropDown.setSummary(dropDown.getEntry());
            dropDown.setVisible(useDebugFeature);
            dropDown.setOnPreferenceChangeListener(changeListener);
        }

		dropDown = mParent.findPreference("GearMode");
		if (dropDown != null) {
			dropDown.setValue(String.valueOf(mPresenter.getEntity().getGearMode()));
			dropDown.setSummary(dropDown.getEntry());
			dropDown.setVisible(useDebugFeature);
			dropDown.setOnPreferenceChangeListener(changeListener);
		}

		dropDown = mParent.findPreference("RemoteConfigServer");
		if (dropDown != null) {
			// Each server drop-down selects its stored value and shows the matching entry as its
			// summary; like the other debug rows, it stays hidden unless the type is 1.
			dropDown.setValue(String.valueOf(mPresenter.getEntity().getRemoteConfigServer()));
			dropDown.setSummary(dropDown.getEntry());
			dropDown.setVisible(useDebugFeature);
			dropDown.setOnPreferenceChangeListener(changeListener);
		}

		dropDown = mParent.findPreference("MembersBannerServer");
		if (dropDown != null) {
			dropDown.setValue(String.valueOf(mPresenter.getEntity().getMembersBannerServer()));
			dropDown.setSummary(dropDown.getEntry());
			dropDown.setVisible(useDebugFeature);
			dropDown.setOnPreferenceChangeListener(changeListener);
		}
	}
}

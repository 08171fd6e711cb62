/*
 * Backs the developer options screen. It holds one WXDevOptsEntity, which comes from the stored
 * options or, if none are stored, is built from the device configuration. The entity is written
 * back through WXDevOpts, and listeners are notified after each save or removal. loadEntity must
 * run before getEntity or saveToJson, because mEntity stays null until then. The China network
 * popup flag and the update badge values bypass the entity and are read and written through
 * WXUSetting with blocking calls.
 */
package com.samsung.android.weather.ui.common.app.devopts;

import android.content.Context;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.debug.entity.WXDevOptsEntity;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;

import java.util.Locale;

public class WXDevOptsPresenter {
	/**
	 * Null until loadEntity, setEnable(true) or setEntity assigns it.
	 */
	WXDevOptsEntity mEntity;
	String PREF_KEY_BAGDE_CONFIG = "badge_config";
	String PREF_KEY_MARKET_UPDATE_BADGE_COUNT = "market_update_badge_count";
	boolean mSlogEnc = SLog.getEnableAES();
	WXConfigurator mDefaultConfigurator;

	/**
	 * Only stores the configurator; no entity is built or loaded here.
	 */
	public WXDevOptsPresenter(Context context, WXConfigurator configurator) {
		mDefaultConfigurator = configurator;
	}

	/**
	 * Builds defaults from the configuration for the device's sales code. The API language comes
	 * from the active provider mapping the current locale's language and country. The time limit
	 * is always switched on.
	 */
	private WXDevOptsEntity getDefaultEntity(Context context, WXConfigurator configurator) {
		WXDevOptsEntity entity = new WXDevOptsEntity();
		WXConfiguration configuration = configurator.getConfiguration(context, WXPropertiesInterface.get().getSalesCode(), false);
		entity.setForecastProvider(configurator.getActiveProvider(configuration));
		entity.setDisputeArea(configuration.isDisputedArea());
		entity.setMassDevice(configuration.isMassDevice());
		entity.setMinimizeKeyboard(configuration.isSupportMinimizedSIP());
		entity.setUsVendor(configuration.isUSVendor());
		entity.setVerizon(configuration.isVerizon());
		entity.setSalesCode(configuration.getSalesCode());
		entity.setTimeLimitApply(true);
		ForecastProviderInfo info = ForecastProviderManager.getInfo(configuration.getActiveCp());
		Locale locale = WXLocaleInterface.get().getLocale(context);
		entity.setApiLanguage(info.getLanguage(locale.getLanguage(), locale.getCountry()));
		entity.setEnableWebLink(configuration.enableWebLink());
		entity.setEnableEdgeScreen(configuration.isSupportEdge());
		entity.setEnableAODScreen(configuration.isSupportAOD());
        entity.setAndroidVersion(configuration.getAndroidVersion());
        entity.setCurrentOnly(configuration.isCurrentOnly());
        entity.setPackageName(configuration.getPackageName());
        entity.setGearMode(configuration.getGearMode());
		entity.setRemoteConfigServer(configuration.getRemoteConfigServer());
		entity.setMembersBannerServer(configuration.getMembersBannerServer());
		return entity;
	}

	public boolean getChinaPermission(Context context) {
		// Blocks until the stored value arrives; only a stored value of 1 reads as true.
		return 1 == (int) WXUSetting.get().getRxValue("SHOW_WLAN_POPUP").blockingGet();
	}

	public WXDevOptsEntity getEntity() {
		return mEntity;
	}

	public int getUpdateBadgeCount(Context ctx) {
		// Reads from the badge_config preferences file and returns 0 when no count is stored.
		return ctx.getSharedPreferences(PREF_KEY_BAGDE_CONFIG, Context.MODE_PRIVATE).getInt(PREF_KEY_MARKET_UPDATE_BADGE_COUNT, 0);
	}

	public boolean isEnabled() {
		return WXDevOpts.isEnabled();
	}

	public void loadEntity(Context context) {
		// Initializes WXDevOpts first, so getEntity below sees any stored options; if there are
		// none, defaults are built instead.
		WXDevOpts.getInstance(context, true);

		mEntity = WXDevOpts.getEntity();
		if (mEntity == null) {
			mEntity = getDefaultEntity(context, mDefaultConfigurator);
		}
	}

	public void saveToJson(Context context) {
		ForecastProviderInfo info = ForecastProviderManager.getInfo(mEntity.getForecastProvider());
		// When the chosen provider is not global, the Verizon, US vendor and minimized keyboard
		// flags are cleared before saving.
		if (!info.isGlobalProvider()) {
		    mEntity.setVerizon(false);
		    mEntity.setUsVendor(false);
		    mEntity.setMinimizeKeyboard(false);
        }

		WXDevOpts.saveOptions(context, mEntity);
		WXDevOpts.notifyDataChanged(context);
	}

    public void setChinaPermission(Context context, boolean permission) {
		WXUSetting.get().setRxValue("SHOW_WLAN_POPUP", permission ? 1 : 0).cast(Integer.class).blockingGet();
    }

	public void setEnable(Context context, boolean enable) {
		// Enabling throws away the previous entity and saves fresh defaults. Disabling removes the
		// stored options but leaves mEntity as it was. Both paths notify listeners.
		if (enable == true) {
			mEntity = getDefaultEntity(context, mDefaultConfigurator);
			WXDevOpts.saveOptions(context, mEntity);
		} else {
			WXDevOpts.removeOptions(context);
		}

		WXDevOpts.notifyDataChanged(context);
	}

	public void setEntity(WXDevOptsEntity entity) {
		mEntity = entity;
	}

	public void setUpdateBadgeCount(Context context, String countStr) {
		// Integer.valueOf throws NumberFormatException for empty or non-numeric text. Any positive
		// count, for example 5, stores MARKET_UPDATE_BADGE 3 and FORCED_UPDATE 2; zero or a
		// negative count stores 0 and 1.
		int count = Integer.valueOf(countStr);
		if (count > 0) {
			WXUSetting.get().setRxValue("MARKET_UPDATE_BADGE", 3).blockingGet();
			WXUSetting.get().setRxValue("FORCED_UPDATE", 2).blockingGet();
		} else {
			WXUSetting.get().setRxValue("MARKET_UPDATE_BADGE", 0).blockingGet();
			WXUSetting.get().setRxValue("FORCED_UPDATE", 1).blockingGet();
		}
	}
}

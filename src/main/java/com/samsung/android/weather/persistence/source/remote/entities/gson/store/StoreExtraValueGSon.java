/*
 * Carries two nested blocks, update and setting, parsed by Gson from JSON keys of those names;
 * either one is null when its key is absent.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.store;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class StoreExtraValueGSon extends GSonBase {
	StoreUpdateGSon update;
	StoreSettingGSon setting;

	public StoreSettingGSon getSetting() {
		return setting;
	}

	public StoreUpdateGSon getUpdate() {
		return update;
	}

	public void setSetting(StoreSettingGSon setting) {
		this.setting = setting;
	}

	public void setUpdate(StoreUpdateGSon update) {
		this.update = update;
	}
}

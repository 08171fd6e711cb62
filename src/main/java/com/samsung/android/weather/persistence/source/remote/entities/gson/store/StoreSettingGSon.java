/*
 * Holds a single csc string taken from the JSON key csc; it is null if that key is missing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.store;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class StoreSettingGSon extends GSonBase {
	String csc;

	public String getCsc() {
		return csc;
	}

	public void setCsc(String csc) {
		this.csc = csc;
	}
}

/*
 * Holds update data: a version string and a forced flag, read from JSON keys of the same names.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.store;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class StoreUpdateGSon extends GSonBase {
	/**
	 * A missing key leaves this false.
	 */
	boolean forced;
	String version;

	public String getVersion() {
		return version;
	}

	public boolean isForced() {
		return forced;
	}

	public void setForced(boolean forced) {
		this.forced = forced;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

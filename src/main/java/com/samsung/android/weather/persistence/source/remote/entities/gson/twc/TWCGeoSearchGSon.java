/*
 * Wraps one location object under the JSON key location; TWCSearchGSon reads the same key as a
 * list, so a response with an array there fails to parse into this class.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCGeoSearchGSon extends GSonBase {

	@SerializedName("location")
	@Expose
	private TWCLocationGSon location;

	public TWCLocationGSon getTWCLocationGSon() {
		return location;
	}

	public void setTWCLocationGSon(final TWCLocationGSon location) {
		this.location = location;
	}
}

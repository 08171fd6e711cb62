/*
 * Holds a list of locations under the JSON key location, the array form of the key that
 * TWCGeoSearchGSon reads as one object.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TWCSearchGSon extends GSonBase {

	/**
	 * Initialized empty, so an absent key gives an empty list; a JSON null or
	 * setTWCLocationGSon(null) can still leave it null.
	 */
	@SerializedName("location")
	@Expose
	private List<TWCLocationGSon> location = new ArrayList<>();

	public List<TWCLocationGSon> getTWCLocationGSon() {
		return location;
	}

	public void setTWCLocationGSon(final List<TWCLocationGSon> location) {
		this.location = location;
	}
}

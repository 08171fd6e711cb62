/*
 * Holds a subset of the combined response: the v3-links block, the v3-location-point block and an
 * id, under the same JSON keys TWCCommonLocalGSon uses, so such a response can be parsed into
 * either class; Gson ignores keys not declared here.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLinksGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub.TWCLocationPointGSon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCLocationPointForMapURLGson extends GSonBase {

	@SerializedName("v3-links")
	@Expose
	private TWCLinksGSon v3Links;

	@SerializedName("v3-location-point")
	@Expose
	private TWCLocationPointGSon v3LocationPoint;

	/**
	 * A missing id key leaves this null.
	 */
	@SerializedName("id")
	@Expose
	private String id;

	public String getId() {
		return id;
	}

	public TWCLinksGSon getTWCLinksGSon() {
		return v3Links;
	}

	public TWCLocationPointGSon getTWCLocationPointGSon() {
		return v3LocationPoint;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setTWCLinksGSon(final TWCLinksGSon v3Links) {
		this.v3Links = v3Links;
	}

	public void setTWCLocationPointGSon(final TWCLocationPointGSon v3LocationPoint) {
		this.v3LocationPoint = v3LocationPoint;
	}
}

/*
 * Groups two text lines of a banner, top and bottom, each a MembersBannerAdTextItemGSon parsed
 * from the JSON keys of the same names.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class MembersBannerAdTextGSon extends GSonBase {
	MembersBannerAdTextItemGSon top;
	MembersBannerAdTextItemGSon bottom;

	public MembersBannerAdTextItemGSon getBottom() {
		return bottom;
	}

	public MembersBannerAdTextItemGSon getTop() {
		return top;
	}

	public void setBottom(MembersBannerAdTextItemGSon bottom) {
		this.bottom = bottom;
	}

	public void setTop(MembersBannerAdTextItemGSon top) {
		this.top = top;
	}

	/**
	 * Nested items print through their own toString, and a missing one shows as null, e.g.
	 * BannerAdText{top=null, bottom='null'}.
	 */
	@Override public String toString() {
		return "BannerAdText{" +
				"top=" + top +
				", bottom='" + bottom + '\'' +
				'}';
	}
}

package com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * When a banner is shown: from and to, in epoch milliseconds.
 */
public class MembersBannerPostingPeriodGSon extends GSonBase {
	long from;
	long to;

	public long getTo() {
		return to;
	}

	@Override public String toString() {
		return "BannerPostingPeriod{from=" + from + ", to=" + to + '}';
	}
}

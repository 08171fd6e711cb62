/*
 * Ties one banner entry together: its posting period, its image part and its text part, each a
 * nested object Gson builds from the keys postingPeriod, adImage and adText.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * No field has an initializer, so a part missing from the JSON stays null.
 */
public class MembersBannerItemGson extends GSonBase {
	MembersBannerPostingPeriodGSon postingPeriod;
	MembersBannerAdImageGSon adImage;
	MembersBannerAdTextGSon adText;

	public MembersBannerAdImageGSon getAdImage() {
		return adImage;
	}

	public MembersBannerAdTextGSon getAdText() {
		return adText;
	}

	public MembersBannerPostingPeriodGSon getPostingPeriod() {
		return postingPeriod;
	}

	public void setAdImage(MembersBannerAdImageGSon adImage) {
		this.adImage = adImage;
	}

	public void setAdText(MembersBannerAdTextGSon adText) {
		this.adText = adText;
	}

	public void setPostingPeriod(MembersBannerPostingPeriodGSon postingPeriod) {
		this.postingPeriod = postingPeriod;
	}

	/**
	 * Prints the three parts through their own toString methods, or null for any part that is
	 * unset.
	 */
	@Override public String toString() {
		return "BannerItemGson{" +
				"postingPeriod=" + postingPeriod +
				", adImage='" + adImage + '\'' +
				", adText='" + adText + '\'' +
				'}';
	}
}

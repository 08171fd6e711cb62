/*
 * Holds the image half of a banner: image and link addresses, a saSSO flag and a voice assistance
 * string, which Gson fills from JSON keys matching the field names.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class MembersBannerAdImageGSon extends GSonBase {
	String imageUrl;
	String linkUrl;
	/**
	 * Primitive, so a missing key reads as false.
	 */
	boolean saSSO;
	String voiceAssistance;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getVoiceAssistance() {
		return voiceAssistance;
	}

	public boolean isSaSSO() {
		return saSSO;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setSaSSO(boolean saSSO) {
		this.saSSO = saSSO;
	}

	public void setVoiceAssistance(String voiceAssistance) {
		this.voiceAssistance = voiceAssistance;
	}

	/**
	 * A fresh instance prints BannerAdImage{imageUrl=null, linkUrl='null', saSSO='false',
	 * voiceAssistance='null'}, with imageUrl bare and the other fields in single quotes.
	 */
	@Override public String toString() {
		return "BannerAdImage{" +
				"imageUrl=" + imageUrl +
				", linkUrl='" + linkUrl + '\'' +
				", saSSO='" + saSSO + '\'' +
				", voiceAssistance='" + voiceAssistance + '\'' +
				'}';
	}
}

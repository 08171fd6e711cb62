/*
 * Describes one banner text line: the text itself, a link address, a saSSO flag, a color string
 * and an rtl flag, with Gson matching JSON keys to field names.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class MembersBannerAdTextItemGSon extends GSonBase {
	String text;
	String linkUrl;
	boolean saSSO;
	String color;
	/**
	 * Both booleans are primitives, so a response without rtl or saSSO leaves them false rather
	 * than unknown.
	 */
	boolean rtl;

	public String getColor() {
		return color;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getText() {
		return text;
	}

	public boolean isRtl() {
		return rtl;
	}

	public boolean isSaSSO() {
		return saSSO;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setRtl(boolean rtl) {
		this.rtl = rtl;
	}

	public void setSaSSO(boolean saSSO) {
		this.saSSO = saSSO;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * text is printed unquoted and the other four fields in single quotes.
	 */
	@Override public String toString() {
		return "BannerAdTextItem{" +
				"text=" + text +
				", linkUrl='" + linkUrl + '\'' +
				", saSSO='" + saSSO + '\'' +
				", color='" + color + '\'' +
				", rtl='" + rtl + '\'' +
				'}';
	}
}

/*
 * Rounded-corner codes for setBackgroundWithRoundedCorner; NOT_SET and any unlisted value select
 * the plain list ripple.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

public class RoundedCornerStyle {
	public static final int NONE = 0;
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int ALL = 3;
	public static final int NOT_SET = -1;
}

/*
 * Holds the integer resource ids of two drawable icons.
 */
package app.lorrivik;

public abstract class IconResources {
    public static int wear_indicator = 2131232128;

    public static int ic_stat_notify_gw_appicon = 2131231359;
}

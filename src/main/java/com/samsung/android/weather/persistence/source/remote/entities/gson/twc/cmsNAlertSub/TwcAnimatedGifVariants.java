/*
 * Empty Gson target: any JSON object mapped here is accepted, and all of its members are dropped.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

public class TwcAnimatedGifVariants{
}

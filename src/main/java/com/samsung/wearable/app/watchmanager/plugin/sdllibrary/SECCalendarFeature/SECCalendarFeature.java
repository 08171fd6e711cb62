/*
 * Decides whether lunar calendar display is supported by reading one CscFeature string and handing
 * the question to a policy object picked by that string. Each branch creates a fresh policy
 * instance and returns its isLunarSupported answer, so nothing is kept between calls.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.SECCalendarFeature;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.SECCalendarFeature.SECCalendarFeatureInterface;
import com.sec.android.app.CscFeature;

import calendar.ConstructorTag;
import calendar.HongKongTaiwanCalendarPolicy;
import calendar.CommandFactory;
import calendar.KoreaCalendarPolicy;
import calendar.ItemUtil;
import calendar.CopyCommand;

public class SECCalendarFeature implements SECCalendarFeatureInterface {
    @Override
    public boolean isLunarCalendarSupported() {
        // The checks below use String.equals, so matching is exact and case-sensitive: "KOREA"
        // picks KoreaCalendarPolicy, while "Korea" or any unlisted value falls through to the
        // final branch.
        String cscCountryLocal = CscFeature.getInstance().getString("CscFeature_Calendar_EnableLocalHolidayDisplay");
        if (cscCountryLocal.equals("KOREA")) {
            return new KoreaCalendarPolicy().isLunarSupported();
        } else if (cscCountryLocal.equals("CHINA")) {
            return new ConstructorTag().isLunarSupported();
        } else if (cscCountryLocal.equals("HKTW")) {
            return new HongKongTaiwanCalendarPolicy().isLunarSupported();
        } else if (cscCountryLocal.equals("JAPAN")) {
            return new CommandFactory().isLunarSupported();
        } else if (cscCountryLocal.equals("VI")) {
            return new CopyCommand().isLunarSupported();
        } else {
            // Default for every value not matched by the branches above.
            return new ItemUtil().isLunarSupported();
        }
    }
}

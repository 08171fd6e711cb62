/*
 * Picks an air-quality index scale name from the region part of a language tag, falling back to
 * EPA for any region not listed in the switch.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.twc;

public class TwcAQIScale {
    /**
     * The argument must be non-null, because split is called on it directly.
     */
    public static String getCode(String laguage) {
        String scale = "EPA";
        String[] loc_parse;
        // Splitting "en-GB" gives ["en", "GB"], so the region is "GB"; a tag with no hyphen, such
        // as "en", gives one element, so the region becomes empty.
        loc_parse= laguage.split("-");
        String countryName = loc_parse.length > 1 ? loc_parse[1] : "";

        // Uppercasing with the root locale lets "en-gb" match "GB" whatever the device locale is;
        // an empty region matches no case, so the EPA default stays.
        switch(countryName.toUpperCase(java.util.Locale.ROOT)){
            case "GB":
                //DAQI(GBR,IRE) United Kingdom, Ireland
                scale = "DAQI";
                break;
            case "IE":
                //DAQI(GBR,IRE) United Kingdom, Ireland
                scale = "DAQI";
                break;
            case "DE":
                //UBA Germany
                scale = "UBA";
                break;
            case "IN":
                //NAQI India
                scale = "NAQI";
                break;
            case "FR":
                //ATMO France
                scale = "ATMO";
                break;
            case "ES":
                //CAQI Europe
                scale = "CAQI";
                break;
            case "CN":
                //HJ6332012 CHINA
                scale = "HJ6332012";
                break;
            case "MX":
                //IMECA MEXICO
                scale = "IMECA";
                break;
        }
        return scale;
    }


}

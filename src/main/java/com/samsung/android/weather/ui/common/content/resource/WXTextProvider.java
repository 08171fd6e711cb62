/*
 * Chooses localized strings for the location-consent and location-setting dialogs by branching on
 * the active provider (China, Japan) and on the device configuration (Verizon, Wi-Fi-only). The
 * agree and disagree methods return resource ids for the caller to resolve, while the other
 * methods return resolved text. getEULA returns Html-parsed text, which WXLayoutProvider places in
 * a view with link handling. getHighAccuracyText supplies the format argument for both
 * location-description methods. Every method is static and reads provider state from
 * WeatherContext on each call, so no state is kept here.
 */
package com.samsung.android.weather.ui.common.content.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.util.WXLocale;
import com.samsung.android.weather.ui.common.util.WXUriUtil;

/**
 * ui-component: getString abstraction
 */

public class WXTextProvider {
    /**
     * A Verizon device in an English locale takes precedence over the China provider, which takes
     * precedence over the plain OK label. For example, a Verizon device in a non-English locale
     * under the China provider gets always_agree.
     */
    public static int getAgreeBtnResId(Context context, WXConfiguration configuration) {
        boolean isVzwEnglish = false;
        boolean isChinaProvider = WeatherContext.isChinaProvider();
        boolean isVzw = configuration.isVerizon();
        if (isVzw && WXLocale.isEnglish(WXLocaleInterface.get().getLocale(context))) {
            isVzwEnglish = true;
        }
        if (isVzwEnglish) {
            return R.string.agree_txt;
        }
        if (isChinaProvider) {
            return R.string.always_agree;
        }
        return R.string.dialog_ok_button;
    }

    /**
     * Uses the same precedence as getAgreeBtnResId, but the final fallback is the switch's on
     * label instead of the dialog OK button.
     */
    public static int getAgreeSwitchResId(Context context, WXConfiguration configuration) {
        boolean isVzwEnglish = false;
        boolean isChinaProvider = WeatherContext.isChinaProvider();
        boolean isVzw = configuration.isVerizon();
        if (isVzw && WXLocale.isEnglish(WXLocaleInterface.get().getLocale(context))) {
            isVzwEnglish = true;
        }
        if (isVzwEnglish) {
            return R.string.agree_txt;
        }
        if (isChinaProvider) {
            return R.string.always_agree;
        }
        return R.string.on_text;
    }

    /**
     * Each update-cycle code selects the number substituted into the shared popup string: 2→3,
     * 3→6, 4→12, 5→24. Code 1 uses its own string with no argument, and any other code, including
     * 0 or a negative value, formats 0.
     */
    public static String getAutoRefreshWarning(Context context, int updateCycleType) {
        switch (updateCycleType) {
            case 1:
                return context.getString(R.string.notification_touch_widget_popup_content_for_one_hour_interval);
            case 2:
                return String.format(context.getString(R.string.notification_touch_widget_popup_content), new Object[]{Integer.valueOf(3)});
            case 3:
                return String.format(context.getString(R.string.notification_touch_widget_popup_content), new Object[]{Integer.valueOf(6)});
            case 4:
                return String.format(context.getString(R.string.notification_touch_widget_popup_content), new Object[]{Integer.valueOf(12)});
            case 5:
                return String.format(context.getString(R.string.notification_touch_widget_popup_content), new Object[]{Integer.valueOf(24)});
            default:
                return String.format(context.getString(R.string.notification_touch_widget_popup_content), new Object[]{Integer.valueOf(0)});
        }
    }

    public static String getChangeHighAccuracyDescription(Context context) {
        // The high-accuracy label is taken from getHighAccuracyText, so this text and
        // getLocationEnableDescription name the setting with the same wording.
        String changeHighAccuracyDescription = String.format(context.getString(R.string.location_state_change_popup_desc2), new Object[]{getHighAccuracyText(context)});
        if (WeatherContext.isChinaProvider()) {
            // Only the China provider gets a second paragraph, separated by a blank line.
            changeHighAccuracyDescription = changeHighAccuracyDescription + "\n\n" + context.getString(R.string.setting_go_to_locating_method_chn);
        }
        return changeHighAccuracyDescription;
    }

    /**
     * useDisagreeText starts true so that the Verizon-English case keeps it, and otherwise it
     * follows the China flag. For example, a device that is neither Verizon nor China gets
     * isVzwEnglish false and useDisagreeText false, and the method returns dialog_cancel_button.
     */
    public static int getDisagreeBtnResId(Context context, WXConfiguration configuration) {
        boolean isVzwEnglish;
        boolean useDisagreeText = true;
        boolean isChinaProvider = WeatherContext.isChinaProvider();
        boolean isVzw = configuration.isVerizon();
        if (isVzw && WXLocale.isEnglish(WXLocaleInterface.get().getLocale(context))) {
            isVzwEnglish = true;
        } else {
            isVzwEnglish = false;
        }
        if (!isVzwEnglish) {
            useDisagreeText = isChinaProvider;
        }
        if (useDisagreeText) {
            return R.string.disagree_txt;
        }
        return R.string.dialog_cancel_button;
    }

    /**
     * Uses the same decision as getDisagreeBtnResId, but the fallback is the switch's off label.
     */
    public static int getDisagreeSwitchResId(Context context, WXConfiguration configuration) {
        boolean isVzwEnglish;
        boolean useDisagreeText = true;
        boolean isChinaProvider = WeatherContext.isChinaProvider();
        boolean isVzw = configuration.isVerizon();
        if (isVzw && WXLocale.isEnglish(WXLocaleInterface.get().getLocale(context))) {
            isVzwEnglish = true;
        } else {
            isVzwEnglish = false;
        }
        if (!isVzwEnglish) {
            useDisagreeText = isChinaProvider;
        }
        if (useDisagreeText) {
            return R.string.disagree_txt;
        }
        return R.string.off_text;
    }

    @SuppressLint({"StringFormatMatches", "NewApi"})
    public static Spanned getEULA(Context context) {
        // Both URIs are resolved before the branch; only the China path inserts them into the
        // text.
        String tncUri = WeatherContext.getActiveProvider().getTnCUri().toString();
        String pnpUri = WXUriUtil.getPrivacyPolicyUri(context).toString();
        String eulaText;
        if (WeatherContext.isChinaProvider()) {
            StringBuilder sb = new StringBuilder();
            // For China, each URI is wrapped into an opening anchor tag. The format string then
            // receives four arguments in order: terms opening tag, closing tag, privacy opening
            // tag, closing tag. The translated string therefore decides where each link sits in
            // the sentence.
            sb.append("<a href=\"").append(tncUri).append("\">");
            tncUri = sb.toString();
            sb = new StringBuilder("<a href=\"");
            sb.append(pnpUri).append("\">");
            pnpUri = sb.toString();
            eulaText = String.format(context.getString(R.string.use_current_location_body_msg_chn), new Object[]{tncUri, "</a>", pnpUri, "</a>"});
        } else {
            eulaText = context.getString(R.string.use_current_location_body_msg);
        }
        // Flag 0 is FROM_HTML_MODE_LEGACY, and the anchors become URLSpans. This two-argument
        // overload needs API level 24, which the NewApi suppression covers.
        return Html.fromHtml(eulaText, 0);
    }

    /**
     * The checks run in order: China first (WLAN label on Wi-Fi-only models), then Japan or
     * Verizon sharing one label, then the Wi-Fi-only and default labels. A Japan provider on a
     * Wi-Fi-only model therefore still gets high_accuracy_vzw, because that branch comes before
     * the Wi-Fi check.
     */
    public static String getHighAccuracyText(Context context) {
        if (WeatherContext.isChinaProvider()) {
            if (WeatherContext.getConfiguration().isWifiOnlyModel()) {
                return context.getString(R.string.high_accuracy_chn_wlan);
            }
            return context.getString(R.string.high_accuracy_chn);
        } else if (WeatherContext.isJapanProvider() || WeatherContext.getConfiguration().isVerizon()) {
            return context.getString(R.string.high_accuracy_vzw);
        } else {
            if (WeatherContext.getConfiguration().isWifiOnlyModel()) {
                return context.getString(R.string.high_accuracy_wifi);
            }
            return context.getString(R.string.high_accuracy);
        }
    }

    public static String getLocationEnableDescription(Context context) {
        String enableMessage = String.format(context.getString(R.string.location_state_change_popup_desc), new Object[]{getHighAccuracyText(context)});
        if (WeatherContext.isChinaProvider()) {
            // China appends two extra paragraphs, each preceded by a blank line.
            enableMessage = (((enableMessage + "\n\n") + context.getString(R.string.setting_go_to_locating_method_chn)) + "\n\n") + context.getString(R.string.setup_wizard_chn_weather_forecast_p5);
        }
        return enableMessage;
    }
}

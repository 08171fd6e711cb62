/*
 * Decides whether radar and web links are blocked for a sales code by layering a remote
 * configuration over device checks. Each public block check first asks the remote dispute list,
 * where a matching blocking entry wins outright. Otherwise the local rule decides, and a local
 * block can still be lifted by a matching remote cancel entry. Radar also treats a blocked web
 * link as a local reason, and in that case it ignores cancel entries.
 */
package com.samsung.android.weather.ui.common.content.security;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.config.WXDisputeContent;
import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.domain.usecase.WXURemoteConfig;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXCscFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.Iterator;
import java.util.List;

public class WXDisputePermission {
    /**
     * Computes the web link decision first so that radar takes it into account. Callers that
     * already hold that value can skip those remote lookups by using the three-argument form.
     */
    public static boolean blockRadar(Context context, String salesCode) {
        return blockRadar(context, salesCode, blockWebLink(context, salesCode));
    }

    /**
     * Example: with no remote blocking entry, an MEA device and webLinkBlocked false, radar is
     * blocked unless the remote list has a cancel entry naming Radar for this sales code. If
     * webLinkBlocked is true, the cancel entry is never consulted and radar stays blocked.
     */
    public static boolean blockRadar(Context context, String salesCode, boolean webLinkBlocked) {
        if (isDisputedContentRemote("Radar", salesCode)) {
            return true;
        }
        if (!blockRadarLocal(context, salesCode, webLinkBlocked)) {
            return false;
        }
        return webLinkBlocked || !cancelDisputedContentRemote("Radar", salesCode);
    }

    /**
     * True when any one of the three local reasons applies; no remote input is used here.
     */
    public static boolean blockRadarLocal(Context context, String salesCode, boolean webLinkBlocked) {
        return WXCscFeatureInterface.get().isMEA() || WXPropertiesInterface.get().isForcedRestrictedOperator(context, salesCode) || webLinkBlocked;
    }

    public static boolean blockWebLink(Context context, String salesCode) {
        if (isDisputedContentRemote("WebLink", salesCode)) {
            return true;
        }
        if (!blockWebLinkLocal(context, salesCode)) {
            return false;
        }
        return !cancelDisputedContentRemote("WebLink", salesCode);
    }

    /**
     * A forced restriction blocks regardless of CSC. Otherwise the operator property and the CSC
     * web link setting must both say restricted; when they disagree, the mismatch is only logged
     * and web links stay allowed.
     */
    public static boolean blockWebLinkLocal(Context context, String salesCode) {
        if (WXPropertiesInterface.get().isForcedRestrictedOperator(context, salesCode)) {
            return true;
        }
        boolean isRestrictedOperator = WXPropertiesInterface.get().isRestrictedOperator(context, salesCode);
        boolean isRestrictedCsc = isRestrictedCsc();
        if (isRestrictedOperator && !isRestrictedCsc) {
            SLog.e("", "Csc feature(CscFeature_Weather_SupportWebLink) has to set false when network operator does not allow web link");
        }
        if (!isRestrictedOperator && isRestrictedCsc) {
            SLog.e("", "Csc feature(CscFeature_Weather_SupportWebLink) has to set true when network operator allows web link");
        }
        if (isRestrictedOperator && isRestrictedCsc) {
            return true;
        }
        return false;
    }

    public static boolean cancelDisputedContentRemote(String contentName, String salesCode) {
        return checkDisputeContent(contentName, salesCode, true);
    }

    /**
     * The cancel flag picks the kind of entry searched: cancel lookups take entries whose
     * isBlockContent is false, and dispute lookups take those where it is true. An entry matches
     * when its sales code is non-empty and exactly equals salesCode, and one of its contents
     * equals contentName ignoring case, so "weblink" matches "WebLink". An empty contentName, a
     * null config or an empty list all give false.
     */
    private static boolean checkDisputeContent(String contentName, String salesCode, boolean cancel) {
        List list;
        if (TextUtils.isEmpty(contentName)) {
            return false;
        }
        WXRemoteConfig config = WXURemoteConfig.get().getConfig(true);
        if (config != null) {
            list = config.getDisputeContents();
        } else {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            SLog.i("", "No remote dispute contents defined");
            return false;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WXDisputeContent disputeContent = (WXDisputeContent) it.next();
            // Cancel lookups match non-blocking entries, dispute lookups match blocking entries
            if (disputeContent.isBlockContent() != cancel) {
                String contentSalesCode = disputeContent.getSalesCode();
                if (!TextUtils.isEmpty(contentSalesCode) && contentSalesCode.equals(salesCode)) {
                    List<String> contents = disputeContent.getContents();
                    if (contents != null && !contents.isEmpty()) {
                        for (String content : contents) {
                            if (contentName.compareToIgnoreCase(content) == 0) {
                                SLog.i("", "Remote] Match found!");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        SLog.i("", "Remote] No match found!");
        return false;
    }

    public static boolean isDisputedContentRemote(String contentName, String salesCode) {
        return checkDisputeContent(contentName, salesCode, false);
    }

    public static boolean isForcedRestrictedOperator(Context context, String salesCode) {
        return WXPropertiesInterface.get().isForcedRestrictedOperator(context, salesCode);
    }

    /**
     * Restricted means the app configuration has web links disabled.
     */
    public static boolean isRestrictedCsc() {
        return !WeatherContext.getConfiguration().enableWebLink();
    }

    public static boolean isRestrictedOperator(Context context, String salesCode) {
        return WXPropertiesInterface.get().isRestrictedOperator(context, salesCode);
    }
}

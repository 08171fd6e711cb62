/*
 * Fetches promotional banners for this device and maps the reply into the domain banner type.
 * getBanner first gathers app, locale, carrier, device and build details into a parameter object.
 * It then derives a timestamped key from the app id and secret key, sends the header-only request
 * through the provider, and maps the result. The context given at construction is reused for every
 * call. Nothing is cached between calls, so each request re-reads device state and builds a fresh
 * client.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.banner.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;
import com.samsung.android.weather.persistence.source.remote.retrofit.banner.MembersRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerMapper;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerService;
import com.samsung.android.weather.persistence.source.remote.service.banner.members.MembersBannerParam;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.util.WXAppVerifier;

import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Single;

public final class MembersRetrofitServiceImpl implements WXInHouseBannerService {

    private final WXInHouseBannerMapper mapper;
    private final Context context;

    public MembersRetrofitServiceImpl(Context context, WXInHouseBannerMapper mapper) {
        this.mapper = mapper;
        this.context = context;
    }

    /**
     * Builds a new parameter object on every call, reading the locale twice: once for country and
     * once for language.
     */
    private MembersBannerParam getParam(Context context) {
        // Fall back to the system properties when telephony gives no MCC or MNC
        String deviceMcc = WXTelephonyInterface.get().getMCC(context);
        String deviceMnc = WXTelephonyInterface.get().getMNC(context);
        return new MembersBannerParam()
                .setAppId("YOUR_MEMBERS_APP_ID")
                .setSecretKey(WXAppVerifier.getFingerprint(context, "com.sec.android.daemonapp", "X509", "SHA-256"))
                .setCountry(WXLocaleInterface.get().getLocale(context).getCountry())
                .setLanguage(WXLocaleInterface.get().getLocale(context).getLanguage())
                .setMcc(TextUtils.isEmpty(deviceMcc) ? WXPropertiesInterface.get().getMcc() : deviceMcc)
                .setMnc(TextUtils.isEmpty(deviceMnc) ? WXPropertiesInterface.get().getMnc() : deviceMnc)
                .setOsVer(Build.VERSION.RELEASE)
                .setPackageName("com.sec.android.daemonapp")
                .setModel(WXSystemFeature.getModel())
                .setVersionCode("" + WeatherContext.getConfiguration().getVersionCode())
                .setSalesCode(WeatherContext.getConfiguration().getSalesCode());
    }

    /**
     * server only selects the base URL in the provider: 1 means production and any other value
     * means staging.
     */
    @Override
    public Single<WXWebBanners> getBanner(int server) {
        MembersBannerParam param = getParam(context);
        // One timestamp is captured and used both inside the encoded key and as the x-mbrs-ts
        // header, so the two values match.
        long currentMillis = System.currentTimeMillis();
        // The key layout is appId:secretKey:millis; for example, app id A, secret S and time 1000
        // give A:S:1000.
        String rawKey = param.getAppId() + ":" + param.getSecretKey() + ":" + currentMillis;
        // UTF-8 bytes are Base64-encoded with no trailing '=' and no line breaks, giving a
        // single-line header value. For example, the 8 bytes of A:S:1000 become QTpTOjEwMDA, which
        // is 11 characters instead of 12.
        String encodedKey = Base64.encodeToString(rawKey.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING | Base64.NO_WRAP);

        // Headers are built as follows: language lower-cased and country upper-cased joined by an
        // underscore (en and us give en_US), the sales code upper-cased, then MNC/MCC, model/OS
        // version, and appId/versionCode/package. The case changes use the default locale. A
        // success is converted by mapper.banners, while errors pass through the Single unchanged.
        return MembersRetrofitServiceProvider.getService(server).getBanners(
                        param.getLanguage().toLowerCase() + '_' + param.getCountry().toUpperCase(),
                        encodedKey,
                        param.getSalesCode().toUpperCase(),
                        param.getMnc() + '/' + param.getMcc(),
                        param.getModel() + '/' + param.getOsVer(),
                        param.getAppId() + '/' + param.getVersionCode() + '/' + param.getPackageName(),
                        "" + currentMillis)
                .map(mapper::banners);
    }
}

/*
 * Builds the location-consent view: inflates one of two generated binding layouts, chosen by
 * whether the China provider is active, then fills its description with the styled text from
 * WXTextProvider.getEULA and makes the links in that text tappable.
 */
package com.samsung.android.weather.ui.common.content.resource;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.databinding.WxEulaLayoutBinding;
import com.samsung.android.weather.ui.common.databinding.WxEulaLayoutChnBinding;

public class WXLayoutProvider {
    public static View getEulaLayout(Context context) {
        View view;
        if (WeatherContext.isChinaProvider()) {
            WxEulaLayoutChnBinding binding = WxEulaLayoutChnBinding.inflate(LayoutInflater.from(context), null, false);
            binding.eulaDescription.setText(WXTextProvider.getEULA(context));
            // LinkMovementMethod makes the anchor spans that Html.fromHtml created respond to
            // taps; without it the links still show but do nothing when touched.
            binding.eulaDescription.setMovementMethod(LinkMovementMethod.getInstance());
            view = binding.getRoot();
        } else {
            WxEulaLayoutBinding binding = WxEulaLayoutBinding.inflate(LayoutInflater.from(context), null, false);
            binding.eulaDescription.setText(WXTextProvider.getEULA(context));
            binding.eulaDescription.setMovementMethod(LinkMovementMethod.getInstance());
            view = binding.getRoot();
        }
        return view;
    }
}

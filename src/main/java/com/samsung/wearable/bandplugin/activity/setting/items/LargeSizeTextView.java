/*
 * A TextView that enlarges its text by 1.2 times when the global font-size setting is at or above
 * 5. The check and the resize happen once, inside the attribute constructors.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.SystemSettingsFactory;

public class LargeSizeTextView extends TextView {
    private static final float RATIO_LARGE = 1.2f;
    private static final int LARGE_SYSTEM_TEXT_SIZE = 5;

    /**
     * Only init reads this flag, and init runs inside the constructor, so setScale affects the
     * size only if init is called again afterwards.
     */
    private boolean allowScaling = true;

    public LargeSizeTextView(Context context) {
        // This constructor skips init, so no scaling is applied.
        super(context);
    }

    public LargeSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public LargeSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private int getGlobalSettingFontSize(Context context) {
        // The setting defaults to -1 when it is absent, which is below the threshold and therefore
        // leaves the size unchanged.
        return Settings.Global.getInt(context.getContentResolver(), SystemSettingsFactory.get().FONT_SIZE(), -1);
    }

    public void init(Context context, AttributeSet attrs) {
        if (allowScaling && getGlobalSettingFontSize(getContext()) >= LARGE_SYSTEM_TEXT_SIZE) {
            // Dividing by scaledDensity turns pixels back into sp, e.g. 42px at 3.0 gives 14. That
            // value times 1.2 (16.8) is then applied in dip units, so it is multiplied by density
            // rather than scaledDensity.
            float origSize = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, (origSize * RATIO_LARGE));
        }
    }

    public void setScale(boolean allowScaling) {
        this.allowScaling = allowScaling;
    }
}

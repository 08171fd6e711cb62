package watchface;

import com.samsung.wearable.fit3plugin.R;

/**
 * Colour resources the watch-face engine reads.
 */
public final class Colors {
    public static final int stylizer_background_color = R.color.stylizer_background_color;

    private Colors() {}
}

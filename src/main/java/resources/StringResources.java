package resources;

import com.samsung.wearable.fit3plugin.R;

/**
 * String resources the watch faces read.
 */
public final class StringResources {
    public static final int myPhotoDateText = R.string.my_photo_date_text;

    private StringResources() {}
}

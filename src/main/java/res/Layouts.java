package res;

import com.samsung.wearable.fit3plugin.R;

/** The marketing-push library's layouts. */
public final class Layouts {
    public static final int noti_banner = R.layout.ppmt_noti_banner;
    public static final int noti_banner_tablet = R.layout.ppmt_noti_banner_tablet;
    public static final int noti_viewflipper = R.layout.ppmt_noti_viewflipper;
    public static final int folded_viewflipper = R.layout.ppmt_folded_viewflipper;
    public static final int folded_viewflipper_tablet = R.layout.ppmt_folded_viewflipper_tablet;
    public static final int expanded_viewflipper = R.layout.ppmt_expanded_viewflipper;
    public static final int pop_text_only = R.layout.ppmt_pop_text_only;
    public static final int pop_image_only = R.layout.ppmt_pop_image_only;
    public static final int pop_image_text = R.layout.ppmt_pop_image_text;
    public static final int pop_web_view = R.layout.ppmt_pop_web_view;

    private Layouts() {}
}

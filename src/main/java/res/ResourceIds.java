package res;

import com.samsung.wearable.fit3plugin.R;

/** The marketing-push library's view ids. */
public final class ResourceIds {
    public static final int banner_icon = R.id.banner_icon;
    public static final int flipper_expanded_icon = R.id.flipper_expanded_icon;
    public static final int flipper_folded_icon = R.id.flipper_folded_icon;
    public static final int viewflipper = R.id.viewflipper;
    public static final int viewflipper_anim1 = R.id.viewflipper_anim1;
    public static final int viewflipper_anim2 = R.id.viewflipper_anim2;
    public static final int viewflipper_anim3 = R.id.viewflipper_anim3;
    public static final int ppmt_pop_body_message = R.id.ppmt_pop_body_message;
    public static final int ppmt_pop_body_message_for_rtl = R.id.ppmt_pop_body_message_for_rtl;
    public static final int ppmt_pop_bottom1 = R.id.ppmt_pop_bottom1;
    public static final int ppmt_pop_bottom2 = R.id.ppmt_pop_bottom2;
    public static final int ppmt_pop_button1 = R.id.ppmt_pop_button1;
    public static final int ppmt_pop_button1_text = R.id.ppmt_pop_button1_text;
    public static final int ppmt_pop_button2 = R.id.ppmt_pop_button2;
    public static final int ppmt_pop_button2_text = R.id.ppmt_pop_button2_text;
    public static final int ppmt_pop_button_layout = R.id.ppmt_pop_button_layout;
    public static final int ppmt_pop_button_margin1 = R.id.ppmt_pop_button_margin1;
    public static final int ppmt_pop_button_margin2 = R.id.ppmt_pop_button_margin2;
    public static final int ppmt_pop_button_margin3 = R.id.ppmt_pop_button_margin3;
    public static final int ppmt_pop_close_btn = R.id.ppmt_pop_close_btn;
    public static final int ppmt_pop_layout = R.id.ppmt_pop_layout;
    public static final int ppmt_pop_layout_margin_bottom = R.id.ppmt_pop_layout_margin_bottom;
    public static final int ppmt_pop_layout_margin_top = R.id.ppmt_pop_layout_margin_top;
    public static final int ppmt_pop_line = R.id.ppmt_pop_line;
    public static final int ppmt_pop_line_for_centeralign = R.id.ppmt_pop_line_for_centeralign;
    public static final int ppmt_pop_main_image = R.id.ppmt_pop_main_image;
    public static final int ppmt_pop_webview = R.id.ppmt_pop_webview;

    private ResourceIds() {}
}

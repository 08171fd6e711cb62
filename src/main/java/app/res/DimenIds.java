/*
 * Holds integer identifiers for dimension names as mutable public static fields, read at run time
 * and unusable as switch case labels. Values increase in the alphabetical order of the names but
 * are not contiguous. The compat entries form one consecutive run from 2131165435 to 2131165441.
 */
package app.res;

public abstract class DimenIds {
    public static int compat_button_inset_horizontal_material = 2131165435;
    public static int compat_button_inset_vertical_material = 2131165436;
    public static int compat_button_padding_horizontal_material = 2131165437;
    public static int compat_button_padding_vertical_material = 2131165438;
    public static int compat_control_corner_material = 2131165439;
    public static int compat_notification_large_icon_max_height = 2131165440;
    public static int compat_notification_large_icon_max_width = 2131165441;
    /**
     * The notification entries use a separate range with gaps between some neighbours, such as
     * 2131166578 followed by 2131166583.
     */
    public static int notification_action_icon_size = 2131166577;
    public static int notification_action_text_size = 2131166578;
    public static int notification_big_circle_margin = 2131166583;
    public static int notification_content_margin_start = 2131166584;
    public static int notification_large_icon_height = 2131166587;
    public static int notification_large_icon_width = 2131166588;
    public static int notification_main_column_padding_top = 2131166591;
    public static int notification_media_narrow_margin = 2131166596;
    public static int notification_right_icon_size = 2131166599;
    public static int notification_right_side_padding_top = 2131166600;
    public static int notification_small_icon_background_padding = 2131166602;
    public static int notification_small_icon_size_as_large = 2131166603;
    public static int notification_subtext_size = 2131166604;
    public static int notification_top_pad = 2131166606;
    public static int notification_top_pad_large_text = 2131166607;
    public static int sesl_nestedscrollview_overlay_feature_hidden_height = 2131167201;
    public static int sesl_nestedscrollview_system_scroller_vertical_padding = 2131167202;
}

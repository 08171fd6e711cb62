/*
 * Holds integer identifiers for view and tag names as mutable public static fields. Entries are
 * listed and numbered in the string sort order of their names, not the numeric order of any
 * suffix. Because the fields are not final, code reads their current values at run time and any
 * code may reassign them. They cannot be used as switch case labels.
 */
package app.res;

public abstract class ViewIds {
    public static int accessibility_action_clickable_span = 2131361877;
    /**
     * The custom action entries form one unbroken run of 32 values, from 2131361878 for _0 to
     * 2131361909 for _9.
     */
    public static int accessibility_custom_action_0 = 2131361878;
    public static int accessibility_custom_action_1 = 2131361879;
    /**
     * Because names sort as strings, _10 through _19 follow _1 directly, so _10 is 2131361880
     * while _2 is 2131361890.
     */
    public static int accessibility_custom_action_10 = 2131361880;
    public static int accessibility_custom_action_11 = 2131361881;
    public static int accessibility_custom_action_12 = 2131361882;
    public static int accessibility_custom_action_13 = 2131361883;
    public static int accessibility_custom_action_14 = 2131361884;
    public static int accessibility_custom_action_15 = 2131361885;
    public static int accessibility_custom_action_16 = 2131361886;
    public static int accessibility_custom_action_17 = 2131361887;
    public static int accessibility_custom_action_18 = 2131361888;
    public static int accessibility_custom_action_19 = 2131361889;
    /**
     * _2 comes after _19 and before _20, following the same string ordering.
     */
    public static int accessibility_custom_action_2 = 2131361890;
    public static int accessibility_custom_action_20 = 2131361891;
    public static int accessibility_custom_action_21 = 2131361892;
    public static int accessibility_custom_action_22 = 2131361893;
    public static int accessibility_custom_action_23 = 2131361894;
    public static int accessibility_custom_action_24 = 2131361895;
    public static int accessibility_custom_action_25 = 2131361896;
    public static int accessibility_custom_action_26 = 2131361897;
    public static int accessibility_custom_action_27 = 2131361898;
    public static int accessibility_custom_action_28 = 2131361899;
    public static int accessibility_custom_action_29 = 2131361900;
    /**
     * _3 follows _29 and precedes _30; _4 through _9 then close the run after _31.
     */
    public static int accessibility_custom_action_3 = 2131361901;
    public static int accessibility_custom_action_30 = 2131361902;
    public static int accessibility_custom_action_31 = 2131361903;
    public static int accessibility_custom_action_4 = 2131361904;
    public static int accessibility_custom_action_5 = 2131361905;
    public static int accessibility_custom_action_6 = 2131361906;
    public static int accessibility_custom_action_7 = 2131361907;
    public static int accessibility_custom_action_8 = 2131361908;
    public static int accessibility_custom_action_9 = 2131361909;
    /**
     * A separate range starts here and is not contiguous: action_container is 2131361922 and
     * action_divider is 2131361924.
     */
    public static int action_container = 2131361922;
    public static int action_divider = 2131361924;
    public static int action_image = 2131361926;
    public static int action_text = 2131361933;
    public static int actions = 2131361937;
    public static int async = 2131362012;
    public static int blocking = 2131362106;
    public static int chronometer = 2131362274;
    public static int dialog_button = 2131362528;
    public static int edit_text_id = 2131362626;
    public static int forever = 2131362752;
    public static int hide_ime_id = 2131362818;
    public static int icon = 2131362837;
    public static int icon_group = 2131362842;
    public static int info = 2131362882;
    public static int italic = 2131362902;
    /**
     * line1 and line3 take adjacent values, 2131363009 and 2131363010.
     */
    public static int line1 = 2131363009;
    public static int line3 = 2131363010;
    public static int normal = 2131363308;
    public static int notification_background = 2131363318;
    public static int notification_main_column = 2131363322;
    public static int notification_main_column_container = 2131363323;
    public static int right_icon = 2131363644;
    public static int right_side = 2131363645;
    /**
     * The tag entries run without a break from 2131364116 to 2131364128, thirteen values for
     * thirteen names.
     */
    public static int tag_accessibility_actions = 2131364116;
    public static int tag_accessibility_clickable_spans = 2131364117;
    public static int tag_accessibility_heading = 2131364118;
    public static int tag_accessibility_pane_title = 2131364119;
    public static int tag_on_apply_window_listener = 2131364120;
    public static int tag_on_receive_content_listener = 2131364121;
    public static int tag_on_receive_content_mime_types = 2131364122;
    public static int tag_screen_reader_focusable = 2131364123;
    public static int tag_state_description = 2131364124;
    public static int tag_transition_group = 2131364125;
    public static int tag_unhandled_key_event_manager = 2131364126;
    public static int tag_unhandled_key_listeners = 2131364127;
    public static int tag_window_insets_animation_callback = 2131364128;
    /**
     * text and text2 are consecutive, and time and title close the table with the highest values.
     */
    public static int text = 2131364134;
    public static int text2 = 2131364135;
    public static int time = 2131364211;
    public static int title = 2131364221;
}

/*
 * Holds a flat table of named int values, one public static field per name and no methods, so
 * callers read them directly as DimenIds.name. None of the fields is final, so none is a
 * compile-time constant: each read fetches the current value at run time, and any code in the
 * program can reassign a field, which every later reader then sees. Names are sorted in character
 * order, and their values rise strictly in the same order with no duplicates. Consecutive values
 * often differ by more than one.
 */
package app.ui.dimens;

/**
 * Being abstract and having only static members, the class cannot be created with new and serves
 * only as a namespace. The first read of any of these non-final static fields triggers class
 * initialization, which runs every initializer below once, top to bottom. No initializer reads
 * another field, so their order does not change any result.
 */
public abstract class DimenIds {
    /**
     * This is the smallest value in the table. Every later field holds a larger one, so comparing
     * two of these ints gives the same order as comparing their names by character code. The
     * largest value, 2131167415, is 16316232 below Integer.MAX_VALUE, so every value fits in an
     * int.
     */
    public static int abc_cascading_menus_min_smallest_width = 2131165184;
    public static int abc_config_prefDialogWidth = 2131165185;
    public static int abc_dialog_corner_radius_material = 2131165186;
    public static int abc_dialog_fixed_height_major = 2131165187;
    public static int abc_dialog_fixed_height_minor = 2131165188;
    public static int abc_dialog_fixed_width_major = 2131165189;
    public static int abc_dialog_fixed_width_minor = 2131165190;
    /**
     * The step from the previous field is 3 (2131165190 to 2131165193), not 1. Code must never
     * derive one field's value by adding an offset to a neighbour's; it has to read each field by
     * name.
     */
    public static int abc_dialog_padding_top_material = 2131165193;
    public static int abc_dialog_title_divider_material = 2131165194;
    public static int abc_star_big = 2131165195;
    public static int abc_star_medium = 2131165196;
    public static int abc_star_small = 2131165197;
    public static int abc_text_size_body_1_material = 2131165198;
    public static int abc_text_size_body_2_material = 2131165199;
    public static int abc_text_size_button_material = 2131165200;
    public static int abc_text_size_caption_material = 2131165201;
    /**
     * The sesl_ prefix starts here, and the value jumps by 1682 from 2131165201 on the line above.
     * Because names and values are sorted together, every sesl_ field holds a larger value than
     * every abc_ field.
     */
    public static int sesl_action_bar_background_divider_height = 2131166883;
    public static int sesl_action_bar_content_inset = 2131166884;
    public static int sesl_action_bar_content_inset_with_nav = 2131166885;
    public static int sesl_action_bar_default_height = 2131166886;
    public static int sesl_action_bar_elevation = 2131166887;
    public static int sesl_action_bar_height_with_padding = 2131166888;
    public static int sesl_action_bar_last_padding = 2131166889;
    public static int sesl_action_bar_overflow_padding_end = 2131166890;
    public static int sesl_action_bar_overflow_padding_start = 2131166891;
    public static int sesl_action_bar_overflow_side_padding = 2131166892;
    public static int sesl_action_bar_top_padding = 2131166893;
    public static int sesl_action_button_icon_size = 2131166894;
    public static int sesl_action_button_min_width = 2131166895;
    public static int sesl_action_button_padding_horizontal = 2131166896;
    public static int sesl_action_button_side_padding = 2131166897;
    public static int sesl_action_item_icon_show_button_background_padding_horizontal = 2131166898;
    public static int sesl_action_item_show_button_background_inset_horizontal = 2131166899;
    public static int sesl_action_item_show_button_background_inset_vertical = 2131166900;
    public static int sesl_action_item_show_button_background_padding_horizontal = 2131166901;
    public static int sesl_action_menu_item_text_ripple_radius = 2131166902;
    public static int sesl_alert_dialog_button_bar_height = 2131166903;
    public static int sesl_ambient_shadow_alpha_dark = 2131166904;
    public static int sesl_ambient_shadow_alpha_light = 2131166905;
    public static int sesl_appbar_bottom_padding = 2131166906;
    /**
     * Another gap: 2131166936 follows 2131166906, a step of 30. A lookup that scans a value range
     * and expects one field per integer would find nothing for most values in such a span.
     */
    public static int sesl_background_dim = 2131166936;
    public static int sesl_badge_additional_width = 2131166937;
    public static int sesl_badge_default_width = 2131166938;
    /**
     * The step from the previous field is 31 (2131166938 to 2131166969). Fields that share a name
     * prefix, such as the sesl_button_ group, sit together and take consecutive values inside
     * their run.
     */
    public static int sesl_button_corner_radius = 2131166969;
    public static int sesl_button_inset_horizontal = 2131166970;
    public static int sesl_button_inset_vertical = 2131166971;
    public static int sesl_button_padding_horizontal = 2131166972;
    public static int sesl_button_padding_vertical = 2131166973;
    public static int sesl_button_small_corner_radius = 2131166974;
    public static int sesl_button_text_size = 2131166975;
    public static int sesl_checked_spinner_padding_end = 2131166976;
    public static int sesl_checked_text_padding = 2131166977;
    /**
     * The name suffix matches abc_config_prefDialogWidth, but the value differs: 2131166982
     * against 2131165185. A shared suffix therefore never means a shared value, and the two fields
     * are not interchangeable.
     */
    public static int sesl_config_prefDialogWidth = 2131166982;
    public static int sesl_context_menu_title_bottom_padding = 2131166984;
    public static int sesl_context_menu_title_end_padding = 2131166985;
    public static int sesl_context_menu_title_start_padding = 2131166986;
    public static int sesl_context_menu_title_text_size = 2131166987;
    public static int sesl_context_menu_title_top_padding = 2131166988;
    public static int sesl_control_corner = 2131166989;
    public static int sesl_control_inset = 2131166990;
    public static int sesl_control_padding = 2131166991;
    /**
     * The step from the line above is 32 (2131166991 to 2131167023). Within the sesl_dialog_ run
     * that follows, values climb by exactly 1 per field, from 2131167042 up to 2131167087.
     */
    public static int sesl_description_text_size = 2131167023;
    public static int sesl_dialog_background_corner_radius = 2131167042;
    public static int sesl_dialog_background_inset_horizontal = 2131167043;
    public static int sesl_dialog_background_inset_vertical = 2131167044;
    public static int sesl_dialog_body_text_line_spacing_extra = 2131167045;
    public static int sesl_dialog_body_text_margin_end = 2131167046;
    public static int sesl_dialog_body_text_margin_start = 2131167047;
    public static int sesl_dialog_body_text_padding_bottom = 2131167048;
    public static int sesl_dialog_body_text_padding_top = 2131167049;
    public static int sesl_dialog_body_text_scroll_margin_bottom = 2131167050;
    public static int sesl_dialog_body_text_scroll_margin_top = 2131167051;
    public static int sesl_dialog_body_text_scroll_padding_end = 2131167052;
    public static int sesl_dialog_body_text_scroll_padding_start = 2131167053;
    public static int sesl_dialog_body_text_size = 2131167054;
    public static int sesl_dialog_button_bar_margin_bottom = 2131167055;
    public static int sesl_dialog_button_bar_padding_bottom = 2131167056;
    public static int sesl_dialog_button_bar_padding_horizontal = 2131167057;
    public static int sesl_dialog_button_min_height = 2131167058;
    public static int sesl_dialog_button_min_width = 2131167059;
    public static int sesl_dialog_button_padding_horizontal = 2131167060;
    public static int sesl_dialog_button_padding_horizontal_with_three_button = 2131167061;
    public static int sesl_dialog_button_padding_vertical = 2131167062;
    public static int sesl_dialog_button_shape_corner = 2131167063;
    public static int sesl_dialog_button_shape_inset_horizontal = 2131167064;
    public static int sesl_dialog_button_shape_inset_vertical = 2131167065;
    public static int sesl_dialog_button_shape_padding_horizontal = 2131167066;
    public static int sesl_dialog_button_show_background_inset_horizontal = 2131167067;
    public static int sesl_dialog_button_show_background_inset_vertical = 2131167068;
    public static int sesl_dialog_button_text_size = 2131167069;
    public static int sesl_dialog_button_text_size_with_three_button = 2131167070;
    /**
     * The suffix matches abc_dialog_fixed_height_major, but the values stay distinct (2131167071
     * against 2131165187). Because no two fields share a value, a reverse lookup from a value to a
     * name finds at most one field.
     */
    public static int sesl_dialog_fixed_height_major = 2131167071;
    public static int sesl_dialog_fixed_height_minor = 2131167072;
    public static int sesl_dialog_fixed_width_major = 2131167073;
    public static int sesl_dialog_fixed_width_minor = 2131167074;
    public static int sesl_dialog_list_padding_bottom_no_buttons = 2131167075;
    public static int sesl_dialog_list_padding_top_no_title = 2131167076;
    public static int sesl_dialog_min_width_major = 2131167077;
    public static int sesl_dialog_min_width_minor = 2131167078;
    public static int sesl_dialog_padding = 2131167079;
    public static int sesl_dialog_padding_horizontal = 2131167080;
    public static int sesl_dialog_padding_top = 2131167081;
    public static int sesl_dialog_padding_vertical = 2131167082;
    public static int sesl_dialog_title_padding_bottom = 2131167083;
    public static int sesl_dialog_title_padding_top = 2131167084;
    public static int sesl_dialog_title_text_size = 2131167085;
    public static int sesl_dialog_width_with_large_screen = 2131167086;
    public static int sesl_dialog_window_elevation = 2131167087;
    public static int sesl_disabled_color_alpha = 2131167088;
    /**
     * The step is 3 from sesl_disabled_color_alpha (2131167088 to 2131167091). Any code that keeps
     * its own copy of these numbers must be updated in step with this table, because positions and
     * values do not follow a fixed stride.
     */
    public static int sesl_dropdown_list_item_min_width = 2131167091;
    public static int sesl_edit_text_inset_bottom_material = 2131167092;
    public static int sesl_edit_text_inset_horizontal_material = 2131167093;
    public static int sesl_edit_text_inset_top_material = 2131167094;
    public static int sesl_edit_text_size = 2131167095;
    /**
     * The step from the previous field is 11 (2131167095 to 2131167106). The three sesl_go_to_top_
     * fields that begin here are adjacent: 2131167106, 2131167107 and 2131167108.
     */
    public static int sesl_go_to_top_elevation = 2131167106;
    public static int sesl_go_to_top_scrollable_view_gap = 2131167107;
    public static int sesl_go_to_top_scrollable_view_size = 2131167108;
    public static int sesl_hover_popup_corner_radius = 2131167110;
    public static int sesl_hover_popup_elevation = 2131167111;
    public static int sesl_hover_popup_padding_bottom = 2131167112;
    public static int sesl_hover_popup_padding_left = 2131167113;
    public static int sesl_hover_popup_padding_right = 2131167114;
    public static int sesl_hover_popup_padding_top = 2131167115;
    public static int sesl_hover_popup_text_size = 2131167116;
    public static int sesl_hover_tooltip_popup_area_margin = 2131167117;
    public static int sesl_hover_tooltip_popup_bottom_margin = 2131167118;
    public static int sesl_hover_tooltip_popup_left_margin = 2131167119;
    public static int sesl_hover_tooltip_popup_right_margin = 2131167120;
    public static int sesl_hover_tooltip_popup_top_margin = 2131167121;
    /**
     * The step from the field above is 10 (2131167121 to 2131167131). From here the sesl_list_
     * fields run without a break up to 2131167149.
     */
    public static int sesl_list_divider_height = 2131167131;
    public static int sesl_list_divider_inset = 2131167132;
    public static int sesl_list_dropdown_item_start_padding = 2131167133;
    public static int sesl_list_image_end_padding = 2131167134;
    public static int sesl_list_item_padding_end = 2131167135;
    public static int sesl_list_item_padding_horizontal = 2131167136;
    public static int sesl_list_menu_item_dot_badge_end_margin = 2131167137;
    public static int sesl_list_menu_item_dot_badge_top_margin = 2131167138;
    public static int sesl_list_preferred_item_height = 2131167139;
    public static int sesl_list_preferred_item_height_small = 2131167140;
    public static int sesl_list_primary_text_size = 2131167141;
    public static int sesl_list_secondary_text_size = 2131167142;
    public static int sesl_list_subheader_min_height = 2131167143;
    public static int sesl_list_subheader_padding_bottom = 2131167144;
    public static int sesl_list_subheader_padding_top = 2131167145;
    public static int sesl_list_subheader_text_size = 2131167146;
    /**
     * The name is used exactly as it stands. Renaming it would break every reference to
     * DimenIds.sesl_list_switch_sreen_start_padding, since the name, not the number, is how other
     * code reaches the value.
     */
    public static int sesl_list_switch_sreen_start_padding = 2131167147;
    public static int sesl_list_widget_end_padding = 2131167148;
    public static int sesl_list_widget_start_padding = 2131167149;
    public static int sesl_menu_item_badge_end_margin = 2131167152;
    public static int sesl_menu_item_badge_size = 2131167153;
    public static int sesl_menu_item_badge_text_size = 2131167154;
    public static int sesl_menu_item_badge_top_margin = 2131167155;
    public static int sesl_menu_item_number_badge_end_margin = 2131167156;
    public static int sesl_menu_item_number_badge_top_margin = 2131167157;
    public static int sesl_menu_popup_bottom_margin = 2131167158;
    public static int sesl_menu_popup_bottom_padding = 2131167159;
    public static int sesl_menu_popup_corner_radius = 2131167160;
    public static int sesl_menu_popup_elevation = 2131167161;
    public static int sesl_menu_popup_max_height = 2131167162;
    public static int sesl_menu_popup_max_height_mobile_keyboard = 2131167163;
    public static int sesl_menu_popup_offset_horizontal = 2131167164;
    public static int sesl_menu_popup_offset_vertical = 2131167165;
    public static int sesl_menu_popup_scale_anim_pivot_x = 2131167166;
    public static int sesl_menu_popup_scale_anim_pivot_y = 2131167167;
    public static int sesl_menu_popup_top_margin = 2131167168;
    public static int sesl_menu_popup_top_padding = 2131167169;
    public static int sesl_more_show_button_background_inset_left = 2131167170;
    public static int sesl_more_show_button_background_inset_right = 2131167171;
    /**
     * The steps here are 9 from the field above (2131167171 to 2131167180) and then 26 to the next
     * field (2131167180 to 2131167206).
     */
    public static int sesl_navigation_bar_height = 2131167180;
    public static int sesl_overflow_button_min_width = 2131167206;
    public static int sesl_panel_menu_list_width = 2131167207;
    public static int sesl_popup_menu_divider_bottom_margin = 2131167210;
    public static int sesl_popup_menu_divider_end_margin = 2131167211;
    public static int sesl_popup_menu_divider_start_margin = 2131167212;
    public static int sesl_popup_menu_divider_top_margin = 2131167213;
    public static int sesl_popup_menu_first_last_item_vertical_edge_padding = 2131167214;
    public static int sesl_popup_menu_item_bottom_padding = 2131167215;
    public static int sesl_popup_menu_item_end_padding = 2131167216;
    public static int sesl_popup_menu_item_min_height = 2131167217;
    public static int sesl_popup_menu_item_min_width = 2131167218;
    public static int sesl_popup_menu_item_start_padding = 2131167219;
    public static int sesl_popup_menu_item_text_size = 2131167220;
    public static int sesl_popup_menu_item_top_padding = 2131167221;
    public static int sesl_preference_item_padding_vertical = 2131167224;
    /**
     * The step is 4 (2131167224 to 2131167228). As with the other fields, its value is unique, so
     * checking whether an int equals this field picks out this one name only.
     */
    public static int sesl_preference_seekbar_value_width = 2131167228;
    public static int sesl_preference_switch_padding_vertical = 2131167229;
    public static int sesl_progress_bar_height = 2131167230;
    public static int sesl_progress_bar_indeterminate_large = 2131167231;
    public static int sesl_progress_bar_indeterminate_medium = 2131167232;
    public static int sesl_progress_bar_indeterminate_small = 2131167233;
    public static int sesl_progress_bar_indeterminate_xsmall = 2131167234;
    public static int sesl_progress_bar_min_height = 2131167235;
    public static int sesl_progress_bar_size_large = 2131167236;
    public static int sesl_progress_bar_size_small = 2131167237;
    public static int sesl_progress_bar_size_small_title = 2131167238;
    public static int sesl_progress_bar_size_xlarge = 2131167239;
    public static int sesl_progress_circle_size = 2131167240;
    public static int sesl_progress_circle_size_large_padding = 2131167241;
    public static int sesl_progress_circle_size_large_width = 2131167242;
    public static int sesl_progress_circle_size_small_padding = 2131167243;
    public static int sesl_progress_circle_size_small_title_padding = 2131167244;
    public static int sesl_progress_circle_size_small_title_width = 2131167245;
    public static int sesl_progress_circle_size_small_width = 2131167246;
    public static int sesl_progress_circle_size_xlarge_padding = 2131167247;
    public static int sesl_progress_circle_size_xlarge_width = 2131167248;
    public static int sesl_progress_circle_thickness = 2131167249;
    public static int sesl_progress_dialog_circle_message_text_size = 2131167250;
    public static int sesl_progress_dialog_circle_message_width = 2131167251;
    public static int sesl_progress_dialog_circle_size = 2131167252;
    public static int sesl_progress_dialog_padding_horizontal = 2131167253;
    public static int sesl_progress_dialog_padding_vertical = 2131167254;
    public static int sesl_progress_dialog_text_size = 2131167255;
    public static int sesl_quick_controller_size = 2131167256;
    /**
     * The step is 2 (2131167256 to 2131167258). Because these fields are not constant variables,
     * Java does not accept them as case labels in a switch statement; code branching on them must
     * use if/else comparisons.
     */
    public static int sesl_rounded_corner_radius = 2131167258;
    public static int sesl_search_dropdown_item_icon_width = 2131167259;
    public static int sesl_search_margin_end = 2131167260;
    public static int sesl_search_margin_start = 2131167261;
    public static int sesl_search_plate_height = 2131167262;
    public static int sesl_search_plate_margin = 2131167263;
    public static int sesl_search_plate_radius_size = 2131167264;
    public static int sesl_search_result_subtitle_text_size = 2131167265;
    public static int sesl_search_result_title_text_size = 2131167266;
    public static int sesl_search_view_icon_height = 2131167267;
    public static int sesl_search_view_icon_width = 2131167268;
    public static int sesl_search_view_preferred_height = 2131167269;
    public static int sesl_search_view_preferred_width = 2131167270;
    public static int sesl_search_view_search_text_size = 2131167271;
    public static int sesl_search_view_text_min_height = 2131167272;
    public static int sesl_search_view_text_min_width = 2131167273;
    public static int sesl_seekbar_level_progress_padding_start_end = 2131167274;
    public static int sesl_seekbar_level_progress_radius = 2131167275;
    public static int sesl_seekbar_level_tick_mark_height_width = 2131167276;
    public static int sesl_seekbar_mode_expand_thumb_radius = 2131167277;
    public static int sesl_seekbar_mode_expand_track_height = 2131167278;
    public static int sesl_seekbar_mode_expand_track_height_expand = 2131167279;
    public static int sesl_seekbar_padding_horizontal = 2131167280;
    public static int sesl_seekbar_ripple_radius = 2131167281;
    public static int sesl_seekbar_thumb_radius = 2131167282;
    public static int sesl_seekbar_thumb_stroke = 2131167283;
    public static int sesl_seekbar_track_height = 2131167284;
    public static int sesl_seekbar_track_height_expand = 2131167285;
    public static int sesl_select_dialog_item_padding_horizontal = 2131167286;
    public static int sesl_select_dialog_item_padding_vertical = 2131167287;
    public static int sesl_select_dialog_list_item_text_disabled_alpha = 2131167288;
    public static int sesl_select_dialog_list_item_text_size = 2131167289;
    public static int sesl_select_dialog_list_item_text_size_secondary = 2131167290;
    public static int sesl_select_dialog_padding_bottom = 2131167291;
    public static int sesl_select_dialog_padding_end = 2131167292;
    public static int sesl_select_dialog_padding_start = 2131167293;
    public static int sesl_select_dialog_padding_top = 2131167294;
    public static int sesl_select_dialog_single_multi_item_padding_start = 2131167295;
    public static int sesl_show_button_background_radius = 2131167296;
    public static int sesl_show_button_background_stroke_width = 2131167297;
    /**
     * The step is 20 (2131167297 to 2131167317). The sesl_spinner_ run starting here covers twelve
     * fields, from 2131167317 to 2131167328, one apart each.
     */
    public static int sesl_spinner_arrow_icon_end_padding = 2131167317;
    public static int sesl_spinner_arrow_icon_entire_width = 2131167318;
    public static int sesl_spinner_arrow_icon_width = 2131167319;
    public static int sesl_spinner_item_bottom_padding = 2131167320;
    public static int sesl_spinner_item_end_padding = 2131167321;
    public static int sesl_spinner_item_start_padding = 2131167322;
    public static int sesl_spinner_item_text_size = 2131167323;
    public static int sesl_spinner_item_top_padding = 2131167324;
    public static int sesl_spinner_narrow_icon_end_padding = 2131167325;
    public static int sesl_spinner_narrow_icon_entire_width = 2131167326;
    public static int sesl_spinner_narrow_item_end_padding = 2131167327;
    public static int sesl_spinner_narrow_item_start_padding = 2131167328;
    /**
     * The step is 5 (2131167328 to 2131167333). The int type alone does not show what a value
     * means; this table maps only names to numbers.
     */
    public static int sesl_spot_shadow_alpha_dark = 2131167333;
    public static int sesl_spot_shadow_alpha_light = 2131167334;
    public static int sesl_suggestive_dialog_min_width_major = 2131167335;
    public static int sesl_suggestive_dialog_min_width_minor = 2131167336;
    public static int sesl_suggestive_dialog_padding_horizontal = 2131167337;
    public static int sesl_suggestive_dialog_title_padding_bottom = 2131167338;
    public static int sesl_suggestive_dialog_title_padding_top = 2131167339;
    public static int sesl_switch_divider_height = 2131167340;
    public static int sesl_switch_width = 2131167341;
    public static int sesl_switchbar_height = 2131167342;
    public static int sesl_switchbar_margin_end = 2131167343;
    public static int sesl_switchbar_margin_start = 2131167344;
    public static int sesl_switchbar_progress_margin_right = 2131167345;
    /**
     * The step is 26 (2131167345 to 2131167371). Assigning a new number to any field at run time
     * changes what every later reader sees, and it can break the strict name-and-value ordering
     * that the rest of the table keeps.
     */
    public static int sesl_text_cursor_inset = 2131167371;
    public static int sesl_text_cursor_width = 2131167372;
    public static int sesl_text_size_body_1 = 2131167373;
    public static int sesl_text_size_display_1 = 2131167374;
    public static int sesl_text_size_display_2 = 2131167375;
    public static int sesl_text_size_display_3 = 2131167376;
    public static int sesl_text_size_display_4 = 2131167377;
    public static int sesl_text_size_headline = 2131167378;
    public static int sesl_text_size_large = 2131167379;
    public static int sesl_text_size_medium = 2131167380;
    public static int sesl_text_size_menu = 2131167381;
    public static int sesl_text_size_small = 2131167382;
    public static int sesl_text_size_subhead = 2131167383;
    public static int sesl_text_size_title = 2131167384;
    /**
     * The step is 11 (2131167384 to 2131167395). The sesl_toast_ fields that follow are adjacent:
     * the four padding fields, then the text size at 2131167399.
     */
    public static int sesl_toast_padding_bottom = 2131167395;
    public static int sesl_toast_padding_end = 2131167396;
    public static int sesl_toast_padding_start = 2131167397;
    public static int sesl_toast_padding_top = 2131167398;
    public static int sesl_toast_text_size = 2131167399;
    public static int sesl_toggle_button_ripple_radius = 2131167400;
    public static int sesl_toolbar_content_inset = 2131167401;
    public static int sesl_toolbar_menu_text_size = 2131167402;
    public static int sesl_toolbar_subtitle_margin_top = 2131167403;
    public static int sesl_toolbar_subtitle_text_size = 2131167404;
    public static int sesl_toolbar_title_text_size = 2131167405;
    public static int sesl_toolbar_title_text_size_with_subtitle = 2131167406;
    public static int sesl_tooltip_horizontal_padding = 2131167407;
    public static int sesl_tooltip_margin = 2131167408;
    public static int sesl_tooltip_precise_anchor_extra_offset = 2131167409;
    public static int sesl_tooltip_precise_anchor_threshold = 2131167410;
    public static int sesl_tooltip_vertical_padding = 2131167411;
    public static int sesl_tooltip_y_offset_non_touch = 2131167412;
    public static int sesl_tooltip_y_offset_touch = 2131167413;
    public static int sesl_viewpager_indicator_horizontal_padding = 2131167414;
    /**
     * This is the largest value, and it closes the table. Across 313 fields the values cover a
     * span of 2231 (2131165184 to 2131167415), so most integers in that range belong to no field
     * here.
     */
    public static int sesl_viewpager_indicator_size = 2131167415;
}

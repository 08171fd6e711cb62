/*
 * Holds one flat table of named integer values as public static fields, with no methods and no
 * logic, so every use is a plain field read such as Dimen.chip_height. The table has 816 fields,
 * and no two share a value. From the second field down, the values rise strictly in declaration
 * order, in runs that go up by one per field and are split by gaps. None of the fields is final,
 * so the first read of any field triggers class initialisation, which assigns every literal in
 * declaration order before that read returns. After that, all callers share the same static slots.
 */
package app.resources;

/**
 * The class is abstract but has no abstract members and declares no constructor, so only the
 * implicit constructor exists, and only a subclass can call it. Nothing here holds instance state,
 * so all access goes through the class name. A subclass shares these same static slots rather than
 * getting copies, and a field of the same name declared in a subclass hides the field here rather
 * than replacing it.
 */
public abstract class Dimen {

	/**
	 * Because the field is not final it is not a constant variable. A switch cannot use
	 * Dimen.appcompat_dialog_background_inset as a case label, and javac does not copy the literal
	 * into calling classes, so each read fetches the slot's current value. This value, 2131165278,
	 * stands outside the ordering below: it is larger than the six abc_dialog values that follow
	 * and smaller than the chip run that starts at 2131165390. Code that walks the fields assuming
	 * ascending order must treat this first one on its own.
	 */
	public static int appcompat_dialog_background_inset =  2131165278;

	/**
	 * The six abc_dialog fields take the consecutive values 2131165187 through 2131165192, one per
	 * field. The field two lines down is this value plus one, and abc_dialog_min_width_minor is
	 * this value plus five. Each value is a separate literal, so inserting a new field between two
	 * of these leaves the others unchanged. The values stay distinct only if a new one avoids the
	 * numbers already taken.
	 */
	public static int abc_dialog_fixed_height_major =  2131165187;

	public static int abc_dialog_fixed_height_minor =  2131165188;

	public static int abc_dialog_fixed_width_major =  2131165189;

	public static int abc_dialog_fixed_width_minor =  2131165190;

	public static int abc_dialog_min_width_major =  2131165191;

	public static int abc_dialog_min_width_minor =  2131165192;

	/**
	 * The chip run has eleven fields, 2131165390 through 2131165400, with no holes. The step up
	 * from abc_dialog_min_width_minor (2131165192) is 198, so no field here holds any of the 197
	 * numbers from 2131165193 to 2131165389. A reverse lookup by one of those numbers finds no
	 * name in this class.
	 */
	public static int chip_close_icon_size =  2131165390;

	public static int chip_group_bottom_padding =  2131165391;

	public static int chip_group_end_padding =  2131165392;

	public static int chip_group_min_height =  2131165393;

	public static int chip_group_start_padding =  2131165394;

	public static int chip_group_top_padding =  2131165395;

	/**
	 * chip_height sits six places into the chip run: 2131165390 + 6 = 2131165396. The five
	 * chip_group fields take the places between chip_close_icon_size and this field, because the
	 * run lists its names in alphabetical order and the values follow that order.
	 */
	public static int chip_height =  2131165396;

	public static int chip_spacing_horizontal =  2131165397;

	public static int chip_spacing_vertical =  2131165398;

	public static int chip_start_width =  2131165399;

	public static int chip_text_size =  2131165400;

	/**
	 * The value 2131165407 stands alone. It is 7 above chip_text_size and 137 below
	 * design_appbar_elevation, so no other field's value is one higher or one lower. The separate
	 * material_clock_face_margin_* fields further down hold unrelated values.
	 */
	public static int clock_face_margin_start =  2131165407;

	/**
	 * The design run has 48 fields, 2131165544 through 2131165591, with no holes. Its sub-prefixes
	 * (appbar, bottom_navigation, bottom_sheet, fab, navigation, snackbar, tab, textinput) follow
	 * one another without gaps, so each sub-prefix starts one above where the previous one ends.
	 * For example, design_bottom_sheet_elevation is 2131165557, right after
	 * design_bottom_navigation_text_size at 2131165556.
	 */
	public static int design_appbar_elevation =  2131165544;

	/**
	 * The twelve design_bottom_navigation fields fill 2131165545 to 2131165556 in alphabetical
	 * order. As a result, the active_item max/min pair at 2131165545 and 2131165546 comes six
	 * places before the plain item max/min pair at 2131165551 and 2131165552. Adjacent values
	 * therefore say nothing about which fields belong together.
	 */
	public static int design_bottom_navigation_active_item_max_width =  2131165545;

	public static int design_bottom_navigation_active_item_min_width =  2131165546;

	public static int design_bottom_navigation_active_text_size =  2131165547;

	public static int design_bottom_navigation_elevation =  2131165548;

	public static int design_bottom_navigation_height =  2131165549;

	public static int design_bottom_navigation_icon_size =  2131165550;

	public static int design_bottom_navigation_item_max_width =  2131165551;

	public static int design_bottom_navigation_item_min_width =  2131165552;

	public static int design_bottom_navigation_label_padding =  2131165553;

	public static int design_bottom_navigation_margin =  2131165554;

	public static int design_bottom_navigation_shadow_height =  2131165555;

	public static int design_bottom_navigation_text_size =  2131165556;

	public static int design_bottom_sheet_elevation =  2131165557;

	public static int design_bottom_sheet_modal_elevation =  2131165558;

	public static int design_bottom_sheet_peek_height_min =  2131165559;

	/**
	 * The seven design_fab fields take 2131165560 to 2131165566. The two translation_z fields come
	 * last, at 2131165565 and 2131165566. Each of the seven is a separate slot, so reassigning one
	 * at run time leaves its neighbours as they were.
	 */
	public static int design_fab_border_width =  2131165560;

	public static int design_fab_elevation =  2131165561;

	public static int design_fab_image_size =  2131165562;

	public static int design_fab_size_mini =  2131165563;

	public static int design_fab_size_normal =  2131165564;

	public static int design_fab_translation_z_hovered_focused =  2131165565;

	public static int design_fab_translation_z_pressed =  2131165566;

	public static int design_navigation_elevation =  2131165567;

	public static int design_navigation_icon_padding =  2131165568;

	public static int design_navigation_icon_size =  2131165569;

	public static int design_navigation_item_horizontal_padding =  2131165570;

	public static int design_navigation_item_icon_padding =  2131165571;

	public static int design_navigation_item_vertical_padding =  2131165572;

	public static int design_navigation_max_width =  2131165573;

	public static int design_navigation_padding_bottom =  2131165574;

	public static int design_navigation_separator_vertical_padding =  2131165575;

	/**
	 * The eleven design_snackbar fields take 2131165576 to 2131165586. padding_vertical
	 * (2131165584) and padding_vertical_2lines (2131165585) are two independent literals one
	 * apart. Neither is computed from the other, so changing one never moves the other.
	 */
	public static int design_snackbar_action_inline_max_width =  2131165576;

	public static int design_snackbar_action_text_color_alpha =  2131165577;

	public static int design_snackbar_background_corner_radius =  2131165578;

	public static int design_snackbar_elevation =  2131165579;

	public static int design_snackbar_extra_spacing_horizontal =  2131165580;

	public static int design_snackbar_max_width =  2131165581;

	public static int design_snackbar_min_width =  2131165582;

	public static int design_snackbar_padding_horizontal =  2131165583;

	public static int design_snackbar_padding_vertical =  2131165584;

	public static int design_snackbar_padding_vertical_2lines =  2131165585;

	public static int design_snackbar_text_size =  2131165586;

	/**
	 * design_tab_max_width begins four design_tab fields at 2131165587 to 2131165590.
	 * design_textinput_caption_translate_y at 2131165591 closes the design run. The next value,
	 * expansion_button_elevation at 2131165660, is 69 higher.
	 */
	public static int design_tab_max_width =  2131165587;

	public static int design_tab_scrollable_min_width =  2131165588;

	public static int design_tab_text_size =  2131165589;

	public static int design_tab_text_size_2line =  2131165590;

	public static int design_textinput_caption_translate_y =  2131165591;

	/**
	 * The four expansion_button fields take 2131165660 to 2131165663 in name order: elevation,
	 * margin_right, margin_top, size. No field here holds the value directly below or directly
	 * above this group.
	 */
	public static int expansion_button_elevation =  2131165660;

	public static int expansion_button_margin_right =  2131165661;

	public static int expansion_button_margin_top =  2131165662;

	public static int expansion_button_size =  2131165663;

	/**
	 * The m3 run is the longest: 382 fields that use every value from 2131165782 to 2131166163
	 * exactly once. Counting from 0 at this field, field k holds 2131165782 + k. For example, the
	 * field 218 places further on, m3_comp_secondary_navigation_tab_pressed_state_layer_opacity,
	 * holds 2131166000. The step up from the last expansion_button value is 119.
	 */
	public static int m3_alert_dialog_action_bottom_padding =  2131165782;

	public static int m3_alert_dialog_action_top_padding =  2131165783;

	public static int m3_alert_dialog_corner_size =  2131165784;

	public static int m3_alert_dialog_elevation =  2131165785;

	public static int m3_alert_dialog_icon_margin =  2131165786;

	public static int m3_alert_dialog_icon_size =  2131165787;

	public static int m3_alert_dialog_title_bottom_margin =  2131165788;

	/**
	 * The eight m3_appbar fields take 2131165789 to 2131165796. The scrim_height_trigger group
	 * (plain 2131165791, large 2131165792, medium 2131165793) comes before the size group (compact
	 * 2131165794, large 2131165795, medium 2131165796). The large and medium members of the two
	 * groups are therefore exactly three apart.
	 */
	public static int m3_appbar_expanded_title_margin_bottom =  2131165789;

	public static int m3_appbar_expanded_title_margin_horizontal =  2131165790;

	public static int m3_appbar_scrim_height_trigger =  2131165791;

	public static int m3_appbar_scrim_height_trigger_large =  2131165792;

	public static int m3_appbar_scrim_height_trigger_medium =  2131165793;

	public static int m3_appbar_size_compact =  2131165794;

	public static int m3_appbar_size_large =  2131165795;

	public static int m3_appbar_size_medium =  2131165796;

	/**
	 * The seven m3_back_progress fields take 2131165797 to 2131165803, split by name into
	 * bottom_container (two), main_container (two) and side_container (three). The side_container
	 * grow and shrink fields are neighbours at 2131165801 and 2131165802.
	 */
	public static int m3_back_progress_bottom_container_max_scale_x_distance =  2131165797;

	public static int m3_back_progress_bottom_container_max_scale_y_distance =  2131165798;

	public static int m3_back_progress_main_container_max_translation_y =  2131165799;

	public static int m3_back_progress_main_container_min_edge_gap =  2131165800;

	public static int m3_back_progress_side_container_max_scale_x_distance_grow =  2131165801;

	public static int m3_back_progress_side_container_max_scale_x_distance_shrink =  2131165802;

	public static int m3_back_progress_side_container_max_scale_y_distance =  2131165803;

	/**
	 * The nine m3_badge fields take 2131165804 to 2131165812. Each with_text field holds its plain
	 * counterpart plus four: horizontal_offset goes 2131165804 to 2131165808, offset 2131165805 to
	 * 2131165809, size 2131165806 to 2131165810, and vertical_offset 2131165807 to 2131165811.
	 * with_text_vertical_padding at 2131165812 has no plain counterpart.
	 */
	public static int m3_badge_horizontal_offset =  2131165804;

	public static int m3_badge_offset =  2131165805;

	public static int m3_badge_size =  2131165806;

	public static int m3_badge_vertical_offset =  2131165807;

	public static int m3_badge_with_text_horizontal_offset =  2131165808;

	public static int m3_badge_with_text_offset =  2131165809;

	public static int m3_badge_with_text_size =  2131165810;

	public static int m3_badge_with_text_vertical_offset =  2131165811;

	public static int m3_badge_with_text_vertical_padding =  2131165812;

	public static int m3_bottom_nav_item_active_indicator_height =  2131165813;

	public static int m3_bottom_nav_item_active_indicator_margin_horizontal =  2131165814;

	public static int m3_bottom_nav_item_active_indicator_width =  2131165815;

	public static int m3_bottom_nav_item_padding_bottom =  2131165816;

	public static int m3_bottom_nav_item_padding_top =  2131165817;

	public static int m3_bottom_nav_min_height =  2131165818;

	public static int m3_bottom_sheet_drag_handle_bottom_padding =  2131165819;

	public static int m3_bottom_sheet_elevation =  2131165820;

	public static int m3_bottom_sheet_modal_elevation =  2131165821;

	public static int m3_bottomappbar_fab_cradle_margin =  2131165822;

	public static int m3_bottomappbar_fab_cradle_rounded_corner_radius =  2131165823;

	public static int m3_bottomappbar_fab_cradle_vertical_offset =  2131165824;

	public static int m3_bottomappbar_fab_end_margin =  2131165825;

	public static int m3_bottomappbar_height =  2131165826;

	public static int m3_bottomappbar_horizontal_padding =  2131165827;

	/**
	 * The 25 m3_btn fields take 2131165828 through 2131165852 without a hole. The mtrl_btn fields
	 * further down use their own separate values starting at 2131166313. A field in one group with
	 * the same suffix as a field in the other, such as m3_btn_inset and mtrl_btn_inset, is not
	 * linked to it in any way.
	 */
	public static int m3_btn_dialog_btn_min_width =  2131165828;

	public static int m3_btn_dialog_btn_spacing =  2131165829;

	public static int m3_btn_disabled_elevation =  2131165830;

	public static int m3_btn_disabled_translation_z =  2131165831;

	public static int m3_btn_elevated_btn_elevation =  2131165832;

	public static int m3_btn_elevation =  2131165833;

	public static int m3_btn_icon_btn_padding_left =  2131165834;

	public static int m3_btn_icon_btn_padding_right =  2131165835;

	public static int m3_btn_icon_only_default_padding =  2131165836;

	public static int m3_btn_icon_only_default_size =  2131165837;

	public static int m3_btn_icon_only_icon_padding =  2131165838;

	public static int m3_btn_icon_only_min_width =  2131165839;

	public static int m3_btn_inset =  2131165840;

	public static int m3_btn_max_width =  2131165841;

	public static int m3_btn_padding_bottom =  2131165842;

	public static int m3_btn_padding_left =  2131165843;

	public static int m3_btn_padding_right =  2131165844;

	public static int m3_btn_padding_top =  2131165845;

	public static int m3_btn_stroke_size =  2131165846;

	public static int m3_btn_text_btn_icon_padding_left =  2131165847;

	public static int m3_btn_text_btn_icon_padding_right =  2131165848;

	public static int m3_btn_text_btn_padding_left =  2131165849;

	public static int m3_btn_text_btn_padding_right =  2131165850;

	public static int m3_btn_translation_z_base =  2131165851;

	public static int m3_btn_translation_z_hovered =  2131165852;

	/**
	 * The nine m3_card fields take 2131165853 to 2131165861. Because they are sorted by name, the
	 * distance from a plain field to its elevated counterpart varies. For disabled_z it is +2
	 * (2131165853 to 2131165855) and for dragged_z also +2 (2131165854 to 2131165856), but for
	 * hovered_z it is −2 (2131165860 to 2131165858).
	 */
	public static int m3_card_disabled_z =  2131165853;

	public static int m3_card_dragged_z =  2131165854;

	public static int m3_card_elevated_disabled_z =  2131165855;

	public static int m3_card_elevated_dragged_z =  2131165856;

	public static int m3_card_elevated_elevation =  2131165857;

	public static int m3_card_elevated_hovered_z =  2131165858;

	public static int m3_card_elevation =  2131165859;

	public static int m3_card_hovered_z =  2131165860;

	public static int m3_card_stroke_width =  2131165861;

	/**
	 * The six m3_carousel fields take 2131165862 to 2131165867. small_item_size_max (2131165866)
	 * comes before small_item_size_min (2131165867) only because "max" sorts before "min". The
	 * order of the two values says nothing about which number is larger at use.
	 */
	public static int m3_carousel_debug_keyline_width =  2131165862;

	public static int m3_carousel_extra_small_item_size =  2131165863;

	public static int m3_carousel_gone_size =  2131165864;

	public static int m3_carousel_small_item_default_corner_size =  2131165865;

	public static int m3_carousel_small_item_size_max =  2131165866;

	public static int m3_carousel_small_item_size_min =  2131165867;

	public static int m3_chip_checked_hovered_translation_z =  2131165868;

	public static int m3_chip_corner_size =  2131165869;

	public static int m3_chip_disabled_translation_z =  2131165870;

	public static int m3_chip_dragged_translation_z =  2131165871;

	public static int m3_chip_elevated_elevation =  2131165872;

	public static int m3_chip_hovered_translation_z =  2131165873;

	public static int m3_chip_icon_size =  2131165874;

	/**
	 * The m3_comp block inside the m3 run holds 173 fields, 2131165875 to 2131166047, with no
	 * hole. Both ends are checkable: 2131166047 − 2131165875 + 1 = 173, which matches the count of
	 * m3_comp names from here through m3_comp_top_app_bar_small_on_scroll_container_elevation.
	 */
	public static int m3_comp_assist_chip_container_height =  2131165875;

	public static int m3_comp_assist_chip_elevated_container_elevation =  2131165876;

	public static int m3_comp_assist_chip_flat_container_elevation =  2131165877;

	public static int m3_comp_assist_chip_flat_outline_width =  2131165878;

	public static int m3_comp_assist_chip_with_icon_icon_size =  2131165879;

	public static int m3_comp_badge_large_size =  2131165880;

	public static int m3_comp_badge_size =  2131165881;

	public static int m3_comp_bottom_app_bar_container_elevation =  2131165882;

	public static int m3_comp_bottom_app_bar_container_height =  2131165883;

	public static int m3_comp_checkbox_selected_disabled_container_opacity =  2131165884;

	public static int m3_comp_circular_progress_indicator_active_indicator_width =  2131165885;

	public static int m3_comp_date_picker_modal_date_today_container_outline_width =  2131165886;

	public static int m3_comp_date_picker_modal_header_container_height =  2131165887;

	public static int m3_comp_date_picker_modal_range_selection_header_container_height =  2131165888;

	public static int m3_comp_divider_thickness =  2131165889;

	public static int m3_comp_elevated_button_container_elevation =  2131165890;

	public static int m3_comp_elevated_button_disabled_container_elevation =  2131165891;

	public static int m3_comp_elevated_card_container_elevation =  2131165892;

	public static int m3_comp_elevated_card_icon_size =  2131165893;

	public static int m3_comp_extended_fab_primary_container_elevation =  2131165894;

	public static int m3_comp_extended_fab_primary_container_height =  2131165895;

	public static int m3_comp_extended_fab_primary_focus_container_elevation =  2131165896;

	/**
	 * Fields ending in state_layer_opacity recur under many component prefixes, each with its own
	 * value. For example, this one holds 2131165897 and
	 * m3_comp_fab_primary_focus_state_layer_opacity holds 2131165905. Each is a separate slot, so
	 * changing one leaves every other opacity field unchanged.
	 */
	public static int m3_comp_extended_fab_primary_focus_state_layer_opacity =  2131165897;

	public static int m3_comp_extended_fab_primary_hover_container_elevation =  2131165898;

	public static int m3_comp_extended_fab_primary_hover_state_layer_opacity =  2131165899;

	public static int m3_comp_extended_fab_primary_icon_size =  2131165900;

	public static int m3_comp_extended_fab_primary_pressed_container_elevation =  2131165901;

	public static int m3_comp_extended_fab_primary_pressed_state_layer_opacity =  2131165902;

	public static int m3_comp_fab_primary_container_elevation =  2131165903;

	public static int m3_comp_fab_primary_container_height =  2131165904;

	public static int m3_comp_fab_primary_focus_state_layer_opacity =  2131165905;

	public static int m3_comp_fab_primary_hover_container_elevation =  2131165906;

	public static int m3_comp_fab_primary_hover_state_layer_opacity =  2131165907;

	public static int m3_comp_fab_primary_icon_size =  2131165908;

	public static int m3_comp_fab_primary_large_container_height =  2131165909;

	public static int m3_comp_fab_primary_large_icon_size =  2131165910;

	public static int m3_comp_fab_primary_pressed_container_elevation =  2131165911;

	public static int m3_comp_fab_primary_pressed_state_layer_opacity =  2131165912;

	public static int m3_comp_fab_primary_small_container_height =  2131165913;

	public static int m3_comp_fab_primary_small_icon_size =  2131165914;

	public static int m3_comp_filled_autocomplete_menu_container_elevation =  2131165915;

	public static int m3_comp_filled_button_container_elevation =  2131165916;

	public static int m3_comp_filled_button_with_icon_icon_size =  2131165917;

	public static int m3_comp_filled_card_container_elevation =  2131165918;

	public static int m3_comp_filled_card_dragged_state_layer_opacity =  2131165919;

	public static int m3_comp_filled_card_focus_state_layer_opacity =  2131165920;

	public static int m3_comp_filled_card_hover_state_layer_opacity =  2131165921;

	public static int m3_comp_filled_card_icon_size =  2131165922;

	public static int m3_comp_filled_card_pressed_state_layer_opacity =  2131165923;

	public static int m3_comp_filled_text_field_disabled_active_indicator_opacity =  2131165924;

	public static int m3_comp_filter_chip_container_height =  2131165925;

	public static int m3_comp_filter_chip_elevated_container_elevation =  2131165926;

	public static int m3_comp_filter_chip_flat_container_elevation =  2131165927;

	public static int m3_comp_filter_chip_flat_unselected_outline_width =  2131165928;

	public static int m3_comp_filter_chip_with_icon_icon_size =  2131165929;

	public static int m3_comp_input_chip_container_elevation =  2131165930;

	public static int m3_comp_input_chip_container_height =  2131165931;

	public static int m3_comp_input_chip_unselected_outline_width =  2131165932;

	public static int m3_comp_input_chip_with_avatar_avatar_size =  2131165933;

	public static int m3_comp_input_chip_with_leading_icon_leading_icon_size =  2131165934;

	public static int m3_comp_linear_progress_indicator_active_indicator_height =  2131165935;

	public static int m3_comp_menu_container_elevation =  2131165936;

	public static int m3_comp_navigation_bar_active_indicator_height =  2131165937;

	public static int m3_comp_navigation_bar_active_indicator_width =  2131165938;

	public static int m3_comp_navigation_bar_container_elevation =  2131165939;

	public static int m3_comp_navigation_bar_container_height =  2131165940;

	public static int m3_comp_navigation_bar_focus_state_layer_opacity =  2131165941;

	public static int m3_comp_navigation_bar_hover_state_layer_opacity =  2131165942;

	public static int m3_comp_navigation_bar_icon_size =  2131165943;

	public static int m3_comp_navigation_bar_pressed_state_layer_opacity =  2131165944;

	public static int m3_comp_navigation_drawer_container_width =  2131165945;

	public static int m3_comp_navigation_drawer_focus_state_layer_opacity =  2131165946;

	public static int m3_comp_navigation_drawer_hover_state_layer_opacity =  2131165947;

	public static int m3_comp_navigation_drawer_icon_size =  2131165948;

	public static int m3_comp_navigation_drawer_modal_container_elevation =  2131165949;

	public static int m3_comp_navigation_drawer_pressed_state_layer_opacity =  2131165950;

	public static int m3_comp_navigation_drawer_standard_container_elevation =  2131165951;

	public static int m3_comp_navigation_rail_active_indicator_height =  2131165952;

	public static int m3_comp_navigation_rail_active_indicator_width =  2131165953;

	public static int m3_comp_navigation_rail_container_elevation =  2131165954;

	public static int m3_comp_navigation_rail_container_width =  2131165955;

	public static int m3_comp_navigation_rail_focus_state_layer_opacity =  2131165956;

	public static int m3_comp_navigation_rail_hover_state_layer_opacity =  2131165957;

	public static int m3_comp_navigation_rail_icon_size =  2131165958;

	public static int m3_comp_navigation_rail_pressed_state_layer_opacity =  2131165959;

	public static int m3_comp_outlined_autocomplete_menu_container_elevation =  2131165960;

	public static int m3_comp_outlined_button_disabled_outline_opacity =  2131165961;

	public static int m3_comp_outlined_button_outline_width =  2131165962;

	public static int m3_comp_outlined_card_container_elevation =  2131165963;

	public static int m3_comp_outlined_card_disabled_outline_opacity =  2131165964;

	public static int m3_comp_outlined_card_icon_size =  2131165965;

	public static int m3_comp_outlined_card_outline_width =  2131165966;

	public static int m3_comp_outlined_icon_button_unselected_outline_width =  2131165967;

	public static int m3_comp_outlined_text_field_disabled_input_text_opacity =  2131165968;

	public static int m3_comp_outlined_text_field_disabled_label_text_opacity =  2131165969;

	public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity =  2131165970;

	public static int m3_comp_outlined_text_field_focus_outline_width =  2131165971;

	public static int m3_comp_outlined_text_field_outline_width =  2131165972;

	public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity =  2131165973;

	public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity =  2131165974;

	public static int m3_comp_primary_navigation_tab_active_indicator_height =  2131165975;

	public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity =  2131165976;

	public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity =  2131165977;

	public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity =  2131165978;

	public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity =  2131165979;

	public static int m3_comp_primary_navigation_tab_with_icon_icon_size =  2131165980;

	public static int m3_comp_radio_button_disabled_selected_icon_opacity =  2131165981;

	public static int m3_comp_radio_button_disabled_unselected_icon_opacity =  2131165982;

	public static int m3_comp_radio_button_selected_focus_state_layer_opacity =  2131165983;

	public static int m3_comp_radio_button_selected_hover_state_layer_opacity =  2131165984;

	public static int m3_comp_radio_button_selected_pressed_state_layer_opacity =  2131165985;

	public static int m3_comp_radio_button_unselected_focus_state_layer_opacity =  2131165986;

	public static int m3_comp_radio_button_unselected_hover_state_layer_opacity =  2131165987;

	public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity =  2131165988;

	public static int m3_comp_search_bar_avatar_size =  2131165989;

	public static int m3_comp_search_bar_container_elevation =  2131165990;

	public static int m3_comp_search_bar_container_height =  2131165991;

	public static int m3_comp_search_bar_hover_state_layer_opacity =  2131165992;

	public static int m3_comp_search_bar_pressed_state_layer_opacity =  2131165993;

	public static int m3_comp_search_view_container_elevation =  2131165994;

	public static int m3_comp_search_view_docked_header_container_height =  2131165995;

	public static int m3_comp_search_view_full_screen_header_container_height =  2131165996;

	public static int m3_comp_secondary_navigation_tab_active_indicator_height =  2131165997;

	public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity =  2131165998;

	public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity =  2131165999;

	public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity =  2131166000;

	/**
	 * The seven m3_comp_sheet fields take 2131166001 to 2131166007: two drag_handle sizes, two
	 * bottom_docked elevations, one side_docked width and two side_docked elevations, in that
	 * order.
	 */
	public static int m3_comp_sheet_bottom_docked_drag_handle_height =  2131166001;

	public static int m3_comp_sheet_bottom_docked_drag_handle_width =  2131166002;

	public static int m3_comp_sheet_bottom_docked_modal_container_elevation =  2131166003;

	public static int m3_comp_sheet_bottom_docked_standard_container_elevation =  2131166004;

	public static int m3_comp_sheet_side_docked_container_width =  2131166005;

	public static int m3_comp_sheet_side_docked_modal_container_elevation =  2131166006;

	public static int m3_comp_sheet_side_docked_standard_container_elevation =  2131166007;

	public static int m3_comp_slider_disabled_active_track_opacity =  2131166008;

	public static int m3_comp_slider_disabled_handle_opacity =  2131166009;

	public static int m3_comp_slider_disabled_inactive_track_opacity =  2131166010;

	public static int m3_comp_slider_inactive_track_height =  2131166011;

	public static int m3_comp_snackbar_container_elevation =  2131166012;

	public static int m3_comp_suggestion_chip_container_height =  2131166013;

	public static int m3_comp_suggestion_chip_elevated_container_elevation =  2131166014;

	public static int m3_comp_suggestion_chip_flat_container_elevation =  2131166015;

	public static int m3_comp_suggestion_chip_flat_outline_width =  2131166016;

	public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size =  2131166017;

	public static int m3_comp_switch_disabled_selected_handle_opacity =  2131166018;

	public static int m3_comp_switch_disabled_selected_icon_opacity =  2131166019;

	public static int m3_comp_switch_disabled_track_opacity =  2131166020;

	public static int m3_comp_switch_disabled_unselected_handle_opacity =  2131166021;

	public static int m3_comp_switch_disabled_unselected_icon_opacity =  2131166022;

	public static int m3_comp_switch_selected_focus_state_layer_opacity =  2131166023;

	public static int m3_comp_switch_selected_hover_state_layer_opacity =  2131166024;

	public static int m3_comp_switch_selected_pressed_state_layer_opacity =  2131166025;

	/**
	 * m3_comp_switch_track_height (2131166026) and m3_comp_switch_track_width (2131166027) are
	 * neighbours. The similarly named mtrl_switch_track_height and mtrl_switch_track_width hold
	 * 2131166473 and 2131166474, which are 447 higher and unrelated to these.
	 */
	public static int m3_comp_switch_track_height =  2131166026;

	public static int m3_comp_switch_track_width =  2131166027;

	public static int m3_comp_switch_unselected_focus_state_layer_opacity =  2131166028;

	public static int m3_comp_switch_unselected_hover_state_layer_opacity =  2131166029;

	public static int m3_comp_switch_unselected_pressed_state_layer_opacity =  2131166030;

	public static int m3_comp_text_button_focus_state_layer_opacity =  2131166031;

	public static int m3_comp_text_button_hover_state_layer_opacity =  2131166032;

	public static int m3_comp_text_button_pressed_state_layer_opacity =  2131166033;

	public static int m3_comp_time_input_time_input_field_focus_outline_width =  2131166034;

	public static int m3_comp_time_picker_container_elevation =  2131166035;

	public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity =  2131166036;

	public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity =  2131166037;

	public static int m3_comp_time_picker_period_selector_outline_width =  2131166038;

	public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity =  2131166039;

	public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity =  2131166040;

	public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity =  2131166041;

	public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity =  2131166042;

	public static int m3_comp_top_app_bar_large_container_height =  2131166043;

	public static int m3_comp_top_app_bar_medium_container_height =  2131166044;

	public static int m3_comp_top_app_bar_small_container_elevation =  2131166045;

	public static int m3_comp_top_app_bar_small_container_height =  2131166046;

	public static int m3_comp_top_app_bar_small_on_scroll_container_elevation =  2131166047;

	/**
	 * m3_datepicker_elevation at 2131166048 directly follows the last m3_comp value, 2131166047.
	 * The plain m3 fields therefore resume with no gap after the m3_comp block.
	 */
	public static int m3_datepicker_elevation =  2131166048;

	public static int m3_divider_heavy_thickness =  2131166049;

	public static int m3_extended_fab_bottom_padding =  2131166050;

	public static int m3_extended_fab_end_padding =  2131166051;

	public static int m3_extended_fab_icon_padding =  2131166052;

	public static int m3_extended_fab_min_height =  2131166053;

	public static int m3_extended_fab_start_padding =  2131166054;

	public static int m3_extended_fab_top_padding =  2131166055;

	public static int m3_fab_border_width =  2131166056;

	public static int m3_fab_corner_size =  2131166057;

	public static int m3_fab_translation_z_hovered_focused =  2131166058;

	public static int m3_fab_translation_z_pressed =  2131166059;

	public static int m3_large_fab_max_image_size =  2131166060;

	public static int m3_large_fab_size =  2131166061;

	public static int m3_large_text_vertical_offset_adjustment =  2131166062;

	public static int m3_menu_elevation =  2131166063;

	public static int m3_nav_badge_with_text_vertical_offset =  2131166064;

	public static int m3_navigation_drawer_layout_corner_size =  2131166065;

	public static int m3_navigation_item_active_indicator_label_padding =  2131166066;

	public static int m3_navigation_item_horizontal_padding =  2131166067;

	public static int m3_navigation_item_icon_padding =  2131166068;

	public static int m3_navigation_item_shape_inset_bottom =  2131166069;

	public static int m3_navigation_item_shape_inset_end =  2131166070;

	public static int m3_navigation_item_shape_inset_start =  2131166071;

	public static int m3_navigation_item_shape_inset_top =  2131166072;

	public static int m3_navigation_item_vertical_padding =  2131166073;

	public static int m3_navigation_menu_divider_horizontal_padding =  2131166074;

	public static int m3_navigation_menu_headline_horizontal_padding =  2131166075;

	public static int m3_navigation_rail_default_width =  2131166076;

	public static int m3_navigation_rail_elevation =  2131166077;

	public static int m3_navigation_rail_icon_size =  2131166078;

	public static int m3_navigation_rail_item_active_indicator_height =  2131166079;

	public static int m3_navigation_rail_item_active_indicator_margin_horizontal =  2131166080;

	public static int m3_navigation_rail_item_active_indicator_width =  2131166081;

	public static int m3_navigation_rail_item_min_height =  2131166082;

	public static int m3_navigation_rail_item_padding_bottom =  2131166083;

	public static int m3_navigation_rail_item_padding_bottom_with_large_font =  2131166084;

	public static int m3_navigation_rail_item_padding_top =  2131166085;

	public static int m3_navigation_rail_item_padding_top_with_large_font =  2131166086;

	/**
	 * The five m3_ripple alpha fields take 2131166087 to 2131166091. selectable_pressed follows
	 * pressed because the names sort that way. The field is independent of m3_ripple_pressed_alpha
	 * despite the shared suffix.
	 */
	public static int m3_ripple_default_alpha =  2131166087;

	public static int m3_ripple_focused_alpha =  2131166088;

	public static int m3_ripple_hovered_alpha =  2131166089;

	public static int m3_ripple_pressed_alpha =  2131166090;

	public static int m3_ripple_selectable_pressed_alpha =  2131166091;

	public static int m3_searchbar_elevation =  2131166092;

	public static int m3_searchbar_height =  2131166093;

	public static int m3_searchbar_margin_horizontal =  2131166094;

	public static int m3_searchbar_margin_vertical =  2131166095;

	public static int m3_searchbar_outlined_stroke_width =  2131166096;

	public static int m3_searchbar_padding_start =  2131166097;

	public static int m3_searchbar_text_margin_start_no_navigation_icon =  2131166098;

	public static int m3_searchbar_text_size =  2131166099;

	public static int m3_searchview_divider_size =  2131166100;

	public static int m3_searchview_elevation =  2131166101;

	public static int m3_searchview_height =  2131166102;

	public static int m3_side_sheet_margin_detached =  2131166103;

	public static int m3_side_sheet_modal_elevation =  2131166104;

	public static int m3_side_sheet_standard_elevation =  2131166105;

	public static int m3_side_sheet_width =  2131166106;

	public static int m3_simple_item_color_hovered_alpha =  2131166107;

	public static int m3_simple_item_color_selected_alpha =  2131166108;

	public static int m3_slider_inactive_track_height =  2131166109;

	public static int m3_slider_thumb_elevation =  2131166110;

	public static int m3_small_fab_max_image_size =  2131166111;

	public static int m3_small_fab_size =  2131166112;

	public static int m3_snackbar_action_text_color_alpha =  2131166113;

	public static int m3_snackbar_margin =  2131166114;

	/**
	 * The six m3_sys_elevation fields are numbered by their suffix: level n holds 2131166115 + n
	 * for n from 0 to 5. For example, level3 is 2131166115 + 3 = 2131166118, and level5 is
	 * 2131166120.
	 */
	public static int m3_sys_elevation_level0 =  2131166115;

	public static int m3_sys_elevation_level1 =  2131166116;

	public static int m3_sys_elevation_level2 =  2131166117;

	public static int m3_sys_elevation_level3 =  2131166118;

	public static int m3_sys_elevation_level4 =  2131166119;

	public static int m3_sys_elevation_level5 =  2131166120;

	/**
	 * The m3_sys_motion_easing block has nine groups of four, 36 fields from 2131166121 to
	 * 2131166156. Inside a group the suffixes x1, x2, y1 and y2 sit at offsets 0 to 3. Group g,
	 * counted from 0 in listed order, starts at 2131166121 + 4g. For example, the plain legacy
	 * group (g = 3) starts at 2131166133.
	 */
	public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 =  2131166121;

	public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 =  2131166122;

	public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 =  2131166123;

	public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 =  2131166124;

	public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 =  2131166125;

	public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 =  2131166126;

	public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 =  2131166127;

	public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 =  2131166128;

	public static int m3_sys_motion_easing_legacy_accelerate_control_x1 =  2131166129;

	public static int m3_sys_motion_easing_legacy_accelerate_control_x2 =  2131166130;

	public static int m3_sys_motion_easing_legacy_accelerate_control_y1 =  2131166131;

	public static int m3_sys_motion_easing_legacy_accelerate_control_y2 =  2131166132;

	/**
	 * The plain legacy group sits between legacy_accelerate and legacy_decelerate because
	 * "legacy_accelerate" < "legacy_control" < "legacy_decelerate" by character order. Its four
	 * values, 2131166133 to 2131166136, are therefore the middle group of the three legacy groups.
	 */
	public static int m3_sys_motion_easing_legacy_control_x1 =  2131166133;

	public static int m3_sys_motion_easing_legacy_control_x2 =  2131166134;

	public static int m3_sys_motion_easing_legacy_control_y1 =  2131166135;

	public static int m3_sys_motion_easing_legacy_control_y2 =  2131166136;

	public static int m3_sys_motion_easing_legacy_decelerate_control_x1 =  2131166137;

	public static int m3_sys_motion_easing_legacy_decelerate_control_x2 =  2131166138;

	public static int m3_sys_motion_easing_legacy_decelerate_control_y1 =  2131166139;

	public static int m3_sys_motion_easing_legacy_decelerate_control_y2 =  2131166140;

	/**
	 * The linear group takes 2131166141 to 2131166144 and is the only group without an accelerate
	 * or decelerate partner. The standard groups that follow repeat the legacy layout, with plain
	 * standard (2131166149 to 2131166152) in the middle.
	 */
	public static int m3_sys_motion_easing_linear_control_x1 =  2131166141;

	public static int m3_sys_motion_easing_linear_control_x2 =  2131166142;

	public static int m3_sys_motion_easing_linear_control_y1 =  2131166143;

	public static int m3_sys_motion_easing_linear_control_y2 =  2131166144;

	public static int m3_sys_motion_easing_standard_accelerate_control_x1 =  2131166145;

	public static int m3_sys_motion_easing_standard_accelerate_control_x2 =  2131166146;

	public static int m3_sys_motion_easing_standard_accelerate_control_y1 =  2131166147;

	public static int m3_sys_motion_easing_standard_accelerate_control_y2 =  2131166148;

	public static int m3_sys_motion_easing_standard_control_x1 =  2131166149;

	public static int m3_sys_motion_easing_standard_control_x2 =  2131166150;

	public static int m3_sys_motion_easing_standard_control_y1 =  2131166151;

	public static int m3_sys_motion_easing_standard_control_y2 =  2131166152;

	public static int m3_sys_motion_easing_standard_decelerate_control_x1 =  2131166153;

	public static int m3_sys_motion_easing_standard_decelerate_control_x2 =  2131166154;

	public static int m3_sys_motion_easing_standard_decelerate_control_y1 =  2131166155;

	public static int m3_sys_motion_easing_standard_decelerate_control_y2 =  2131166156;

	/**
	 * The four m3_sys_state opacity fields take 2131166157 to 2131166160 in the order dragged,
	 * focus, hover, pressed. Component-level fields with similar suffixes, such as
	 * m3_comp_text_button_hover_state_layer_opacity, hold their own values and do not point to
	 * these.
	 */
	public static int m3_sys_state_dragged_state_layer_opacity =  2131166157;

	public static int m3_sys_state_focus_state_layer_opacity =  2131166158;

	public static int m3_sys_state_hover_state_layer_opacity =  2131166159;

	public static int m3_sys_state_pressed_state_layer_opacity =  2131166160;

	/**
	 * m3_toolbar_text_size_title at 2131166163 ends the m3 run. The next field,
	 * material_bottom_sheet_max_width, jumps to 2131166236, which is 73 higher.
	 */
	public static int m3_timepicker_display_stroke_width =  2131166161;

	public static int m3_timepicker_window_elevation =  2131166162;

	public static int m3_toolbar_text_size_title =  2131166163;

	/**
	 * The material run has 37 fields using every value from 2131166236 to 2131166272.
	 * material_bottom_sheet_max_width opens it and material_time_picker_minimum_screen_width
	 * closes it: 2131166272 − 2131166236 + 1 = 37.
	 */
	public static int material_bottom_sheet_max_width =  2131166236;

	public static int material_clock_display_height =  2131166237;

	public static int material_clock_display_padding =  2131166238;

	public static int material_clock_display_width =  2131166239;

	public static int material_clock_face_margin_bottom =  2131166240;

	public static int material_clock_face_margin_top =  2131166241;

	/**
	 * The fourteen material_clock fields take 2131166237 to 2131166250.
	 * material_clock_face_margin_bottom and material_clock_face_margin_top sit here at 2131166240
	 * and 2131166241, apart from clock_face_margin_start, which stands alone at 2131165407.
	 */
	public static int material_clock_hand_center_dot_radius =  2131166242;

	public static int material_clock_hand_padding =  2131166243;

	public static int material_clock_hand_stroke_width =  2131166244;

	public static int material_clock_number_text_size =  2131166245;

	public static int material_clock_period_toggle_height =  2131166246;

	public static int material_clock_period_toggle_horizontal_gap =  2131166247;

	public static int material_clock_period_toggle_vertical_gap =  2131166248;

	public static int material_clock_period_toggle_width =  2131166249;

	public static int material_clock_size =  2131166250;

	public static int material_cursor_inset =  2131166251;

	public static int material_cursor_width =  2131166252;

	public static int material_divider_thickness =  2131166253;

	/**
	 * The four material_emphasis fields take 2131166254 to 2131166257. disabled_background
	 * (2131166255) follows disabled and comes before high_type (2131166256), in name order.
	 */
	public static int material_emphasis_disabled =  2131166254;

	public static int material_emphasis_disabled_background =  2131166255;

	public static int material_emphasis_high_type =  2131166256;

	public static int material_emphasis_medium =  2131166257;

	/**
	 * The font_1_3 and font_2_0 fields come in pairs. The filled_edittext bottom/top pairs take
	 * 2131166258 to 2131166261, and the two box_collapsed_padding_top fields take 2131166262 and
	 * 2131166263. Each pair differs only in the font part of the name.
	 */
	public static int material_filled_edittext_font_1_3_padding_bottom =  2131166258;

	public static int material_filled_edittext_font_1_3_padding_top =  2131166259;

	public static int material_filled_edittext_font_2_0_padding_bottom =  2131166260;

	public static int material_filled_edittext_font_2_0_padding_top =  2131166261;

	public static int material_font_1_3_box_collapsed_padding_top =  2131166262;

	public static int material_font_2_0_box_collapsed_padding_top =  2131166263;

	public static int material_helper_text_default_padding_top =  2131166264;

	public static int material_helper_text_font_1_3_padding_horizontal =  2131166265;

	public static int material_helper_text_font_1_3_padding_top =  2131166266;

	public static int material_input_text_to_prefix_suffix_padding =  2131166267;

	public static int material_textinput_default_width =  2131166268;

	public static int material_textinput_max_width =  2131166269;

	public static int material_textinput_min_width =  2131166270;

	public static int material_time_picker_minimum_screen_height =  2131166271;

	public static int material_time_picker_minimum_screen_width =  2131166272;

	/**
	 * The mtrl run has 197 fields using every value from 2131166294 to 2131166490. It starts 22
	 * above the last material value, 2131166272, and mtrl_transition_shared_axis_slide_distance
	 * closes it.
	 */
	public static int mtrl_alert_dialog_background_inset_bottom =  2131166294;

	public static int mtrl_alert_dialog_background_inset_end =  2131166295;

	public static int mtrl_alert_dialog_background_inset_start =  2131166296;

	public static int mtrl_alert_dialog_background_inset_top =  2131166297;

	public static int mtrl_alert_dialog_picker_background_inset =  2131166298;

	/**
	 * The eight mtrl_badge fields take 2131166299 to 2131166306. mtrl_badge_size (2131166301) and
	 * mtrl_badge_with_text_size (2131166306) are five apart. This gap is not the four-step pattern
	 * seen in the m3_badge fields, because the mtrl_badge group has different members in between.
	 */
	public static int mtrl_badge_horizontal_edge_offset =  2131166299;

	public static int mtrl_badge_long_text_horizontal_padding =  2131166300;

	public static int mtrl_badge_size =  2131166301;

	public static int mtrl_badge_text_horizontal_edge_offset =  2131166302;

	public static int mtrl_badge_text_size =  2131166303;

	public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset =  2131166304;

	public static int mtrl_badge_toolbar_action_menu_item_vertical_offset =  2131166305;

	public static int mtrl_badge_with_text_size =  2131166306;

	/**
	 * The six mtrl_bottomappbar fields take 2131166307 to 2131166312. fabOffsetEndMode comes
	 * before fab_bottom_margin because the order compares character codes and 'O' is lower than
	 * '_'. A case-insensitive sort would have placed it after the fab_ names instead.
	 */
	public static int mtrl_bottomappbar_fabOffsetEndMode =  2131166307;

	public static int mtrl_bottomappbar_fab_bottom_margin =  2131166308;

	public static int mtrl_bottomappbar_fab_cradle_margin =  2131166309;

	public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius =  2131166310;

	public static int mtrl_bottomappbar_fab_cradle_vertical_offset =  2131166311;

	public static int mtrl_bottomappbar_height =  2131166312;

	/**
	 * The 24 mtrl_btn fields take 2131166313 to 2131166336. The z-related names (disabled_z,
	 * focused_z, hovered_z, pressed_z, and plain mtrl_btn_z last at 2131166336) are spread through
	 * the group by name rather than kept together.
	 */
	public static int mtrl_btn_corner_radius =  2131166313;

	public static int mtrl_btn_dialog_btn_min_width =  2131166314;

	public static int mtrl_btn_disabled_elevation =  2131166315;

	public static int mtrl_btn_disabled_z =  2131166316;

	public static int mtrl_btn_elevation =  2131166317;

	public static int mtrl_btn_focused_z =  2131166318;

	public static int mtrl_btn_hovered_z =  2131166319;

	public static int mtrl_btn_icon_btn_padding_left =  2131166320;

	public static int mtrl_btn_icon_padding =  2131166321;

	public static int mtrl_btn_inset =  2131166322;

	public static int mtrl_btn_letter_spacing =  2131166323;

	public static int mtrl_btn_max_width =  2131166324;

	public static int mtrl_btn_padding_bottom =  2131166325;

	public static int mtrl_btn_padding_left =  2131166326;

	public static int mtrl_btn_padding_right =  2131166327;

	public static int mtrl_btn_padding_top =  2131166328;

	public static int mtrl_btn_pressed_z =  2131166329;

	public static int mtrl_btn_snackbar_margin_horizontal =  2131166330;

	public static int mtrl_btn_stroke_size =  2131166331;

	public static int mtrl_btn_text_btn_icon_padding =  2131166332;

	public static int mtrl_btn_text_btn_padding_left =  2131166333;

	public static int mtrl_btn_text_btn_padding_right =  2131166334;

	public static int mtrl_btn_text_size =  2131166335;

	public static int mtrl_btn_z =  2131166336;

	/**
	 * The mtrl_calendar group has 42 fields, 2131166337 to 2131166378, with no holes. The day
	 * group (2131166342 to 2131166347) and the year group (2131166374 to 2131166378) follow the
	 * same corner, height, horizontal_padding, vertical_padding, width order, but day adds a
	 * today_stroke field in the middle.
	 */
	public static int mtrl_calendar_action_confirm_button_min_width =  2131166337;

	public static int mtrl_calendar_action_height =  2131166338;

	public static int mtrl_calendar_action_padding =  2131166339;

	public static int mtrl_calendar_bottom_padding =  2131166340;

	public static int mtrl_calendar_content_padding =  2131166341;

	public static int mtrl_calendar_day_corner =  2131166342;

	public static int mtrl_calendar_day_height =  2131166343;

	public static int mtrl_calendar_day_horizontal_padding =  2131166344;

	public static int mtrl_calendar_day_today_stroke =  2131166345;

	public static int mtrl_calendar_day_vertical_padding =  2131166346;

	public static int mtrl_calendar_day_width =  2131166347;

	public static int mtrl_calendar_days_of_week_height =  2131166348;

	public static int mtrl_calendar_dialog_background_inset =  2131166349;

	public static int mtrl_calendar_header_content_padding =  2131166350;

	public static int mtrl_calendar_header_content_padding_fullscreen =  2131166351;

	public static int mtrl_calendar_header_divider_thickness =  2131166352;

	public static int mtrl_calendar_header_height =  2131166353;

	public static int mtrl_calendar_header_height_fullscreen =  2131166354;

	public static int mtrl_calendar_header_selection_line_height =  2131166355;

	public static int mtrl_calendar_header_text_padding =  2131166356;

	public static int mtrl_calendar_header_toggle_margin_bottom =  2131166357;

	public static int mtrl_calendar_header_toggle_margin_top =  2131166358;

	public static int mtrl_calendar_landscape_header_width =  2131166359;

	public static int mtrl_calendar_maximum_default_fullscreen_minor_axis =  2131166360;

	public static int mtrl_calendar_month_horizontal_padding =  2131166361;

	public static int mtrl_calendar_month_vertical_padding =  2131166362;

	public static int mtrl_calendar_navigation_bottom_padding =  2131166363;

	public static int mtrl_calendar_navigation_height =  2131166364;

	public static int mtrl_calendar_navigation_top_padding =  2131166365;

	public static int mtrl_calendar_pre_l_text_clip_padding =  2131166366;

	public static int mtrl_calendar_selection_baseline_to_top_fullscreen =  2131166367;

	public static int mtrl_calendar_selection_text_baseline_to_bottom =  2131166368;

	public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen =  2131166369;

	public static int mtrl_calendar_selection_text_baseline_to_top =  2131166370;

	public static int mtrl_calendar_text_input_padding_top =  2131166371;

	public static int mtrl_calendar_title_baseline_to_top =  2131166372;

	public static int mtrl_calendar_title_baseline_to_top_fullscreen =  2131166373;

	public static int mtrl_calendar_year_corner =  2131166374;

	public static int mtrl_calendar_year_height =  2131166375;

	public static int mtrl_calendar_year_horizontal_padding =  2131166376;

	public static int mtrl_calendar_year_vertical_padding =  2131166377;

	public static int mtrl_calendar_year_width =  2131166378;

	/**
	 * The six mtrl_card fields take 2131166379 to 2131166384. mtrl_card_dragged_z here
	 * (2131166382) and m3_card_dragged_z (2131165854) are unrelated values despite the shared
	 * suffix.
	 */
	public static int mtrl_card_checked_icon_margin =  2131166379;

	public static int mtrl_card_checked_icon_size =  2131166380;

	public static int mtrl_card_corner_radius =  2131166381;

	public static int mtrl_card_dragged_z =  2131166382;

	public static int mtrl_card_elevation =  2131166383;

	public static int mtrl_card_spacing =  2131166384;

	public static int mtrl_chip_pressed_translation_z =  2131166385;

	public static int mtrl_chip_text_size =  2131166386;

	public static int mtrl_exposed_dropdown_menu_popup_elevation =  2131166387;

	public static int mtrl_exposed_dropdown_menu_popup_vertical_offset =  2131166388;

	public static int mtrl_exposed_dropdown_menu_popup_vertical_padding =  2131166389;

	/**
	 * The sixteen mtrl_extended_fab fields take 2131166390 to 2131166405. The two _icon variants
	 * of the padding fields follow their plain forms directly: end_padding 2131166394 and
	 * end_padding_icon 2131166395, start_padding 2131166400 and start_padding_icon 2131166401.
	 */
	public static int mtrl_extended_fab_bottom_padding =  2131166390;

	public static int mtrl_extended_fab_disabled_elevation =  2131166391;

	public static int mtrl_extended_fab_disabled_translation_z =  2131166392;

	public static int mtrl_extended_fab_elevation =  2131166393;

	public static int mtrl_extended_fab_end_padding =  2131166394;

	public static int mtrl_extended_fab_end_padding_icon =  2131166395;

	public static int mtrl_extended_fab_icon_size =  2131166396;

	public static int mtrl_extended_fab_icon_text_spacing =  2131166397;

	public static int mtrl_extended_fab_min_height =  2131166398;

	public static int mtrl_extended_fab_min_width =  2131166399;

	public static int mtrl_extended_fab_start_padding =  2131166400;

	public static int mtrl_extended_fab_start_padding_icon =  2131166401;

	public static int mtrl_extended_fab_top_padding =  2131166402;

	public static int mtrl_extended_fab_translation_z_base =  2131166403;

	public static int mtrl_extended_fab_translation_z_hovered_focused =  2131166404;

	public static int mtrl_extended_fab_translation_z_pressed =  2131166405;

	public static int mtrl_fab_elevation =  2131166406;

	public static int mtrl_fab_min_touch_target =  2131166407;

	public static int mtrl_fab_translation_z_hovered_focused =  2131166408;

	public static int mtrl_fab_translation_z_pressed =  2131166409;

	/**
	 * The eight ripple alpha fields split into high (2131166410 to 2131166413) and low (2131166414
	 * to 2131166417) with the same state order. For a given state, the low field holds the high
	 * field plus four. For example, pressed goes from 2131166413 to 2131166417.
	 */
	public static int mtrl_high_ripple_default_alpha =  2131166410;

	public static int mtrl_high_ripple_focused_alpha =  2131166411;

	public static int mtrl_high_ripple_hovered_alpha =  2131166412;

	public static int mtrl_high_ripple_pressed_alpha =  2131166413;

	public static int mtrl_low_ripple_default_alpha =  2131166414;

	public static int mtrl_low_ripple_focused_alpha =  2131166415;

	public static int mtrl_low_ripple_hovered_alpha =  2131166416;

	public static int mtrl_low_ripple_pressed_alpha =  2131166417;

	/**
	 * mtrl_min_touch_target_size at 2131166418 is a separate field from mtrl_fab_min_touch_target
	 * at 2131166407, eleven lower. Nothing here ties the two together.
	 */
	public static int mtrl_min_touch_target_size =  2131166418;

	public static int mtrl_navigation_bar_item_default_icon_size =  2131166419;

	public static int mtrl_navigation_bar_item_default_margin =  2131166420;

	public static int mtrl_navigation_elevation =  2131166421;

	public static int mtrl_navigation_item_horizontal_padding =  2131166422;

	public static int mtrl_navigation_item_icon_padding =  2131166423;

	public static int mtrl_navigation_item_icon_size =  2131166424;

	public static int mtrl_navigation_item_shape_horizontal_margin =  2131166425;

	public static int mtrl_navigation_item_shape_vertical_margin =  2131166426;

	/**
	 * The nine mtrl_navigation_rail fields take 2131166427 to 2131166435. compact_width
	 * (2131166428) and default_width (2131166429) are neighbours, and both are separate from
	 * m3_navigation_rail_default_width at 2131166076.
	 */
	public static int mtrl_navigation_rail_active_text_size =  2131166427;

	public static int mtrl_navigation_rail_compact_width =  2131166428;

	public static int mtrl_navigation_rail_default_width =  2131166429;

	public static int mtrl_navigation_rail_elevation =  2131166430;

	public static int mtrl_navigation_rail_icon_margin =  2131166431;

	public static int mtrl_navigation_rail_icon_size =  2131166432;

	public static int mtrl_navigation_rail_margin =  2131166433;

	public static int mtrl_navigation_rail_text_bottom_margin =  2131166434;

	public static int mtrl_navigation_rail_text_size =  2131166435;

	/**
	 * The twelve mtrl_progress_circular fields take 2131166436 to 2131166447. Each size field
	 * holds its matching inset field plus five: the plain form goes 2131166436 to 2131166441,
	 * extra_small 2131166437 to 2131166442, medium 2131166438 to 2131166443, and small 2131166439
	 * to 2131166444.
	 */
	public static int mtrl_progress_circular_inset =  2131166436;

	public static int mtrl_progress_circular_inset_extra_small =  2131166437;

	public static int mtrl_progress_circular_inset_medium =  2131166438;

	public static int mtrl_progress_circular_inset_small =  2131166439;

	public static int mtrl_progress_circular_radius =  2131166440;

	public static int mtrl_progress_circular_size =  2131166441;

	public static int mtrl_progress_circular_size_extra_small =  2131166442;

	public static int mtrl_progress_circular_size_medium =  2131166443;

	public static int mtrl_progress_circular_size_small =  2131166444;

	public static int mtrl_progress_circular_track_thickness_extra_small =  2131166445;

	public static int mtrl_progress_circular_track_thickness_medium =  2131166446;

	public static int mtrl_progress_circular_track_thickness_small =  2131166447;

	public static int mtrl_progress_indicator_full_rounded_corner_radius =  2131166448;

	public static int mtrl_progress_track_thickness =  2131166449;

	/**
	 * The three shape corner fields take 2131166450 to 2131166452 in the order large, medium,
	 * small. This is reverse size order, because the names are sorted alphabetically.
	 */
	public static int mtrl_shape_corner_size_large_component =  2131166450;

	public static int mtrl_shape_corner_size_medium_component =  2131166451;

	public static int mtrl_shape_corner_size_small_component =  2131166452;

	/**
	 * The ten mtrl_slider fields take 2131166453 to 2131166462. thumb_elevation (2131166457) is
	 * unrelated to m3_slider_thumb_elevation at 2131166110.
	 */
	public static int mtrl_slider_halo_radius =  2131166453;

	public static int mtrl_slider_label_padding =  2131166454;

	public static int mtrl_slider_label_radius =  2131166455;

	public static int mtrl_slider_label_square_side =  2131166456;

	public static int mtrl_slider_thumb_elevation =  2131166457;

	public static int mtrl_slider_thumb_radius =  2131166458;

	public static int mtrl_slider_tick_radius =  2131166459;

	public static int mtrl_slider_track_height =  2131166460;

	public static int mtrl_slider_track_side_padding =  2131166461;

	public static int mtrl_slider_widget_height =  2131166462;

	public static int mtrl_snackbar_action_text_color_alpha =  2131166463;

	public static int mtrl_snackbar_background_corner_radius =  2131166464;

	public static int mtrl_snackbar_background_overlay_color_alpha =  2131166465;

	public static int mtrl_snackbar_margin =  2131166466;

	public static int mtrl_snackbar_message_margin_horizontal =  2131166467;

	public static int mtrl_snackbar_padding_horizontal =  2131166468;

	/**
	 * The six mtrl_switch fields take 2131166469 to 2131166474. mtrl_switch_text_padding opens the
	 * group, so the thumb fields sit at offsets 1 to 3 and the track fields at offsets 4 and 5.
	 */
	public static int mtrl_switch_text_padding =  2131166469;

	public static int mtrl_switch_thumb_elevation =  2131166470;

	public static int mtrl_switch_thumb_icon_size =  2131166471;

	public static int mtrl_switch_thumb_size =  2131166472;

	public static int mtrl_switch_track_height =  2131166473;

	public static int mtrl_switch_track_width =  2131166474;

	public static int mtrl_textinput_box_corner_radius_medium =  2131166475;

	public static int mtrl_textinput_box_corner_radius_small =  2131166476;

	public static int mtrl_textinput_box_label_cutout_padding =  2131166477;

	public static int mtrl_textinput_box_stroke_width_default =  2131166478;

	public static int mtrl_textinput_box_stroke_width_focused =  2131166479;

	public static int mtrl_textinput_counter_margin_start =  2131166480;

	public static int mtrl_textinput_end_icon_margin_start =  2131166481;

	public static int mtrl_textinput_outline_box_expanded_padding =  2131166482;

	public static int mtrl_textinput_start_icon_margin_end =  2131166483;

	/**
	 * mtrl_toolbar_default_height at 2131166484 is followed by five mtrl_tooltip fields
	 * (2131166485 to 2131166489), whose camel-case suffixes are used as they stand.
	 * mtrl_transition_shared_axis_slide_distance then closes the mtrl run at 2131166490.
	 */
	public static int mtrl_toolbar_default_height =  2131166484;

	public static int mtrl_tooltip_arrowSize =  2131166485;

	public static int mtrl_tooltip_cornerSize =  2131166486;

	public static int mtrl_tooltip_minHeight =  2131166487;

	public static int mtrl_tooltip_minWidth =  2131166488;

	public static int mtrl_tooltip_padding =  2131166489;

	public static int mtrl_transition_shared_axis_slide_distance =  2131166490;

	/**
	 * padding_view_width holds 2131166645. That is 155 above the end of the mtrl run and 262 below
	 * the first sesl_appbar value, so this field has no neighbour one step away.
	 */
	public static int padding_view_width =  2131166645;

	/**
	 * The sesl_appbar group has 29 fields, 2131166907 to 2131166935, with no holes. Its ten
	 * viewpager fields fill the top of the range, 2131166926 to 2131166935.
	 */
	public static int sesl_appbar_button_max_width =  2131166907;

	public static int sesl_appbar_button_max_width_multi =  2131166908;

	public static int sesl_appbar_button_round =  2131166909;

	public static int sesl_appbar_button_side_margin =  2131166910;

	public static int sesl_appbar_button_text_size =  2131166911;

	public static int sesl_appbar_elevation =  2131166912;

	public static int sesl_appbar_extended_subtitle_text_size =  2131166913;

	public static int sesl_appbar_extended_title_and_subtitle_padding =  2131166914;

	public static int sesl_appbar_extended_title_extra_line_space =  2131166915;

	public static int sesl_appbar_extended_title_padding =  2131166916;

	public static int sesl_appbar_extended_title_text_size =  2131166917;

	public static int sesl_appbar_extended_title_text_size_with_subtitle =  2131166918;

	public static int sesl_appbar_extended_title_text_view_height =  2131166919;

	public static int sesl_appbar_height_proportion =  2131166920;

	public static int sesl_appbar_suggest_button_border =  2131166921;

	public static int sesl_appbar_suggest_button_top_margin =  2131166922;

	public static int sesl_appbar_suggest_close_button_size =  2131166923;

	public static int sesl_appbar_suggest_close_button_vertical =  2131166924;

	public static int sesl_appbar_suggest_title_text_size =  2131166925;

	public static int sesl_appbar_viewpager_bottom_layout_height =  2131166926;

	public static int sesl_appbar_viewpager_close_icon_end_margin =  2131166927;

	public static int sesl_appbar_viewpager_close_icon_top_margin =  2131166928;

	public static int sesl_appbar_viewpager_item_margin_bottom =  2131166929;

	public static int sesl_appbar_viewpager_item_margin_horizontal =  2131166930;

	public static int sesl_appbar_viewpager_item_margin_top =  2131166931;

	public static int sesl_appbar_viewpager_item_margin_vertical_for_light_effect =  2131166932;

	public static int sesl_appbar_viewpager_margin_horizontal =  2131166933;

	public static int sesl_appbar_viewpager_margin_top =  2131166934;

	public static int sesl_appbar_viewpager_round =  2131166935;

	/**
	 * The sesl_bottom_navigation group has 27 fields, 2131166942 to 2131166968. It starts seven
	 * above the last sesl_appbar value. Its names run parallel to the later sesl_navigation_bar
	 * group, and each field holds its sesl_navigation_bar counterpart's value minus 230, 231 or
	 * 232, depending on position.
	 */
	public static int sesl_bottom_navigation_N_badge_start_margin =  2131166942;

	public static int sesl_bottom_navigation_N_badge_top_margin =  2131166943;

	public static int sesl_bottom_navigation_active_item_max_width =  2131166944;

	public static int sesl_bottom_navigation_active_item_min_width =  2131166945;

	public static int sesl_bottom_navigation_baseline_margin_top =  2131166946;

	public static int sesl_bottom_navigation_disabled_color_alpha =  2131166947;

	public static int sesl_bottom_navigation_dot_badge_size =  2131166948;

	public static int sesl_bottom_navigation_elevation =  2131166949;

	public static int sesl_bottom_navigation_icon_inset =  2131166950;

	public static int sesl_bottom_navigation_icon_mode_height =  2131166951;

	public static int sesl_bottom_navigation_icon_mode_min_padding_horizontal =  2131166952;

	public static int sesl_bottom_navigation_icon_mode_padding_horizontal =  2131166953;

	public static int sesl_bottom_navigation_icon_mode_text_size =  2131166954;

	public static int sesl_bottom_navigation_icon_size =  2131166955;

	public static int sesl_bottom_navigation_item_max_width =  2131166956;

	public static int sesl_bottom_navigation_item_min_width =  2131166957;

	public static int sesl_bottom_navigation_label_padding_bottom =  2131166958;

	public static int sesl_bottom_navigation_label_padding_horizontal =  2131166959;

	public static int sesl_bottom_navigation_label_padding_vertical =  2131166960;

	public static int sesl_bottom_navigation_margin =  2131166961;

	public static int sesl_bottom_navigation_shadow_height =  2131166962;

	public static int sesl_bottom_navigation_show_button_shapes_inset_vertical =  2131166963;

	public static int sesl_bottom_navigation_show_button_shapes_padding_horizontal =  2131166964;

	public static int sesl_bottom_navigation_text_mode_height =  2131166965;

	public static int sesl_bottom_navigation_text_mode_padding_horizontal =  2131166966;

	public static int sesl_bottom_navigation_text_mode_text_size =  2131166967;

	public static int sesl_bottom_navigation_width_proportion =  2131166968;

	/**
	 * sesl_config_prefSnackWidth holds 2131166983. That is 15 above the last
	 * sesl_bottom_navigation value and 41 below the first sesl_design_snackbar value, so it stands
	 * alone.
	 */
	public static int sesl_config_prefSnackWidth =  2131166983;

	/**
	 * The eighteen sesl_design_snackbar fields take 2131167024 to 2131167041. The five action
	 * fields come first, then the two layout paddings, five suggest fields, and four text paddings
	 * in name order.
	 */
	public static int sesl_design_snackbar_action_margin_bottom =  2131167024;

	public static int sesl_design_snackbar_action_margin_end =  2131167025;

	public static int sesl_design_snackbar_action_padding_left =  2131167026;

	public static int sesl_design_snackbar_action_padding_right =  2131167027;

	public static int sesl_design_snackbar_action_padding_top =  2131167028;

	public static int sesl_design_snackbar_action_text_size =  2131167029;

	public static int sesl_design_snackbar_layout_padding_bottom =  2131167030;

	public static int sesl_design_snackbar_layout_sip_padding_bottom =  2131167031;

	public static int sesl_design_snackbar_suggest_action_padding_horizontal =  2131167032;

	public static int sesl_design_snackbar_suggest_action_text_size =  2131167033;

	public static int sesl_design_snackbar_suggest_background_radius =  2131167034;

	public static int sesl_design_snackbar_suggest_button_height =  2131167035;

	public static int sesl_design_snackbar_suggest_text_size =  2131167036;

	public static int sesl_design_snackbar_suggest_transition_height =  2131167037;

	public static int sesl_design_snackbar_text_padding_bottom =  2131167038;

	public static int sesl_design_snackbar_text_padding_left =  2131167039;

	public static int sesl_design_snackbar_text_padding_right =  2131167040;

	public static int sesl_design_snackbar_text_padding_top =  2131167041;

	/**
	 * sesl_extended_appbar_bottom_padding at 2131167096 stands alone. It is 55 above the last
	 * sesl_design_snackbar value and 76 below the first sesl_navigation_bar value.
	 */
	public static int sesl_extended_appbar_bottom_padding =  2131167096;

	/**
	 * The sesl_navigation_bar group has 28 fields spread over the 29 numbers from 2131167172 to
	 * 2131167200. For the fields from here through elevation, each value is its
	 * sesl_bottom_navigation counterpart plus 230. For example, N_badge_start_margin goes from
	 * 2131166942 to 2131167172.
	 */
	public static int sesl_navigation_bar_N_badge_start_margin =  2131167172;

	public static int sesl_navigation_bar_N_badge_top_margin =  2131167173;

	public static int sesl_navigation_bar_active_item_max_width =  2131167174;

	public static int sesl_navigation_bar_active_item_min_width =  2131167175;

	public static int sesl_navigation_bar_baseline_margin_top =  2131167176;

	public static int sesl_navigation_bar_disabled_color_alpha =  2131167177;

	public static int sesl_navigation_bar_dot_badge_size =  2131167178;

	public static int sesl_navigation_bar_elevation =  2131167179;

	/**
	 * No field holds the number 2131167180, which falls between elevation and this field. From
	 * here the offset to the matching sesl_bottom_navigation field grows to 231. For example,
	 * icon_inset goes from 2131166950 to 2131167181, and margin from 2131166961 to 2131167192.
	 */
	public static int sesl_navigation_bar_icon_inset =  2131167181;

	public static int sesl_navigation_bar_icon_mode_height =  2131167182;

	public static int sesl_navigation_bar_icon_mode_min_padding_horizontal =  2131167183;

	public static int sesl_navigation_bar_icon_mode_padding_horizontal =  2131167184;

	public static int sesl_navigation_bar_icon_mode_text_size =  2131167185;

	public static int sesl_navigation_bar_icon_size =  2131167186;

	public static int sesl_navigation_bar_item_max_width =  2131167187;

	public static int sesl_navigation_bar_item_min_width =  2131167188;

	public static int sesl_navigation_bar_label_padding_bottom =  2131167189;

	public static int sesl_navigation_bar_label_padding_horizontal =  2131167190;

	public static int sesl_navigation_bar_label_padding_vertical =  2131167191;

	public static int sesl_navigation_bar_margin =  2131167192;

	/**
	 * num_badge_size has no sesl_bottom_navigation counterpart. It takes 2131167193, so every
	 * later field in this group is 232 above its counterpart. For example, shadow_height goes from
	 * 2131166962 to 2131167194, and width_proportion from 2131166968 to 2131167200.
	 */
	public static int sesl_navigation_bar_num_badge_size =  2131167193;

	public static int sesl_navigation_bar_shadow_height =  2131167194;

	public static int sesl_navigation_bar_show_button_shapes_inset_vertical =  2131167195;

	public static int sesl_navigation_bar_show_button_shapes_padding_horizontal =  2131167196;

	public static int sesl_navigation_bar_text_mode_height =  2131167197;

	public static int sesl_navigation_bar_text_mode_padding_horizontal =  2131167198;

	public static int sesl_navigation_bar_text_mode_text_size =  2131167199;

	public static int sesl_navigation_bar_width_proportion =  2131167200;

	/**
	 * The sesl_tab group has 24 fields, 2131167347 to 2131167370, with no holes. It starts 147
	 * above the last sesl_navigation_bar value, and its last twelve fields carry the
	 * sesl_tablayout prefix.
	 */
	public static int sesl_tab_badge_dot_size =  2131167347;

	public static int sesl_tab_badge_number_height =  2131167348;

	public static int sesl_tab_badge_number_min_width =  2131167349;

	public static int sesl_tab_badge_number_text_size =  2131167350;

	public static int sesl_tab_badge_offset_y =  2131167351;

	public static int sesl_tab_icon_size =  2131167352;

	public static int sesl_tab_max_width =  2131167353;

	public static int sesl_tab_min_side_space =  2131167354;

	public static int sesl_tab_scrollable_min_width =  2131167355;

	public static int sesl_tab_sub_text_size =  2131167356;

	public static int sesl_tab_text_size =  2131167357;

	public static int sesl_tab_text_size_2line =  2131167358;

	/**
	 * The twelve sesl_tablayout fields take 2131167359 to 2131167370. The subtab fields fill
	 * 2131167360 to 2131167368, and the two title_hightlight fields, with the name used as it
	 * stands, end the class.
	 */
	public static int sesl_tablayout_over_screen_max_width_rate =  2131167359;

	public static int sesl_tablayout_subtab_dot_badge_offset_x =  2131167360;

	public static int sesl_tablayout_subtab_dot_badge_with_icon_offset =  2131167361;

	public static int sesl_tablayout_subtab_indicator_2nd_height =  2131167362;

	public static int sesl_tablayout_subtab_indicator_height =  2131167363;

	public static int sesl_tablayout_subtab_indicator_radius =  2131167364;

	public static int sesl_tablayout_subtab_indicator_stroke_width =  2131167365;

	public static int sesl_tablayout_subtab_n_badge_xoffset =  2131167366;

	public static int sesl_tablayout_subtab_side_space =  2131167367;

	public static int sesl_tablayout_subtab_subtext_indicator_radius =  2131167368;

	public static int sesl_tablayout_title_hightlight_padding_bottom =  2131167369;

	/**
	 * This is the largest value in the table, 2131167370. It is 2183 above the smallest,
	 * abc_dialog_fixed_height_major at 2131165187, so the 816 fields use 816 of 2184 possible
	 * numbers and leave 1368 unbound. The value is 16,316,277 below Integer.MAX_VALUE, so adding
	 * more than that to it in int arithmetic wraps to a negative number.
	 */
	public static int sesl_tablayout_title_hightlight_padding_horizontal =  2131167370;
}

/*
 * Declares a table of named int values as public static fields of an abstract class, with no
 * methods or logic of its own; callers read an entry as ColorResources.name and pass the number
 * on. The names appear in character-code order and the values rise strictly with them, so no two
 * fields share a value. The fields are not final, so they are not compile-time constants: each
 * read fetches the current field value at run time. Any code may assign a field, and every later
 * reader then sees the new number, with no synchronization around such writes.
 */
package app.ui.dimens;

/**
 * The class is abstract and declares no constructor, so it is never instantiated directly; every
 * use goes through the static fields. Reading any of these non-final fields is what triggers class
 * initialization, which is when all the initial values below are assigned.
 */
public abstract class ColorResources {
   
   /**
    * The bare name and its _light variant hold consecutive numbers because "_light" sorts directly
    * after the bare name. For example, 2131099649 is followed by 2131099650 for
    * abc_decor_view_status_guard_light.
    */
   public static int abc_decor_view_status_guard = 2131099649;
   
   public static int abc_decor_view_status_guard_light = 2131099650;
   
   public static int abc_tint_btn_checkable = 2131099651;
   
   /**
    * The values are not contiguous: abc_tint_btn_checkable is 2131099651, but the next field jumps
    * to 2131099712. Code must not walk a numeric range expecting every number in it to be a field
    * here.
    */
   public static int accent_material_dark = 2131099712;
   
   public static int accent_material_light = 2131099713;
   
   /**
    * Each _dark entry comes just before its _light partner and differs from it by one, as with
    * 2131099778 and 2131099779. Nothing enforces this, though, so a partner should be read by name
    * rather than by adding one.
    */
   public static int background_floating_material_dark = 2131099778;
   
   public static int background_floating_material_light = 2131099779;
   
   public static int background_material_dark = 2131099780;
   
   public static int background_material_light = 2131099781;
   
   public static int foreground_material_dark = 2131100535;
   
   public static int foreground_material_light = 2131100536;
   
   /**
    * This starts the material_ block. Its numbers follow the text order of the names, not the
    * numeric suffixes.
    */
   public static int material_blue_grey_800 = 2131101099;
   
   public static int material_blue_grey_900 = 2131101100;
   
   public static int material_blue_grey_950 = 2131101101;
   
   public static int material_deep_teal_200 = 2131101103;
   
   public static int material_deep_teal_500 = 2131101104;
   
   public static int material_grey_100 = 2131101179;
   
   public static int material_grey_300 = 2131101180;
   
   /**
    * material_grey_50 (2131101181) sits between grey_300 and grey_600 because its name is compared
    * as text: "5" sorts after "3" and before "6". A shade's value therefore can't be predicted
    * from its number.
    */
   public static int material_grey_50 = 2131101181;
   
   public static int material_grey_600 = 2131101182;
   
   public static int material_grey_800 = 2131101183;
   
   public static int material_grey_850 = 2131101184;
   
   public static int material_grey_900 = 2131101185;
   
   /**
    * In primary_dark_material_dark, the first "dark" is part of the base name and only the last
    * segment is the variant. It pairs with primary_dark_material_light at 2131101442, not with
    * primary_material_dark.
    */
   public static int primary_dark_material_dark = 2131101441;
   
   public static int primary_dark_material_light = 2131101442;
   
   public static int primary_material_dark = 2131101443;
   
   public static int primary_material_light = 2131101444;
   
   public static int primary_text_default_material_dark = 2131101446;
   
   public static int primary_text_default_material_light = 2131101447;
   
   public static int secondary_text_default_material_dark = 2131101552;
   
   public static int secondary_text_default_material_light = 2131101553;
   
   /**
    * From here to sesl_white, every field shares the sesl_ prefix and keeps the same text ordering
    * and ascending values. The numbering restarts nowhere inside the block.
    */
   public static int sesl_action_bar_background_color_dark = 2131101561;
   
   public static int sesl_action_bar_background_color_light = 2131101562;
   
   public static int sesl_action_bar_ripple_color = 2131101563;
   
   public static int sesl_action_bar_text_color_menu_dark = 2131101564;
   
   public static int sesl_action_bar_text_color_menu_light = 2131101565;
   
   public static int sesl_action_bar_text_color_subtitle_dark = 2131101566;
   
   public static int sesl_action_bar_text_color_subtitle_light = 2131101567;
   
   public static int sesl_action_bar_text_color_title_dark = 2131101568;
   
   public static int sesl_action_bar_text_color_title_light = 2131101569;
   
   /**
    * sesl_action_bar_toast_text_color_light has no _dark counterpart in this class. Code that
    * builds a partner name by swapping the suffix would find no field for it.
    */
   public static int sesl_action_bar_toast_text_color_light = 2131101570;
   
   public static int sesl_action_menu_text_dark = 2131101571;
   
   public static int sesl_action_menu_text_light = 2131101572;
   
   public static int sesl_appbar_viewpager_indicator_off = 2131101577;
   
   public static int sesl_appbar_viewpager_indicator_off_dark = 2131101578;
   
   /**
    * The order is off, off_dark, off_dark_for_theme, off_for_theme because "_d" sorts before "_f".
    * This gives 2131101577 through 2131101580 in that order.
    */
   public static int sesl_appbar_viewpager_indicator_off_dark_for_theme = 2131101579;
   
   public static int sesl_appbar_viewpager_indicator_off_for_theme = 2131101580;
   
   public static int sesl_appbar_viewpager_indicator_on = 2131101583;
   
   public static int sesl_appbar_viewpager_indicator_on_for_theme = 2131101584;
   
   /**
    * sesl_background_cache_hint_selector sorts ahead of sesl_background_color because "a" precedes
    * "o". That is why it takes the lower value, 2131101587.
    */
   public static int sesl_background_cache_hint_selector = 2131101587;
   
   public static int sesl_background_color_dark = 2131101588;
   
   public static int sesl_background_color_light = 2131101589;
   
   public static int sesl_background_floating_dark = 2131101590;
   
   public static int sesl_background_floating_light = 2131101591;
   
   public static int sesl_black = 2131101597;
   
   public static int sesl_blue_color_dark = 2131101598;
   
   public static int sesl_blue_color_light = 2131101599;
   
   public static int sesl_blue_dark_color_dark = 2131101600;
   
   public static int sesl_blue_dark_color_light = 2131101601;
   
   public static int sesl_btn_background_color_dark = 2131101624;
   
   public static int sesl_btn_background_color_light = 2131101625;
   
   public static int sesl_btn_colored_borderless_text = 2131101626;
   
   public static int sesl_btn_default_color_dark = 2131101627;
   
   public static int sesl_btn_default_color_light = 2131101628;
   
   public static int sesl_btn_default_text_color_dark = 2131101629;
   
   public static int sesl_btn_default_text_color_light = 2131101630;
   
   public static int sesl_btn_text_color_dark = 2131101631;
   
   public static int sesl_btn_text_color_light = 2131101632;
   
   /**
    * The off and on entries form a single pair with no _dark or _light variant. Their values,
    * 2131101638 and 2131101639, are consecutive.
    */
   public static int sesl_check_off = 2131101638;
   
   public static int sesl_check_on = 2131101639;
   
   public static int sesl_chip_background = 2131101640;
   
   public static int sesl_chip_text_color = 2131101641;
   
   public static int sesl_context_menu_title_text_color = 2131101644;
   
   public static int sesl_context_menu_title_text_color_dark = 2131101645;
   
   public static int sesl_control_activated_color = 2131101646;
   
   /**
    * sesl_control_normal_color_light stands alone, with no _dark form here, while
    * sesl_control_activated_color above has no suffix at all.
    */
   public static int sesl_control_normal_color_light = 2131101647;
   
   public static int sesl_description_text_color_dark = 2131101665;
   
   public static int sesl_description_text_color_light = 2131101666;
   
   public static int sesl_dialog_body_text_color_dark = 2131101674;
   
   public static int sesl_dialog_body_text_color_light = 2131101675;
   
   public static int sesl_dialog_button_red_text_dark = 2131101676;
   
   public static int sesl_dialog_button_red_text_light = 2131101677;
   
   public static int sesl_dialog_button_text_color_dark = 2131101678;
   
   public static int sesl_dialog_button_text_color_light = 2131101679;
   
   public static int sesl_dialog_divider_color_material_dark = 2131101680;
   
   public static int sesl_dialog_divider_color_material_light = 2131101681;
   
   public static int sesl_dialog_list_text_color_dark = 2131101682;
   
   public static int sesl_dialog_list_text_color_light = 2131101683;
   
   public static int sesl_dialog_scrollbar_handle_tint_color_mtrl_dark = 2131101684;
   
   public static int sesl_dialog_scrollbar_handle_tint_color_mtrl_light = 2131101685;
   
   public static int sesl_dialog_show_button_background_color = 2131101686;
   
   public static int sesl_dialog_sub_text_color_material_dark = 2131101687;
   
   public static int sesl_dialog_sub_text_color_material_light = 2131101688;
   
   public static int sesl_dialog_title_text_color_dark = 2131101689;
   
   public static int sesl_dialog_title_text_color_light = 2131101690;
   
   public static int sesl_dialog_window_background_color_material_dark = 2131101691;
   
   public static int sesl_dialog_window_background_color_material_light = 2131101692;
   
   public static int sesl_dropdown_scrollbar_handle_color_dark = 2131101694;
   
   public static int sesl_dropdown_scrollbar_handle_color_light = 2131101695;
   
   public static int sesl_edge_effect_device_default_dark = 2131101696;
   
   public static int sesl_edge_effect_device_default_light = 2131101697;
   
   public static int sesl_edit_text_color_dark = 2131101698;
   
   /**
    * For edit-text colors, the order runs color_dark, color_disabled_dark, color_disabled_light,
    * color_light, because "a" sorts before "i" and "i" before "l". So the plain _light value
    * (2131101701) lands three above the plain _dark value (2131101698).
    */
   public static int sesl_edit_text_color_disabled_dark = 2131101699;
   
   public static int sesl_edit_text_color_disabled_light = 2131101700;
   
   public static int sesl_edit_text_color_light = 2131101701;
   
   /**
    * sesl_edit_text_dark comes after every edit_text_color entry because "c" sorts before "d". Its
    * light partner, sesl_edit_text_light at 2131101705, is three fields further down, with the
    * hint colors in between.
    */
   public static int sesl_edit_text_dark = 2131101702;
   
   public static int sesl_edit_text_hint_color_dark = 2131101703;
   
   public static int sesl_edit_text_hint_color_light = 2131101704;
   
   public static int sesl_edit_text_light = 2131101705;
   
   public static int sesl_edit_text_tint_color_dark = 2131101706;
   
   public static int sesl_edit_text_tint_color_disabled_dark = 2131101707;
   
   public static int sesl_edit_text_tint_color_disabled_light = 2131101708;
   
   public static int sesl_edit_text_tint_color_light = 2131101709;
   
   public static int sesl_edit_text_tint_color_unfocused_dark = 2131101710;
   
   public static int sesl_edit_text_tint_color_unfocused_light = 2131101711;
   
   public static int sesl_error_color = 2131101712;
   
   public static int sesl_extended_appbar_subtitle_dark = 2131101713;
   
   public static int sesl_extended_appbar_subtitle_light = 2131101714;
   
   public static int sesl_fast_scrollbar_bg_color = 2131101715;
   
   public static int sesl_functional_green_dark = 2131101719;
   
   public static int sesl_functional_green_light = 2131101720;
   
   /**
    * Each functional color has a dark, a light and a text_dark entry, but no text_light. Only
    * three text variants exist, for green, orange and red.
    */
   public static int sesl_functional_green_text_dark = 2131101721;
   
   public static int sesl_functional_orange_dark = 2131101722;
   
   public static int sesl_functional_orange_light = 2131101723;
   
   public static int sesl_functional_orange_text_dark = 2131101724;
   
   public static int sesl_functional_red_dark = 2131101725;
   
   public static int sesl_functional_red_light = 2131101726;
   
   public static int sesl_functional_red_text_dark = 2131101727;
   
   /**
    * Text ordering puts D10 between D1 and D2: D1 is 2131101728, D10 is 2131101729 and D2 is
    * 2131101730. Code that picks a gray shade by index must map each index to its field name,
    * since adding the index to D1's value gives the wrong shade.
    */
   public static int sesl_gray_D1 = 2131101728;
   
   public static int sesl_gray_D10 = 2131101729;
   
   public static int sesl_gray_D2 = 2131101730;
   
   public static int sesl_gray_D3 = 2131101731;
   
   public static int sesl_gray_D4 = 2131101732;
   
   public static int sesl_gray_D5 = 2131101733;
   
   public static int sesl_gray_D6 = 2131101734;
   
   public static int sesl_gray_D7 = 2131101735;
   
   public static int sesl_gray_D8 = 2131101736;
   
   public static int sesl_gray_D9 = 2131101737;
   
   /**
    * The L series repeats the D series layout and starts right after D9, at 2131101738. L10 again
    * falls second, at 2131101739.
    */
   public static int sesl_gray_L1 = 2131101738;
   
   public static int sesl_gray_L10 = 2131101739;
   
   public static int sesl_gray_L2 = 2131101740;
   
   public static int sesl_gray_L3 = 2131101741;
   
   public static int sesl_gray_L4 = 2131101742;
   
   public static int sesl_gray_L5 = 2131101743;
   
   public static int sesl_gray_L6 = 2131101744;
   
   public static int sesl_gray_L7 = 2131101745;
   
   public static int sesl_gray_L8 = 2131101746;
   
   public static int sesl_gray_L9 = 2131101747;
   
   public static int sesl_highlighted_text_color_dark = 2131101750;
   
   public static int sesl_highlighted_text_color_light = 2131101751;
   
   public static int sesl_input_method_navigation_guard = 2131101752;
   
   public static int sesl_list_divider_color_dark = 2131101753;
   
   public static int sesl_list_divider_color_light = 2131101754;
   
   public static int sesl_list_go_to_top_arrow_bottom_dark = 2131101755;
   
   public static int sesl_list_go_to_top_arrow_bottom_light = 2131101756;
   
   public static int sesl_list_go_to_top_arrow_top_dark = 2131101757;
   
   public static int sesl_list_go_to_top_arrow_top_light = 2131101758;
   
   public static int sesl_list_go_to_top_inner_round_dark = 2131101759;
   
   public static int sesl_list_go_to_top_inner_round_light = 2131101760;
   
   public static int sesl_list_go_to_top_outer_round_dark = 2131101761;
   
   public static int sesl_list_go_to_top_outer_round_light = 2131101762;
   
   public static int sesl_list_go_to_top_ripple_dark = 2131101763;
   
   public static int sesl_list_go_to_top_ripple_light = 2131101764;
   
   public static int sesl_list_ripple_color_dark = 2131101765;
   
   public static int sesl_list_ripple_color_light = 2131101766;
   
   public static int sesl_list_subheader_text_color = 2131101767;
   
   public static int sesl_list_subheader_text_color_dark = 2131101768;
   
   /**
    * The two loading-progress entries are numbered color1 and color2 in their names and hold
    * consecutive values. They have no dark or light variants.
    */
   public static int sesl_loading_progress_color1 = 2131101769;
   
   public static int sesl_loading_progress_color2 = 2131101770;
   
   public static int sesl_menu_badge_background_color = 2131101771;
   
   public static int sesl_menu_badge_text_color = 2131101772;
   
   public static int sesl_menu_popup_background_color = 2131101773;
   
   public static int sesl_menu_popup_background_color_dark = 2131101774;
   
   /**
    * Several pairs use a bare name for one side and _dark for the other, as here.
    * sesl_popup_menu_blur_background has no _light suffix, so a partner cannot be found by suffix
    * swap in either direction.
    */
   public static int sesl_popup_menu_blur_background = 2131101803;
   
   public static int sesl_popup_menu_blur_background_dark = 2131101804;
   
   public static int sesl_popup_menu_divider_color_dark = 2131101805;
   
   public static int sesl_popup_menu_divider_color_light = 2131101806;
   
   public static int sesl_popup_menu_item_text_color_checked_dark = 2131101807;
   
   public static int sesl_popup_menu_item_text_color_checked_light = 2131101808;
   
   public static int sesl_popup_menu_item_text_color_disabled_dark = 2131101809;
   
   public static int sesl_popup_menu_item_text_color_disabled_light = 2131101810;
   
   /**
    * sesl_popup_menu_item_text_color_normal has no suffix and pairs with _normal_dark, while the
    * checked and disabled entries above use explicit _dark and _light.
    * sesl_popup_menu_item_text_dark and _light follow as a separate pair.
    */
   public static int sesl_popup_menu_item_text_color_normal = 2131101811;
   
   public static int sesl_popup_menu_item_text_color_normal_dark = 2131101812;
   
   public static int sesl_popup_menu_item_text_dark = 2131101813;
   
   public static int sesl_popup_menu_item_text_light = 2131101814;
   
   public static int sesl_primary_color_dark = 2131101817;
   
   public static int sesl_primary_color_light = 2131101818;
   
   public static int sesl_primary_dark_color_dark = 2131101819;
   
   public static int sesl_primary_dark_color_light = 2131101820;
   
   public static int sesl_primary_text_color_dark = 2131101821;
   
   public static int sesl_primary_text_color_light = 2131101822;
   
   public static int sesl_primary_text_dark = 2131101823;
   
   public static int sesl_primary_text_light = 2131101824;
   
   public static int sesl_progress_control_color_activated_dark = 2131101827;
   
   public static int sesl_progress_control_color_activated_light = 2131101828;
   
   /**
    * sesl_progress_control_color_background has a single value shared by both variants. It sits
    * between the activated pair and the normal pair because "b" sorts between "a" and "n".
    */
   public static int sesl_progress_control_color_background = 2131101829;
   
   public static int sesl_progress_control_color_normal_dark = 2131101830;
   
   public static int sesl_progress_control_color_normal_light = 2131101831;
   
   public static int sesl_progress_dialog_background_color_light = 2131101832;
   
   public static int sesl_progress_dialog_circle_text_color_light = 2131101833;
   
   public static int sesl_progress_dialog_horizontal_text_color = 2131101834;
   
   public static int sesl_progress_dialog_text_body_color = 2131101835;
   
   public static int sesl_ripple_color_dark = 2131101837;
   
   public static int sesl_ripple_color_light = 2131101838;
   
   public static int sesl_round_and_bgcolor_dark = 2131101839;
   
   public static int sesl_round_and_bgcolor_light = 2131101840;
   
   public static int sesl_scrollbar_handle_tint_color_dark = 2131101843;
   
   public static int sesl_scrollbar_handle_tint_color_light = 2131101844;
   
   public static int sesl_scrollbar_index_tip_color = 2131101845;
   
   public static int sesl_scrollbar_index_tip_color_dark = 2131101846;
   
   public static int sesl_search_result_subtitle_text_color = 2131101847;
   
   public static int sesl_search_result_title_text_color = 2131101848;
   
   public static int sesl_search_textfield_color = 2131101849;
   
   public static int sesl_search_textfield_color_dark = 2131101850;
   
   /**
    * The search_url_text group has a bare entry followed by default, pressed and selected forms,
    * with consecutive values from 2131101851 to 2131101854. None of them carry a dark or light
    * variant.
    */
   public static int sesl_search_url_text = 2131101851;
   
   public static int sesl_search_url_text_default = 2131101852;
   
   public static int sesl_search_url_text_pressed = 2131101853;
   
   public static int sesl_search_url_text_selected = 2131101854;
   
   public static int sesl_search_view_background_hint_text_color_dark = 2131101855;
   
   public static int sesl_search_view_background_hint_text_color_light = 2131101856;
   
   public static int sesl_search_view_background_icon_color_dark = 2131101857;
   
   public static int sesl_search_view_background_icon_color_light = 2131101858;
   
   public static int sesl_search_view_background_text_color_dark = 2131101859;
   
   public static int sesl_search_view_background_text_color_light = 2131101860;
   
   public static int sesl_search_view_hint_text_color = 2131101861;
   
   public static int sesl_search_view_hint_text_color_dark = 2131101862;
   
   public static int sesl_search_view_icon_color = 2131101863;
   
   public static int sesl_search_view_icon_color_dark = 2131101864;
   
   public static int sesl_search_view_text_color = 2131101865;
   
   public static int sesl_search_view_text_color_dark = 2131101866;
   
   public static int sesl_secondary_text_color_dark = 2131101867;
   
   public static int sesl_secondary_text_color_light = 2131101868;
   
   public static int sesl_secondary_text_dark = 2131101869;
   
   public static int sesl_secondary_text_light = 2131101870;
   
   public static int sesl_seekbar_control_color_activated = 2131101871;
   
   public static int sesl_seekbar_control_color_default = 2131101872;
   
   public static int sesl_seekbar_control_color_default_dark = 2131101873;
   
   public static int sesl_seekbar_control_color_secondary = 2131101874;
   
   public static int sesl_seekbar_disable_color_activated_dark = 2131101875;
   
   public static int sesl_seekbar_disable_color_activated_light = 2131101876;
   
   public static int sesl_seekbar_level_control_color_default = 2131101877;
   
   public static int sesl_seekbar_overlap_color_activated_dark = 2131101878;
   
   public static int sesl_seekbar_overlap_color_activated_light = 2131101879;
   
   public static int sesl_seekbar_overlap_color_default_dark = 2131101880;
   
   public static int sesl_seekbar_overlap_color_default_light = 2131101881;
   
   public static int sesl_seekbar_ripple_color = 2131101882;
   
   public static int sesl_select_dialog_list_item_text_dark = 2131101883;
   
   public static int sesl_select_dialog_list_item_text_light = 2131101884;
   
   public static int sesl_show_button_background_color = 2131101885;
   
   public static int sesl_show_button_background_stroke_color = 2131101886;
   
   public static int sesl_show_button_shapes_color_default = 2131101887;
   
   public static int sesl_show_button_shapes_color_disabled = 2131101888;
   
   public static int sesl_show_button_shapes_stroke_color_default = 2131101889;
   
   public static int sesl_show_button_shapes_stroke_color_disabled = 2131101890;
   
   /**
    * A value is skipped after sesl_spinner_dropdown_item_text_color_disabled_light (2131101901):
    * the next field is 2131101903. This is another case where values can't be assumed to be
    * consecutive.
    */
   public static int sesl_spinner_dropdown_item_checkmark = 2131101899;
   
   public static int sesl_spinner_dropdown_item_text_color_disabled_dark = 2131101900;
   
   public static int sesl_spinner_dropdown_item_text_color_disabled_light = 2131101901;
   
   public static int sesl_spinner_dropdown_item_text_color_normal_dark = 2131101903;
   
   public static int sesl_spinner_dropdown_item_text_color_normal_light = 2131101904;
   
   public static int sesl_spinner_dropdown_text_color_dark = 2131101905;
   
   public static int sesl_spinner_dropdown_text_color_light = 2131101906;
   
   public static int sesl_spinner_icon_color_default_dark = 2131101907;
   
   public static int sesl_spinner_icon_color_default_light = 2131101908;
   
   public static int sesl_spinner_icon_color_disabled_dark = 2131101909;
   
   public static int sesl_spinner_icon_color_disabled_light = 2131101910;
   
   public static int sesl_spinner_item_text_color_disabled_dark = 2131101911;
   
   public static int sesl_spinner_item_text_color_disabled_light = 2131101912;
   
   public static int sesl_spinner_item_text_color_normal_dark = 2131101913;
   
   public static int sesl_spinner_item_text_color_normal_light = 2131101914;
   
   public static int sesl_spinner_item_text_dark = 2131101915;
   
   public static int sesl_spinner_item_text_light = 2131101916;
   
   public static int sesl_status_bar_color_dark = 2131101917;
   
   public static int sesl_status_bar_color_light = 2131101918;
   
   public static int sesl_switch_divider_color_dark = 2131101934;
   
   public static int sesl_switch_divider_color_light = 2131101935;
   
   public static int sesl_switch_thumb_off_color = 2131101936;
   
   public static int sesl_switch_thumb_off_disabled_color = 2131101937;
   
   public static int sesl_switch_thumb_off_disabled_color_dark = 2131101938;
   
   public static int sesl_switch_thumb_off_disabled_stroke_color = 2131101939;
   
   public static int sesl_switch_thumb_off_disabled_stroke_color_dark = 2131101940;
   
   public static int sesl_switch_thumb_off_stroke_color = 2131101941;
   
   public static int sesl_switch_thumb_off_stroke_color_dark = 2131101942;
   
   public static int sesl_switch_thumb_on_color = 2131101943;
   
   public static int sesl_switch_thumb_on_disabled_color = 2131101944;
   
   public static int sesl_switch_thumb_on_disabled_color_dark = 2131101945;
   
   public static int sesl_switch_thumb_on_disabled_stroke_color = 2131101946;
   
   public static int sesl_switch_thumb_on_disabled_stroke_color_dark = 2131101947;
   
   /**
    * The switch thumb entries mix suffix styles: most use a bare name plus _dark, but the
    * on-stroke entry exists only as _light. Any code choosing between them by mode has to name
    * each field directly.
    */
   public static int sesl_switch_thumb_on_stroke_color_light = 2131101948;
   
   public static int sesl_switch_track_off_color = 2131101949;
   
   public static int sesl_switch_track_off_color_dark = 2131101950;
   
   public static int sesl_switch_track_off_disabled_color = 2131101951;
   
   public static int sesl_switch_track_off_disabled_color_dark = 2131101952;
   
   public static int sesl_switch_track_on_color_light = 2131101953;
   
   public static int sesl_switch_track_on_disabled_color = 2131101954;
   
   /**
    * The switchbar entries sort after every sesl_switch_ entry because "_" (character code 95)
    * precedes "b". This places them at 2131101955 and above.
    */
   public static int sesl_switchbar_off_background_color_dark = 2131101955;
   
   public static int sesl_switchbar_off_background_color_light = 2131101956;
   
   public static int sesl_switchbar_off_text_color_dark = 2131101957;
   
   public static int sesl_switchbar_off_text_color_light = 2131101958;
   
   public static int sesl_switchbar_on_background_color_dark = 2131101959;
   
   public static int sesl_switchbar_on_background_color_light = 2131101960;
   
   /**
    * sesl_switchbar_on_text_color_light has no _dark partner, unlike the off text color above it,
    * which has both.
    */
   public static int sesl_switchbar_on_text_color_light = 2131101961;
   
   /**
    * The six text levels each have a _dark and _light entry, two consecutive values per level. For
    * example, text3_dark is 2131102001 and text3_light is 2131102002.
    */
   public static int sesl_text1_dark = 2131101997;
   
   public static int sesl_text1_light = 2131101998;
   
   public static int sesl_text2_dark = 2131101999;
   
   public static int sesl_text2_light = 2131102000;
   
   public static int sesl_text3_dark = 2131102001;
   
   public static int sesl_text3_light = 2131102002;
   
   public static int sesl_text4_dark = 2131102003;
   
   public static int sesl_text4_light = 2131102004;
   
   public static int sesl_text5_dark = 2131102005;
   
   public static int sesl_text5_light = 2131102006;
   
   public static int sesl_text6_dark = 2131102007;
   
   public static int sesl_text6_light = 2131102008;
   
   public static int sesl_thumb_control_color_activated = 2131102010;
   
   public static int sesl_thumb_control_fill_color_activated = 2131102011;
   
   /**
    * The seekbar-level entries are placed among the thumb_ and tick_ names by text order rather
    * than grouped by widget. This puts sesl_thumb_disable_seekbar_level at 2131102012, between the
    * thumb fill color and the thumb tint color.
    */
   public static int sesl_thumb_disable_seekbar_level = 2131102012;
   
   public static int sesl_thumb_tint_color_disabled = 2131102013;
   
   public static int sesl_tick_mark_disable_seekbar_level = 2131102014;
   
   public static int sesl_tick_mark_seekbar_level = 2131102015;
   
   public static int sesl_tooltip_background_dark = 2131102016;
   
   public static int sesl_tooltip_background_light = 2131102017;
   
   public static int sesl_tooltip_foreground_dark = 2131102018;
   
   public static int sesl_tooltip_foreground_light = 2131102019;
   
   /**
    * sesl_white is the last field with the sesl_ prefix, at 2131102027. It has no variant, like
    * sesl_black above.
    */
   public static int sesl_white = 2131102027;
   
   /**
    * The two switch_ entries come last because "sw" sorts after "se". They hold the largest values
    * in the class, after a jump from 2131102027 to 2131102228.
    */
   public static int switch_thumb_normal_material_dark = 2131102228;
   
   public static int switch_thumb_normal_material_light = 2131102229;
}

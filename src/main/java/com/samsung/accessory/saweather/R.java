package com.samsung.accessory.saweather;

public final class R {
  private R() {
  }

  public static final class color {
    public static int col_common_bg_color = 0x7f060165;

    public static int col_common_contents_bg_color = 0x7f060166;

    public static int col_def_action_button_tint_color = 0x7f060167;

    public static int col_def_list_divider_color = 0x7f06016f;

    public static int col_def_list_text_highlight_color = 0x7f060171;

    public static int col_def_locations_temp_text_color = 0x7f060172;

    public static int col_def_select_all_text_color = 0x7f060173;

    public static int col_def_sub_appbar_enabled_text_color = 0x7f060174;

    public static int col_def_sub_appbar_text_color = 0x7f060175;

    public static int col_def_widget_current_location_icon_color = 0x7f060178;

    public static int col_help_description_text_color = 0x7f060195;

    public static int col_locations_round_stroke = 0x7f060199;

    public static int col_locations_selected_item_bg = 0x7f06019a;

    public static int col_search_loading_text_color = 0x7f0601a2;

    public static int col_search_msg_text_color = 0x7f0601a5;

    public static int custom_color_light = 0x7f0602b1;

    public static int description_text_color = 0x7f06030a;

    public static int navigation_bar_color = 0x7f060690;

    public static int progress_bar_tint = 0x7f06070d;

    public static int sesl_loading_progress_color1 = 0x7f060849;

    public static int sesl_loading_progress_color2 = 0x7f06084a;

    public static int sesl_menu_popup_background_color = 0x7f06084d;

    public static int sesl_menu_popup_background_color_dark = 0x7f06084e;

    public static int sesl_menu_popup_background_stroke_color = 0x7f06084f;

    public static int sesl_menu_popup_background_stroke_color_dark = 0x7f060850;

    public static int sesl_popup_menu_item_text_color_checked_light = 0x7f060870;

    public static int sesl_spinner_dropdown_item_checkmark = 0x7f0608cb;

    public static int sesl_spinner_dropdown_item_text_color_normal = 0x7f0608ce;

    public static int sesl_spinner_dropdown_item_text_color_normal_dark = 0x7f0608cf;

    public static int status_bar_color = 0x7f0609e1;

    public static int sub_app_bar_background = 0x7f060a00;

    public static int sub_app_bar_enabled_background = 0x7f060a01;

    public static int summary_text_color = 0x7f060a05;

    public static int weather_color_black = 0x7f060a5c;

    public static int weather_color_control_activate = 0x7f060a5e;

    public static int weather_color_control_disable = 0x7f060a5f;

    public static int weather_color_primary = 0x7f060a60;

    public static int weather_color_primary_dark = 0x7f060a61;

    public static int weather_color_white = 0x7f060a62;

    public static int wx_col_dialog_button_ripple_effect = 0x7f060ab4;

    public static int wx_color_control_highlight = 0x7f060ab5;

    public static int wx_dialog_bg_color = 0x7f060ab6;

    public static int wx_dialog_description_color = 0x7f060ab7;

    public static int wx_eula_description_background = 0x7f060ab8;

    private color() {
    }
  }

  public static final class dimen {
    public static int wxg_focus_ui_rounded_corner_radius = 0x7f070a2c;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int wxg_popup_rounded_corner_ripple_effect = 0x7f080664;

    public static int wxg_popup_rounded_with_stroke_bg = 0x7f080665;

    public static int wxg_rounded_corner_dark = 0x7f080666;

    public static int wxg_rounded_corner_grey_highlight = 0x7f080667;

    public static int wxg_rounded_corner_ripple_effect = 0x7f080668;

    public static int wxg_rounded_corner_shape = 0x7f080669;

    public static int wxg_rounded_corner_shape_enabled = 0x7f08066a;

    public static int wxg_rounded_corner_white = 0x7f08066b;

    private drawable() {
    }
  }

  public static final class id {
    public static int app_bar = 0x7f0a00ce;

    public static int collapsing_app_bar = 0x7f0a021e;

    public static int container = 0x7f0a0243;

    public static int toolbar = 0x7f0a09b7;

    private id() {
    }
  }

  public static final class layout {
    public static int wxg_settings_activity = 0x7f0d02a9;

    private layout() {
    }
  }

  public static final class style {
    public static int CustomDropDownItem_Spinner = 0x7f1401bf;

    public static int CustomTextAppearance = 0x7f1401c2;

    public static int PreferenceThemeOverlay = 0x7f14025d;

    public static int Weather_Style_ActionBar = 0x7f140498;

    public static int Weather_Style_ActionBar_NoCloseButton = 0x7f140499;

    public static int Weather_Style_ActionMode_NoCloseButton = 0x7f14049a;

    public static int Weather_Style_Appbar = 0x7f14049b;

    public static int Weather_Style_BottomBar = 0x7f14049d;

    public static int Weather_Style_CollapsingToolbar = 0x7f14049e;

    public static int Weather_Style_Dialog_WindowTitle = 0x7f14049f;

    public static int Weather_Style_Toolbar = 0x7f1404a1;

    public static int Weather_TextAppearance_CollapsingToolbar_collapseTitle = 0x7f1404a7;

    public static int Weather_TextAppearance_CollapsingToolbar_extendTitle = 0x7f1404a8;

    public static int Weather_TextAppearance_Dialog = 0x7f1404a9;

    public static int Weather_TextAppearance_Dialog_WindowTitle = 0x7f1404aa;

    public static int Weather_TextAppearance_Gear = 0x7f1404ab;

    public static int Weather_TextAppearance_ListItem = 0x7f1404ac;

    public static int Weather_TextAppearance_ListItemSecondary = 0x7f1404ad;

    public static int Weather_Theme_AppCompat_Gear = 0x7f1404b7;

    public static int Weather_Theme_Dialog = 0x7f1404b9;

    public static int Weather_Theme_Gear_Locations = 0x7f1404ba;

    public static int Weather_Theme_Gear_Search = 0x7f1404bb;

    public static int Weather_Theme_Gear_Setting = 0x7f1404bc;

    public static int Weather_Theme_Gear_Setting_Eula = 0x7f1404bd;

    private style() {
    }
  }

  public static final class xml {
    public static int wxg_settings_preference = 0x7f160009;

    private xml() {
    }
  }
}

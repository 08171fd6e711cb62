/*
 * Holds Android color resource ids as public static int fields, each copied from the matching
 * R.color entry when the class is first initialized. The class is abstract and declares nothing
 * else, so callers read the fields directly, for example ColorResources.fp_dialog_background.
 * Because the fields are not final, any code may assign a different id to one at runtime, and
 * every later read in the process then sees that id instead of the R.color default.
 */
package torritix.resources;

/**
 * Serves only as a namespace for static fields. Each value is a resource id to pass to a color
 * lookup, not a packed color value.
 */
public abstract class ColorResources {
  /**
   * R is used without an import, so it resolves to torritix.resources.R. Initializers run in
   * declaration order the first time the class is touched.
   */
  public static int fp_top_content_title_textcolor = R.color.fp_top_content_title_textcolor;
  public static int fp_top_content_guide_text_textcolor = R.color.fp_top_content_guide_text_textcolor;
  public static int fp_activity_actionbar_title_textcolor = R.color.fp_activity_actionbar_title_textcolor;
  public static int fp_activity_actionbar_status_bar_color = R.color.fp_activity_actionbar_status_bar_color;
  public static int fp_activity_actionbar_back_button_color = R.color.fp_activity_actionbar_back_button_color;
  public static int fp_activity_base_background = R.color.fp_activity_base_background;
  public static int fp_activity_checking_for_update_textcolor = R.color.fp_activity_checking_for_update_textcolor;
  public static int fp_bottom_content_background = R.color.fp_bottom_content_background;
  public static int fp_bottom_content_progress_progressbar_horizontal = R.color.fp_bottom_content_progress_progressbar_horizontal;
  public static int fp_bottom_content_progress_progressbar_horizontal_background = R.color.fp_bottom_content_progress_progressbar_horizontal_background;
  public static int fp_bottom_content_progress_text_textcolor = R.color.fp_bottom_content_progress_text_textcolor;
  public static int fp_bottom_content_button_blue_background = R.color.fp_bottom_content_button_blue_background;
  public static int fp_bottom_content_button_blue_textcolor = R.color.fp_bottom_content_button_blue_textcolor;
  public static int fp_bottom_content_button_grey_background = R.color.fp_bottom_content_button_grey_background;
  public static int fp_bottom_content_button_grey_textcolor = R.color.fp_bottom_content_button_grey_textcolor;
  public static int fp_middle_content_background = R.color.fp_middle_content_background;
  public static int fp_middle_content_title_textcolor = R.color.fp_middle_content_title_textcolor;
  public static int fp_middle_content_inner_item_background = R.color.fp_middle_content_inner_item_background;
  public static int fp_middle_content_text_textcolor = R.color.fp_middle_content_text_textcolor;
  public static int fp_middle_content_link_textcolor = R.color.fp_middle_content_link_textcolor;
  public static int fp_middle_content_whatsnew_description_textcolor = R.color.fp_middle_content_whatsnew_description_textcolor;
  public static int fp_middle_content_whatsnew_text_textcolor = R.color.fp_middle_content_whatsnew_text_textcolor;
  /**
   * The fp_dialog_ entries here and further down, the dot divider and the two progress circle
   * colors, are separate fields. Reassigning one leaves the others unchanged.
   */
  public static int fp_dialog_body_textcolor = R.color.fp_dialog_body_textcolor;
  public static int fp_dialog_background = R.color.fp_dialog_background;
  public static int fp_dialog_title_textcolor = R.color.fp_dialog_title_textcolor;
  public static int fp_dialog_buttonbarbutton_textcolor = R.color.fp_dialog_buttonbarbutton_textcolor;
  public static int fp_notification_color = R.color.fp_notification_color;
  public static int fp_activity_base_rounded_corner_background = R.color.fp_activity_base_rounded_corner_background;
  public static int fp_middle_content_rounded_corner_background_for_first_layer = R.color.fp_middle_content_rounded_corner_background_for_first_layer;
  public static int fp_middle_content_rounded_corner_background_for_second_layer = R.color.fp_middle_content_rounded_corner_background_for_second_layer;
  public static int fp_activity_base_navigationbar_color = R.color.fp_activity_base_navigationbar_color;
  public static int fp_activity_base_scroll_edge_effect = R.color.fp_activity_base_scroll_edge_effect;
  public static int fp_dialog_dot_divider_color = R.color.fp_dialog_dot_divider_color;
  public static int fp_activity_base_ripple_effect_color = R.color.fp_activity_base_ripple_effect_color;
  public static int fp_notification_icon_color = R.color.fp_notification_icon_color;
  /**
   * The 1st/2nd pair here and the _1/_2 pair below are four independent ids. Code that wants them
   * to change together must assign each field itself.
   */
  public static int fp_dialog_progress_circle_color_1st = R.color.fp_dialog_progress_circle_color_1st;
  public static int fp_dialog_progress_circle_color_2nd = R.color.fp_dialog_progress_circle_color_2nd;
  public static int fp_progress_circle_dot_color_1 = R.color.fp_progress_circle_dot_color_1;
  public static int fp_progress_circle_dot_color_2 = R.color.fp_progress_circle_dot_color_2;
}

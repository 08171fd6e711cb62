/*
 * Holds view ids from R.id as public static int fields, filled in when the class initializes, for
 * callers to pass to view lookups such as findViewById. The fields are not final, so code can swap
 * an id at runtime. A lookup through a changed field then searches for the new id, and
 * findViewById returns null when the searched hierarchy has no view with it.
 */
package torritix.resources;

/**
 * Abstract and holds static fields only, so no instance is ever needed to read an id.
 */
public abstract class IdResources {
  /**
   * Each initializer copies the constant from R.id, which must live in this package since nothing
   * is imported.
   */
  public static int layout_top_content_guide = R.id.layout_top_content_guide;
  public static int layout_progress = R.id.layout_progress;
  public static int layout_bottom_content_buttons = R.id.layout_bottom_content_buttons;
  public static int layout_bottom_content_progress = R.id.layout_bottom_content_progress;
  public static int layout_middle_content_full = R.id.layout_middle_content_full;
  public static int layout_middle_content_whatsnew = R.id.layout_middle_content_whatsnew;
  public static int layout_middle_content_whatsnew_title = R.id.layout_middle_content_whatsnew_title;
  public static int layout_middle_content_whatsnew_subheader = R.id.layout_middle_content_whatsnew_subheader;
  public static int layout_middle_content_whatsnew_description = R.id.layout_middle_content_whatsnew_description;
  public static int layout_middle_content_caution = R.id.layout_middle_content_caution;
  public static int layout_middle_content_caution_subheader = R.id.layout_middle_content_caution_subheader;
  public static int layout_middle_content_outside_nested_scroll_view = R.id.layout_middle_content_outside_nested_scroll_view;
  public static int layout_middle_content_software_update_information = R.id.layout_middle_content_software_update_information;
  public static int layout_middle_content_software_update_information_subheader = R.id.layout_middle_content_software_update_information_subheader;
  public static int button_bottom_content_first = R.id.button_bottom_content_first;
  public static int button_bottom_content_second = R.id.button_bottom_content_second;
  /**
   * The base_activity_ group and the checking_for_update_activity_ group below are distinct
   * fields. Reassigning an id in one group does not change the other.
   */
  public static int base_activity_collapsing_app_bar = R.id.base_activity_collapsing_app_bar;
  public static int base_activity_app_bar = R.id.base_activity_app_bar;
  public static int base_activity_toolbar = R.id.base_activity_toolbar;
  public static int layout_horizontal_progress_bar = R.id.layout_horizontal_progress_bar;
  public static int progressbar_bottom_content_horizontal_progress = R.id.progressbar_bottom_content_horizontal_progress;
  public static int textview_bottom_content_progress_percent = R.id.textview_bottom_content_progress_percent;
  public static int textview_bottom_content_progress_time_left = R.id.textview_bottom_content_progress_time_left;
  /**
   * Ids are plain ints, so the compiler does not check that a field is used with a view of the
   * matching type. A wrong pairing shows up only when the lookup result is used.
   */
  public static int viewstub_bottom_content = R.id.viewstub_bottom_content;
  public static int viewstub_middle_content = R.id.viewstub_middle_content;
  public static int textview_top_content_guide_title = R.id.textview_top_content_guide_title;
  public static int textview_top_content_guide_text = R.id.textview_top_content_guide_text;
  public static int viewstub_top_content = R.id.viewstub_top_content;
  public static int layout_horizontal_progress_bar_text = R.id.layout_horizontal_progress_bar_text;
  public static int textview_middle_content_caution_text = R.id.textview_middle_content_caution_text;
  public static int textview_middle_content_caution_title = R.id.textview_middle_content_caution_title;
  public static int textview_middle_content_software_update_information_size = R.id.textview_middle_content_software_update_information_size;
  public static int textview_middle_content_software_update_information_title = R.id.textview_middle_content_software_update_information_title;
  public static int textview_middle_content_software_update_information_version = R.id.textview_middle_content_software_update_information_version;
  public static int textview_middle_content_whatsnew_description = R.id.textview_middle_content_whatsnew_description;
  public static int progress_circle_in_activity = R.id.progress_circle_in_activity;
  public static int checking_for_update_activity_collapsing_app_bar = R.id.checking_for_update_activity_collapsing_app_bar;
  public static int checking_for_update_activity_app_bar = R.id.checking_for_update_activity_app_bar;
  public static int checking_for_update_activity_toolbar = R.id.checking_for_update_activity_toolbar;
  public static int tv_checking_for_update_text = R.id.tv_checking_for_update_text;
}

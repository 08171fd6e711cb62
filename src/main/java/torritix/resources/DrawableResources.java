/*
 * Holds Android drawable resource ids as public static int fields, each copied from R.drawable
 * when the class initializes. The fields are not final, so any code can point one at another
 * drawable at runtime, and every later reader sees the new id.
 */
package torritix.resources;

/**
 * Abstract with only static fields, so callers read values such as DrawableResources.fota_illust
 * directly and never create an instance.
 */
public abstract class DrawableResources {
  public static int fota_illust = R.drawable.fota_illust;
  public static int torritix_widget_progressbar_horizontal = R.drawable.torritix_widget_progressbar_horizontal;
  public static int torritix_widget_progressbar_horizontal_indeterminate = R.drawable.torritix_widget_progressbar_horizontal_indeterminate;
  public static int torritix_bottombar_button_blue_background = R.drawable.torritix_bottombar_button_blue_background;
  public static int torritix_bottombar_button_grey_background = R.drawable.torritix_bottombar_button_grey_background;
  public static int torritix_bottombar_button_grey_effect = R.drawable.torritix_bottombar_button_grey_effect;
  public static int torritix_bottombar_button_blue_effect = R.drawable.torritix_bottombar_button_blue_effect;
  public static int torritix_bottombar_button_vertical_spacing = R.drawable.torritix_bottombar_button_vertical_spacing;
  public static int ic_stat_notify_plugin_appicon_14x14_3x = R.drawable.ic_stat_notify_plugin_appicon_14x14_3x;
  public static int torritix_horizontal_progressbar_top_right_round = R.drawable.torritix_horizontal_progressbar_top_right_round;
  public static int torritix_horizontal_progressbar_bottom_right_round = R.drawable.torritix_horizontal_progressbar_bottom_right_round;
  public static int torritix_horizontal_progressbar_bottom_left_round = R.drawable.torritix_horizontal_progressbar_bottom_left_round;
  public static int torritix_horizontal_progressbar_top_left_round = R.drawable.torritix_horizontal_progressbar_top_left_round;
  public static int torritix_vector_progressbar_horizontal_indeterminate = R.drawable.torritix_vector_progressbar_horizontal_indeterminate;
}

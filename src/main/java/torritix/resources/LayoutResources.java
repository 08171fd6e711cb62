/*
 * Holds the seven layout resource ids from R.layout as public static int fields, set at class
 * initialization. Since they are not final, any code can replace one at runtime, and later
 * inflations through that field then use the new layout.
 */
package torritix.resources;

public abstract class LayoutResources {
  public static int top_content_guide = R.layout.top_content_guide;
  public static int bottom_content_buttons = R.layout.bottom_content_buttons;
  public static int bottom_content_progress = R.layout.bottom_content_progress;
  public static int middle_content_full = R.layout.middle_content_full;
  public static int base_activity = R.layout.base_activity;
  public static int checking_for_update_activity = R.layout.checking_for_update_activity;
  public static int layout_horizontal_progressbar_rounded_corners = R.layout.layout_horizontal_progressbar_rounded_corners;
}

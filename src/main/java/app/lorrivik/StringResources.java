/*
 * Holds integer string resource ids grouped by use: common words and dialog buttons, calendar and
 * profile labels, account screens and error popups, and prompts to try or update the health app.
 */
package app.lorrivik;

public abstract class StringResources {
    // common
    public static int comma = 2131952517;
    public static int dot = 2131952772;
    public static int tomorrow = 2131955098;
    public static int today = 2131955097;

    public static int cancel_dialog_button = 2131952229;
    public static int dialog_retry_button = 2131952727;
    public static int manage_button = 2131953431;
    public static int yes = 2131955670, no = 2131953681;
    /**
     * Three calendar label variants, one for each profile mode named in their ids.
     */
    public static int my_calendar = 2131953640, my_calendar_workprofile = 2131953642, my_calendar_knox_two_mode = 2131953641;
    public static int mobile_networks_remove_profile_btn_text = 2131953556;

    // SA
    public static int manage_samsung_account_text = 2131953439;
    public static int manage_your_health_data_from_band = 2131953440;
    public static int samsung_account = 2131954229;
    public static int sa_apps_and_features = 2131954199;
    /**
     * Error popups come as message and title pairs, one pair for network errors and one for a
     * missing browser.
     */
    public static int sa_pop_network_error_message = 2131954216;
    public static int sa_pop_network_error_title = 2131954217;
    public static int sa_pop_no_browser_error_message = 2131954218;
    public static int sa_pop_no_browser_error_title = 2131954219;
    public static int sa_pop_processing_failed = 2131954220;
    public static int sa_profile = 2131954221;

    // SHealth
    public static int try_shealth = 2131955111;
    public static int try_samsung_health = 2131955110;
    public static int update_shealth = 2131955185;
    public static int update_samsung_health = 2131955184;
}

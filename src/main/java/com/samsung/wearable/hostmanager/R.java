package com.samsung.wearable.hostmanager;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int band_quick_responses = 2130903049;
        public static int templates_b3 = 2130903131;
        public static int templates_b3_new = 2130903132;
        public static int templates_wc = 2130903133;
        public static int templates_wc_new = 2130903134;
    }

    public static final class color {
        private color() {
        }

        public static int daynight_dark_theme_background = 2131100404;
        public static int gm_color_primary = 2131100599;
        public static int gw_default_color = 2131100608;
        public static int notification_icon_color_plugin_app = 2131101349;
        public static int white = 2131102347;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int alarm_tap_circle_size = 2131165262;
        public static int clock_alert_anim_circle_size = 2131165403;
        public static int clock_alert_arrow_margin = 2131165404;
        public static int clock_alert_press_circle_size = 2131165405;
        public static int clock_alert_press_circle_size_sview_cover = 2131165406;
        public static int list_second_line_desc_text_size = 2131165740;
        public static int tiles_delete_button_touch_delegate_offset = 2131167532;
        public static int timer_alert_restart_stroke = 2131167533;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int download_anim = 2131231006;
        public static int ic_gear_disconncected = 2131231317;
        public static int quickpanel_ic_gear01 = 2131231568;
        public static int samsung_gear = 2131232467;
        public static int stat_notify_gw_appicon = 2131231994;
        public static int stat_sys_download_anim0 = 2131231996;
        public static int stat_sys_download_anim1 = 2131231997;
        public static int stat_sys_download_anim2 = 2131231998;
        public static int stat_sys_download_anim3 = 2131231999;
        public static int stat_sys_download_anim4 = 2131232000;
        public static int stat_sys_download_anim5 = 2131232001;
    }

    public static final class id {
        private id() {
        }

        public static int action_search = 2131361932;
    }

    public static final class integer {
        private integer() {
        }

        public static int lp_left_margin = 2131427352;
        public static int lp_right_margin = 2131427353;
        public static int padding_lp_value = 2131427412;
        public static int padding_lp_width = 2131427413;
    }

    public static final class menu {
        private menu() {
        }

        public static int menu_settings = 2131689480;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int sos_noti_sent_message_to_tex2 = 2131820582;
        public static int sos_noti_shared_location_text2 = 2131820583;
    }

    public static final class string {
        private string() {
        }

        public static int App_Exist = 2131951617;
        public static int App_Update_Failed = 2131951618;
        public static int App_Updated = 2131951619;
        public static int Apps_Exist = 2131951620;
        public static int Apps_Updated = 2131951621;
        public static int Find_My_Phone = 2131951627;
        public static int Install_Completed = 2131951628;
        public static int Install_Failed = 2131951629;
        public static int Tabcircle_radius_factor = 2131951752;
        public static int TargetCircle_radious_factor = 2131951753;
        public static int Updating_App = 2131951755;
        public static int a_new_version_is_available = 2131951760;
        public static int abbrev_wday_month_day_no_year = 2131951762;
        public static int access_system_log_data = 2131951799;
        public static int access_system_log_data_description = 2131951800;
        public static int access_the_samsung_members_app = 2131951801;
        public static int access_the_samsung_members_app_description = 2131951802;
        public static int accu_logo = 2131951807;
        public static int action_bar_title = 2131951808;
        public static int action_settings = 2131951812;
        public static int add_current_location = 2131951820;
        public static int advanced_ml_subtext = 2131951843;
        public static int after_you_agree_to_all_of_the_above = 2131951848;
        public static int agree_txt = 2131951851;
        public static int alarm_alert_dismiss_swipe_comment = 2131951856;
        public static int allow_to_access_the_following_data = 2131951911;
        public static int already_registered_message = 2131951914;
        public static int alter_popup_search_menu = 2131951917;
        public static int always_agree = 2131951918;
        public static int backing_up_noti = 2131952010;
        public static int backing_up_noti_progress = 2131952011;
        public static int backup_complete_desc = 2131952017;
        public static int backup_complete_noti = 2131952018;
        public static int backup_complete_noti_watch = 2131952019;
        public static int band_backed_up = 2131952023;
        public static int band_low_battery_noti_body = 2131952027;
        public static int band_restored = 2131952033;
        public static int band_restored_noti_description = 2131952034;
        public static int band_software_update = 2131952036;
        public static int brightness_title_text = 2131952173;
        public static int button = 2131952180;
        public static int button_tts = 2131952189;
        public static int button_turn_on = 2131952191;
        public static int call_rejection_message_1 = 2131952208;
        public static int call_rejection_message_2 = 2131952209;
        public static int call_rejection_message_3 = 2131952210;
        public static int cancelling_backup_description = 2131952231;
        public static int cancelling_backup_noti = 2131952232;
        public static int cancelling_restore_noti = 2131952233;
        public static int cant_back_up_gear_data = 2131952236;
        public static int cant_back_up_gear_data_something_went_wrong = 2131952237;
        public static int cant_connect_network = 2131952241;
        public static int cant_connect_to_samsung_cloud_server = 2131952242;
        public static int cant_connect_wifi_network = 2131952243;
        public static int cant_find_fmg_during_calls = 2131952245;
        public static int cant_restore_gear_data_something_went_wrong = 2131952247;
        public static int centigrade = 2131952256;
        public static int check_your_gear = 2131952267;
        public static int check_your_network_connection = 2131952268;
        public static int checking_for_updates = 2131952271;
        public static int clear = 2131952280;
        public static int clear_then_cloudy = 2131952282;
        public static int clear_then_heavy_rain = 2131952283;
        public static int clear_then_occasional_snow_showers = 2131952284;
        public static int clear_then_rain = 2131952285;
        public static int clear_with_occasional_heavy_showers = 2131952286;
        public static int clear_with_occasional_showers = 2131952287;
        public static int clear_with_occasional_snow_showers = 2131952288;
        public static int cloud_followed_by_snow = 2131952304;
        public static int clouds_followed_by_heavy_rain = 2131952318;
        public static int clouds_followed_by_rain = 2131952319;
        public static int cloudy = 2131952320;
        public static int cloudy_followed_by_intense_heat = 2131952321;
        public static int cloudy_then_clearing = 2131952322;
        public static int cloudy_with_hot_spells = 2131952323;
        public static int cloudy_with_scattered_heavy_rain = 2131952324;
        public static int cloudy_with_scattered_rain = 2131952325;
        public static int cloudy_with_scattered_snow = 2131952326;
        public static int cloudy_with_sunny_intervals = 2131952327;
        public static int cma_logo = 2131952328;
        public static int connect_to_network_to_view_local_weather_forecasts = 2131952557;
        public static int connect_via_bluetooth = 2131952559;
        public static int connecting_via_mobile_network_incur_addtional_charges = 2131952570;
        public static int content_provider_mgs_legalphrase = 2131952581;
        public static int couldnt_backup_band = 2131952596;
        public static int couldnt_find_location = 2131952601;
        public static int couldnt_restore_band = 2131952602;
        public static int current_tmep_tts = 2131952618;
        public static int data_backed_up = 2131952641;
        public static int data_backed_up_jp = 2131952642;
        public static int data_unified_dialog_1 = 2131952646;
        public static int data_unified_dialog_2 = 2131952647;
        public static int data_unified_dialog_2_your_location = 2131952648;
        public static int data_unified_dialog_title = 2131952649;
        public static int data_will_be_transferred_int_the_back_ground = 2131952650;
        public static int data_wont_be_backed_up = 2131952651;
        public static int data_wont_be_backed_up_jp = 2131952652;
        public static int degree_minus_tts = 2131952656;
        public static int degree_plural_tts = 2131952657;
        public static int degree_tts = 2131952658;
        public static int delete_cities_txt = 2131952662;
        public static int delete_city_txt = 2131952663;
        public static int deleting_weather_apps_tpop_chn = 2131952670;
        public static int dialog_Entire_cities_deleted = 2131952711;
        public static int dialog_cancel_button = 2131952715;
        public static int dialog_cities_deleted = 2131952716;
        public static int dialog_connect_button = 2131952717;
        public static int dialog_delete_message = 2131952718;
        public static int dialog_deleteall_button = 2131952719;
        public static int dialog_enable_button = 2131952720;
        public static int dialog_gps_progressing = 2131952721;
        public static int dialog_later_button = 2131952722;
        public static int dialog_ok_button = 2131952724;
        public static int dialog_retry_button = 2131952727;
        public static int dialog_title_charging = 2131952731;
        public static int dialog_title_gps_info = 2131952733;
        public static int disagree_txt = 2131952745;
        public static int dismiss = 2131952756;
        public static int do_not_disturb_title_text = 2131952764;
        public static int double_tab_to_deselect_all_tts = 2131952774;
        public static int double_tab_to_select_all_tts = 2131952775;
        public static int double_tap_to_go_to_website_tts = 2131952779;
        public static int downloading_app = 2131952793;
        public static int downloading_update = 2131952794;
        public static int duration_long = 2131952815;
        public static int duration_short = 2131952816;
        public static int email_sanitize = 2131952822;
        public static int enable_current_location_message = 2131952828;
        public static int enable_location_services = 2131952829;
        public static int error_gps_off_widget_message_no_path_abb = 2131952844;
        public static int error_text_input_filled = 2131952848;
        public static int farenheit = 2131952932;
        public static int featured_card_toast_server_response_error = 2131952935;
        public static int featured_card_toast_server_response_error_try_again = 2131952936;
        public static int fmg_unavailable_during_call = 2131952962;
        public static int font_clock_2017L = 2131952969;
        public static int font_roboto_condensed = 2131952974;
        public static int font_roboto_regular = 2131952980;
        public static int fota_failed_to_copy_update = 2131952995;
        public static int fota_failed_to_copy_update_bt_disconnected = 2131952996;
        public static int heavy_rain = 2131953077;
        public static int heavy_rain_followed_by_intense_heat = 2131953078;
        public static int heavy_rain_followed_by_light_rain = 2131953079;
        public static int heavy_rain_followed_by_snow = 2131953080;
        public static int heavy_rain_followed_by_sunshine = 2131953081;
        public static int heavy_rain_then_still_cloudy = 2131953082;
        public static int heavy_rain_with_hot_spells = 2131953083;
        public static int heavy_rain_with_patchy_cloud = 2131953084;
        public static int heavy_rain_with_some_light_rain = 2131953085;
        public static int heavy_rain_with_some_snow = 2131953086;
        public static int heavy_rain_with_sunny_intervals = 2131953087;
        public static int high_accuracy = 2131953094;
        public static int high_accuracy_chn = 2131953095;
        public static int high_accuracy_chn_wlan = 2131953096;
        public static int high_accuracy_vzw = 2131953097;
        public static int high_accuracy_wifi = 2131953098;
        public static int highest_tmep_tts = 2131953100;
        public static int hint_search_cities = 2131953102;
        public static int hot = 2131953114;
        public static int index_state_chance_of_ice = 2131953155;
        public static int index_state_chance_of_rain = 2131953156;
        public static int index_state_chance_of_snow = 2131953157;
        public static int index_state_precipitation_probability = 2131953182;
        public static int indicator_noti_restoring = 2131953195;
        public static int indicator_noti_subtitle = 2131953196;
        public static int indicator_noti_to = 2131953197;
        public static int indicator_noti_to_connect_bt = 2131953198;
        public static int indicator_noti_to_connect_remotely = 2131953199;
        public static int indicator_noti_to_disconnect = 2131953200;
        public static int inform_enable_current_location = 2131953226;
        public static int install_fail_dueto_connection_lost = 2131953244;
        public static int installing_app = 2131953250;
        public static int intense_heat_followed_by_clouds = 2131953251;
        public static int intense_heat_followed_by_heavy_rain = 2131953252;
        public static int intense_heat_followed_by_rain = 2131953253;
        public static int intense_heat_with_patchy_cloud = 2131953254;
        public static int intense_heat_with_some_heavy_rain = 2131953255;
        public static int intense_heat_with_some_rain = 2131953256;
        public static int intensity_light = 2131953257;
        public static int intensity_strong = 2131953258;
        public static int knox_sanitize = 2131953275;
        public static int last_updated_text = 2131953291;
        public static int last_updated_tts = 2131953292;
        public static int light_rain_followed_by_heavy_rain = 2131953371;
        public static int light_rain_with_some_heavy_rain = 2131953372;
        public static int loading_message = 2131953378;
        public static int location_method_will_be_enabled_and_the_locationg = 2131953383;
        public static int location_method_will_be_set_to_ps = 2131953384;
        public static int location_state_change_popup_desc = 2131953387;
        public static int location_state_change_popup_desc2 = 2131953388;
        public static int locations = 2131953389;
        public static int low_battery_body = 2131953399;
        public static int low_battery_title = 2131953400;
        public static int lowest_tmep_tts = 2131953403;
        public static int mainly_clear_with_patchy_cloud = 2131953429;
        public static int manage_your_health_data_from_band = 2131953440;
        public static int map_all = 2131953442;
        public static int max_item_saved_message = 2131953478;
        public static int maximum_size_warning_lock_gear = 2131953481;
        public static int menu_add_title = 2131953491;
        public static int menu_current_city_show = 2131953498;
        public static int menu_delete_title = 2131953499;
        public static int menu_edit_title = 2131953502;
        public static int menu_search_title = 2131953517;
        public static int menu_settings_title = 2131953529;
        public static int menu_settings_unit = 2131953530;
        public static int menu_settings_update = 2131953531;
        public static int message_data_connection = 2131953539;
        public static int message_donot_show = 2131953540;
        public static int message_network_connnection_failed = 2131953541;
        public static int message_network_unavailable = 2131953542;
        public static int message_no_search_result_z = 2131953543;
        public static int message_service_not_available = 2131953544;
        public static int n_selected = 2131953650;
        public static int navigate_up = 2131953653;
        public static int no_new_software_updates_available = 2131953694;
        public static int no_response_from_samsung_account_storage = 2131953696;
        public static int no_response_from_samsung_cloud = 2131953697;
        public static int not_connected_to_wifi_network = 2131953707;
        public static int not_enough_cloud_storage = 2131953708;
        public static int not_enough_device_storage = 2131953709;
        public static int not_response_from_samsung_cloud = 2131953714;
        public static int not_selected = 2131953715;
        public static int not_singed_in_the_samsung_account = 2131953718;
        public static int nothing_selected = 2131953719;
        public static int noti = 2131953720;
        public static int noti_service_name = 2131953722;
        public static int noti_title_gear_data_restore_completed = 2131953723;
        public static int noti_title_prefix = 2131953724;
        public static int notice_accurate_location_detection_msg_no_path = 2131953726;
        public static int notice_accurate_location_detection_msg_wifi_no_path = 2131953727;
        public static int notification_alarm = 2131953729;
        public static int notification_email = 2131953747;
        public static int notification_go_to_use_current_location = 2131953748;
        public static int notification_incoming_call = 2131953750;
        public static int notification_messages = 2131953752;
        public static int notification_missed_call = 2131953753;
        public static int notification_schedule = 2131953760;
        public static int notification_sound_item_1 = 2131953763;
        public static int notification_sound_item_10 = 2131953764;
        public static int notification_sound_item_2 = 2131953765;
        public static int notification_sound_item_3 = 2131953766;
        public static int notification_sound_item_4 = 2131953767;
        public static int notification_sound_item_5 = 2131953768;
        public static int notification_sound_item_6 = 2131953769;
        public static int notification_sound_item_7 = 2131953770;
        public static int notification_sound_item_8 = 2131953771;
        public static int notification_sound_item_9 = 2131953772;
        public static int notification_title_update_policy = 2131953776;
        public static int notification_touch_widget_popup_content = 2131953777;
        public static int notification_touch_widget_popup_content_for_one_hour_interval = 2131953778;
        public static int notification_vibration_item_1 = 2131953781;
        public static int notification_vibration_item_10 = 2131953782;
        public static int notification_vibration_item_11 = 2131953783;
        public static int notification_vibration_item_2 = 2131953784;
        public static int notification_vibration_item_3 = 2131953785;
        public static int notification_vibration_item_4 = 2131953786;
        public static int notification_vibration_item_5 = 2131953787;
        public static int notification_vibration_item_6 = 2131953788;
        public static int notification_vibration_item_7 = 2131953789;
        public static int notification_vibration_item_8 = 2131953790;
        public static int notification_vibration_item_9 = 2131953791;
        public static int notification_voicemail = 2131953793;
        public static int off_text = 2131953805;
        public static int on_text = 2131953809;
        public static int owner_device_name = 2131953937;
        public static int paint_stroke_width_1 = 2131953938;
        public static int paint_stroke_width_2 = 2131953939;
        public static int paint_stroke_width_3 = 2131953940;
        public static int permission_not_available = 2131953963;
        public static int phone = 2131953967;
        public static int pop_continue = 2131953977;
        public static int press_and_hold_key = 2131954000;
        public static int rain = 2131954074;
        public static int rain_followed_by_intense_heat = 2131954075;
        public static int rain_followed_by_snow = 2131954076;
        public static int rain_then_still_cloudy = 2131954077;
        public static int rain_with_hot_spells = 2131954078;
        public static int rain_with_patchy_cloud = 2131954079;
        public static int rain_with_some_snow = 2131954080;
        public static int rain_with_sunny_intervals = 2131954081;
        public static int rainy_then_clearing = 2131954082;
        public static int refresh_button = 2131954093;
        public static int refresh_time_12h = 2131954094;
        public static int refresh_time_24h = 2131954095;
        public static int refresh_time_3h = 2131954096;
        public static int refresh_time_6h = 2131954097;
        public static int refresh_time_hour = 2131954098;
        public static int refresh_time_none = 2131954099;
        public static int reorder_tts = 2131954106;
        public static int restoring_noti = 2131954147;
        public static int restoring_noti_progress = 2131954148;
        public static int ringtone_vibration_item_1 = 2131954159;
        public static int ringtone_vibration_item_10 = 2131954160;
        public static int ringtone_vibration_item_11 = 2131954161;
        public static int ringtone_vibration_item_2 = 2131954162;
        public static int ringtone_vibration_item_3 = 2131954163;
        public static int ringtone_vibration_item_4 = 2131954164;
        public static int ringtone_vibration_item_5 = 2131954165;
        public static int ringtone_vibration_item_6 = 2131954166;
        public static int ringtone_vibration_item_7 = 2131954167;
        public static int ringtone_vibration_item_8 = 2131954168;
        public static int ringtone_vibration_item_9 = 2131954169;
        public static int runtime_location_permission_desc = 2131954192;
        public static int runtime_location_permission_title = 2131954193;
        public static int runtime_oem_grant_permission_desc = 2131954194;
        public static int safety_and_emergency_channel_name = 2131954224;
        public static int samsung_gear = 2131954237;
        public static int screen_reader_off = 2131954270;
        public static int screen_reader_on = 2131954272;
        public static int screen_reader_switch = 2131954273;
        public static int screen_timeout_title = 2131954278;
        public static int search_most_searched_for = 2131954310;
        public static int search_up_to_characters_allowed = 2131954330;
        public static int select_city = 2131954346;
        public static int select_location = 2131954353;
        public static int selected = 2131954355;
        public static int setting_constrains = 2131954458;
        public static int setting_go_to_locating_method_chn = 2131954462;
        public static int setting_go_to_location_in_chn = 2131954463;
        public static int setting_no = 2131954471;
        public static int setting_yes = 2131954494;
        public static int setup_wizard_chn_weather_forecast_p2 = 2131954517;
        public static int setup_wizard_chn_weather_forecast_p3 = 2131954518;
        public static int setup_wizard_chn_weather_forecast_p5 = 2131954519;
        public static int setup_wizard_confirm = 2131954520;
        public static int setup_wizard_eula_confirm = 2131954521;
        public static int setup_wizard_location_confirm = 2131954523;
        public static int shealth_card_stress = 2131954586;
        public static int sleet = 2131954630;
        public static int snow = 2131954635;
        public static int snow_followed_by_cloudy_skies = 2131954636;
        public static int snow_followed_by_heavy_rain = 2131954637;
        public static int snow_followed_by_rain = 2131954638;
        public static int snow_then_clearing = 2131954639;
        public static int snow_with_clear_spells = 2131954640;
        public static int snow_with_some_cloud = 2131954641;
        public static int snow_with_some_heavy_rain = 2131954642;
        public static int snow_with_some_rain = 2131954643;
        public static int snow_with_sunny_intervals = 2131954644;
        public static int software_update_nitice = 2131954649;
        public static int software_updates_are_available = 2131954650;
        public static int something_went_wrong = 2131954652;
        public static int sos_emergency_sharing_stopped_text = 2131954670;
        public static int sos_emergency_sharing_user_moved_text = 2131954671;
        public static int sos_fall_detected_emergency_sharing_text1 = 2131954674;
        public static int sos_fall_detected_emergency_sharing_text2 = 2131954675;
        public static int sos_migration_noti_action_title = 2131954691;
        public static int sos_migration_noti_description = 2131954692;
        public static int sos_migration_noti_title = 2131954693;
        public static int sos_noti_couldnt_send_sos_text = 2131954695;
        public static int sos_noti_current_location_shared = 2131954696;
        public static int sos_noti_emergency_sharing_stopped = 2131954697;
        public static int sos_noti_last_location_shared = 2131954698;
        public static int sos_noti_location_sharing_failed = 2131954699;
        public static int sos_noti_sent_message_to_text1 = 2131954700;
        public static int sos_noti_shared_location_text1 = 2131954701;
        public static int sos_send_sos_emergency_sharing_text = 2131954707;
        public static int sos_sms_battery_status_text = 2131954716;
        public static int status_cannot_backup_gear_data = 2131954753;
        public static int status_couldnt_restore_data = 2131954755;
        public static int stopping_backup_header_text = 2131954783;
        public static int success = 2131954798;
        public static int sunny = 2131954803;
        public static int sunny_with_some_clouds = 2131954804;
        public static int sunny_with_some_heavy_rain = 2131954805;
        public static int sunny_with_some_rain = 2131954806;
        public static int sunny_with_some_snow = 2131954807;
        public static int sunshine_followed_by_clouds = 2131954808;
        public static int sunshine_followed_by_heavy_rain = 2131954809;
        public static int sunshine_followed_by_rain = 2131954810;
        public static int sunshine_followed_by_snow = 2131954811;
        public static int sync_dnd_noti_content = 2131954820;
        public static int sync_dnd_noti_title = 2131954821;
        public static int sync_dnd_toast = 2131954822;
        public static int tap_retry_to_try_to_find_your_location_again = 2131954847;
        public static int template_great = 2131954856;
        public static int template_i_agree = 2131954857;
        public static int template_later = 2131954858;
        public static int template_much_appreciated = 2131954859;
        public static int template_nice = 2131954860;
        public static int template_no = 2131954861;
        public static int template_no_thanks = 2131954862;
        public static int template_nope = 2131954863;
        public static int template_ok = 2131954864;
        public static int template_omg = 2131954865;
        public static int template_on_my_way = 2131954866;
        public static int template_thanks = 2131954868;
        public static int template_what = 2131954869;
        public static int template_whats_up = 2131954870;
        public static int template_yes = 2131954871;
        public static int template_yes_please = 2131954872;
        public static int text_stopping_restoration = 2131954889;
        public static int tick_box_tts = 2131954925;
        public static int time_am = 2131954967;
        public static int time_pm = 2131954971;
        public static int timer_alert_dismiss_swipe_comment = 2131954974;
        public static int travelling = 2131955106;
        public static int try_samsung_health = 2131955110;
        public static int try_shealth = 2131955111;
        public static int turn_off = 2131955123;
        public static int turn_on_roaming_clock = 2131955146;
        public static int twc_logo = 2131955151;
        public static int unable_to_receive_info_msg = 2131955158;
        public static int update = 2131955169;
        public static int update_postponed = 2131955180;
        public static int update_process_content4 = 2131955183;
        public static int update_samsung_health = 2131955184;
        public static int update_shealth = 2131955185;
        public static int update_successful = 2131955186;
        public static int updating_band = 2131955190;
        public static int use_current_location_agree_popup = 2131955196;
        public static int use_current_location_agree_popup_vzw = 2131955197;
        public static int use_current_location_body_data_required_permission = 2131955199;
        public static int use_current_location_body_location = 2131955200;
        public static int use_current_location_body_msg = 2131955201;
        public static int use_current_location_body_msg_chn = 2131955202;
        public static int use_current_location_body_purpose = 2131955204;
        public static int use_current_location_body_purpose_content = 2131955205;
        public static int use_current_location_body_search_provider = 2131955206;
        public static int use_current_location_off_alert_popup = 2131955209;
        public static int vibration_subtext_long_and_light = 2131955238;
        public static int vibration_subtext_long_and_strong = 2131955239;
        public static int vibration_subtext_short_and_light = 2131955240;
        public static int vibration_subtext_short_and_strong = 2131955241;
        public static int wake_up_gesture_title_text = 2131955251;
        public static int watch_app_install_fail = 2131955253;
        public static int watch_app_upate_fail = 2131955254;
        public static int weather = 2131955321;
        public static int weather_state_99 = 2131955373;
        public static int widget_setting = 2131955621;
    }

    public static final class xml {
        private xml() {
        }

        public static int hmaccessoryservices_new = 2132148224;
    }
}

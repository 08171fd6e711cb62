package com.samsung.wearable.bandplugin;

public final class R {

  /**
   * Resolved Ids for views used in the app layouts
   */
  public static final class ViewId {
    private ViewId() {
      // Utility class
    }


    public static int tnc_required_privacy_icon = 2131364271;
    public static int tnc_view_phrase1 = 2131364275;
    public static int tnc_dot_top = 2131364264;
    public static int tnc_dot_bottom = 2131364263;
    public static int tnc_header_icon = 2131364265;
    public static int tnc_permission_heading = 2131364268;
    public static int tnc_permission_bottom_desc = 2131364267;
    public static int tnc_scrollView = 2131364272;
    public static int tnc_privacy_txt = 2131364270;
    public static int tnc_scrollView_child = 2131364273;
    public static int tnc_scrollView_parent = 2131364274;
    public static int tnc_privacy_detail_heading = 2131364269;
    public static int tnc_heading = 2131364266;
    public static int toggle_layout = 2131364278;
    public static int toolbar = 2131364279;
    public static int toolbar_layout = 2131364280;
    public static int top_margin = 2131364283;
    public static int top_text = 2131364284;
    public static int top_view = 2131364285;
    public static int total_space_storage = 2131364286;
    public static int touch_screen_layout = 2131364288;
    public static int touch_vibration = 2131364289;
    public static int touch_vibration_divider = 2131364290;
    public static int touch_wakeup = 2131364291;
    public static int tracker_value = 2131364292;
    public static int transition_view_switching = 2131364300;
    public static int try_galaxy_watch_face_button_layout = 2131364302;
    public static int try_galaxy_watch_face_button_text = 2131364303;
    public static int try_galaxy_watch_face_layout = 2131364304;
    public static int tspVerBtn = 2131364305;
    public static int tuhm_permission = 2131364306;
    public static int turn_on = 2131364307;
    public static int turn_on_as_scheduled = 2131364308;
    public static int turn_on_now = 2131364309;
    public static int turn_on_screen_container = 2131364310;
    public static int tv = 2131364311;
    public static int tvActionTitle = 2131364312;
    public static int tvGuide = 2131364313;
    public static int tvWatchFaceListLoading = 2131364314;
    public static int tv_add_quick_settings_text = 2131364315;
    public static int tv_all = 2131364316;
    public static int tv_battery_heading = 2131364317;
    public static int tv_call_reject_message = 2131364318;
    public static int tv_create_contact = 2131364320;
    public static int tv_dnsa = 2131364321;
    public static int tv_find_my_phone_alert = 2131364322;
    public static int tv_qp_no_available_item_text = 2131364323;
    public static int tv_quick_settings_user_helper_text = 2131364324;
    public static int tv_select_from_contacts = 2131364325;
    public static int tv_shealth_heading = 2131364326;
    public static int tv_title = 2131364327;
    public static int uninstallProgressBar = 2131364330;
    public static int update_information_layout = 2131364336;
    public static int update_try_again_button = 2131364337;
    public static int upperViewLayout = 2131364338;
    public static int user_image_picker_adapter_icon_container = 2131364348;
    public static int user_image_picker_adapter_icon_image_view = 2131364349;
    public static int user_image_picker_adapter_icon_layout = 2131364350;
    public static int user_image_picker_adapter_icon_text_view = 2131364351;
    public static int user_image_picker_adapter_item_delete_button = 2131364352;
    public static int user_image_picker_adapter_item_gif_badge = 2131364353;
    public static int user_image_picker_adapter_item_layout = 2131364354;
    public static int user_image_picker_adapter_item_overlay = 2131364355;
    public static int user_image_picker_adapter_item_progress_view = 2131364356;
    public static int user_image_picker_adapter_user_image_item = 2131364357;
    public static int user_image_picker_addable_icon_container = 2131364358;
    public static int user_image_picker_addable_icon_image_view = 2131364359;
    public static int user_image_picker_addable_icon_layout = 2131364360;
    public static int user_image_picker_common_recycler_view = 2131364361;
    public static int user_image_picker_itemBG = 2131364362;
    public static int user_while_sleeping = 2131364363;
    public static int user_while_sleeping_guide_text = 2131364364;
    public static int version_text = 2131364365;
    public static int verticalButtonDivider = 2131364367;
    public static int vi_frame_layout = 2131364369;
    public static int vi_loading_particle = 2131364370;
    public static int vi_particle = 2131364371;
    public static int vibrate_divider = 2131364372;
    public static int vibration = 2131364373;
    public static int vibration_intensity_list = 2131364374;
    public static int vibration_intensity_subheader = 2131364375;
    public static int vibration_type_list = 2131364376;
    public static int vibration_type_subheader = 2131364377;
    public static int video_placeholder = 2131364379;
    public static int video_storage = 2131364380;
    public static int viewPager = 2131364381;
    public static int view_battery_gauge = 2131364382;
    public static int view_pager = 2131364384;
    public static int view_space_1 = 2131364385;
    public static int view_space_2 = 2131364386;
    public static int viewpager = 2131364396;
    public static int viewpager_tips_tutorials = 2131364397;
    public static int visible = 2131364401;
    public static int volume_divider = 2131364403;

    public static int waitingDialogBg = 2131364404;
    public static int waiting_loop_video = 2131364405;
    public static int waiting_start_video = 2131364406;
    public static int waiting_vi_layout = 2131364407;
    public static int wake_on_touch_screen = 2131364408;
    public static int wake_on_wrist_raised = 2131364409;
    public static int wake_on_wrist_raised_divider = 2131364410;
    public static int wake_up_gesture = 2131364411;
    public static int wake_up_gesture_divider = 2131364412;
    public static int wake_up_gesture_layout = 2131364413;
    public static int watchAppRecyclerView = 2131364419;
    public static int watchFaceCategoryView = 2131364420;
    public static int watchFaceCustomizationButton = 2131364421;
    public static int watchFaceCustomizationButtonWrapper = 2131364422;
    public static int watchFaceListView = 2131364423;
    public static int watchFaceMainLayout = 2131364424;
    public static int watchFacePreview = 2131364425;
    public static int watchImageBackground = 2131364426;
    public static int watch_device_battery = 2131364427;
    public static int watch_device_battery_bar = 2131364428;
    public static int watch_device_battery_subtxt = 2131364429;
    public static int watch_device_title = 2131364430;
    public static int watch_info_software_layout_auto_update = 2131364431;
    public static int watch_info_software_layout_update = 2131364432;
    public static int watch_info_software_layout_wifi = 2131364433;
    public static int watch_logo_view = 2131364434;
    public static int watchapp_icon = 2131364435;
    public static int watchapp_listview = 2131364436;
    public static int watchapp_name = 2131364437;
    public static int watchface = 2131364438;
    public static int watchfaceArea = 2131364439;
    public static int watchface_dot_badge_icon = 2131364440;
    public static int watchface_fragment_layout = 2131364441;
    public static int watchface_frame_layout = 2131364442;
    public static int watchface_grid = 2131364443;
    public static int watchface_list = 2131364444;
    public static int watchface_list_layout = 2131364445;
    public static int watchface_name = 2131364446;
    public static int watchface_preview = 2131364447;
    public static int watchface_preview_bg = 2131364448;
    public static int watchface_preview_image = 2131364449;
    public static int watchface_setting_preview_bg = 2131364450;
    public static int watchface_title = 2131364451;
    public static int watchfaces_settings = 2131364452;
    public static int water_lock_mode_band_img = 2131364453;
    public static int water_lock_mode_first_help_text = 2131364454;
    public static int water_lock_mode_items_band = 2131364455;
    public static int water_lock_mode_second_help_text = 2131364456;
    public static int water_lock_subtext_4 = 2131364457;
    public static int waterlock_mode = 2131364458;
    public static int waterlock_mode_divider = 2131364459;
    public static int wear_galaxy_watch_on_side = 2131364460;
    public static int wear_galaxy_watch_on_wrist = 2131364461;
    public static int webView = 2131364462;
    public static int webv = 2131364463;
    public static int weekly_repeat_title = 2131364464;
    public static int wfColorComplicationBorder = 2131364466;
    public static int wf_preview = 2131364467;
    public static int wf_setting_preview_fragment = 2131364468;
    public static int wfsSettings_scrollview = 2131364469;
    public static int what_new_content = 2131364470;
    public static int whole_layout = 2131364472;
    public static int whole_main_layout = 2131364473;
    public static int widget_item_divider = 2131364476;
    public static int widget_item_drag = 2131364477;
    public static int widget_scroll_to_top = 2131364478;
    public static int wifi_or_mobile_data_radio_button = 2131364479;
    public static int wifi_or_mobile_data_radio_button_container = 2131364480;
    public static int wifi_or_mobile_data_radio_button_text = 2131364481;
    public static int wifi_radio_button = 2131364482;
    public static int wifi_radio_button_container = 2131364483;
    public static int wifi_radio_button_text = 2131364484;
    public static int wrist_ImageView = 2131364493;
    public static int wrist_listview = 2131364494;
    public static int wrist_preference_set = 2131364495;
    public static int wrist_value = 2131364496;
    public static int xmlLoadDivider = 2131364499;
    public static int xmlSaveDivider = 2131364500;
  }

  public static final class layout {
    public static int account_and_backup_items_divider = 2131558408;
    public static int action_bar_about_galaxy_wearable = 2131558409;
    public static int action_bar_about_watch = 2131558410;
    public static int action_bar_button = 2131558411;
    public static int action_bar_edit_text = 2131558412;
    public static int actionbar_alarm_menu = 2131558413;
    public static int actionbar_alarm_selectall_checkbox = 2131558414;
    public static int actionbar_checkbox_view = 2131558415;
    public static int actionbar_done_and_cancel = 2131558416;
    public static int activity_about_band = 2131558417;
    public static int activity_about_band_divider = 2131558418;
    public static int activity_about_samsung_gear = 2131558419;
    public static int activity_account_and_cloud = 2131558420;
    public static int activity_apps_main = 2131558421;
    public static int activity_auto_switch_setting = 2131558422;
    public static int activity_connectivity_diagnosis = 2131558423;
    public static int activity_connectivity_diagnosis_detail = 2131558424;
    public static int activity_device_dashboard = 2131558425;
    public static int activity_download_web_store = 2131558426;
    public static int activity_fota_install = 2131558427;
    public static int activity_fota_lastupdate = 2131558428;
    public static int activity_fota_progress = 2131558429;
    public static int activity_fota_settings = 2131558430;
    public static int activity_fota_softwareuptodate = 2131558431;
    public static int activity_main_info = 2131558432;
    public static int activity_modes = 2131558433;
    public static int activity_muse_help = 2131558434;
    public static int activity_notification_channel_setting = 2131558435;
    public static int activity_open_source_license = 2131558436;
    public static int activity_privacypolicy_popup = 2131558437;
    public static int activity_quick_message_reorder = 2131558438;
    public static int activity_security_update = 2131558439;
    public static int activity_self_verify_web_view = 2131558440;
    public static int activity_setting_about = 2131558441;
    public static int activity_setting_battery_information = 2131558442;
    public static int activity_setting_device_information = 2131558443;
    public static int activity_setting_legal_information = 2131558444;
    public static int activity_setting_number_dialog = 2131558445;
    public static int activity_setting_reset_band = 2131558446;
    public static int activity_setting_software_information = 2131558447;
    public static int activity_setting_storage = 2131558448;
    public static int activity_setting_text_templates = 2131558449;
    public static int activity_w_m_search = 2131558450;
    public static int activity_webstorewebview = 2131558451;
    public static int activity_widgets_layout = 2131558452;
    public static int add_band_face_confirm_dialog = 2131558453;
    public static int add_quick_settings_list_item = 2131558454;
    public static int additional_info_general_fragment = 2131558455;
    public static int adfeature_setting = 2131558456;
    public static int advanced_layout = 2131558457;
    public static int alarm_delete_item = 2131558458;
    public static int alarm_edit = 2131558459;
    public static int alarm_list = 2131558460;
    public static int alarm_list_item = 2131558461;
    public static int alarm_timepicker_layout_non_samsung = 2131558462;
    public static int alert_sliding_tab = 2131558463;
    public static int app_compat_general_layout = 2131558464;
    public static int app_compat_plugin_custom_actionbar = 2131558465;
    public static int app_related_area_layout = 2131558466;
    public static int apps_main_item = 2131558467;
    public static int auto_backup_help = 2131558468;
    public static int backup_item_list_layout = 2131558469;
    public static int band_face_download_legal_agreement_dialog = 2131558470;
    public static int band_face_favorite_list = 2131558471;
    public static int band_face_install_dialog_progress_popup = 2131558472;
    public static int band_face_list_recycler_view_item = 2131558473;
    public static int band_face_order_spinner_view = 2131558474;
    public static int bandface_clock_sampler_item = 2131558475;
    public static int bandface_order_spinner_item = 2131558476;
    public static int bedtime_mode = 2131558478;
    public static int blank_screen = 2131558479;
    public static int bnr_agreement_dialog = 2131558480;
    public static int bnr_agreement_dialog_china = 2131558481;
    public static int bnr_delete_backup_done_list = 2131558482;
    public static int bnr_delete_backup_list = 2131558483;
    public static int bnr_mobile_network_body = 2131558484;
    public static int bnr_tnc_detail_dialog_layout = 2131558485;
    public static int bottom_bar_divider = 2131558486;
    public static int card_app_settings_double_text_item = 2131558491;
    public static int card_app_settings_single_text_item = 2131558492;
    public static int card_battery = 2131558493;
    public static int card_container = 2131558494;
    public static int card_settings = 2131558495;
    public static int card_settings_double_text_item = 2131558496;
    public static int card_settings_items_simple_divider = 2131558497;
    public static int card_settings_single_text_item = 2131558498;
    public static int card_shealth = 2131558499;
    public static int card_viewpager = 2131558500;
    public static int category_card_view_fit3_single_item = 2131558501;
    public static int category_contents_view_fit3 = 2131558502;
    public static int child_account_verification_fragment = 2131558504;
    public static int child_grid_item = 2131558505;
    public static int clock_customize_common_recycler_grid_layout = 2131558507;
    public static int common_dialog_bottom_layout = 2131558508;
    public static int common_dialog_restoretemplate = 2131558509;
    public static int common_dialog_template = 2131558510;
    public static int connection_status_view = 2131558511;
    public static int contact_us_alert_dialog_layout = 2131558512;
    public static int content_wo_drawer = 2131558513;
    public static int cropimage = 2131558514;
    public static int custom_edit_button = 2131558516;
    public static int custom_progress_dialogue_layout = 2131558517;
    public static int custom_radiobutton = 2131558518;
    public static int custom_sku_radiolist_dialog = 2131558519;
    public static int customization_area_layout = 2131558520;
    public static int customization_item_layout = 2131558521;
    public static int customize_custom_tab_layout = 2131558522;
    public static int day_name_item = 2131558523;
    public static int delete_layout_bottom = 2131558524;
    public static int device_dashboard_item_layout = 2131558537;
    public static int device_panel_layout = 2131558538;
    public static int device_swipe_splash_activity = 2131558539;
    public static int device_switching_splash_activity = 2131558540;
    public static int dialog_connect_popup = 2131558541;
    public static int dialog_connect_popup_progressbar = 2131558542;
    public static int dialog_disconnect_popup = 2131558543;
    public static int dialog_dnd_time_picker = 2131558544;
    public static int dialog_input_pin = 2131558545;
    public static int dialog_labs_input_device = 2131558546;
    public static int dialog_more_info = 2131558547;
    public static int dialog_no_title_ok_cancel_popup = 2131558548;
    public static int dialog_ok = 2131558549;
    public static int dialog_ok_cancel_check_image_popup = 2131558550;
    public static int dialog_ok_cancel_check_popup = 2131558551;
    public static int dialog_ok_cancel_popup = 2131558552;
    public static int dialog_on_cancel_popup_call_reject = 2131558553;
    public static int dialog_pm_error = 2131558554;
    public static int dialog_pm_unknown_source = 2131558555;
    public static int dialog_pm_unknown_source_mk = 2131558556;
    public static int dialog_pm_wifi_direct = 2131558557;
    public static int dialog_ppr_terms_and_conditions = 2131558558;
    public static int dialog_rename_popup = 2131558559;
    public static int dialog_save_popup = 2131558560;
    public static int dialog_see_all = 2131558561;
    public static int dialog_single_select = 2131558562;
    public static int dialog_single_select2 = 2131558563;
    public static int dialog_text_with_link_n_check = 2131558564;
    public static int dialog_title_edittext_cancel_save_discard = 2131558565;
    public static int dialog_uninstall_layout = 2131558566;
    public static int disable_scs_popup_message = 2131558567;
    public static int disconnection_alerts_layout = 2131558568;
    public static int display_setting = 2131558569;
    public static int dnd_scheduled = 2131558570;
    public static int dndmode_setting = 2131558571;
    public static int double_press_item_layout = 2131558572;
    public static int double_press_list = 2131558573;
    public static int drawer_device_item_layout = 2131558574;
    public static int drawer_header_main = 2131558575;
    public static int drawer_option_item_layout = 2131558576;
    public static int drop_down_list_item = 2131558577;
    public static int file_transfer_custom_spinner_view = 2131558590;
    public static int fmb_main_fragment = 2131558591;
    public static int fmp_main_activity = 2131558592;
    public static int font_setting = 2131558595;
    public static int fota_auto_update_layout = 2131558596;
    public static int fota_timepicker_layout = 2131558597;
    public static int fragment_background_data = 2131558598;
    public static int fragment_band_face_fit3_favorite_list = 2131558599;
    public static int fragment_band_face_fit3_root = 2131558600;
    public static int fragment_band_face_fit_base = 2131558601;
    public static int fragment_bnr_backup = 2131558602;
    public static int fragment_bnr_delete = 2131558603;
    public static int fragment_bnr_oobe_restore = 2131558604;
    public static int fragment_bnr_restore = 2131558605;
    public static int fragment_connection_status = 2131558606;
    public static int fragment_contact_dialog = 2131558607;
    public static int fragment_handwash = 2131558608;
    public static int fragment_hidden_search_test = 2131558609;
    public static int fragment_info = 2131558610;
    public static int fragment_labs_layout = 2131558611;
    public static int fragment_loading = 2131558612;
    public static int fragment_main_menu_drawer_setting = 2131558613;
    public static int fragment_main_permission = 2131558614;
    public static int fragment_manage_bandfaces_fit3 = 2131558615;
    public static int fragment_oobe_restore_no_backup = 2131558616;
    public static int fragment_permission = 2131558617;
    public static int fragment_permissions = 2131558618;
    public static int fragment_quick_message_list = 2131558619;
    public static int fragment_safety_information = 2131558620;
    public static int fragment_search_all_suggestions = 2131558621;
    public static int fragment_search_home = 2131558622;
    public static int fragment_search_result = 2131558623;
    public static int fragment_search_settings = 2131558624;
    public static int fragment_setup_wizard_daily_activity = 2131558625;
    public static int fragment_setup_wizard_heart_rate = 2131558626;
    public static int fragment_setup_wizard_permission = 2131558627;
    public static int fragment_setup_wizard_privacy_policy = 2131558628;
    public static int fragment_setup_wizard_sleep = 2131558629;
    public static int fragment_setup_wizard_sos = 2131558630;
    public static int fragment_setup_wizard_sos_permission = 2131558631;
    public static int fragment_setup_wizard_sync = 2131558632;
    public static int fragment_setup_wizard_tnc = 2131558633;
    public static int fragment_setup_wizard_tnc_china_details = 2131558634;
    public static int fragment_setupwizard_basic = 2131558635;
    public static int fragment_share_bandfaces = 2131558636;
    public static int fragment_tips_and_user_manual_main = 2131558637;
    public static int fragment_tips_and_user_manual_tutorial = 2131558638;
    public static int fragment_verticallist2 = 2131558639;
    public static int fragment_watch_face_root = 2131558640;
    public static int fragment_watchface = 2131558641;
    public static int fragment_watchface_moden = 2131558642;
    public static int fragment_watchface_modenlite = 2131558643;
    public static int fragment_watchface_modenlite_s = 2131558644;
    public static int fragment_watchfaces_settings = 2131558645;
    public static int fragment_wf_category_view_fit3 = 2131558646;
    public static int fragment_wf_customise_preview = 2131558647;
    public static int fragment_wf_customize = 2131558648;
    public static int fragment_wf_customize_split_view = 2131558649;
    public static int gear_dump = 2131558650;
    public static int general = 2131558651;
    public static int general_layout = 2131558652;
    public static int general_orientation = 2131558653;
    public static int good_night_mode = 2131558654;
    public static int handwash_dialog = 2131558655;
    public static int handwash_radiobutton_option = 2131558656;
    public static int hint_view = 2131558657;
    public static int home_battery_layout = 2131558658;
    public static int home_watchface_area = 2131558659;
    public static int inlinecue_card = 2131558663;
    public static int inlinecue_view = 2131558664;
    public static int item_auto_switch_list = 2131558665;
    public static int item_clock_gridview = 2131558666;
    public static int item_cloud_delete_device_list = 2131558667;
    public static int item_cloud_device_list = 2131558668;
    public static int item_device_list = 2131558669;
    public static int item_device_null_item = 2131558670;
  }

  public static final class integer {
    private integer() {
      // Utility class
    }

    public static int activity_appear_animation_duration_ms =
        2131427328;
    public static int activity_disappear_animation_duration_ms =
        2131427329;
    public static int alarm_timepicker_ampm_text_size =
        2131427330;
    public static int alarm_timepicker_bottom_margin_weight =
        2131427331;
    public static int alarm_timepicker_main_text_size =
        2131427332;
    public static int alarm_timepicker_top_margin_weight =
        2131427333;
  }

  /**
   * Contains interpolator ids.
   */
  public static final class interpolator {
    private interpolator() {
      // Utility class
    }

    public static int progress_indeterminate_horizontal_rect1_scalex =
        2131492883;
    public static int progress_indeterminate_horizontal_rect1_translatex =
        2131492884;
    public static int progress_indeterminate_horizontal_rect2_scalex =
        2131492885;
    public static int progress_indeterminate_horizontal_rect2_translatex =
        2131492886;
  }
}

/*
 * Turns Android layout resource IDs and root-view tags into binding objects for the 83 data-bound
 * layouts listed here. The single-view getDataBinder translates a layout ID into a small case
 * number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected string or strings and constructs the matching binding class. getLayoutId goes the other
 * way, from a tag string to a layout ID, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a bindable-property number into its name through InnerBrLookup. All three tables are
 * static, filled once by static initializers and only read afterwards, and collectDependencies
 * returns the further mappers that handle layouts outside these tables.
 */
package com.samsung.wearable.bandplugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.databinding.ActivityMainInfoBindingImpl;
import com.samsung.wearable.bandplugin.databinding.ActivityWMSearchBindingImpl;
import com.samsung.wearable.bandplugin.databinding.BandFaceFavoriteListBindingImpl;
import com.samsung.wearable.bandplugin.databinding.BandFaceListRecyclerViewItemBindingImpl;
import com.samsung.wearable.bandplugin.databinding.BandfaceClockSamplerItemBindingImpl;
import com.samsung.wearable.bandplugin.databinding.CardViewpagerBindingImpl;
import com.samsung.wearable.bandplugin.databinding.CategoryCardViewFit3SingleItemBindingImpl;
import com.samsung.wearable.bandplugin.databinding.CategoryContentsViewFit3BindingImpl;
import com.samsung.wearable.bandplugin.databinding.ChildAccountVerificationFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.ClockCustomizeCommonRecyclerGridLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.CropimageBindingImpl;
import com.samsung.wearable.bandplugin.databinding.CropimageBindingSw523dpImpl;
import com.samsung.wearable.bandplugin.databinding.CustomizationAreaLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.CustomizationAreaLayoutBindingSw420dpImpl;
import com.samsung.wearable.bandplugin.databinding.DeviceSwipeSplashActivityBindingImpl;
import com.samsung.wearable.bandplugin.databinding.DeviceSwitchingSplashActivityBindingImpl;
import com.samsung.wearable.bandplugin.databinding.DialogUninstallLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FmbMainFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentBandFaceFit3FavoriteListBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentBandFaceFit3RootBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentBandFaceFitBaseBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentHiddenSearchTestBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentLoadingBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentMainMenuDrawerSettingBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentMainPermissionBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentManageBandfacesFit3BindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentPermissionsBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSearchAllSuggestionsBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSearchHomeBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSearchResultBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSearchSettingsBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardDailyActivityBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardHeartRateBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardPermissionBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardPrivacyPolicyBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSleepBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSosBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSosPermissionBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSyncBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardTncBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardTncChinaDetailsBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentShareBandfacesBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentWfCategoryViewFit3BindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentWfCustomisePreviewBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentWfCustomizeBindingImpl;
import com.samsung.wearable.bandplugin.databinding.FragmentWfCustomizeSplitViewBindingImpl;
import com.samsung.wearable.bandplugin.databinding.InlinecueCardBindingImpl;
import com.samsung.wearable.bandplugin.databinding.ItemClockGridviewBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutComplicationContentsItemviewBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutCustomCbTvBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutGroupGridTitleItemViewBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutImagePickerAddableIconBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutSelectedWatchItemBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerAdapterDividerContainerBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerAdapterIconContainerBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerAdapterImageContainerBindingImpl;
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerCommonRecyclerViewBindingImpl;
import com.samsung.wearable.bandplugin.databinding.MainHeaderViewpagerBindingImpl;
import com.samsung.wearable.bandplugin.databinding.MainInfoExpandedLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.MainInfoToolbarLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.NotificationItemRadioButtonDescriptionBindingImpl;
import com.samsung.wearable.bandplugin.databinding.QuickPanelMainLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SettingSaMenuItemBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SettingsCardLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosChinaSecdFunctionAgreementDialogBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosCreateContactFragmentLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosDeleteContactFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosDetectFallFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosDetectFallFragmentV2BindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosDfWhenToDetectFallsBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosEditContactFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosMainFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosMainFragmentV2BindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosRecipientFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosSendSosFragmentV2BindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosSendSosesFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.SosThirdPartyAccessNoticeFragmentBindingImpl;
import com.samsung.wearable.bandplugin.databinding.WatchfaceMainActivityBindingImpl;
import com.samsung.wearable.bandplugin.databinding.WfCategoryCardviewFit3BindingImpl;
import com.samsung.wearable.bandplugin.databinding.WfCustomizeBasicTypeItemLayoutBindingImpl;
import com.samsung.wearable.bandplugin.databinding.WfFragmentClockDetailCustomizeBindingImpl;
import com.samsung.wearable.bandplugin.databinding.WfItemClockColorChipBindingImpl;
import com.samsung.wearable.bandplugin.databinding.WfItemClockMyPhotoFilterBindingImpl;
import com.samsung.wearable.bandplugin.databinding.WfItemClockMyPhotoThumbnailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can ask it for bindings by
 * layout ID or by tag. Supporting one more layout takes matching edits in several places: an
 * import, a case constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a switch case and a key in
 * InnerLayoutIdLookup. A layout left out of INTERNAL_LAYOUT_ID_LOOKUP gets null from getDataBinder
 * even if its case exists, and one left out of InnerLayoutIdLookup gets 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers run from 1 to 83 with no gaps and no repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as not
   * mapped here. These private constants appear only in the lookup table and the switch, so
   * renumbering is harmless as long as both keep the same value.
   */
  private static final int LAYOUT_ACTIVITYMAININFO = 1;

  private static final int LAYOUT_ACTIVITYWMSEARCH = 2;

  private static final int LAYOUT_BANDFACEFAVORITELIST = 3;

  private static final int LAYOUT_BANDFACELISTRECYCLERVIEWITEM = 4;

  /**
   * Value 5, keyed by R.layout.bandface_clock_sampler_item. That layout is spelled bandface
   * without an underscore, unlike the band_face layouts at values 3 and 4, and its tag check below
   * keeps that spelling.
   */
  private static final int LAYOUT_BANDFACECLOCKSAMPLERITEM = 5;

  private static final int LAYOUT_CARDVIEWPAGER = 6;

  private static final int LAYOUT_CATEGORYCARDVIEWFIT3SINGLEITEM = 7;

  private static final int LAYOUT_CATEGORYCONTENTSVIEWFIT3 = 8;

  private static final int LAYOUT_CHILDACCOUNTVERIFICATIONFRAGMENT = 9;

  private static final int LAYOUT_CLOCKCUSTOMIZECOMMONRECYCLERGRIDLAYOUT = 10;

  /**
   * Value 11 leads to one of only two cases that accept two tags and can build two different
   * binding classes.
   */
  private static final int LAYOUT_CROPIMAGE = 11;

  /**
   * Value 12, the other two-variant case. Here the second variant comes from the sw420dp folder
   * rather than sw523dp.
   */
  private static final int LAYOUT_CUSTOMIZATIONAREALAYOUT = 12;

  private static final int LAYOUT_DEVICESWIPESPLASHACTIVITY = 13;

  private static final int LAYOUT_DEVICESWITCHINGSPLASHACTIVITY = 14;

  private static final int LAYOUT_DIALOGUNINSTALLLAYOUT = 15;

  private static final int LAYOUT_FMBMAINFRAGMENT = 16;

  private static final int LAYOUT_FRAGMENTBANDFACEFIT3FAVORITELIST = 17;

  private static final int LAYOUT_FRAGMENTBANDFACEFIT3ROOT = 18;

  private static final int LAYOUT_FRAGMENTBANDFACEFITBASE = 19;

  private static final int LAYOUT_FRAGMENTHIDDENSEARCHTEST = 20;

  private static final int LAYOUT_FRAGMENTLOADING = 21;

  private static final int LAYOUT_FRAGMENTMAINMENUDRAWERSETTING = 22;

  private static final int LAYOUT_FRAGMENTMAINPERMISSION = 23;

  private static final int LAYOUT_FRAGMENTMANAGEBANDFACESFIT3 = 24;

  private static final int LAYOUT_FRAGMENTPERMISSIONS = 25;

  private static final int LAYOUT_FRAGMENTSEARCHALLSUGGESTIONS = 26;

  private static final int LAYOUT_FRAGMENTSEARCHHOME = 27;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 28;

  private static final int LAYOUT_FRAGMENTSEARCHSETTINGS = 29;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDDAILYACTIVITY = 30;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDHEARTRATE = 31;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDPERMISSION = 32;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDPRIVACYPOLICY = 33;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDSLEEP = 34;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDSOS = 35;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDSOSPERMISSION = 36;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDSYNC = 37;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDTNC = 38;

  private static final int LAYOUT_FRAGMENTSETUPWIZARDTNCCHINADETAILS = 39;

  /**
   * Value 40; the layouts from here to value 44 are fragments whose tags all begin
   * "layout/fragment_".
   */
  private static final int LAYOUT_FRAGMENTSHAREBANDFACES = 40;

  private static final int LAYOUT_FRAGMENTWFCATEGORYVIEWFIT3 = 41;

  private static final int LAYOUT_FRAGMENTWFCUSTOMISEPREVIEW = 42;

  private static final int LAYOUT_FRAGMENTWFCUSTOMIZE = 43;

  private static final int LAYOUT_FRAGMENTWFCUSTOMIZESPLITVIEW = 44;

  private static final int LAYOUT_INLINECUECARD = 45;

  private static final int LAYOUT_ITEMCLOCKGRIDVIEW = 46;

  private static final int LAYOUT_LAYOUTCOMPLICATIONCONTENTSITEMVIEW = 47;

  private static final int LAYOUT_LAYOUTCUSTOMCBTV = 48;

  private static final int LAYOUT_LAYOUTGROUPGRIDTITLEITEMVIEW = 49;

  private static final int LAYOUT_LAYOUTIMAGEPICKERADDABLEICON = 50;

  private static final int LAYOUT_LAYOUTSELECTEDWATCHITEM = 51;

  private static final int LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERDIVIDERCONTAINER = 52;

  private static final int LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERICONCONTAINER = 53;

  private static final int LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERIMAGECONTAINER = 54;

  private static final int LAYOUT_LAYOUTUSERIMAGEPICKERCOMMONRECYCLERVIEW = 55;

  private static final int LAYOUT_MAINHEADERVIEWPAGER = 56;

  private static final int LAYOUT_MAININFOEXPANDEDLAYOUT = 57;

  private static final int LAYOUT_MAININFOTOOLBARLAYOUT = 58;

  private static final int LAYOUT_NOTIFICATIONITEMRADIOBUTTONDESCRIPTION = 59;

  private static final int LAYOUT_QUICKPANELMAINLAYOUT = 60;

  private static final int LAYOUT_SETTINGSAMENUITEM = 61;

  private static final int LAYOUT_SETTINGSCARDLAYOUT = 62;

  private static final int LAYOUT_SETTINGSLISTLAYOUT = 63;

  private static final int LAYOUT_SOSCHINASECDFUNCTIONAGREEMENTDIALOG = 64;

  private static final int LAYOUT_SOSCREATECONTACTFRAGMENTLAYOUT = 65;

  private static final int LAYOUT_SOSDELETECONTACTFRAGMENT = 66;

  private static final int LAYOUT_SOSDETECTFALLFRAGMENT = 67;

  /**
   * The _v2 layout is a separate resource with its own R.layout ID, so it gets its own case
   * number, 68, next to the plain one at 67.
   */
  private static final int LAYOUT_SOSDETECTFALLFRAGMENTV2 = 68;

  private static final int LAYOUT_SOSDFWHENTODETECTFALLS = 69;

  private static final int LAYOUT_SOSEDITCONTACTFRAGMENT = 70;

  private static final int LAYOUT_SOSMAINFRAGMENT = 71;

  private static final int LAYOUT_SOSMAINFRAGMENTV2 = 72;

  private static final int LAYOUT_SOSRECIPIENTFRAGMENT = 73;

  private static final int LAYOUT_SOSSENDSOSFRAGMENTV2 = 74;

  private static final int LAYOUT_SOSSENDSOSESFRAGMENT = 75;

  private static final int LAYOUT_SOSTHIRDPARTYACCESSNOTICEFRAGMENT = 76;

  private static final int LAYOUT_WATCHFACEMAINACTIVITY = 77;

  private static final int LAYOUT_WFCATEGORYCARDVIEWFIT3 = 78;

  private static final int LAYOUT_WFCUSTOMIZEBASICTYPEITEMLAYOUT = 79;

  private static final int LAYOUT_WFFRAGMENTCLOCKDETAILCUSTOMIZE = 80;

  private static final int LAYOUT_WFITEMCLOCKCOLORCHIP = 81;

  private static final int LAYOUT_WFITEMCLOCKMYPHOTOFILTER = 82;

  /**
   * Highest case number, 83, equal to the capacity given to INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_WFITEMCLOCKMYPHOTOTHUMBNAIL = 83;

  /**
   * Sized for 83 entries, one per case constant, so the static block fills it without growing.
   * Keys are R.layout resource IDs and values are the case numbers above. SparseIntArray stores
   * int keys unboxed and finds them by binary search over its sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Each put links one R.layout ID to its case number. For example, R.layout.activity_main_info
    // stores 1, and a later getDataBinder call with that ID reads 1 back and enters the first
    // switch case. Putting the same key twice would overwrite the earlier value, so each line must
    // name a different resource.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_info, LAYOUT_ACTIVITYMAININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_w_m_search, LAYOUT_ACTIVITYWMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.band_face_favorite_list, LAYOUT_BANDFACEFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.band_face_list_recycler_view_item, LAYOUT_BANDFACELISTRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bandface_clock_sampler_item, LAYOUT_BANDFACECLOCKSAMPLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_viewpager, LAYOUT_CARDVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_card_view_fit3_single_item, LAYOUT_CATEGORYCARDVIEWFIT3SINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_contents_view_fit3, LAYOUT_CATEGORYCONTENTSVIEWFIT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_account_verification_fragment, LAYOUT_CHILDACCOUNTVERIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_customize_common_recycler_grid_layout, LAYOUT_CLOCKCUSTOMIZECOMMONRECYCLERGRIDLAYOUT);
    // The cropimage layout has two folder variants but a single R.layout.cropimage ID, so this one
    // entry, value 11, covers both. Which binding class gets built is decided later, from the
    // view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cropimage, LAYOUT_CROPIMAGE);
    // As with cropimage, one R.layout ID, value 12, stands for both the default and the sw420dp
    // file of this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customization_area_layout, LAYOUT_CUSTOMIZATIONAREALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_swipe_splash_activity, LAYOUT_DEVICESWIPESPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_switching_splash_activity, LAYOUT_DEVICESWITCHINGSPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_uninstall_layout, LAYOUT_DIALOGUNINSTALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmb_main_fragment, LAYOUT_FMBMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_band_face_fit3_favorite_list, LAYOUT_FRAGMENTBANDFACEFIT3FAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_band_face_fit3_root, LAYOUT_FRAGMENTBANDFACEFIT3ROOT);
    // fragment_band_face_fit_base is a separate resource from the two fit3 layouts above it and
    // gets its own case number, 19.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_band_face_fit_base, LAYOUT_FRAGMENTBANDFACEFITBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hidden_search_test, LAYOUT_FRAGMENTHIDDENSEARCHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu_drawer_setting, LAYOUT_FRAGMENTMAINMENUDRAWERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_permission, LAYOUT_FRAGMENTMAINPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_bandfaces_fit3, LAYOUT_FRAGMENTMANAGEBANDFACESFIT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_all_suggestions, LAYOUT_FRAGMENTSEARCHALLSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_home, LAYOUT_FRAGMENTSEARCHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_settings, LAYOUT_FRAGMENTSEARCHSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_daily_activity, LAYOUT_FRAGMENTSETUPWIZARDDAILYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_heart_rate, LAYOUT_FRAGMENTSETUPWIZARDHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_permission, LAYOUT_FRAGMENTSETUPWIZARDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_privacy_policy, LAYOUT_FRAGMENTSETUPWIZARDPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_sleep, LAYOUT_FRAGMENTSETUPWIZARDSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_sos, LAYOUT_FRAGMENTSETUPWIZARDSOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_sos_permission, LAYOUT_FRAGMENTSETUPWIZARDSOSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_sync, LAYOUT_FRAGMENTSETUPWIZARDSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_tnc, LAYOUT_FRAGMENTSETUPWIZARDTNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_wizard_tnc_china_details, LAYOUT_FRAGMENTSETUPWIZARDTNCCHINADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_bandfaces, LAYOUT_FRAGMENTSHAREBANDFACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wf_category_view_fit3, LAYOUT_FRAGMENTWFCATEGORYVIEWFIT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wf_customise_preview, LAYOUT_FRAGMENTWFCUSTOMISEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wf_customize, LAYOUT_FRAGMENTWFCUSTOMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wf_customize_split_view, LAYOUT_FRAGMENTWFCUSTOMIZESPLITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inlinecue_card, LAYOUT_INLINECUECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clock_gridview, LAYOUT_ITEMCLOCKGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_complication_contents_itemview, LAYOUT_LAYOUTCOMPLICATIONCONTENTSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_cb_tv, LAYOUT_LAYOUTCUSTOMCBTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_grid_title_item_view, LAYOUT_LAYOUTGROUPGRIDTITLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_picker_addable_icon, LAYOUT_LAYOUTIMAGEPICKERADDABLEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_watch_item, LAYOUT_LAYOUTSELECTEDWATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_image_picker_adapter_divider_container, LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERDIVIDERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_image_picker_adapter_icon_container, LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERICONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_image_picker_adapter_image_container, LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERIMAGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_image_picker_common_recycler_view, LAYOUT_LAYOUTUSERIMAGEPICKERCOMMONRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_header_viewpager, LAYOUT_MAINHEADERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_info_expanded_layout, LAYOUT_MAININFOEXPANDEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_info_toolbar_layout, LAYOUT_MAININFOTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item_radio_button_description, LAYOUT_NOTIFICATIONITEMRADIOBUTTONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_panel_main_layout, LAYOUT_QUICKPANELMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_sa_menu_item, LAYOUT_SETTINGSAMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_card_layout, LAYOUT_SETTINGSCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_list_layout, LAYOUT_SETTINGSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_china_secd_function_agreement_dialog, LAYOUT_SOSCHINASECDFUNCTIONAGREEMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_create_contact_fragment_layout, LAYOUT_SOSCREATECONTACTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_delete_contact_fragment, LAYOUT_SOSDELETECONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_detect_fall_fragment, LAYOUT_SOSDETECTFALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_detect_fall_fragment_v2, LAYOUT_SOSDETECTFALLFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_df_when_to_detect_falls, LAYOUT_SOSDFWHENTODETECTFALLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_edit_contact_fragment, LAYOUT_SOSEDITCONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_main_fragment, LAYOUT_SOSMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_main_fragment_v2, LAYOUT_SOSMAINFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_recipient_fragment, LAYOUT_SOSRECIPIENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_send_sos_fragment_v2, LAYOUT_SOSSENDSOSFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_send_soses_fragment, LAYOUT_SOSSENDSOSESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sos_third_party_access_notice_fragment, LAYOUT_SOSTHIRDPARTYACCESSNOTICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watchface_main_activity, LAYOUT_WATCHFACEMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wf_category_cardview_fit3, LAYOUT_WFCATEGORYCARDVIEWFIT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wf_customize_basic_type_item_layout, LAYOUT_WFCUSTOMIZEBASICTYPEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wf_fragment_clock_detail_customize, LAYOUT_WFFRAGMENTCLOCKDETAILCUSTOMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wf_item_clock_color_chip, LAYOUT_WFITEMCLOCKCOLORCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wf_item_clock_my_photo_filter, LAYOUT_WFITEMCLOCKMYPHOTOFILTER);
    // Last of the 83 entries, which fills the table to the capacity given above. The static block
    // runs once, when the class is initialized, so the table is complete before any method can
    // read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wf_item_clock_my_photo_thumbnail, LAYOUT_WFITEMCLOCKMYPHOTOTHUMBNAIL);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout ID selects a case through
   * INTERNAL_LAYOUT_ID_LOOKUP, and within that case the view's tag must equal an expected string,
   * which also chooses between size variants. It returns null when the ID is not in this mapper's
   * table, throws RuntimeException when a known layout's view has no tag, and throws
   * IllegalArgumentException when the tag does not match. The component argument is passed to the
   * binding constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any ID that the static block did not put reads as 0. For example, an arbitrary int such as
    // -1 yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive case numbers enter the block. The tag is therefore read only for layouts this
    // mapper owns, and a view of an unknown layout returns null even when it has no tag.
    if(localizedLayoutId > 0) {
      // The tag is the identifier the inflated root carries, such as "layout/fragment_loading_0".
      // It is read once and kept as an Object, so a tag that is not a String fails every equals
      // test below and reaches its case's throw.
      final Object tag = view.getTag();
      // This runs before the switch, so an untagged view gets this single message. Without it,
      // each case would still reject the view, but with its own "is invalid. Received: null"
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next
      // despite the absence of break statements. Each of the case numbers 1 to 83 has exactly one
      // case, so any value the lookup can yield is handled.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_main_info gives case 1. A root tagged
        // "layout/activity_main_info_0" yields ActivityMainInfoBindingImpl, and any other tag
        // throws.
        case  LAYOUT_ACTIVITYMAININFO: {
          // The string literal is the receiver of equals, so a non-String tag simply compares
          // false instead of failing. Accepted tags have the form folder/name_0, and the match
          // must be exact and whole.
          if ("layout/activity_main_info_0".equals(tag)) {
            return new ActivityMainInfoBindingImpl(component, view);
          }
          // The message names the expected layout and the tag actually found. For example, passing
          // R.layout.activity_main_info with a view tagged "layout/card_viewpager_0" reports that
          // tag, which shows that the layout ID and the view do not belong together.
          throw new IllegalArgumentException("The tag for activity_main_info is invalid. Received: " + tag);
        }
        // Case 2 has only a default-folder variant, so exactly one tag is accepted. The tag keeps
        // the resource's underscores between the single letters.
        case  LAYOUT_ACTIVITYWMSEARCH: {
          if ("layout/activity_w_m_search_0".equals(tag)) {
            return new ActivityWMSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_w_m_search is invalid. Received: " + tag);
        }
        // Case 3 and case 4 both begin band_face, but their tags differ after that prefix, and
        // equals compares the whole string, so neither accepts the other's view.
        case  LAYOUT_BANDFACEFAVORITELIST: {
          if ("layout/band_face_favorite_list_0".equals(tag)) {
            return new BandFaceFavoriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for band_face_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BANDFACELISTRECYCLERVIEWITEM: {
          if ("layout/band_face_list_recycler_view_item_0".equals(tag)) {
            return new BandFaceListRecyclerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for band_face_list_recycler_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BANDFACECLOCKSAMPLERITEM: {
          // The tag repeats the bandface spelling of the resource name. A tag written
          // "layout/band_face_clock_sampler_item_0" would not match here and would throw.
          if ("layout/bandface_clock_sampler_item_0".equals(tag)) {
            return new BandfaceClockSamplerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bandface_clock_sampler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWPAGER: {
          if ("layout/card_viewpager_0".equals(tag)) {
            return new CardViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYCARDVIEWFIT3SINGLEITEM: {
          if ("layout/category_card_view_fit3_single_item_0".equals(tag)) {
            return new CategoryCardViewFit3SingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_card_view_fit3_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYCONTENTSVIEWFIT3: {
          if ("layout/category_contents_view_fit3_0".equals(tag)) {
            return new CategoryContentsViewFit3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_contents_view_fit3 is invalid. Received: " + tag);
        }
        // Case 9 accepts one tag. A view inflated from any other layout but passed with
        // R.layout.child_account_verification_fragment lands in the throw below.
        case  LAYOUT_CHILDACCOUNTVERIFICATIONFRAGMENT: {
          if ("layout/child_account_verification_fragment_0".equals(tag)) {
            return new ChildAccountVerificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_account_verification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOCKCUSTOMIZECOMMONRECYCLERGRIDLAYOUT: {
          if ("layout/clock_customize_common_recycler_grid_layout_0".equals(tag)) {
            return new ClockCustomizeCommonRecyclerGridLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clock_customize_common_recycler_grid_layout is invalid. Received: " + tag);
        }
        // Case 11 accepts two tags because the cropimage layout exists both in the default folder
        // and in layout-sw523dp. Android picks the sw523dp file on devices whose smallest width is
        // at least 523dp, and that file's root tag starts with layout-sw523dp/. The tag alone
        // therefore decides which of the two binding classes is built.
        case  LAYOUT_CROPIMAGE: {
          // Default-folder variant: the tag "layout/cropimage_0" yields CropimageBindingImpl.
          if ("layout/cropimage_0".equals(tag)) {
            return new CropimageBindingImpl(component, view);
          }
          // This test runs only after the default tag has failed. The two strings cannot both
          // match, so their order does not change the outcome. The tag
          // "layout-sw523dp/cropimage_0" yields CropimageBindingSw523dpImpl, returned, like the
          // other class, as the ViewDataBinding this method declares.
          if ("layout-sw523dp/cropimage_0".equals(tag)) {
            return new CropimageBindingSw523dpImpl(component, view);
          }
          // Reached when neither variant's tag matches. For example, a tag beginning
          // layout-sw600dp/ is not one of the two accepted strings and would throw here.
          throw new IllegalArgumentException("The tag for cropimage is invalid. Received: " + tag);
        }
        // Case 12 works like case 11 but with the sw420dp folder. The default tag builds
        // CustomizationAreaLayoutBindingImpl, and "layout-sw420dp/customization_area_layout_0"
        // builds CustomizationAreaLayoutBindingSw420dpImpl.
        case  LAYOUT_CUSTOMIZATIONAREALAYOUT: {
          if ("layout/customization_area_layout_0".equals(tag)) {
            return new CustomizationAreaLayoutBindingImpl(component, view);
          }
          // Another size variant of this layout would need its own branch here and a matching key
          // in InnerLayoutIdLookup. Without the branch, its views would reach the throw below.
          if ("layout-sw420dp/customization_area_layout_0".equals(tag)) {
            return new CustomizationAreaLayoutBindingSw420dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customization_area_layout is invalid. Received: " + tag);
        }
        // Cases 13 and 14 are two different splash layouts. Their tags share the prefix
        // "layout/device_sw", so only the full string decides between them.
        case  LAYOUT_DEVICESWIPESPLASHACTIVITY: {
          if ("layout/device_swipe_splash_activity_0".equals(tag)) {
            return new DeviceSwipeSplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_swipe_splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESWITCHINGSPLASHACTIVITY: {
          if ("layout/device_switching_splash_activity_0".equals(tag)) {
            return new DeviceSwitchingSplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_switching_splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNINSTALLLAYOUT: {
          if ("layout/dialog_uninstall_layout_0".equals(tag)) {
            return new DialogUninstallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_uninstall_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FMBMAINFRAGMENT: {
          if ("layout/fmb_main_fragment_0".equals(tag)) {
            return new FmbMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fmb_main_fragment is invalid. Received: " + tag);
        }
        // Cases 17 and 18 are the two fit3 layouts of this group. Each accepts only its own tag
        // ending in "_0".
        case  LAYOUT_FRAGMENTBANDFACEFIT3FAVORITELIST: {
          if ("layout/fragment_band_face_fit3_favorite_list_0".equals(tag)) {
            return new FragmentBandFaceFit3FavoriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_band_face_fit3_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANDFACEFIT3ROOT: {
          if ("layout/fragment_band_face_fit3_root_0".equals(tag)) {
            return new FragmentBandFaceFit3RootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_band_face_fit3_root is invalid. Received: " + tag);
        }
        // Case 19 is distinct from the two fit3 cases above. The tag
        // "layout/fragment_band_face_fit_base_0" is accepted only here, so a fit3 view passed with
        // this ID throws.
        case  LAYOUT_FRAGMENTBANDFACEFITBASE: {
          if ("layout/fragment_band_face_fit_base_0".equals(tag)) {
            return new FragmentBandFaceFitBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_band_face_fit_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIDDENSEARCHTEST: {
          if ("layout/fragment_hidden_search_test_0".equals(tag)) {
            return new FragmentHiddenSearchTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hidden_search_test is invalid. Received: " + tag);
        }
        // Case 21 accepts one tag, "layout/fragment_loading_0". Passing R.layout.fragment_loading
        // with a view tagged "layout/fragment_search_home_0" throws with the message "The tag for
        // fragment_loading is invalid. Received: layout/fragment_search_home_0".
        case  LAYOUT_FRAGMENTLOADING: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMENUDRAWERSETTING: {
          if ("layout/fragment_main_menu_drawer_setting_0".equals(tag)) {
            return new FragmentMainMenuDrawerSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_menu_drawer_setting is invalid. Received: " + tag);
        }
        // fragment_main_permission here (case 23), fragment_permissions (case 25) and
        // fragment_setup_wizard_permission (case 32) are three separate layouts, each accepting
        // only its own tag.
        case  LAYOUT_FRAGMENTMAINPERMISSION: {
          if ("layout/fragment_main_permission_0".equals(tag)) {
            return new FragmentMainPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEBANDFACESFIT3: {
          if ("layout/fragment_manage_bandfaces_fit3_0".equals(tag)) {
            return new FragmentManageBandfacesFit3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_bandfaces_fit3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONS: {
          if ("layout/fragment_permissions_0".equals(tag)) {
            return new FragmentPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
        }
        // The search layouts from case 26 to case 29 each have one default-folder variant and one
        // accepted tag.
        case  LAYOUT_FRAGMENTSEARCHALLSUGGESTIONS: {
          if ("layout/fragment_search_all_suggestions_0".equals(tag)) {
            return new FragmentSearchAllSuggestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_all_suggestions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHHOME: {
          if ("layout/fragment_search_home_0".equals(tag)) {
            return new FragmentSearchHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSETTINGS: {
          if ("layout/fragment_search_settings_0".equals(tag)) {
            return new FragmentSearchSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_settings is invalid. Received: " + tag);
        }
        // The setup-wizard layouts from here to case 39 each accept a single default-folder tag.
        case  LAYOUT_FRAGMENTSETUPWIZARDDAILYACTIVITY: {
          if ("layout/fragment_setup_wizard_daily_activity_0".equals(tag)) {
            return new FragmentSetupWizardDailyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_daily_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDHEARTRATE: {
          if ("layout/fragment_setup_wizard_heart_rate_0".equals(tag)) {
            return new FragmentSetupWizardHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDPERMISSION: {
          if ("layout/fragment_setup_wizard_permission_0".equals(tag)) {
            return new FragmentSetupWizardPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDPRIVACYPOLICY: {
          if ("layout/fragment_setup_wizard_privacy_policy_0".equals(tag)) {
            return new FragmentSetupWizardPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDSLEEP: {
          if ("layout/fragment_setup_wizard_sleep_0".equals(tag)) {
            return new FragmentSetupWizardSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDSOS: {
          if ("layout/fragment_setup_wizard_sos_0".equals(tag)) {
            return new FragmentSetupWizardSosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_sos is invalid. Received: " + tag);
        }
        // Case 36's tag contains the one for case 35 with "_permission" inserted before "_0".
        // Because the match is exact, "layout/fragment_setup_wizard_sos_0" is accepted only by
        // case 35.
        case  LAYOUT_FRAGMENTSETUPWIZARDSOSPERMISSION: {
          if ("layout/fragment_setup_wizard_sos_permission_0".equals(tag)) {
            return new FragmentSetupWizardSosPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_sos_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDSYNC: {
          if ("layout/fragment_setup_wizard_sync_0".equals(tag)) {
            return new FragmentSetupWizardSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPWIZARDTNC: {
          if ("layout/fragment_setup_wizard_tnc_0".equals(tag)) {
            return new FragmentSetupWizardTncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_tnc is invalid. Received: " + tag);
        }
        // Case 39's tag shares case 38's beginning, but equals needs the whole string, so
        // "layout/fragment_setup_wizard_tnc_0" never matches here.
        case  LAYOUT_FRAGMENTSETUPWIZARDTNCCHINADETAILS: {
          if ("layout/fragment_setup_wizard_tnc_china_details_0".equals(tag)) {
            return new FragmentSetupWizardTncChinaDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_wizard_tnc_china_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREBANDFACES: {
          if ("layout/fragment_share_bandfaces_0".equals(tag)) {
            return new FragmentShareBandfacesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_bandfaces is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWFCATEGORYVIEWFIT3: {
          if ("layout/fragment_wf_category_view_fit3_0".equals(tag)) {
            return new FragmentWfCategoryViewFit3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wf_category_view_fit3 is invalid. Received: " + tag);
        }
        // Case 42's tag spells customise with an s. The match is exact, so
        // "layout/fragment_wf_customize_0" belongs to case 43 and would throw here.
        case  LAYOUT_FRAGMENTWFCUSTOMISEPREVIEW: {
          if ("layout/fragment_wf_customise_preview_0".equals(tag)) {
            return new FragmentWfCustomisePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wf_customise_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWFCUSTOMIZE: {
          if ("layout/fragment_wf_customize_0".equals(tag)) {
            return new FragmentWfCustomizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wf_customize is invalid. Received: " + tag);
        }
        // Case 44 is separate from case 43. Its tag adds "_split_view" before the "_0" suffix.
        case  LAYOUT_FRAGMENTWFCUSTOMIZESPLITVIEW: {
          if ("layout/fragment_wf_customize_split_view_0".equals(tag)) {
            return new FragmentWfCustomizeSplitViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wf_customize_split_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INLINECUECARD: {
          if ("layout/inlinecue_card_0".equals(tag)) {
            return new InlinecueCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inlinecue_card is invalid. Received: " + tag);
        }
        // Case 46 accepts one tag. Item layouts are checked the same way as whole screens, one
        // root view per call.
        case  LAYOUT_ITEMCLOCKGRIDVIEW: {
          if ("layout/item_clock_gridview_0".equals(tag)) {
            return new ItemClockGridviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clock_gridview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMPLICATIONCONTENTSITEMVIEW: {
          if ("layout/layout_complication_contents_itemview_0".equals(tag)) {
            return new LayoutComplicationContentsItemviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_complication_contents_itemview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMCBTV: {
          if ("layout/layout_custom_cb_tv_0".equals(tag)) {
            return new LayoutCustomCbTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_cb_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGROUPGRIDTITLEITEMVIEW: {
          if ("layout/layout_group_grid_title_item_view_0".equals(tag)) {
            return new LayoutGroupGridTitleItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_group_grid_title_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEPICKERADDABLEICON: {
          if ("layout/layout_image_picker_addable_icon_0".equals(tag)) {
            return new LayoutImagePickerAddableIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_picker_addable_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTEDWATCHITEM: {
          if ("layout/layout_selected_watch_item_0".equals(tag)) {
            return new LayoutSelectedWatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_selected_watch_item is invalid. Received: " + tag);
        }
        // Cases 52 to 54 are three container layouts whose tags differ only in divider, icon or
        // image, and each case accepts only its own word.
        case  LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERDIVIDERCONTAINER: {
          if ("layout/layout_user_image_picker_adapter_divider_container_0".equals(tag)) {
            return new LayoutUserImagePickerAdapterDividerContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_image_picker_adapter_divider_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERICONCONTAINER: {
          if ("layout/layout_user_image_picker_adapter_icon_container_0".equals(tag)) {
            return new LayoutUserImagePickerAdapterIconContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_image_picker_adapter_icon_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERIMAGEPICKERADAPTERIMAGECONTAINER: {
          if ("layout/layout_user_image_picker_adapter_image_container_0".equals(tag)) {
            return new LayoutUserImagePickerAdapterImageContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_image_picker_adapter_image_container is invalid. Received: " + tag);
        }
        // Case 55 is the last of the user image picker layouts, again with one accepted tag.
        case  LAYOUT_LAYOUTUSERIMAGEPICKERCOMMONRECYCLERVIEW: {
          if ("layout/layout_user_image_picker_common_recycler_view_0".equals(tag)) {
            return new LayoutUserImagePickerCommonRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_image_picker_common_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHEADERVIEWPAGER: {
          if ("layout/main_header_viewpager_0".equals(tag)) {
            return new MainHeaderViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_header_viewpager is invalid. Received: " + tag);
        }
        // Cases 57 and 58 are separate layouts with separate binding classes, and each rejects the
        // other's tag.
        case  LAYOUT_MAININFOEXPANDEDLAYOUT: {
          if ("layout/main_info_expanded_layout_0".equals(tag)) {
            return new MainInfoExpandedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_info_expanded_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAININFOTOOLBARLAYOUT: {
          if ("layout/main_info_toolbar_layout_0".equals(tag)) {
            return new MainInfoToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_info_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEMRADIOBUTTONDESCRIPTION: {
          if ("layout/notification_item_radio_button_description_0".equals(tag)) {
            return new NotificationItemRadioButtonDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item_radio_button_description is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKPANELMAINLAYOUT: {
          if ("layout/quick_panel_main_layout_0".equals(tag)) {
            return new QuickPanelMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_panel_main_layout is invalid. Received: " + tag);
        }
        // Case 61's tag begins "layout/setting_" with no s. It is unrelated to the
        // settings_card_layout and settings_list_layout tags of cases 62 and 63.
        case  LAYOUT_SETTINGSAMENUITEM: {
          if ("layout/setting_sa_menu_item_0".equals(tag)) {
            return new SettingSaMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_sa_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSCARDLAYOUT: {
          if ("layout/settings_card_layout_0".equals(tag)) {
            return new SettingsCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSLISTLAYOUT: {
          if ("layout/settings_list_layout_0".equals(tag)) {
            return new SettingsListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSCHINASECDFUNCTIONAGREEMENTDIALOG: {
          if ("layout/sos_china_secd_function_agreement_dialog_0".equals(tag)) {
            return new SosChinaSecdFunctionAgreementDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_china_secd_function_agreement_dialog is invalid. Received: " + tag);
        }
        // The accepted tag keeps "_layout" before the "_0" suffix, matching the resource name
        // sos_create_contact_fragment_layout.
        case  LAYOUT_SOSCREATECONTACTFRAGMENTLAYOUT: {
          if ("layout/sos_create_contact_fragment_layout_0".equals(tag)) {
            return new SosCreateContactFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_create_contact_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSDELETECONTACTFRAGMENT: {
          if ("layout/sos_delete_contact_fragment_0".equals(tag)) {
            return new SosDeleteContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_delete_contact_fragment is invalid. Received: " + tag);
        }
        // Cases 67 and 68 are separate layouts. The v2 tag ends "_v2_0": the "_0" suffix follows
        // the v2 marker rather than replacing it.
        case  LAYOUT_SOSDETECTFALLFRAGMENT: {
          if ("layout/sos_detect_fall_fragment_0".equals(tag)) {
            return new SosDetectFallFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_detect_fall_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSDETECTFALLFRAGMENTV2: {
          if ("layout/sos_detect_fall_fragment_v2_0".equals(tag)) {
            return new SosDetectFallFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_detect_fall_fragment_v2 is invalid. Received: " + tag);
        }
        // Case 69's tag uses the resource name sos_df_when_to_detect_falls exactly as written.
        case  LAYOUT_SOSDFWHENTODETECTFALLS: {
          if ("layout/sos_df_when_to_detect_falls_0".equals(tag)) {
            return new SosDfWhenToDetectFallsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_df_when_to_detect_falls is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSEDITCONTACTFRAGMENT: {
          if ("layout/sos_edit_contact_fragment_0".equals(tag)) {
            return new SosEditContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_edit_contact_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSMAINFRAGMENT: {
          if ("layout/sos_main_fragment_0".equals(tag)) {
            return new SosMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_main_fragment is invalid. Received: " + tag);
        }
        // As with cases 67 and 68, the v2 main layout has its own case number, 72, its own binding
        // class and its own tag.
        case  LAYOUT_SOSMAINFRAGMENTV2: {
          if ("layout/sos_main_fragment_v2_0".equals(tag)) {
            return new SosMainFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_main_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSRECIPIENTFRAGMENT: {
          if ("layout/sos_recipient_fragment_0".equals(tag)) {
            return new SosRecipientFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_recipient_fragment is invalid. Received: " + tag);
        }
        // sos_send_sos_fragment_v2 (case 74) and sos_send_soses_fragment (case 75) are separate
        // cases with tags that differ beyond the v2 suffix.
        case  LAYOUT_SOSSENDSOSFRAGMENTV2: {
          if ("layout/sos_send_sos_fragment_v2_0".equals(tag)) {
            return new SosSendSosFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_send_sos_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSSENDSOSESFRAGMENT: {
          if ("layout/sos_send_soses_fragment_0".equals(tag)) {
            return new SosSendSosesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_send_soses_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SOSTHIRDPARTYACCESSNOTICEFRAGMENT: {
          if ("layout/sos_third_party_access_notice_fragment_0".equals(tag)) {
            return new SosThirdPartyAccessNoticeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sos_third_party_access_notice_fragment is invalid. Received: " + tag);
        }
        // Case 77 accepts one tag, "layout/watchface_main_activity_0".
        case  LAYOUT_WATCHFACEMAINACTIVITY: {
          if ("layout/watchface_main_activity_0".equals(tag)) {
            return new WatchfaceMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watchface_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WFCATEGORYCARDVIEWFIT3: {
          if ("layout/wf_category_cardview_fit3_0".equals(tag)) {
            return new WfCategoryCardviewFit3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wf_category_cardview_fit3 is invalid. Received: " + tag);
        }
        // Case 79's tag includes "_layout" before "_0", matching the resource name in full.
        case  LAYOUT_WFCUSTOMIZEBASICTYPEITEMLAYOUT: {
          if ("layout/wf_customize_basic_type_item_layout_0".equals(tag)) {
            return new WfCustomizeBasicTypeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wf_customize_basic_type_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WFFRAGMENTCLOCKDETAILCUSTOMIZE: {
          if ("layout/wf_fragment_clock_detail_customize_0".equals(tag)) {
            return new WfFragmentClockDetailCustomizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wf_fragment_clock_detail_customize is invalid. Received: " + tag);
        }
        case  LAYOUT_WFITEMCLOCKCOLORCHIP: {
          if ("layout/wf_item_clock_color_chip_0".equals(tag)) {
            return new WfItemClockColorChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wf_item_clock_color_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_WFITEMCLOCKMYPHOTOFILTER: {
          if ("layout/wf_item_clock_my_photo_filter_0".equals(tag)) {
            return new WfItemClockMyPhotoFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wf_item_clock_my_photo_filter is invalid. Received: " + tag);
        }
        // Case 83 is the highest number in the table. Since every case from 1 to 83 returns or
        // throws, no positive case number reaches the end of the if block.
        case  LAYOUT_WFITEMCLOCKMYPHOTOTHUMBNAIL: {
          if ("layout/wf_item_clock_my_photo_thumbnail_0".equals(tag)) {
            return new WfItemClockMyPhotoThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wf_item_clock_my_photo_thumbnail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from INTERNAL_LAYOUT_ID_LOOKUP. Null signals that this
    // mapper has no binding for the ID, and the mappers listed by collectDependencies are separate
    // objects that can be asked instead.
    return null;
  }

  /**
   * Overload for layouts that yield several root views. It returns null when the array is null or
   * empty and for layout IDs outside this mapper's table. For a known layout it requires the first
   * view to carry a tag, throwing RuntimeException otherwise, and then still returns null, because
   * no case here builds a binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, where 0 means not mapped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; the other entries of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here, so it yields null for any
    // input.
    return null;
  }

  /**
   * Turns a root tag string into an R.layout ID through InnerLayoutIdLookup. Both variant tags of
   * a layout give the same ID, so "layout/cropimage_0" and "layout-sw523dp/cropimage_0" both
   * return R.layout.cropimage. Returns 0 when the tag is null or not known here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 at once. The map holds no null key, so a lookup would give 0 as well, and the
    // result is the same either way.
    if (tag == null) {
      return 0;
    }
    // The value is read as a boxed Integer so that absence, which comes back as null, can be
    // caught before unboxing. Unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 serves as the not-found value. It cannot clash with a real result, because the map's
    // values are R.layout IDs and Android resource IDs are never 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-property number back to its name through InnerBrLookup: 12 gives "viewModel"
   * and 0 gives "_all". Any number outside 0 to 12 gives null, since SparseArray.get returns null
   * for an absent key.
   */
  public String convertBrIdToString(int localId) {
    // The String stored in the table is returned as it is, with no check on the key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that cover layouts this one does not handle: the androidx base-adapters
   * mapper in every case, and the weather module's mapper when it can be loaded by name. A new
   * list, with new mapper instances, is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the one or two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Constructed directly rather than by name, so this entry is in every returned list and always
    // comes first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.samsung.accessory.saweather module. Layouts from that module are resolved
    // by its own mapper, not by the tables in this class. It is found by name: its layouts hold
    // vendor widgets that this build leaves out (README), and without it they bind nothing.
    try {
      // Class.forName looks the mapper up by name at run time, and
      // getDeclaredConstructor().newInstance() calls its no-argument constructor. A failure to
      // find, access or construct the class raises a ReflectiveOperationException, which the catch
      // absorbs, and the list then holds only the base-adapters entry.
      result.add((DataBinderMapper) Class.forName("com.samsung.accessory.saweather.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      // the weather module's layouts are not in this build
    }
    // Holds one or two mappers, depending on whether the load by name succeeded.
    return result;
  }

  /**
   * Holds the names of bindable properties keyed by their BR numbers. In this mapper it is read
   * only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 13 covers keys 0 to 12 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Key 0 is "_all", and the remaining names follow with consecutive keys in ASCII order. So
      // "activity" is 1, "viewModel" is 12, and "listListener" (5) comes before "listener" (6)
      // because the capital L sorts first.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "entity");
      sKeys.put(4, "icon");
      sKeys.put(5, "listListener");
      sKeys.put(6, "listener");
      sKeys.put(7, "location");
      sKeys.put(8, "position");
      sKeys.put(9, "provider");
      sKeys.put(10, "subHeaderTitle");
      sKeys.put(11, "typeModel");
      sKeys.put(12, "viewModel");
    }

    /**
     * The private constructor keeps the class from being instantiated; it only carries the static
     * table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each accepted root tag to its R.layout ID for getLayoutId. Its keys are the same strings
   * the single-view getDataBinder compares against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 85 keys are put below: one per layout plus the extra sw523dp and sw420dp variant tags, 83 +
     * 2.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Keys must match the switch's tag strings exactly. "layout/activity_main_info_0" returns
      // R.layout.activity_main_info here and is also the tag that case 1 accepts.
      sKeys.put("layout/activity_main_info_0", com.samsung.wearable.bandplugin.R.layout.activity_main_info);
      sKeys.put("layout/activity_w_m_search_0", com.samsung.wearable.bandplugin.R.layout.activity_w_m_search);
      sKeys.put("layout/band_face_favorite_list_0", com.samsung.wearable.bandplugin.R.layout.band_face_favorite_list);
      sKeys.put("layout/band_face_list_recycler_view_item_0", com.samsung.wearable.bandplugin.R.layout.band_face_list_recycler_view_item);
      sKeys.put("layout/bandface_clock_sampler_item_0", com.samsung.wearable.bandplugin.R.layout.bandface_clock_sampler_item);
      sKeys.put("layout/card_viewpager_0", com.samsung.wearable.bandplugin.R.layout.card_viewpager);
      sKeys.put("layout/category_card_view_fit3_single_item_0", com.samsung.wearable.bandplugin.R.layout.category_card_view_fit3_single_item);
      sKeys.put("layout/category_contents_view_fit3_0", com.samsung.wearable.bandplugin.R.layout.category_contents_view_fit3);
      sKeys.put("layout/child_account_verification_fragment_0", com.samsung.wearable.bandplugin.R.layout.child_account_verification_fragment);
      sKeys.put("layout/clock_customize_common_recycler_grid_layout_0", com.samsung.wearable.bandplugin.R.layout.clock_customize_common_recycler_grid_layout);
      // Two keys for one layout: both cropimage tags map to the same R.layout.cropimage.
      // getLayoutId therefore cannot tell the variants apart; only getDataBinder does, through the
      // tag.
      sKeys.put("layout/cropimage_0", com.samsung.wearable.bandplugin.R.layout.cropimage);
      sKeys.put("layout-sw523dp/cropimage_0", com.samsung.wearable.bandplugin.R.layout.cropimage);
      // Same pattern as cropimage: the default tag and the sw420dp tag both give
      // R.layout.customization_area_layout.
      sKeys.put("layout/customization_area_layout_0", com.samsung.wearable.bandplugin.R.layout.customization_area_layout);
      sKeys.put("layout-sw420dp/customization_area_layout_0", com.samsung.wearable.bandplugin.R.layout.customization_area_layout);
      sKeys.put("layout/device_swipe_splash_activity_0", com.samsung.wearable.bandplugin.R.layout.device_swipe_splash_activity);
      sKeys.put("layout/device_switching_splash_activity_0", com.samsung.wearable.bandplugin.R.layout.device_switching_splash_activity);
      sKeys.put("layout/dialog_uninstall_layout_0", com.samsung.wearable.bandplugin.R.layout.dialog_uninstall_layout);
      sKeys.put("layout/fmb_main_fragment_0", com.samsung.wearable.bandplugin.R.layout.fmb_main_fragment);
      sKeys.put("layout/fragment_band_face_fit3_favorite_list_0", com.samsung.wearable.bandplugin.R.layout.fragment_band_face_fit3_favorite_list);
      sKeys.put("layout/fragment_band_face_fit3_root_0", com.samsung.wearable.bandplugin.R.layout.fragment_band_face_fit3_root);
      sKeys.put("layout/fragment_band_face_fit_base_0", com.samsung.wearable.bandplugin.R.layout.fragment_band_face_fit_base);
      sKeys.put("layout/fragment_hidden_search_test_0", com.samsung.wearable.bandplugin.R.layout.fragment_hidden_search_test);
      sKeys.put("layout/fragment_loading_0", com.samsung.wearable.bandplugin.R.layout.fragment_loading);
      sKeys.put("layout/fragment_main_menu_drawer_setting_0", com.samsung.wearable.bandplugin.R.layout.fragment_main_menu_drawer_setting);
      sKeys.put("layout/fragment_main_permission_0", com.samsung.wearable.bandplugin.R.layout.fragment_main_permission);
      sKeys.put("layout/fragment_manage_bandfaces_fit3_0", com.samsung.wearable.bandplugin.R.layout.fragment_manage_bandfaces_fit3);
      sKeys.put("layout/fragment_permissions_0", com.samsung.wearable.bandplugin.R.layout.fragment_permissions);
      sKeys.put("layout/fragment_search_all_suggestions_0", com.samsung.wearable.bandplugin.R.layout.fragment_search_all_suggestions);
      sKeys.put("layout/fragment_search_home_0", com.samsung.wearable.bandplugin.R.layout.fragment_search_home);
      sKeys.put("layout/fragment_search_result_0", com.samsung.wearable.bandplugin.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_settings_0", com.samsung.wearable.bandplugin.R.layout.fragment_search_settings);
      sKeys.put("layout/fragment_setup_wizard_daily_activity_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_daily_activity);
      sKeys.put("layout/fragment_setup_wizard_heart_rate_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_heart_rate);
      sKeys.put("layout/fragment_setup_wizard_permission_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_permission);
      sKeys.put("layout/fragment_setup_wizard_privacy_policy_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_privacy_policy);
      sKeys.put("layout/fragment_setup_wizard_sleep_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_sleep);
      sKeys.put("layout/fragment_setup_wizard_sos_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_sos);
      sKeys.put("layout/fragment_setup_wizard_sos_permission_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_sos_permission);
      sKeys.put("layout/fragment_setup_wizard_sync_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_sync);
      sKeys.put("layout/fragment_setup_wizard_tnc_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_tnc);
      sKeys.put("layout/fragment_setup_wizard_tnc_china_details_0", com.samsung.wearable.bandplugin.R.layout.fragment_setup_wizard_tnc_china_details);
      sKeys.put("layout/fragment_share_bandfaces_0", com.samsung.wearable.bandplugin.R.layout.fragment_share_bandfaces);
      sKeys.put("layout/fragment_wf_category_view_fit3_0", com.samsung.wearable.bandplugin.R.layout.fragment_wf_category_view_fit3);
      sKeys.put("layout/fragment_wf_customise_preview_0", com.samsung.wearable.bandplugin.R.layout.fragment_wf_customise_preview);
      sKeys.put("layout/fragment_wf_customize_0", com.samsung.wearable.bandplugin.R.layout.fragment_wf_customize);
      sKeys.put("layout/fragment_wf_customize_split_view_0", com.samsung.wearable.bandplugin.R.layout.fragment_wf_customize_split_view);
      sKeys.put("layout/inlinecue_card_0", com.samsung.wearable.bandplugin.R.layout.inlinecue_card);
      sKeys.put("layout/item_clock_gridview_0", com.samsung.wearable.bandplugin.R.layout.item_clock_gridview);
      sKeys.put("layout/layout_complication_contents_itemview_0", com.samsung.wearable.bandplugin.R.layout.layout_complication_contents_itemview);
      sKeys.put("layout/layout_custom_cb_tv_0", com.samsung.wearable.bandplugin.R.layout.layout_custom_cb_tv);
      sKeys.put("layout/layout_group_grid_title_item_view_0", com.samsung.wearable.bandplugin.R.layout.layout_group_grid_title_item_view);
      sKeys.put("layout/layout_image_picker_addable_icon_0", com.samsung.wearable.bandplugin.R.layout.layout_image_picker_addable_icon);
      sKeys.put("layout/layout_selected_watch_item_0", com.samsung.wearable.bandplugin.R.layout.layout_selected_watch_item);
      sKeys.put("layout/layout_user_image_picker_adapter_divider_container_0", com.samsung.wearable.bandplugin.R.layout.layout_user_image_picker_adapter_divider_container);
      sKeys.put("layout/layout_user_image_picker_adapter_icon_container_0", com.samsung.wearable.bandplugin.R.layout.layout_user_image_picker_adapter_icon_container);
      sKeys.put("layout/layout_user_image_picker_adapter_image_container_0", com.samsung.wearable.bandplugin.R.layout.layout_user_image_picker_adapter_image_container);
      sKeys.put("layout/layout_user_image_picker_common_recycler_view_0", com.samsung.wearable.bandplugin.R.layout.layout_user_image_picker_common_recycler_view);
      sKeys.put("layout/main_header_viewpager_0", com.samsung.wearable.bandplugin.R.layout.main_header_viewpager);
      sKeys.put("layout/main_info_expanded_layout_0", com.samsung.wearable.bandplugin.R.layout.main_info_expanded_layout);
      sKeys.put("layout/main_info_toolbar_layout_0", com.samsung.wearable.bandplugin.R.layout.main_info_toolbar_layout);
      sKeys.put("layout/notification_item_radio_button_description_0", com.samsung.wearable.bandplugin.R.layout.notification_item_radio_button_description);
      sKeys.put("layout/quick_panel_main_layout_0", com.samsung.wearable.bandplugin.R.layout.quick_panel_main_layout);
      sKeys.put("layout/setting_sa_menu_item_0", com.samsung.wearable.bandplugin.R.layout.setting_sa_menu_item);
      sKeys.put("layout/settings_card_layout_0", com.samsung.wearable.bandplugin.R.layout.settings_card_layout);
      sKeys.put("layout/settings_list_layout_0", com.samsung.wearable.bandplugin.R.layout.settings_list_layout);
      sKeys.put("layout/sos_china_secd_function_agreement_dialog_0", com.samsung.wearable.bandplugin.R.layout.sos_china_secd_function_agreement_dialog);
      sKeys.put("layout/sos_create_contact_fragment_layout_0", com.samsung.wearable.bandplugin.R.layout.sos_create_contact_fragment_layout);
      sKeys.put("layout/sos_delete_contact_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_delete_contact_fragment);
      sKeys.put("layout/sos_detect_fall_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_detect_fall_fragment);
      sKeys.put("layout/sos_detect_fall_fragment_v2_0", com.samsung.wearable.bandplugin.R.layout.sos_detect_fall_fragment_v2);
      sKeys.put("layout/sos_df_when_to_detect_falls_0", com.samsung.wearable.bandplugin.R.layout.sos_df_when_to_detect_falls);
      sKeys.put("layout/sos_edit_contact_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_edit_contact_fragment);
      sKeys.put("layout/sos_main_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_main_fragment);
      sKeys.put("layout/sos_main_fragment_v2_0", com.samsung.wearable.bandplugin.R.layout.sos_main_fragment_v2);
      sKeys.put("layout/sos_recipient_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_recipient_fragment);
      sKeys.put("layout/sos_send_sos_fragment_v2_0", com.samsung.wearable.bandplugin.R.layout.sos_send_sos_fragment_v2);
      sKeys.put("layout/sos_send_soses_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_send_soses_fragment);
      sKeys.put("layout/sos_third_party_access_notice_fragment_0", com.samsung.wearable.bandplugin.R.layout.sos_third_party_access_notice_fragment);
      sKeys.put("layout/watchface_main_activity_0", com.samsung.wearable.bandplugin.R.layout.watchface_main_activity);
      sKeys.put("layout/wf_category_cardview_fit3_0", com.samsung.wearable.bandplugin.R.layout.wf_category_cardview_fit3);
      sKeys.put("layout/wf_customize_basic_type_item_layout_0", com.samsung.wearable.bandplugin.R.layout.wf_customize_basic_type_item_layout);
      sKeys.put("layout/wf_fragment_clock_detail_customize_0", com.samsung.wearable.bandplugin.R.layout.wf_fragment_clock_detail_customize);
      sKeys.put("layout/wf_item_clock_color_chip_0", com.samsung.wearable.bandplugin.R.layout.wf_item_clock_color_chip);
      sKeys.put("layout/wf_item_clock_my_photo_filter_0", com.samsung.wearable.bandplugin.R.layout.wf_item_clock_my_photo_filter);
      // Last key. Each tag accepted by the switch appears in this block exactly once.
      sKeys.put("layout/wf_item_clock_my_photo_thumbnail_0", com.samsung.wearable.bandplugin.R.layout.wf_item_clock_my_photo_thumbnail);
    }

    /**
     * The private constructor keeps this table holder from being instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}

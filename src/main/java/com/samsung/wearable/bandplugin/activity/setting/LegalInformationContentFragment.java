/*
 * Shows one kind of legal content, chosen by the integer "ContentType" extra on the host
 * activity's intent. onCreateView inflates a single text view, resolves the current device id and
 * its status through the host manager interface, then calls loadContents. Each loader sets the
 * action bar title. Most loaders fill the text view. The privacy notice also gets clickable links
 * that open in a browser. Safety information instead navigates to its own fragment. A missing
 * extra defaults to -1, which matches no case, so nothing is loaded.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.aboutband.SafetyInformationFragment;
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils;
import com.samsung.wearable.bandplugin.util.AboutBandUtilities;
import com.samsung.wearable.bandplugin.util.AboutGalaxyWearableUtilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.LinkUtilities;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

/**
 * This fragment shows the selected legal information content.
 */
public class LegalInformationContentFragment extends BaseFragment {

    private static final String PRIVACY_NOTICE_EU_ENGLISH_TEXT_PATH = "privacy_notice/eu/[EU] Galaxy Wearable Privacy Notice_200521_English_";

    private static String TAG = "LegalInformationContentFragment";

    private static final String PRIVACY_NOTICE_OTHER_GLOBAL_TEXT_PATH = "privacy_notice/other/[Global] Galaxy Wearable Privacy Notice_Global_191229_";

    private static final String PRIVACY_NOTICE_OTHER_US_ENGLISH_TEXT_PATH = "privacy_notice/other/[US] Galaxy Wearable Privacy Notice_US_200229_English_en_US.txt";

    private static final CharSequence LOCALE_ES_US = "es_US";

    private static final String PRIVACY_NOTICE_OTHER_US_SPANISH_TEXT_PATH = "privacy_notice/other/[US] Galaxy Wearable Privacy Notice_US_200229_Spanish_es_US.txt";

    private static final String TEXT_EXTENSION = ".txt";

    private static final String LOCALE_ENGLISH = "en";

    /**
     * Hosting activity, assigned in onCreateView only when still null, and passed to the text and
     * link helpers.
     */
    private Activity mContext = null;

    private String mDeviceId;
    private HostManagerInterface hostManagerInterface;
    private DeviceInfo deviceInfo;


    /**
     * Assigned in onCreateView before loadContents runs; the text loaders write into it.
     */
    private TextView descriptionText = null;

    private String getOSLDText() {

        StringBuilder openSourceLicenseDeviceText = new StringBuilder("");

        String OSLDLine1 = getString(R.string.open_source_license_line_1);
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append(OSLDLine1);
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append("\n\n");

        String OSLDLine2 = getString(R.string.open_source_license_line_2);
        String OSLDLine2ReplacedText = OSLDLine2.replace("%s", "opensource.vendor.example");
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append(OSLDLine2ReplacedText);
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append("\n\n");

        String OSLDLine3 = getString(R.string.open_source_license_line_3);
        String OSLDLine3ReplacedText = OSLDLine3.replace("%s", "opensource.vendor.example");
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append(OSLDLine3ReplacedText);
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append("\n\n");

        String OSLDLine4 = getString(R.string.open_source_license_line_4);
        String OSLDLine4ReplacedText = OSLDLine4.replace("%s", "opensource.vendor.example");
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append(OSLDLine4ReplacedText);
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append("\n\n");

        String OSLDLine5 = getString(R.string.open_source_license_line_5);
        openSourceLicenseDeviceText = openSourceLicenseDeviceText.append(OSLDLine5);

        return openSourceLicenseDeviceText.toString();
    }

    /**
     * Integer codes carried in the "ContentType" intent extra and dispatched by loadContents.
     */
    public interface ContentType {

        int OPEN_SOURCE_LICENSES_DEVICE = 0;
        int OPEN_SOURCE_LICENSES_APP = 1;
        int SAFETY_INFORMATION = 2;
        int END_USER_LICENSE_AGREEMENT = 3;
        int PRIVACY_POLICY = 4;
    }

    /**
     * The switch has no default, so an unknown code such as the -1 fallback leaves the title and
     * text unset.
     */
    private void loadContents(int contentType) {

        Log.d(TAG, "loadContents: " + String.valueOf(contentType));

        switch (contentType) {
            case ContentType.OPEN_SOURCE_LICENSES_APP:
                loadOpenSourceLicensesAppContents();
                break;

            case ContentType.OPEN_SOURCE_LICENSES_DEVICE:
                loadOpenSourceLicensesDeviceContents();
                break;


            case ContentType.SAFETY_INFORMATION:
                loadSafetyInformation();
                break;

            case ContentType.END_USER_LICENSE_AGREEMENT:
                loadEULAContents();
                break;

            case ContentType.PRIVACY_POLICY:
                loadPrivacyPolicyContents();
                break;
        }

    }

    private void loadEULAContents() {
        Log.d(TAG, "loadEULAContents");

        initActionBar(getActivity().getString(R.string.samsung_legal_title));
        // Uses the same EULA text helper as the setup wizard, with the activity as context.
        String eulaDetailText = SetupWizardUtils.getEulaDetailText(mContext);

        descriptionText.setText(eulaDetailText);

    }

    private void loadOpenSourceLicensesAppContents() {
        Log.d(TAG, "loadOpenSourceLicensesAppContents");
        initActionBar(getActivity().getString(R.string.legal_open_source_licenses_app));

        String openSourceLicenseText = AboutGalaxyWearableUtilities.INSTANCE.getOpenSourceLicensesString(mContext);
        descriptionText.setText(openSourceLicenseText);
    }

    private void loadOpenSourceLicensesDeviceContents() {
        Log.d(TAG, "loadOpenSourceLicensesDeviceContents");
        initActionBar(getActivity().getString(R.string.legal_open_source_licenses_device));

        String oslDeviceText = AboutGalaxyWearableUtilities.INSTANCE.getOpenSourceLicencesDevice(mContext);
        descriptionText.setText(oslDeviceText);
    }

    private void loadPrivacyPolicyContents() {
        Log.d(TAG, "loadPrivacyPolicyContents");
        initActionBar(getActivity().getString(R.string.legal_samsung_privacy_notice));

        String privacyNoticeText = SetupWizardUtils.getPrivacyNoticeText(mContext);


        // Link color comes from the activity's resources and is passed to the link helper along
        // with the text view.
        int privacy_notice_text_color = getActivity().getColor(R.color.aboutwatch_legal_privacynotice_link_color);

        // The callback receives the clicked link value, casts it to String and opens it in a
        // browser; it returns null because the callback type must return a value.
        LinkUtilities.INSTANCE.makeClickableLinks(
                descriptionText,
                privacyNoticeText,
                privacy_notice_text_color,
                1,
                2,
                value -> {
                    final String downloadUrl = (String) value;

                    Log.d(TAG, "loadPrivacyPolicyContents() opening " + downloadUrl);
                    AboutBandUtilities.INSTANCE.openURLInBrowser(downloadUrl, mContext);
                    return null;
                }
        );
    }


    private void loadSafetyInformation() {
        Log.d(TAG, "loadSafetyInformation");

        initActionBar(getActivity().getString(R.string.legal_safety_information));
        // Safety information is shown by another fragment, so this screen only sets the title and
        // navigates away without touching the text view.
        Navigator.startSecondLvlFragment(mContext, SafetyInformationFragment.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_open_source_license, container, false);

        if (mContext == null) {
            mContext = getActivity();
        }

        // If the lookup with the fragment context gives null, it is retried with the activity.
        mDeviceId = HostManagerUtils.getCurrentDeviceID(getContext());
        if (mDeviceId == null) {
            mDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
        }

        Log.w(TAG, "mBTAddress : " + mDeviceId);

        if (hostManagerInterface == null) {
            hostManagerInterface = HostManagerInterface.getInstance();
        }

        // init runs on every onCreateView, even when the interface instance was kept from an
        // earlier call.
        hostManagerInterface.init(mContext);
        deviceInfo = hostManagerInterface.getWearableStatus(mDeviceId);

        // Must be found before loadContents, since the text loaders write into this view.
        descriptionText = view.findViewById(R.id.privacypolicy_text);

        Intent intent = getActivity().getIntent();
        // Defaults to -1 when the extra is absent.
        int bundleContentType = intent.getIntExtra("ContentType", -1);
        loadContents(bundleContentType);

        return view;
    }


}

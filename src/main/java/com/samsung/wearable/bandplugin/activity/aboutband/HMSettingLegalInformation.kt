package com.samsung.wearable.bandplugin.activity.aboutband

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.setting.LegalInformationContentFragment
import com.samsung.wearable.bandplugin.activity.setting.LegalInformationContentFragment.ContentType
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * The band's legal information: each row opens LegalInformationContentFragment with the content
 * type it shows (end-user licence, privacy notice, the band's open source licences, safety
 * information).
 */
class HMSettingLegalInformation : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_setting_legal_information, container, false)
        initActionBar(getString(R.string.settings_legal_information))
        openOnClick(view, R.id.settingSamsungLegalLinear, ContentType.END_USER_LICENSE_AGREEMENT)
        openOnClick(view, R.id.settingPrivacyPolicy, ContentType.PRIVACY_POLICY)
        openOnClick(
            view, R.id.settingsingletextitem_open_source_licences_device,
            ContentType.OPEN_SOURCE_LICENSES_DEVICE
        )
        openOnClick(view, R.id.settingsingletextitem_safety_information, ContentType.SAFETY_INFORMATION)
        return view
    }

    private fun openOnClick(view: View, id: Int, contentType: Int) {
        view.findViewById<View>(id).setOnClickListener {
            Navigator.startSecondLvlFragment(
                requireActivity(), LegalInformationContentFragment::class.java
            ) { intent -> intent.putExtra("ContentType", contentType) }
        }
    }
}

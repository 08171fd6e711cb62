/*
 * Shows a bottom-anchored, non-cancelable dialog asking the user to agree to an updated EULA,
 * privacy notice or both, worded per region, and saves the accepted versions. createDialog records
 * the update type and region, reads the device model name, inflates the layout and calls
 * prepareContents. prepareContents picks one of three loaders that fill the title and
 * descriptions. Link text in each description is marked by LINK_n tokens and turned into clickable
 * spans that open local legal content or, for Korean, a web page. Agreeing saves versions,
 * notifies the listener and dismisses, which clears the context and listener, so another dialog
 * needs a new instance.
 */
package com.samsung.wearable.bandplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils;
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils.PrivacyPolicyRegion;
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils.PrivacyPolicyUpdateType;
import com.samsung.wearable.bandplugin.activity.setting.EulaInfoProvider;
import com.samsung.wearable.bandplugin.activity.setting.LegalInformationContentFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.info.BandInfoManager;

import java.util.Locale;

public class LegalInformationUpdateAgreementDialog {
    private static final String LOCALE_KOREA = "ko";
    private static final String TAG = "LegalInformationUpdateAgreementDialog";

    /**
     * onDialogBackPressed fires on release of the Back key; onAgreement fires after the versions
     * are saved and before the dialog is dismissed.
     */
    public interface IBackPressedListener {
        void onDialogBackPressed();

        void onAgreement();
    }

    private AlertDialog mDialog;
    private View mView;

    private TextView dialogTitle;
    private TextView firstDiscription;
    private TextView secondDiscription;
    private View dividerView;
    private Button agreeButton;

    private Context mContext;
    private IBackPressedListener backPressedListener;
    /**
     * Both are set by createDialog before prepareContents switches on them.
     */
    PrivacyPolicyUpdateType contentType;
    PrivacyPolicyRegion contentRegion;

    /**
     * Captured in createDialog and substituted into every title format; it is an empty string when
     * there is no context or no model name.
     */
    private String deviceName;

    public LegalInformationUpdateAgreementDialog(Context context, IBackPressedListener
            backPressedListener) {
        mContext = context;
        this.backPressedListener = backPressedListener;
    }

    /**
     * Returns "" instead of null so that String.format in the title loaders prints nothing rather
     * than "null".
     */
    private String getDeviceName() {
        if (mContext == null) {
            Log.i(TAG, "getDeviceName: mContext is null");
            return "";
        }

        String deviceName = "";
        String deviceID = HostManagerUtils.getCurrentDeviceID(mContext);
        BandInfoManager bandInfoManager = BandInfoManager.getInstance();
        String modelName = bandInfoManager.getModelName(deviceID);
        Log.i(TAG, "getDeviceName: modelName: " + modelName);

        if (modelName != null) {
            deviceName = modelName;
        }

        return deviceName;
    }

    /**
     * EULA link: a tap opens legal content type 3, and the link is drawn in the button color and
     * underlined.
     */
    private ClickableSpan getEULAClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (Locale.getDefault() != null) {
                    openLegalInformationContent(3);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.one_ui_3x_button));
                ds.setUnderlineText(true);
            }


        };

    }

    /**
     * Privacy link: for language "ko" (compared case-insensitively) it logs an analytics event and
     * opens a web page through a VIEW intent; any other language opens legal content type 4.
     */
    private ClickableSpan getPNClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (Locale.getDefault() != null) {
                    // Korean locale opens the online privacy policy page instead of the local content
                    String locale = Locale.getDefault().getLanguage();
                    if (LOCALE_KOREA.equalsIgnoreCase(locale)) {
                        Log.w(TAG, "onClick is Korea language");
                        SALogUtil.insertSALog("256", 2317L,
                                "Privacy Policy");
                        final Uri uri = Uri.parse("https://account.example/membership/pp");
                        final Intent intent = new Intent("android.intent.action.VIEW", uri);
                        mContext.startActivity(intent);
                    } else {
                        openLegalInformationContent(4);
                    }

                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.one_ui_3x_button));
                ds.setUnderlineText(true);
            }
        };
    }

    private String getStringsById(int id) {
        return mContext.getResources().getString(id);
    }

    /**
     * Combined update. NA_MARKET and NON_GDPR use one paragraph carrying both links. GDPR splits
     * the text into a privacy paragraph and an EULA paragraph, shows the divider, and gives the
     * second view its own LinkMovementMethod so its spans react to taps.
     */
    private void loadEULAAndPNChangeContents() {
        dialogTitle.setText(String.format
                (getStringsById(R.string.eula_and_pn_update_dialog_title_all), deviceName));
        switch (contentRegion) {
            case NA_MARKET:
                firstDiscription.setText(processEULAAndPNUpdateString(getStringsById(R.string
                        .eula_and_pn_update_dialog_description_na_market)));
                dividerView.setVisibility(View.GONE);
                secondDiscription.setVisibility(View.GONE);
                break;
            case GDPR:
                firstDiscription.setText(processPNUpdateString(getStringsById(R.string
                        .eula_and_pn_update_dialog_first_description_gdpr)));
                secondDiscription.setText(processEULAUpdateString(getStringsById(R.string
                        .eula_and_pn_update_dialog_second_description_gdpr)));
                dividerView.setVisibility(View.VISIBLE);
                secondDiscription.setVisibility(View.VISIBLE);
                secondDiscription.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case NON_GDPR:
                firstDiscription.setText(processEULAAndPNUpdateString(getStringsById(R.string
                        .eula_and_pn_update_dialog_description_non_gdpr)));
                dividerView.setVisibility(View.GONE);
                secondDiscription.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        firstDiscription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * EULA-only update: NA_MARKET has its own title and text, and every other region shares the
     * gdpr_nongdpr strings; the second paragraph and divider are always hidden.
     */
    private void loadEULAChangeContents() {
        switch (contentRegion) {
            case NA_MARKET:
                dialogTitle.setText(String.format(getStringsById(R.string.eula_update_dialog_title_all), deviceName));
                firstDiscription.setText(processEULAUpdateString(getStringsById(R.string.eula_update_dialog_description_na_market)));
                break;
            case GDPR:
            case NON_GDPR:
            default:
                dialogTitle.setText(String.format(getStringsById(R.string.eula_update_dialog_title_gdpr_nongdpr),
                        deviceName));
                firstDiscription.setText(processEULAUpdateString(getStringsById(R.string.eula_update_dialog_description_gdpr_nongdpr)));
                break;
        }

        firstDiscription.setMovementMethod(LinkMovementMethod.getInstance());
        dividerView.setVisibility(View.GONE);
        secondDiscription.setVisibility(View.GONE);
    }

    /**
     * Privacy-only update: the title is the same for all regions, and GDPR has its own text while
     * all other regions use the non_gdpr text.
     */
    private void loadPrivacyNoticeChangeContents() {
        dialogTitle.setText(String.format
                (getStringsById(R.string.privacy_notice_update_dialog_title), deviceName));
        switch (contentRegion) {
            case GDPR:
                firstDiscription.setText(processPNUpdateString(getStringsById(R.string
                        .privacy_notice_update_dialog_description_gdpr)));
                break;
            case NA_MARKET:
            case NON_GDPR:
            default:
                firstDiscription.setText(processPNUpdateString(getStringsById(R.string
                        .privacy_notice_update_dialog_description_non_gdpr)));
                break;
        }
        firstDiscription.setMovementMethod(LinkMovementMethod.getInstance());
        dividerView.setVisibility(View.GONE);
        secondDiscription.setVisibility(View.GONE);
    }

    /**
     * Opens LegalInformationContentFragment as a second-level screen with a ContentType extra; the
     * EULA span passes 3 and the privacy span passes 4.
     */
    private void openLegalInformationContent(int selectedContentType) {

        Log.d(TAG, "openLegalInformationContent: " + String.valueOf(selectedContentType));
        Navigator.startSecondLvlFragment(mContext, LegalInformationContentFragment.class, intent -> {
            intent.putExtra("ContentType", selectedContentType);
        });
    }

    /**
     * Requires mView to be inflated and contentType/contentRegion to be set. It binds the views
     * first, because each loader writes to them.
     */
    private void prepareContents() {
        dialogTitle = mView.findViewById(R.id.dialog_title);
        firstDiscription = mView.findViewById(R.id.first_discription);
        secondDiscription = mView.findViewById(R.id.second_discription);
        dividerView = mView.findViewById(R.id.content_divider);
        agreeButton = mView.findViewById(R.id.agree_button);

        switch (contentType) {
            case EULA:
                loadEULAChangeContents();
                break;
            case PRIVACY_POLICY:
                loadPrivacyNoticeChangeContents();
                break;
            case EULA_AND_PRIVACY:
                loadEULAAndPNChangeContents();
                break;
            default:
                break;
        }

        // A highlight color of 0 is transparent, so tapping a link span leaves no colored
        // selection behind.
        firstDiscription.setHighlightColor(0);
        secondDiscription.setHighlightColor(0);
    }

    /**
     * The format string must yield LINK_1 to LINK_4 once each, in order. Example: "See
     * LINK_1EULALINK_2 and LINK_3PNLINK_4." has LINK_1 at 4, so the EULA span is 10..14 ("EULA").
     * LINK_3 is at 25, so the privacy span is 31..33 ("PN"). Removing the tokens leaves "See EULA
     * and PN." with the spans still on the words.
     */
    private SpannableStringBuilder processEULAAndPNUpdateString(String resourceIdString) {
        String source = String.format(resourceIdString, "LINK_1", "LINK_2", "LINK_3", "LINK_4");
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        ssb.setSpan(getEULAClickableSpan(), source.indexOf("LINK_1") + 6, source.indexOf
                ("LINK_2"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(getPNClickableSpan(), source.indexOf("LINK_3") + 6, source.indexOf("LINK_4"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tokens are removed from last to first so that the indices taken from source stay valid
        // for the tokens not yet removed; the builder shifts the existing spans as text is
        // deleted.
        ssb.replace(source.indexOf("LINK_4"), source.indexOf("LINK_4") + 6, "");
        ssb.replace(source.indexOf("LINK_3"), source.indexOf("LINK_3") + 6, "");
        ssb.replace(source.indexOf("LINK_2"), source.indexOf("LINK_2") + 6, "");
        ssb.replace(source.indexOf("LINK_1"), source.indexOf("LINK_1") + 6, "");
        return ssb;
    }

    /**
     * Same token scheme with two markers; the text between LINK_1 and LINK_2 becomes the EULA
     * link.
     */
    private SpannableStringBuilder processEULAUpdateString(String resourceIdString) {
        String source = String.format(resourceIdString, "LINK_1", "LINK_2");
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        ssb.setSpan(getEULAClickableSpan(), source.indexOf("LINK_1") + 6, source.indexOf
                ("LINK_2"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.replace(source.indexOf("LINK_2"), source.indexOf("LINK_2") + 6, "");
        ssb.replace(source.indexOf("LINK_1"), source.indexOf("LINK_1") + 6, "");
        return ssb;
    }

    /**
     * Same two-marker scheme, but the marked text becomes the privacy link.
     */
    private SpannableStringBuilder processPNUpdateString(String resourceIdString) {
        String source = String.format(resourceIdString, "LINK_1", "LINK_2");
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        ssb.setSpan(getPNClickableSpan(), source.indexOf("LINK_1") + 6, source.indexOf
                ("LINK_2"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.replace(source.indexOf("LINK_2"), source.indexOf("LINK_2") + 6, "");
        ssb.replace(source.indexOf("LINK_1"), source.indexOf("LINK_1") + 6, "");
        return ssb;
    }

    private void setDialogWindowForm() {
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_drawable_inset);
    }

    /**
     * EULA saves only the EULA version and PRIVACY_POLICY saves only the privacy version; any
     * other type, including EULA_AND_PRIVACY, saves both.
     */
    private void updateEulaAndPrivacyPolicy() {
        Log.i(TAG, "updateEulaAndPrivacyPolicy");
        EulaInfoProvider eulaInfoProvider = new EulaInfoProvider(mContext.getApplicationContext());
        if (contentType == PrivacyPolicyUpdateType.EULA) {
            eulaInfoProvider.updateEulaVersion(AboutBandUtils.getEulaVersion());
        } else if (contentType == PrivacyPolicyUpdateType.PRIVACY_POLICY) {
            eulaInfoProvider.updatePrivacyPolicyVersion(AboutBandUtils.getPrivacyPolicyVersion(mContext
                    .getApplicationContext()));
        } else {
            eulaInfoProvider.updateEulaVersion(AboutBandUtils.getEulaVersion());
            eulaInfoProvider.updatePrivacyPolicyVersion(AboutBandUtils.getPrivacyPolicyVersion(mContext
                    .getApplicationContext()));
        }
    }

    public void createDialog(PrivacyPolicyUpdateType updateContentType, PrivacyPolicyRegion region) {
        Log.i(TAG, "createDialog: contentType: " + updateContentType + " contentRegion: " +
                region);
        contentType = updateContentType;
        contentRegion = region;
        // Read before prepareContents, because the loaders format it into the title.
        deviceName = getDeviceName();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.legal_information_update_agreement_lauout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(mView);
        mDialog = builder.create();

        // Outside touches and Back do not close the dialog; Back is reported to the listener
        // instead.
        mDialog.setCancelable(false);
        setDialogWindowForm();
        prepareContents();

        // Fires for every key event, but only the release of Back is reported as a back press.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                    && backPressedListener != null) {
                backPressedListener.onDialogBackPressed();
            }
            // Returning true consumes every key, including the Back press-down, so the dialog's
            // own key handling never runs.
            return true;
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Versions are saved before the listener is told, and dismiss comes last because
                // it clears mContext and the listener.
                updateEulaAndPrivacyPolicy();
                if (backPressedListener != null)
                    backPressedListener.onAgreement();

                dismiss();
            }
        });
        // A finishing activity cannot host the dialog, so showing is skipped. Any exception from
        // show is logged and swallowed.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            Log.i(TAG, "current activity is finishing, can't show the dialog");
        } else {
            try {
                mDialog.show();
            } catch (Exception e) {
                Log.i(TAG, "createDialog: error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing once mDialog is null. The finally block clears the dialog, context and listener
     * even if dismiss throws, so isShowing then returns false.
     */
    public void dismiss() {
        Log.i(TAG, "dismiss()");
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                Log.i(TAG, "createDialog: error: " + e);
                e.printStackTrace();
            } finally {
                mDialog = null;
                mContext = null;
                backPressedListener = null;
            }
        }
    }

    /**
     * Returns false before createDialog and after dismiss, since both leave mDialog null.
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }
}

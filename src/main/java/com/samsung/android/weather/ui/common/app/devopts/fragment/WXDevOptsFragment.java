/*
 * Hosts a developer-options settings screen. onCreatePreferences inflates the preference XML,
 * onCreateView builds a WXDevOptsPresenter with a loaded entity plus a WXDevOptsDelegation wired
 * to this fragment, and onResume binds every item through loadPreferences. Each change or click
 * arrives in onPreferenceChange or onPreferenceClick, which write the new value into the
 * presenter's entity, usually call saveToJson, and often rebind the screen. Text, coordinate and
 * password input comes from AlertDialogs whose OK callbacks follow the same update, save and
 * reload steps. mPresenter and mDelegation stay null until onCreateView runs, so loadPreferences
 * must not be called before it.
 */
package com.samsung.android.weather.ui.common.app.devopts.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.weather.domain.configuration.WXConfigurator;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.lib.WXViewInterface;
import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.app.devopts.WXDevOptsPresenter;

public class WXDevOptsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Receives the result of a dialog: the entered text from showEditDialog, or the marker string
     * "Success" or "Fail" from showPWDialog.
     */
    public interface IEditListener {
        void onResult(String text);
    }

    /**
     * Set only through the one-argument constructor and handed to the presenter in onCreateView;
     * it stays null when the fragment is built with the no-argument constructor.
     */
    protected WXConfigurator mDefaultConfigurator;

    /**
     * Populates the preference categories and items; it is created in onCreateView together with
     * mPresenter and is used by every loadPreferences call.
     */
    protected WXDevOptsDelegation mDelegation;

    /**
     * Owns the editable entity and its JSON storage; handlers mutate getEntity() and then call
     * saveToJson to store the change.
     */
    protected WXDevOptsPresenter mPresenter;

    public static WXDevOptsFragment newInstance(WXConfigurator defaultConfigurator) {
        return new WXDevOptsFragment(defaultConfigurator);
    }

    /**
     * Rebinds the whole screen. The Init switch comes first: its title mirrors its state as "ON"
     * or "OFF", and its changes go to listener. The delegation's five loaders then run in a fixed
     * order, with level passed to the category and system-feature loaders and true passed as the
     * flag to all five. It needs mDelegation, so it is only valid after onCreateView.
     */
    public void loadPreferences(int level, boolean enable, Preference.OnPreferenceClickListener psuedeListener, Preference.OnPreferenceChangeListener listener) {
        SwitchPreferenceCompat initPref = (SwitchPreferenceCompat) findPreference("Init");
        if (initPref != null) {
            initPref.setTitle(enable ? "ON" : "OFF");
            initPref.setChecked(enable);
            initPref.setOnPreferenceChangeListener(listener);
        }

        mDelegation.loadCategories(level, true);
        mDelegation.loadDebugFeaturePreference(true, psuedeListener, listener);
        mDelegation.loadSystemFeaturePreference(level, true, psuedeListener, listener);
        mDelegation.loadResourcePreferences(true, psuedeListener, listener);
        mDelegation.loadDataPreferences(true, psuedeListener, listener);
    }

    /**
     * Default binding used by every handler and by onResume: level 1, the enabled state read from
     * WXDevOpts, and this fragment as both the click and the change listener.
     */
    public void loadPreferences() {
        loadPreferences(1, WXDevOpts.isEnabled(), this, this);
    }

    /**
     * The framework uses this no-argument constructor when it re-creates the fragment, so
     * mDefaultConfigurator is null in that case.
     */
    public WXDevOptsFragment() {
    }

    public WXDevOptsFragment(WXConfigurator defaultConfigurator) {
        this.mDefaultConfigurator = defaultConfigurator;
    }

    /**
     * Input type 1 is InputType.TYPE_CLASS_TEXT, so this overload gives a plain text field.
     */
    @TargetApi(3)
    private void showEditDialog(String message, String hint, String inputText, IEditListener listener) {
        showEditDialog(message, hint, inputText, 1, listener);
    }

    /**
     * Builds a modal dialog with one field prefilled with inputText. OK passes the current field
     * text, which may be empty, to listener; Cancel does nothing and listener is not called.
     * setCancelable(false) keeps back presses and outside taps from closing it.
     */
    @TargetApi(3)
    private void showEditDialog(String message, String hint, String inputText, int inputType, IEditListener listener) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText textInput = new EditText(getContext());
        textInput.setHint(hint);
        textInput.setText(inputText);
        textInput.setInputType(inputType);
        textInput.setHeight(100);
        textInput.setPadding(20, 0,20,0);
        layout.addView(textInput);

        alert.setView(layout);
        alert.setTitle(message);
        alert.setPositiveButton(R.string.dialog_ok_button, (dialog, which) -> {
            String value = textInput.getText().toString();
            listener.onResult(value);
        });
        alert.setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> {
            //do nothing
        });
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Edits the fake GPS position. Both fields start from the entity's stored latitude and
     * longitude, and OK writes both back, enables geo only when both are non-empty, saves and
     * rebinds. For example, latitude "37.5" with an empty longitude stores both strings but sets
     * geoEnable false. Cancel leaves the entity unchanged.
     */
    @TargetApi(3)
    private void showGeoPositionDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText inputLocationLat = new EditText(getContext());
        inputLocationLat.setHint("Latitude");
        // Phone-class keypad with the signed flag, so negative coordinates can be typed; the text
        // is stored as a string exactly as entered.
        inputLocationLat.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_NUMBER_FLAG_SIGNED);
        inputLocationLat.setHeight(100);
        inputLocationLat.setPadding(20, 0,20,0);
        inputLocationLat.setText(mPresenter.getEntity().getLatitude());
        layout.addView(inputLocationLat);
        final EditText inputLocationLon = new EditText(getContext());
        inputLocationLon.setHint("Longitude");
        inputLocationLon.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_NUMBER_FLAG_SIGNED);
        inputLocationLon.setHeight(100);
        inputLocationLon.setPadding(20, 20,20,0);
        inputLocationLon.setText(mPresenter.getEntity().getLongitude());
        layout.addView(inputLocationLon);

        alert.setView(layout);
        alert.setTitle("Fake Gps");
        alert.setPositiveButton(R.string.dialog_ok_button, (dialog, which) -> {
            String latitude = inputLocationLat.getText().toString();
            mPresenter.getEntity().setLatitude(latitude);
            String longitude = inputLocationLon.getText().toString();
            mPresenter.getEntity().setLongitude(longitude);
            mPresenter.getEntity().setGeoEnable(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude));
            mPresenter.saveToJson(getContext());
            loadPreferences();
        });
        alert.setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> {
            //do nothing
        });
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Gates a change behind a fixed password compared with equals, so case matters. A wrong entry
     * shows a toast and posts a fresh dialog through runOnUiThread, so the prompt repeats until
     * the right entry or Cancel. The right entry reports "Success" and Cancel reports "Fail".
     */
    @TargetApi(3)
    private void showPWDialog(IEditListener listener) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        final EditText textInput = new EditText(getActivity());
        textInput.setHint("Password");
        textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        textInput.setHeight(100);
        textInput.setPadding(20, 0,20,0);
        alert.setView(textInput);
        alert.setTitle("Input Password");
        alert.setPositiveButton(R.string.dialog_ok_button, (dialog, which) -> {
            String value = textInput.getText().toString();
            if (!value.equals("daemonapp")) {
                Toast.makeText(getActivity(), "틀렸습니다.", Toast.LENGTH_SHORT).show();
                getActivity().runOnUiThread(() -> {
                    showPWDialog(listener);
                });
            } else listener.onResult("Success");
        });
        alert.setNegativeButton(R.string.dialog_cancel_button, (dialog, which) -> {
            listener.onResult("Fail");
        });
        // Also reports "Fail" if the dialog is cancelled instead of being closed through a button.
        alert.setOnCancelListener(dialog -> listener.onResult("Fail"));
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SLog.d("", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        SLog.d("", "onCreatePreferences");
        // The base class calls this during onCreate, before onCreateView, so the preference tree
        // exists when loadPreferences later looks items up by key.
        addPreferencesFromResource(R.xml.wx_devopts_preference);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d("", "onCreateView");
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // getListView() can be null before the list is built, hence the null check.
        if (this.getListView() != null)
            this.getListView().seslSetLastRoundedCorner(false);

        // The presenter is created and its entity loaded before the delegation, which receives
        // both this fragment and the presenter; the loadPreferences call in onResume needs all of
        // them ready.
        mPresenter = new WXDevOptsPresenter(getContext(), mDefaultConfigurator);
        mPresenter.loadEntity(getContext());
        mDelegation = new WXDevOptsDelegation(this, mPresenter);

        return view;
    }

    @Override
    public void onDestroy() {
        SLog.d("", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null value is rejected; returning false tells the preference framework not to store
        // the new value.
        if (newValue == null) {
            SLog.e("", "unit item value could not be null");
            return false;
        }

        boolean result = true;
        // Switch items arrive as Boolean and list items as String, and the key decides the cast.
        // Cases that call loadPreferences rebind the screen after saving, while the others only
        // save.
        switch (preference.getKey()) {
            case "Init":
                // Toggles developer options through the presenter instead of the entity, then
                // rebinds, reading the state again from WXDevOpts.isEnabled().
                mPresenter.setEnable(getContext(), (boolean) newValue);
                loadPreferences();
                break;
            case "Verizon":
                mPresenter.getEntity().setVerizon((boolean) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "ForecastProviders":
                mPresenter.getEntity().setForecastProvider((String) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "GalaxyStore":
                mPresenter.getEntity().setGalaxyStoreServerType((boolean) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "GearModule":
                mPresenter.getEntity().setPackageName((String) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "GeoPosition":
                // Turning the switch on only opens the coordinate dialog, and the entity changes
                // when its OK is pressed; turning it off clears geoEnable right away.
                if ((boolean) newValue) {
                    showGeoPositionDialog();
                } else {
                    mPresenter.getEntity().setGeoEnable(false);
                    mPresenter.saveToJson(getContext());
                    loadPreferences();
                }
                break;
            case "SEPVersion":
                // List values are numeric strings; for example "12" becomes 12, and a non-numeric
                // value would make Integer.parseInt throw NumberFormatException.
                mPresenter.getEntity().setSepVersion(Integer.parseInt((String) newValue));
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "AndroidVersion":
                mPresenter.getEntity().setAndroidVersion(Integer.parseInt((String) newValue));
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "SLog":
                mPresenter.getEntity().setSlogEnc((boolean) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "EnableAODScreen":
                mPresenter.getEntity().setEnableAODScreen((boolean) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "EnableEdgeScreen":
                mPresenter.getEntity().setEnableEdgeScreen((boolean) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "EnableWebLink":
                mPresenter.getEntity().setEnableWebLink((boolean) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "RemoteConfigServer":
                mPresenter.getEntity().setRemoteConfigServer(Integer.parseInt((String) newValue));
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "MembersBannerServer":
                mPresenter.getEntity().setMembersBannerServer(Integer.parseInt((String) newValue));
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "GearMode":
                mPresenter.getEntity().setGearMode(Integer.valueOf((String) newValue));
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "CurrentOnly":
                mPresenter.getEntity().setCurrentOnly((boolean) newValue);
                mPresenter.saveToJson(getContext());
                loadPreferences();
                break;
            case "DisputeArea":
                mPresenter.getEntity().setDisputeArea((Boolean) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "USVendor":
                mPresenter.getEntity().setUsVendor((Boolean) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "MassDevice":
                mPresenter.getEntity().setMassDevice((Boolean) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "MinimizeKeyBoard":
                mPresenter.getEntity().setMinimizeKeyboard((Boolean) newValue);
                mPresenter.saveToJson(getContext());
                break;
            case "TimeLimitApply":
                // The password dialog runs asynchronously, so this case returns true at once and
                // the switch shows the new state before any check. The entity gets the value only
                // on "Success", and loadPreferences runs on both results to rebind the screen.
                showPWDialog(value -> {
                    if ("Success".equals(value)) {
                        mPresenter.getEntity().setTimeLimitApply((Boolean) newValue);
                    }
                    loadPreferences();
                });
                break;
            case "ChinaNetworkPermission":
                // The value goes to the presenter together with the context; there is no entity
                // write or rebind here.
                mPresenter.setChinaPermission(getContext(), (Boolean) newValue);
                break;
            default:
                // Unknown keys are logged and rejected, so the framework keeps the old value.
                SLog.e("", "there is no handle keys : " + preference.getKey());
                result = false;
                break;
        }

        return result;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean result = true;
        // Text-valued items open an edit dialog prefilled from the entity, and its callback
        // writes, saves and rebinds. Returning true marks the click as handled.
        switch (preference.getKey()) {
            case "Icons":
                try {
                    // Launches an internal test screen by implicit action. If no activity answers
                    // or the launch is not permitted, the exception is ignored and the click still
                    // counts as handled.
                    startActivity(new Intent("com.samsung.android.weather.test.internal.action.resource.TEST"));
                } catch (final ActivityNotFoundException | SecurityException ignore) {}
                break;
            case "Model":
                WXSystemFactory.initialize(getContext());
                WXViewInterface.get().setRoundedCorners(new View(getContext()), 15);
                showEditDialog("Set Model Name", "", mPresenter.getEntity().getModel(), (value) -> {
                    mPresenter.getEntity().setModel(value);
                    mPresenter.saveToJson(getContext());
                    loadPreferences();
                });
                break;
            case "ApiLang":
                showEditDialog("Set Api Language", "", mPresenter.getEntity().getApiLanguage(), (value) -> {
                    mPresenter.getEntity().setApiLanguage(value);
                    mPresenter.saveToJson(getContext());
                    loadPreferences();
                });
                break;
            case "Brand":
                showEditDialog("Set Brand Name", "", mPresenter.getEntity().getBrand(), (value) -> {
                    mPresenter.getEntity().setBrand(value);
                    mPresenter.saveToJson(getContext());
                    loadPreferences();
                });
                break;
            case "SalesCode":
                showEditDialog("Set Sales Code", "", mPresenter.getEntity().getSalesCode(), (value) -> {
                    mPresenter.getEntity().setSalesCode(value);
                    mPresenter.saveToJson(getContext());
                    loadPreferences();
                });
                break;
            case "Manufacturer":
                showEditDialog("Set Manufacturer Name", "",  mPresenter.getEntity().getManufacturer(), (value) -> {
                    mPresenter.getEntity().setManufacturer(value);
                    mPresenter.saveToJson(getContext());
                    loadPreferences();
                });
                break;
            case "UpdateBadgeCount":
                // Number-class input with an empty starting value; the text goes to the presenter
                // as a string and is empty if OK is pressed with no entry.
                showEditDialog("Update Badge Count", "Only Number", "", InputType.TYPE_CLASS_NUMBER, (text) -> {
                    mPresenter.setUpdateBadgeCount(getContext(), text);
                    loadPreferences();
                });
                break;
            // empty body
            case "ForecastProviders":
            // These keys change through onPreferenceChange; here their clicks are only consumed so
            // they are not logged as unknown.
            case "GalaxyStore":
            case "Verizon":
            case "GeoPosition":
            case "EnableAODScreen":
            case "EnableEdgeScreen":
            case "EnableWebLink":
            case "DisputeArea":
            case "USVendor":
            case "MinimizeKeyBoard":
            case "MassDevice":
                break;
            default:
                // Any other clicked key is logged and reported as unhandled.
                SLog.e("", "there is no handle keys : " + preference.getKey());
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void onResume() {
        SLog.d("", "onResume");
        super.onResume();
        // Rebinds on every resume and reads the enabled state again; onCreateView has already run
        // by this point, so mDelegation is set.
        loadPreferences();
    }
}

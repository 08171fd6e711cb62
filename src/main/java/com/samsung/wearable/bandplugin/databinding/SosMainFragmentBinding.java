/*
 * Declares the abstract binding for the SOS main settings layout, exposing two switch rows, two
 * double-text rows and a LinearLayout container as public final views, plus a bindable
 * SOSMainViewModel. A subclass supplies the views through the constructor and implements
 * setViewModel. The static factories inflate the sos_main_fragment layout or bind an existing
 * view, and each casts the result to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainViewModel;

public abstract class SosMainFragmentBinding extends ViewDataBinding {
    /**
     * The impl sets this switch's checked state from the view model's fall-detection LiveData.
     */
    @NonNull
    public final SettingSingleTextWithSwitchItem fallDetectMenuItem;
    @NonNull
    public final SettingDoubleTextItem medicalInfoItem;
    @NonNull
    public final SettingDoubleTextItem sendMessageToDoubleItem;
    @NonNull
    public final LinearLayout sendMessageToViewContainer;
    /**
     * The impl makes this switch's checked state follow the view model's send-SOS LiveData.
     */
    @NonNull
    public final SettingSingleTextWithSwitchItem sendSosMenuItem;
    /**
     * Assigned by the subclass's setViewModel, which in the impl also marks the model dirty and
     * requests a rebind.
     */
    @Bindable
    protected SOSMainViewModel mViewModel;

    /**
     * The view arguments are stored in the order given; the impl passes them from mapped slots 4,
     * 5, 7, 6 and 3.
     */
    public SosMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SettingSingleTextWithSwitchItem fallDetectMenuItem, SettingDoubleTextItem medicalInfoItem,
        SettingDoubleTextItem sendMessageToDoubleItem, LinearLayout sendMessageToViewContainer,
        SettingSingleTextWithSwitchItem sendSosMenuItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fallDetectMenuItem = fallDetectMenuItem;
        this.medicalInfoItem = medicalInfoItem;
        this.sendMessageToDoubleItem = sendMessageToDoubleItem;
        this.sendMessageToViewContainer = sendMessageToViewContainer;
        this.sendSosMenuItem = sendSosMenuItem;
    }

    public abstract void setViewModel(@Nullable SOSMainViewModel viewModel);

    @Nullable
    public SOSMainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Its return value is dropped, and the call continues with a null component.
        DataBindingUtil.getDefaultComponent();
            return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
            // Uses the two-argument overload: no parent view and attachToRoot false.
            return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.sos_main_fragment and, when attachToRoot is true, adds the new view to
        // root.
        return (SosMainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_main_fragment, root,
            attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (SosMainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_main_fragment, null,
            false, component);
    }

    @NonNull
    public static SosMainFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
            // Binds an already inflated view of this layout through the overload below, with a
            // null component.
            return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static SosMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SosMainFragmentBinding)ViewDataBinding.bind(component, view, R.layout.sos_main_fragment);
    }
}

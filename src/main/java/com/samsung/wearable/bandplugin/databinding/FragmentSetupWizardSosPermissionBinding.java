/*
 * Declares the typed binding for the SOS permission layout. It exposes two public views, the
 * location-permission container and its subtitle, plus static factories that either inflate that
 * layout or attach to an already inflated root. Each non-deprecated factory resolves the default
 * binding component, discards it, and forwards null to its deprecated counterpart, which does the
 * actual inflate or bind through ViewDataBinding. No variables or view model are declared, so the
 * binding exposes views only.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentSetupWizardSosPermissionBinding extends ViewDataBinding {
    public final LinearLayout locationPermission;
    public final TextView locationPermissionSubTitle;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes zero.
     */
    public FragmentSetupWizardSosPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout locationPermission, TextView locationPermissionSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationPermission = locationPermission;
        this.locationPermissionSubTitle = locationPermissionSubTitle;
    }
    /**
     * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null binding component.
     */
    public static FragmentSetupWizardSosPermissionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static FragmentSetupWizardSosPermissionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
        // returns the binding for the inflated root.
        return ViewDataBinding.<FragmentSetupWizardSosPermissionBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sos_permission, root, attachToRoot,
            bindingComponent);
    }
    public static FragmentSetupWizardSosPermissionBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSetupWizardSosPermissionBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentSetupWizardSosPermissionBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sos_permission, null, false, component);
    }
    public static FragmentSetupWizardSosPermissionBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSetupWizardSosPermissionBinding bind(View view,
        Object bindingComponent) {
        // The cast assumes the view is the root of fragment_setup_wizard_sos_permission.
        return (FragmentSetupWizardSosPermissionBinding)bind(bindingComponent, view, R.layout.fragment_setup_wizard_sos_permission);
    }
}

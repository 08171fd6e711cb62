/*
 * Declares the daily activity setup wizard layout's single named view and a
 * SetupWizardDailyActivityViewModel slot. The inflate and bind overloads pass the
 * fragment_setup_wizard_daily_activity layout id to ViewDataBinding.inflateInternal or bind and
 * cast the result to this type. Subclasses receive the view through the constructor and implement
 * setViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.dailyactivity.SetupWizardDailyActivityViewModel;

public abstract class FragmentSetupWizardDailyActivityBinding extends ViewDataBinding {
    @NonNull
    public final View dailyActivityRootView;
    /**
     * Assigned by the subclass's setViewModel. getViewModel returns null until then.
     */
    protected SetupWizardDailyActivityViewModel mViewModel;

    /**
     * The subclass passes the observed field count and the view it found in the layout.
     */
    public FragmentSetupWizardDailyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dailyActivityRootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyActivityRootView = dailyActivityRootView;
    }
    public abstract void setViewModel(@Nullable SetupWizardDailyActivityViewModel ViewModel);
    @Nullable
    public SetupWizardDailyActivityViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentSetupWizardDailyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads call androidx.databinding.DataBindingUtil.getDefaultComponent() and then delegate with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // A null component skips any custom binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static FragmentSetupWizardDailyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root, and with false it is returned
        // detached.
        return (FragmentSetupWizardDailyActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_wizard_daily_activity, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSetupWizardDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentSetupWizardDailyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the inflated root stays detached and no parent layout params are
        // applied.
        return (FragmentSetupWizardDailyActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setup_wizard_daily_activity, null, false, component);
    }

    public static FragmentSetupWizardDailyActivityBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The null component goes to the overload below, which binds an already inflated view.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentSetupWizardDailyActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_setup_wizard_daily_activity layout for the cast to
        // hold.
        return (FragmentSetupWizardDailyActivityBinding)bind(component, view, R.layout.fragment_setup_wizard_daily_activity);
    }
}

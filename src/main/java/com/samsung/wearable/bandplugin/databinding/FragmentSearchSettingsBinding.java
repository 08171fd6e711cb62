/*
 * Declares the views of the search settings layout (a recent-searches row, a toggle switch with
 * its container and a hidden view) plus a SearchSettingsViewModel slot. The inflate and bind
 * overloads pass the fragment_search_settings layout id to ViewDataBinding.inflateInternal or bind
 * and cast the result to this type. Subclasses receive the views through the constructor and
 * implement setViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslToggleSwitch;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchSettingsViewModel;

public abstract class FragmentSearchSettingsBinding extends ViewDataBinding {
    @NonNull
    public final View hiddenView;
    @NonNull
    public final RelativeLayout showRecentSearches;
    @NonNull
    public final SeslToggleSwitch switchButton;
    @NonNull
    public final LinearLayout switchLayout;
    /**
     * Assigned by the subclass's setViewModel. getViewModel returns null until then.
     */
    protected SearchSettingsViewModel mViewModel;

    /**
     * The subclass passes the field count and the four views it found in the layout. Each view is
     * stored in a public final field.
     */
    public FragmentSearchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View hiddenView
        , RelativeLayout showRecentSearches
        , SeslToggleSwitch switchButton
        , LinearLayout switchLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hiddenView = hiddenView;
        this.showRecentSearches = showRecentSearches;
        this.switchButton = switchButton;
        this.switchLayout = switchLayout;
    }
    public abstract void setViewModel(@Nullable com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchSettingsViewModel ViewModel);
    @Nullable
    public com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchSettingsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads call androidx.databinding.DataBindingUtil.getDefaultComponent() and then delegate with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot go straight to inflation, and a null component means no
        // custom binding component.
        return (FragmentSearchSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and leaves the view detached, so no parent layout params are
        // applied.
        return (FragmentSearchSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_settings, null, false, component);
    }

    public static FragmentSearchSettingsBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The null component goes to the overload below, which binds the given existing view.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentSearchSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_search_settings layout for the cast to this binding
        // type to hold.
        return (FragmentSearchSettingsBinding)bind(component, view, R.layout.fragment_search_settings);
    }
}

/*
 * Base binding for the wxg_settings_activity layout. It exposes the app bar, collapsing toolbar,
 * toolbar and content container as fields, plus a slot for the settings view model. The static
 * bind and inflate methods hand the layout id to ViewDataBinding, which builds the concrete
 * binding for it. getViewModel reads the value that the subclass's setViewModel stores.
 */
package com.samsung.accessory.saweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.accessory.saweather.R;
import com.samsung.accessory.saweather.app.setting.viewmodel.WXGSettingsViewModel;

public abstract class WxgSettingsActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final FrameLayout container;
    public final Toolbar toolbar;

    protected WXGSettingsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 0.
     */
    public WxgSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, FrameLayout container, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.container = container;
        this.toolbar = toolbar;
    }

    /**
     * Calls getDefaultComponent but passes a null component to the two-argument bind.
     */
    public static WxgSettingsActivityBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static WxgSettingsActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static WxgSettingsActivityBinding bind(View view, Object component) {
        // The view must be the root of an inflated wxg_settings_activity layout; ViewDataBinding
        // matches the layout id against the view's tag.
        return (WxgSettingsActivityBinding) bind(component, view, R.layout.wxg_settings_activity);
    }

    @Deprecated
    public static WxgSettingsActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Views are attached to root only when attachToRoot is true; a null root inflates a
        // detached hierarchy.
        return (WxgSettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wxg_settings_activity, root, attachToRoot, component);
    }

    public static WxgSettingsActivityBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxgSettingsActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (WxgSettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wxg_settings_activity, null, false, component);
    }

    /**
     * Subclasses must store the view model so that getViewModel can return it.
     */
    public abstract void setViewModel(WXGSettingsViewModel viewModel);

    public WXGSettingsViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }
}

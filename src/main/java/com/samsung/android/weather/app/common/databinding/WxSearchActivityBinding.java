/*
 * Declares the base binding for the search activity layout: it holds the four views the layout
 * exposes and offers static factories that inflate R.layout.wx_search_activity or bind an existing
 * view to it. The non-deprecated factories route to the deprecated ones with a null binding
 * component, which end in ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;

/**
 * Abstract so a concrete binding can map the inflated views and hand them in; the view fields are
 * final and set once.
 */
public abstract class WxSearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchContentLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager searchPager;
    @NonNull
    public final com.google.android.material.tabs.TabLayout searchTab;
    @NonNull
    public final androidx.appcompat.widget.Toolbar searchToolbar;
    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass
     * tracks; views arrive already cast, in the order content layout, pager, tab, toolbar.
     */
    public WxSearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout searchContentLayout
        , androidx.viewpager.widget.ViewPager searchPager
        , com.google.android.material.tabs.TabLayout searchTab
        , androidx.appcompat.widget.Toolbar searchToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchContentLayout = searchContentLayout;
        this.searchPager = searchPager;
        this.searchTab = searchTab;
        this.searchToolbar = searchToolbar;
    }


    @NonNull
    public static WxSearchActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so the view is inflated without a parent and not
        // attached.
        return inflate(inflater, null);
    }
    @NonNull
    public static WxSearchActivityBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Keeps the caller's parent and attach choice and only adds a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static WxSearchActivityBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding for
        // R.layout.wx_search_activity.
        return (WxSearchActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wx_search_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static WxSearchActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (WxSearchActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wx_search_activity, null, false, bindingComponent);
    }
    @NonNull
    public static WxSearchActivityBinding bind(@NonNull android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static WxSearchActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Resolves the binding for an already inflated view using the layout id of the search
        // activity.
        return (WxSearchActivityBinding)bind(bindingComponent, view, R.layout.wx_search_activity);
    }

}

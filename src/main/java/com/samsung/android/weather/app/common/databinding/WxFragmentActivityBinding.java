/*
 * Gives typed access to the app bar, collapsing toolbar, toolbar and the FrameLayout container of
 * the wx_fragment_activity layout. Each static bind or inflate overload resolves to
 * ViewDataBinding with R.layout.wx_fragment_activity. The concrete subclass then supplies the
 * views it located to the constructor. The five public fields are final and assigned once, so
 * later code can rely on them staying fixed.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.app.common.R;

/**
 * Exposes views only and declares no variables, so callers interact with the layout through these
 * fields.
 */
public abstract class WxFragmentActivityBinding extends ViewDataBinding {
    public static WxFragmentActivityBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // The component is passed as null, so binding proceeds without a custom
        // DataBindingComponent.
        return bind(view, null);
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout container;
    public final CoordinatorLayout fragmentContainerParent;
    public final Toolbar toolbar;

    public static WxFragmentActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // With attachToParent true the root is added to parent; with false, parent only shapes the
        // root's layout params.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static WxFragmentActivityBinding bind(View view, Object component) {
        // The cast assumes the binding built for R.layout.wx_fragment_activity is this type;
        // otherwise a ClassCastException is thrown.
        return (WxFragmentActivityBinding) bind(component, view, R.layout.wx_fragment_activity);
    }

    @Deprecated
    public static WxFragmentActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (WxFragmentActivityBinding) inflateInternal(inflater, R.layout.wx_fragment_activity, parent, attachToParent, component);
    }

    public static WxFragmentActivityBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // No parent is given, so the root's XML layout params are dropped and the caller must add
        // the view.
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxFragmentActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (WxFragmentActivityBinding) inflateInternal(inflater, R.layout.wx_fragment_activity, null, false, component);
    }

    /**
     * Arguments come in field order, not in the slot order used to find the views; localFieldCount
     * sets how many observed fields the library tracks.
     */
    public WxFragmentActivityBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, FrameLayout container, CoordinatorLayout fragmentContainerParent, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.fragmentContainerParent = fragmentContainerParent;
        this.toolbar = toolbar;
    }
}

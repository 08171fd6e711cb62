/*
 * Gives typed access to the views of the wx_help_activity layout: the app bar, collapsing toolbar,
 * toolbar, a scroll container, a description TextView and two flexible side views. Every static
 * factory calls ViewDataBinding with R.layout.wx_help_activity. The concrete subclass then passes
 * the views it located into the constructor. The fields are final and set once, so each keeps
 * referring to the same view.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.app.common.R;

/**
 * Declares no variables; callers reach the layout only through these view fields.
 */
public abstract class WxHelpActivityBinding extends ViewDataBinding {
    public static WxHelpActivityBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // A null component means no custom DataBindingComponent is involved.
        return bind(view, null);
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final NestedScrollView helpContainer;
    public final TextView helpFavoriteLocationDescription;
    public final View helpFlexibleLeft;
    public final View helpFlexibleRight;
    public final Toolbar toolbar;

    public static WxHelpActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // With attachToParent true the inflated root joins parent; with false, parent only
        // determines its layout params.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static WxHelpActivityBinding bind(View view, Object component) {
        // The cast relies on the binding made for R.layout.wx_help_activity being this type; any
        // other type raises ClassCastException.
        return (WxHelpActivityBinding) bind(component, view, R.layout.wx_help_activity);
    }

    @Deprecated
    public static WxHelpActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (WxHelpActivityBinding) inflateInternal(inflater, R.layout.wx_help_activity, parent, attachToParent, component);
    }

    public static WxHelpActivityBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates without a parent, so the root's XML layout params are lost and the caller must
        // attach the root.
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxHelpActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (WxHelpActivityBinding) inflateInternal(inflater, R.layout.wx_help_activity, null, false, component);
    }

    /**
     * The root CoordinatorLayout has no field here; only the seven id-tagged views are taken, and
     * localFieldCount sizes the observed-field table.
     */
    public WxHelpActivityBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, NestedScrollView helpContainer, TextView helpFavoriteLocationDescription, View helpFlexibleLeft, View helpFlexibleRight, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.helpContainer = helpContainer;
        this.helpFavoriteLocationDescription = helpFavoriteLocationDescription;
        this.helpFlexibleLeft = helpFlexibleLeft;
        this.helpFlexibleRight = helpFlexibleRight;
        this.toolbar = toolbar;
    }
}

/*
 * Gives typed access to the views of the wx_eula_activity layout, either by inflating that layout
 * or by binding a view that is already inflated. Every static factory ends in ViewDataBinding.bind
 * or inflateInternal with R.layout.wx_eula_activity. The concrete subclass then locates the views
 * and passes them to the constructor here. The eight public view fields are final and set once, so
 * they keep pointing at the same views for the life of the binding.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.weather.app.common.R;

/**
 * Callers work only with the view fields declared here; the subclass supplies the rebinding
 * methods that ViewDataBinding requires.
 */
public abstract class WxEulaActivityBinding extends ViewDataBinding {
    public static WxEulaActivityBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component, so no custom DataBindingComponent takes part in binding.
        return bind(view, null);
    }

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final FrameLayout useCurrentLocationContainer;
    public final RelativeLayout useCurrentLocationContainerLayout;
    public final View useCurrentLocationFlexibleLeft;
    public final View useCurrentLocationFlexibleRight;
    public final CoordinatorLayout useCurrentLocationParent;

    public static WxEulaActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // If attachToParent is true, the inflated root is added to parent; if false, parent only
        // supplies layout params for the root.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static WxEulaActivityBinding bind(View view, Object component) {
        // The cast relies on the binding created for R.layout.wx_eula_activity being of this type;
        // any other type fails here with a ClassCastException.
        return (WxEulaActivityBinding) bind(component, view, R.layout.wx_eula_activity);
    }

    @Deprecated
    public static WxEulaActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (WxEulaActivityBinding) inflateInternal(inflater, R.layout.wx_eula_activity, parent, attachToParent, component);
    }

    public static WxEulaActivityBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // With no parent, LayoutInflater drops the root's XML layout params, and the caller must
        // add the returned root view itself.
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxEulaActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (WxEulaActivityBinding) inflateInternal(inflater, R.layout.wx_eula_activity, null, false, component);
    }

    /**
     * Parameters follow field order, not view-index order, and the subclass places each located
     * view into its slot; localFieldCount sizes the library's table of observed fields.
     */
    public WxEulaActivityBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, FrameLayout useCurrentLocationContainer, RelativeLayout useCurrentLocationContainerLayout, View useCurrentLocationFlexibleLeft, View useCurrentLocationFlexibleRight, CoordinatorLayout useCurrentLocationParent) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.useCurrentLocationContainer = useCurrentLocationContainer;
        this.useCurrentLocationContainerLayout = useCurrentLocationContainerLayout;
        this.useCurrentLocationFlexibleLeft = useCurrentLocationFlexibleLeft;
        this.useCurrentLocationFlexibleRight = useCurrentLocationFlexibleRight;
        this.useCurrentLocationParent = useCurrentLocationParent;
    }
}

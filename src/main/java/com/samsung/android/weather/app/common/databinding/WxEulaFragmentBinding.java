/*
 * Gives typed access to the five views of the wx_eula_fragment layout and holds the
 * WXACEulaViewModel attached to it. The static bind and inflate overloads all call into
 * ViewDataBinding with R.layout.wx_eula_fragment, and the library returns the concrete subclass,
 * which passes the views it found to the constructor here. The model is read through getViewModel
 * and written only through the abstract setViewModel, which the subclass implements.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.setting.viewmodel.WXACEulaViewModel;

public abstract class WxEulaFragmentBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel, or setVariable with BR.viewModel, stores a model; it is
     * protected so the subclass can assign it.
     */
    protected WXACEulaViewModel mViewModel;

    public static WxEulaFragmentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // The component argument is null, so no custom DataBindingComponent is used.
        return bind(view, null);
    }

    public final LinearLayout useCurrentLocationContainer;
    public final FrameLayout useCurrentLocationDescriptionLayout;
    public final NestedScrollView useCurrentLocationDescriptionScrollview;
    public final FrameLayout useCurrentLocationParent;
    public final SeslSwitchBar useCurrentLocationSwitch;

    public static WxEulaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // A true attachToParent adds the inflated root to parent; with false, parent only provides
        // layout params.
        return inflate(inflater, parent, attachToParent, null);
    }

    @Deprecated
    public static WxEulaFragmentBinding bind(View view, Object component) {
        // The cast depends on the binding built for R.layout.wx_eula_fragment being of this type;
        // any other type throws ClassCastException.
        return (WxEulaFragmentBinding) bind(component, view, R.layout.wx_eula_fragment);
    }

    @Deprecated
    public static WxEulaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (WxEulaFragmentBinding) inflateInternal(inflater, R.layout.wx_eula_fragment, parent, attachToParent, component);
    }

    public static WxEulaFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Without a parent the root's XML layout params are ignored, and the caller must attach
        // the returned root.
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxEulaFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (WxEulaFragmentBinding) inflateInternal(inflater, R.layout.wx_eula_fragment, null, false, component);
    }

    /**
     * View parameters follow field order rather than the index order the subclass uses to find
     * them; localFieldCount sizes the library's table of observed fields.
     */
    public WxEulaFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout useCurrentLocationContainer, FrameLayout useCurrentLocationDescriptionLayout, NestedScrollView useCurrentLocationDescriptionScrollview, FrameLayout useCurrentLocationParent, SeslSwitchBar useCurrentLocationSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.useCurrentLocationContainer = useCurrentLocationContainer;
        this.useCurrentLocationDescriptionLayout = useCurrentLocationDescriptionLayout;
        this.useCurrentLocationDescriptionScrollview = useCurrentLocationDescriptionScrollview;
        this.useCurrentLocationParent = useCurrentLocationParent;
        this.useCurrentLocationSwitch = useCurrentLocationSwitch;
    }

    public WXACEulaViewModel getViewModel() {
        // Returns null if no model has been set yet.
        return this.mViewModel;
    }

    public abstract void setViewModel(WXACEulaViewModel viewModel);
}

/*
 * Abstract binding for the location status indicator layout. It holds five bound variables (view
 * model, icon, listener, activity, entity), exposes ten final view references, and offers static
 * inflate and bind factories tied to R.layout.wx_locations_status_indicator. Getters return the
 * last stored value, while subclasses implement the setters and the binding pass. Callers obtain
 * instances through the factories rather than the constructor.
 */
package com.samsung.android.weather.app.common.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXStatusIndicatorViewActionsListener;
import com.samsung.android.weather.app.locations.entity.WXStatusIndicatorEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXLogoImageView;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

abstract public class WxLocationsStatusIndicatorBinding extends ViewDataBinding {

    // Variables
    protected WXLocationsViewModel mViewModel;
    /**
     * The variables are protected so a subclass's binding pass can read them directly. Each is
     * null until its setter runs.
     */
    protected WXLocationsIcon mIcon;
    protected WXStatusIndicatorViewActionsListener mListener;
    protected Activity mActivity;
    protected WXStatusIndicatorEntity mEntity;
    // Views
    public final FrameLayout locationsStatusIndicatorContainer;
    public final WXLogoImageView locationsStatusIndicatorCpLogo;
    public final FrameLayout locationsStatusIndicatorCpLogoLayout;
    public final WXSizeLimitedTextView locationsStatusIndicatorCpText;
    public final ImageView locationsStatusIndicatorLastUpdateArea;
    public final FrameLayout locationsStatusIndicatorLastUpdateLayout;
    public final WXSizeLimitedTextView locationsStatusIndicatorLastUpdateText;
    public final FrameLayout locationsStatusIndicatorProgressLayout;
    public final ImageView locationsStatusIndicatorUpdateButton;
    public final ProgressBar locationsStatusIndicatorUpdateProgress;

    // methods
    public WXLocationsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Each setter is abstract; the subclass decides how storing a value marks views for rebinding.
     */
    public abstract void setViewModel(WXLocationsViewModel ViewModel);
    public WXLocationsIcon getIcon() {
        return mIcon;
    }
    public abstract void setIcon(WXLocationsIcon Icon);
    public WXStatusIndicatorViewActionsListener getListener() {
        return mListener;
    }
    public abstract void setListener(WXStatusIndicatorViewActionsListener Listener);
    public Activity getActivity() {
        return mActivity;
    }
    public abstract void setActivity(Activity Activity);
    public WXStatusIndicatorEntity getEntity() {
        return mEntity;
    }
    public abstract void setEntity(WXStatusIndicatorEntity Entity);
    /**
     * _localFieldCount is the number of observable slots the subclass registers. Each view is
     * assigned once and stays final for the binding's life.
     */
    public WxLocationsStatusIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout locationsStatusIndicatorContainer
        , WXLogoImageView locationsStatusIndicatorCpLogo
        , FrameLayout locationsStatusIndicatorCpLogoLayout
        , WXSizeLimitedTextView locationsStatusIndicatorCpText
        , ImageView locationsStatusIndicatorLastUpdateArea
        , FrameLayout locationsStatusIndicatorLastUpdateLayout
        , WXSizeLimitedTextView locationsStatusIndicatorLastUpdateText
        , FrameLayout locationsStatusIndicatorProgressLayout
        , ImageView locationsStatusIndicatorUpdateButton
        , ProgressBar locationsStatusIndicatorUpdateProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationsStatusIndicatorContainer = locationsStatusIndicatorContainer;
        this.locationsStatusIndicatorCpLogo = locationsStatusIndicatorCpLogo;
        this.locationsStatusIndicatorCpLogoLayout = locationsStatusIndicatorCpLogoLayout;
        this.locationsStatusIndicatorCpText = locationsStatusIndicatorCpText;
        this.locationsStatusIndicatorLastUpdateArea = locationsStatusIndicatorLastUpdateArea;
        this.locationsStatusIndicatorLastUpdateLayout = locationsStatusIndicatorLastUpdateLayout;
        this.locationsStatusIndicatorLastUpdateText = locationsStatusIndicatorLastUpdateText;
        this.locationsStatusIndicatorProgressLayout = locationsStatusIndicatorProgressLayout;
        this.locationsStatusIndicatorUpdateButton = locationsStatusIndicatorUpdateButton;
        this.locationsStatusIndicatorUpdateProgress = locationsStatusIndicatorUpdateProgress;
    }
    public static WxLocationsStatusIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is fetched, but its result is discarded; the call passes null as
        // the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    /**
     * With no parent the root is not attached, and layout params declared on the root are not
     * applied by the inflater.
     */
    public static WxLocationsStatusIndicatorBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }



    @Deprecated
    public static WxLocationsStatusIndicatorBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // inflateInternal inflates the fixed layout and returns the binding created for its root,
        // using the given component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_status_indicator, null, false, _bindingComponent);
    }
    @Deprecated
    public static WxLocationsStatusIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
        // attachToParent true adds the root to parent; false only uses parent to build the root's
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_status_indicator, parent, attachToParent, _bindingComponent);
    }
    /**
     * For a view already inflated from this layout; this creates its binding with no component.
     */
    public static WxLocationsStatusIndicatorBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static WxLocationsStatusIndicatorBinding bind(View view, Object _bindingComponent) {
        // ViewDataBinding.bind returns a base-typed binding for the layout id, cast here to this
        // type.
        return (WxLocationsStatusIndicatorBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.wx_locations_status_indicator);
    }
}

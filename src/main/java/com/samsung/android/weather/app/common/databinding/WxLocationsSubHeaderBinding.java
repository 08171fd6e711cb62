/*
 * Declares the binding for the locations sub-header layout, holding the info icon, the container
 * and the title text view, plus the icon, list listener and title variables that a concrete
 * subclass applies through the abstract setters. Static bind and inflate methods resolve
 * R.layout.wx_locations_sub_header through ViewDataBinding and cast the result to this type.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

public abstract class WxLocationsSubHeaderBinding extends ViewDataBinding {

    public final ImageView locationsSubHeaderInfo;
    public final LinearLayout locationsSubHeaderLayout;
    public final WXSizeLimitedTextView locationsSubHeaderText;

    // variables
    protected WXLocationsIcon mIcon;
    protected WXLocationsListListener mListListener;
    protected String mSubHeaderTitle;


    /**
     * Calls getDefaultComponent but discards its result, then binds with a null component.
     */
    public static WxLocationsSubHeaderBinding bind(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static WxLocationsSubHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    public abstract void setIcon(WXLocationsIcon Icon);
    public abstract void setListListener(WXLocationsListListener ListListener);
    public abstract void setSubHeaderTitle(String SubHeaderTitle);

    public WXLocationsIcon getIcon() {
        return mIcon;
    }

    public WXLocationsListListener getListListener() {
        return mListListener;
    }

    public String getSubHeaderTitle() {
        return mSubHeaderTitle;
    }

    @Deprecated
    public static WxLocationsSubHeaderBinding bind(View root, Object dataBindingComponent) {
        // The cast assumes root was inflated from the sub-header layout.
        return (WxLocationsSubHeaderBinding) ViewDataBinding.bind(dataBindingComponent, root, R.layout.wx_locations_sub_header);
    }

    @Deprecated
    public static WxLocationsSubHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (WxLocationsSubHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_sub_header, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is left unattached and the caller must add it to a
     * container.
     */
    public static WxLocationsSubHeaderBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxLocationsSubHeaderBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (WxLocationsSubHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_sub_header, null, false, dataBindingComponent);
    }

    /**
     * The local field count is how many observable fields the subclass tracks;
     * WxLocationsSubHeaderBindingImpl passes 0.
     */
    public WxLocationsSubHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView locationsSubHeaderInfo
        , LinearLayout locationsSubHeaderLayout
        , WXSizeLimitedTextView locationsSubHeaderText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationsSubHeaderInfo = locationsSubHeaderInfo;
        this.locationsSubHeaderLayout = locationsSubHeaderLayout;
        this.locationsSubHeaderText = locationsSubHeaderText;
    }
}

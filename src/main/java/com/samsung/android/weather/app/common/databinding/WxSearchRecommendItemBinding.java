/*
 * Abstract binding for a recommended-location item, holding a WXSizeLimitedTextView and the
 * WXSearchEntity shown in it. The concrete subclass implements setLocation and the view update.
 * The static inflate and bind methods all resolve to the wx_search_recommend_item layout and cast
 * the object the data binding library returns.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.search.entity.WXSearchEntity;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

public abstract class WxSearchRecommendItemBinding extends ViewDataBinding {

    /**
     * The only exposed view; the bound city name and a key-and-id tag both go on it.
     */
    public final WXSizeLimitedTextView text;

    // variables
    protected WXSearchEntity mLocation;
    // getters
    public WXSearchEntity getLocation() {
        return mLocation;
    }


    // setters
    public abstract void setLocation(@Nullable WXSearchEntity Location);



    /**
     * The subclass supplies the text view from its mapped bindings; the root layout is kept in the
     * subclass.
     */
    public WxSearchRecommendItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , WXSizeLimitedTextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.text = text;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    @NonNull
    public static WxSearchRecommendItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static WxSearchRecommendItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes inflateInternal returns a binding for wx_search_recommend_item.
        return (WxSearchRecommendItemBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.weather.app.common.R.layout.wx_search_recommend_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WxSearchRecommendItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates without a parent and without attaching.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static WxSearchRecommendItemBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (WxSearchRecommendItemBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.weather.app.common.R.layout.wx_search_recommend_item, null, false, bindingComponent);
    }
    /**
     * Wraps an already-inflated wx_search_recommend_item view.
     */
    @NonNull
    public static WxSearchRecommendItemBinding bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
        }
    @NonNull
    @Deprecated
    public static WxSearchRecommendItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from wx_search_recommend_item.
        return (WxSearchRecommendItemBinding)bind(bindingComponent, root, com.samsung.android.weather.app.common.R.layout.wx_search_recommend_item);
    }
}

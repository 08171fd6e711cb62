/*
 * Declares the base binding for the search fragment layout: ten final view references set by the
 * constructor, plus two bindable variables, a WXSearchViewModel and a WXSearchProvider, that
 * subclasses accept through the abstract setters. The getters read the protected fields directly,
 * so they return whatever a subclass last stored there, or null before any set. Static factories
 * inflate R.layout.wx_search_fragment or bind an existing view to it. The convenience overloads
 * route through the deprecated ones with a null binding component.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.WXSearchProvider;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

public abstract class WxSearchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout searchDefaultLayout;
    @NonNull
    public final android.widget.ScrollView searchDefaultScrollView;
    @NonNull
    public final android.widget.TextView searchDefaultText;
    @NonNull
    public final android.widget.FrameLayout searchLocationLayout;
    @NonNull
    public final android.widget.TextView searchNoticeMsg;
    @NonNull
    public final android.widget.ProgressBar searchNoticeProgress;
    @NonNull
    public final android.widget.LinearLayout searchNoticeProgressLayout;
    @NonNull
    public final android.widget.LinearLayout searchRecommendLayout;
    @NonNull
    public final android.widget.FrameLayout searchResultLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultList;
    @Bindable
    protected WXSearchViewModel mViewModel;
    /**
     * Same as mViewModel, giving provider its own BR id.
     */
    @Bindable
    protected WXSearchProvider mProvider;


    /**
     * Subclasses implement this; because getViewModel reads mViewModel, a setter that does not
     * store there leaves the getter returning the old value or null.
     */
    public abstract void setViewModel(WXSearchViewModel variable);
    public WXSearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by subclasses on the same terms as setViewModel, paired with getProvider.
     */
    public abstract void setProvider(WXSearchProvider variable);
    public WXSearchProvider getProvider() {
        return mProvider;
    }

    @NonNull
    public static WxSearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so the view is inflated without a parent and not
        // attached.
        return inflate(inflater, null);
    }
    @NonNull
    public static WxSearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Keeps the caller's parent and attach choice and only adds a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    @NonNull
    public static WxSearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding for
        // R.layout.wx_search_fragment.
        return (WxSearchFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wx_search_fragment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static WxSearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, using the given binding component.
        return (WxSearchFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wx_search_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static WxSearchFragmentBinding bind(@NonNull android.view.View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static WxSearchFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Resolves the binding for an already inflated view using the search fragment layout id.
        return (WxSearchFragmentBinding)bind(bindingComponent, view, R.layout.wx_search_fragment);
    }

    /**
     * Views must be passed in exactly the order the fields are declared, since the types cannot
     * tell same-typed views apart, e.g. the two TextViews or the three LinearLayouts.
     */
    public WxSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout searchDefaultLayout
        , android.widget.ScrollView searchDefaultScrollView
        , android.widget.TextView searchDefaultText
        , android.widget.FrameLayout searchLocationLayout
        , android.widget.TextView searchNoticeMsg
        , android.widget.ProgressBar searchNoticeProgress
        , android.widget.LinearLayout searchNoticeProgressLayout
        , android.widget.LinearLayout searchRecommendLayout
        , android.widget.FrameLayout searchResultLayout
        , androidx.recyclerview.widget.RecyclerView searchResultList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchDefaultLayout = searchDefaultLayout;
        this.searchDefaultScrollView = searchDefaultScrollView;
        this.searchDefaultText = searchDefaultText;
        this.searchLocationLayout = searchLocationLayout;
        this.searchNoticeMsg = searchNoticeMsg;
        this.searchNoticeProgress = searchNoticeProgress;
        this.searchNoticeProgressLayout = searchNoticeProgressLayout;
        this.searchRecommendLayout = searchRecommendLayout;
        this.searchResultLayout = searchResultLayout;
        this.searchResultList = searchResultList;
    }
}

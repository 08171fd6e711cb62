/*
 * Declares the binding for the search action bar layout, holding its title text view and
 * SearchView and a search view model variable that a concrete subclass sets through setViewModel.
 * Static bind and inflate methods resolve R.layout.wx_search_actionbar through ViewDataBinding and
 * cast the result to this type. The overloads that take no component call getDefaultComponent,
 * discard its result and pass null.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

public abstract class WxSearchActionbarBinding extends ViewDataBinding {

    public final TextView searchActionbarTitle;
    public final SearchView searchSearchView;

    // variables
    protected WXSearchViewModel mViewModel;


    public static WxSearchActionbarBinding bind(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static WxSearchActionbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }

    public abstract void setViewModel(WXSearchViewModel ViewModel);

    /**
     * Returns mViewModel, which is null until it is assigned.
     */
    public WXSearchViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static WxSearchActionbarBinding bind(View root, Object dataBindingComponent) {
        return (WxSearchActionbarBinding) ViewDataBinding.bind(dataBindingComponent, root, R.layout.wx_search_actionbar);
    }

    @Deprecated
    public static WxSearchActionbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (WxSearchActionbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wx_search_actionbar, root, attachToRoot, dataBindingComponent);
    }

    public static WxSearchActionbarBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static WxSearchActionbarBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return (WxSearchActionbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wx_search_actionbar, null, false, dataBindingComponent);
    }

    /**
     * The subclass finds the views and passes them in, and they are kept as final public fields
     * for direct access.
     */
    public WxSearchActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView searchActionbarTitle
        , SearchView searchSearchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchActionbarTitle = searchActionbarTitle;
        this.searchSearchView = searchSearchView;
    }
}

/*
 * Declares the typed view handles and the view-model slot for the search result layout, and offers
 * static ways to create them. The inflate and bind overloads pass the fragment_search_result
 * layout id to ViewDataBinding.inflateInternal or bind and cast the result to this type.
 * Subclasses receive the four views through the constructor and implement setViewModel to react to
 * a SearchResultViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView correctedQuery;
    @NonNull
    public final TextView noResults;
    @NonNull
    public final RecyclerView resultRecyclerView;
    @NonNull
    public final SeslProgressBar searchProgress;
    /**
     * Stored by the subclass's setViewModel. getViewModel returns null until a model has been set.
     */
    protected SearchResultViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable inputs the subclass watches, and it sizes the
     * base class's observer table.
     */
    public FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView correctedQuery
        , TextView noResults
        , RecyclerView resultRecyclerView
        , SeslProgressBar searchProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.correctedQuery = correctedQuery;
        this.noResults = noResults;
        this.resultRecyclerView = resultRecyclerView;
        this.searchProgress = searchProgress;
    }
    public abstract void setViewModel(@Nullable SearchResultViewModel ViewModel);
    @Nullable
    public SearchResultViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads call androidx.databinding.DataBindingUtil.getDefaultComponent() and then delegate with a null component. The
        // deprecated ones taking a component skip that call.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root, and with a null component no
        // custom binding component is used.
        return (FragmentSearchResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the inflated root is left detached and
        // no parent layout params are applied.
        return (FragmentSearchResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result, null, false, component);
    }

    public static FragmentSearchResultBinding bind(@NonNull View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating one, so view must be the root of a
        // fragment_search_result layout.
        return (FragmentSearchResultBinding)bind(component, view, R.layout.fragment_search_result);
    }
}

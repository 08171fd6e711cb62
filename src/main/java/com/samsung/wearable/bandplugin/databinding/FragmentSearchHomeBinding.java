/*
 * Gives typed access to the views of the fragment_search_home layout. These are a scroll view, a
 * search-entry constraint layout, and two WMSearchHistorySuggestionRecyclerCardView instances, one
 * for history and one for suggestions. Static inflate overloads inflate that resource, and bind
 * overloads wrap an already-inflated view; each yields the concrete subclass. A
 * SearchHomeViewModel is attached through the abstract setViewModel and read back with
 * getViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMSearchHistorySuggestionRecyclerCardView;
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel;

public abstract class FragmentSearchHomeBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout searchEntryLayout;

  /**
   * Same type as searchSuggestionLayout, so only the constructor's argument order keeps the two
   * apart. Swapping them would still compile.
   */
  @NonNull
  public final WMSearchHistorySuggestionRecyclerCardView searchHistoryLayout;

  @NonNull
  public final WMSearchHistorySuggestionRecyclerCardView searchSuggestionLayout;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected SearchHomeViewModel mViewModel;

  /**
   * Views arrive in field order, with the history card before the suggestion card.
   */
  public FragmentSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView nestedScrollView, ConstraintLayout searchEntryLayout,
      WMSearchHistorySuggestionRecyclerCardView searchHistoryLayout,
      WMSearchHistorySuggestionRecyclerCardView searchSuggestionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedScrollView = nestedScrollView;
    this.searchEntryLayout = searchEntryLayout;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchSuggestionLayout = searchSuggestionLayout;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component but passes null to the four-argument overload.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_search_home, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, attachToRoot false, and no component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, null, false, component);
  }

  /**
   * Binds an existing view, one already inflated from fragment_search_home, without inflating
   * again.
   */
  public static FragmentSearchHomeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding for the view.
    return (FragmentSearchHomeBinding)bind(component, view, R.layout.fragment_search_home);
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the model affects any
   * view.
   */
  public abstract void setViewModel(@Nullable SearchHomeViewModel viewModel);

  @Nullable
  public SearchHomeViewModel getViewModel() {
    return mViewModel;
  }
}

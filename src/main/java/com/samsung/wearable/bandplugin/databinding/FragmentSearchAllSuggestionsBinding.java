/*
 * Exposes the card view and recycler view of the fragment_search_all_suggestions layout, plus a
 * bindable view-model slot. Static inflate and bind entry points create or attach the concrete
 * binding. The view fields are fixed at construction. mViewModel is written only by the subclass's
 * setViewModel and read back through getViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel;

public abstract class FragmentSearchAllSuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView allSuggestionCardView;

  @NonNull
  public final RecyclerView allSuggestionRecyclerView;

  /**
   * Protected so the subclass can assign it. It stays null until setViewModel is called.
   */
  @Bindable
  protected SearchAllSuggestionsViewModel mViewModel;

  /**
   * Argument order follows the field order. _localFieldCount goes up to the parent to size its
   * observed-field table.
   */
  public FragmentSearchAllSuggestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView allSuggestionCardView, RecyclerView allSuggestionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSuggestionCardView = allSuggestionCardView;
    this.allSuggestionRecyclerView = allSuggestionRecyclerView;
  }

  @NonNull
  public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component but passes null onward as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the all-suggestions layout resource, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSearchAllSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_search_all_suggestions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAllSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_search_all_suggestions, null, false, component);
  }

  /**
   * Wraps an already-inflated view instead of inflating a new one.
   */
  public static FragmentSearchAllSuggestionsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSearchAllSuggestionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchAllSuggestionsBinding)bind(component, view, R.layout.fragment_search_all_suggestions);
  }

  /**
   * Abstract, so the subclass decides what storing a view model involves.
   */
  public abstract void setViewModel(@Nullable SearchAllSuggestionsViewModel viewModel);

  @Nullable
  public SearchAllSuggestionsViewModel getViewModel() {
    return mViewModel;
  }
}

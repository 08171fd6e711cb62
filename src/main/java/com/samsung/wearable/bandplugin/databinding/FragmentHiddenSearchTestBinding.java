/*
 * Exposes five LinearLayout containers of the fragment_hidden_search_test layout together with a
 * bindable HiddenSearchTestViewModel reference. Static factories inflate or bind the layout
 * through the data binding library, routing public overloads through deprecated ones with a null
 * component. The concrete subclass fills the views in the constructor and stores the view model in
 * mViewModel through setViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.HiddenSearchTestViewModel;

public abstract class FragmentHiddenSearchTestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allActionResults;

  @NonNull
  public final LinearLayout allResults;

  @NonNull
  public final LinearLayout radioResults;

  @NonNull
  public final LinearLayout sliderResults;

  @NonNull
  public final LinearLayout switchResults;

  @Bindable
  protected HiddenSearchTestViewModel mViewModel;

  /**
   * Receives the five containers from the subclass, which maps array slots onto these parameters
   * and passes 0 for _localFieldCount.
   */
  public FragmentHiddenSearchTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allActionResults, LinearLayout allResults,
      LinearLayout radioResults, LinearLayout sliderResults, LinearLayout switchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allActionResults = allActionResults;
    this.allResults = allResults;
    this.radioResults = radioResults;
    this.sliderResults = sliderResults;
    this.switchResults = switchResults;
  }

  /**
   * Implemented by the subclass, which writes the argument to mViewModel.
   */
  public abstract void setViewModel(@Nullable HiddenSearchTestViewModel viewModel);

  @Nullable
  public HiddenSearchTestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHiddenSearchTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched and discarded; null is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentHiddenSearchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentHiddenSearchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached.
    return ViewDataBinding.<FragmentHiddenSearchTestBinding>inflateInternal(inflater, R.layout.fragment_hidden_search_test, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHiddenSearchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHiddenSearchTestBinding>inflateInternal(inflater, R.layout.fragment_hidden_search_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHiddenSearchTestBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentHiddenSearchTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding returned by the library.
    return (FragmentHiddenSearchTestBinding)bind(component, view, R.layout.fragment_hidden_search_test);
  }
}

/*
 * Abstract binding for the wx_locations_fragment layout. It holds the layout's one recycler view
 * and four bindable variables: activity, list listener, type model and view model. A subclass
 * implements the setters for those variables. The static inflate and bind methods get a concrete
 * instance for the layout resource through the data binding library. The getters return whatever
 * was last stored in the protected fields, so callers must inflate or bind first and then assign
 * the variables.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.activity.WXLocationsActivity;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.model.WXLocationsTypeModel;
import com.samsung.android.weather.app.locations.view.WXLocationsRecyclerView;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

public abstract class WxLocationsFragmentBinding extends ViewDataBinding {
  /**
   * Recycler view passed in by the subclass constructor and assigned once, so it stays the same
   * view for the binding's whole life.
   */
  @NonNull
  public final WXLocationsRecyclerView locationsList;

  /**
   * Backing fields written only by the subclass setters; each getter returns null until its setter
   * has run.
   */
  protected WXLocationsActivity mActivity;

  protected WXLocationsListListener mListListener;

  protected WXLocationsTypeModel mTypeModel;

  protected WXLocationsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track by
   * local id.
   */
  public WxLocationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WXLocationsRecyclerView locationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsList = locationsList;
  }

  /**
   * The implementation must store the value and schedule a rebind; getActivity only reads the
   * stored field.
   */
  public abstract void setActivity(@Nullable WXLocationsActivity activity);

  @Nullable
  public WXLocationsActivity getActivity() {
    return mActivity;
  }

  public abstract void setListListener(@Nullable WXLocationsListListener listListener);

  @Nullable
  public WXLocationsListListener getListListener() {
    return mListListener;
  }

  public abstract void setTypeModel(@Nullable WXLocationsTypeModel typeModel);

  @Nullable
  public WXLocationsTypeModel getTypeModel() {
    return mTypeModel;
  }

  public abstract void setViewModel(@Nullable WXLocationsViewModel viewModel);

  @Nullable
  public WXLocationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WxLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the data binding library's default component, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for this layout id;
    // with attachToRoot false the parent only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WxLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxLocationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the new view is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<WxLocationsFragmentBinding>inflateInternal(inflater, R.layout.wx_locations_fragment, null, false, component);
  }

  public static WxLocationsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxLocationsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from wx_locations_fragment; the cast expects the view to come
    // from that layout.
    return (WxLocationsFragmentBinding)bind(component, view, R.layout.wx_locations_fragment);
  }
}

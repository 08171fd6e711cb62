/*
 * Declares the typed view holder for the fmb_main_fragment layout. It exposes six view references
 * and a protected FMBMainViewModel slot that is read through getViewModel. Subclasses must
 * implement setViewModel, which is the only way shown here for a model to reach mViewModel. The
 * static factories inflate the layout or bind an existing view, and the non-deprecated ones
 * delegate to the deprecated ones with a null component.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout;
import com.samsung.wearable.bandplugin.fmb.main.FMBMainViewModel;

public abstract class FmbMainFragmentBinding extends ViewDataBinding {
  public final TextView fmbMainBatteryStatus;

  public final TextView fmbMainDeviceName;

  public final ImageView fmbMainRingingImage;

  public final TextView fmbStartStopButton;

  /**
   * Held as the project's CardFrameLayout type, so the view at this id must be that class for the
   * subclass cast to succeed.
   */
  public final CardFrameLayout fmbStartStopButtonCardFrameLayout;

  public final TextView searchingStateTextView;

  /**
   * Stays null until setViewModel, or setVariable with the viewModel id, stores a model;
   * getViewModel returns null before that.
   */
  protected FMBMainViewModel mViewModel;

  /**
   * The view parameters are in alphabetical order; the subclass maps each mapping slot into this
   * order.
   */
  public FmbMainFragmentBinding(Object bindingComponent, View root, int localFieldCount
      , TextView fmbMainBatteryStatus, TextView fmbMainDeviceName,
      ImageView fmbMainRingingImage, TextView fmbStartStopButton,
      CardFrameLayout fmbStartStopButtonCardFrameLayout,
      TextView searchingStateTextView) {
    super(bindingComponent, root, localFieldCount);
    this.fmbMainBatteryStatus = fmbMainBatteryStatus;
    this.fmbMainDeviceName = fmbMainDeviceName;
    this.fmbMainRingingImage = fmbMainRingingImage;
    this.fmbStartStopButton = fmbStartStopButton;
    this.fmbStartStopButtonCardFrameLayout = fmbStartStopButtonCardFrameLayout;
    this.searchingStateTextView = searchingStateTextView;
  }
  //getters 
  public FMBMainViewModel getViewModel() {
    return mViewModel;
  }
  public static FmbMainFragmentBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }  
  @Deprecated
  public static FmbMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FmbMainFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fmb_main_fragment, root, attachToRoot, bindingComponent);
  }
  public static FmbMainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * Resolves to inflate(LayoutInflater, Object), so the fragment view is created with no parent
   * and is not attached.
   */
  public static FmbMainFragmentBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  @Deprecated
  public static FmbMainFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (FmbMainFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fmb_main_fragment, null, false, bindingComponent);
  }
  @Deprecated
  public static FmbMainFragmentBinding bind(View view, Object bindingComponent) {
    return (FmbMainFragmentBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fmb_main_fragment);
  }  
  
  /**
   * Implementations decide whether storing the model also triggers a rebind.
   */
  public abstract void setViewModel(FMBMainViewModel viewModel);
}

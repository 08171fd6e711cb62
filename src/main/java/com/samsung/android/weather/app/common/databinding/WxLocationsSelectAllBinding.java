/*
 * Declares the views, variables and factory methods for the select-all header layout, leaving
 * setListener and setViewModel to a concrete subclass. The factories either inflate
 * wx_locations_select_all or attach to an existing view through ViewDataBinding, and cast the
 * result to this type. The constructor only stores the five views after passing the root and local
 * field count to the superclass.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXLocationsActionBarActionsListener;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

/**
 * This class holds all of the variable values for the layout file wx_locations_select_all.
 */
public abstract class WxLocationsSelectAllBinding extends ViewDataBinding {

  // views
  public final CheckBox selectAllCheckbox;
  public final RelativeLayout selectAllCheckboxLayout;
  public final RelativeLayout selectAllLayout;
  public final WXSizeLimitedTextView selectAllSelectedCount;
  public final TextView selectAllSelectedText;

  // variables
  protected WXLocationsActionBarActionsListener mListener;
  /**
   * Both variables are written by the subclass setters and are null until set; the getters return
   * them as stored.
   */
  protected WXLocationsViewModel mViewModel;

  // methods
  public abstract void setListener(WXLocationsActionBarActionsListener listener);

  public WXLocationsActionBarActionsListener getListener() {
    return (WXLocationsActionBarActionsListener) mListener;
  }
  public abstract void setViewModel(WXLocationsViewModel ViewModel);

  public WXLocationsViewModel getViewModel() {
    return (WXLocationsViewModel) mViewModel;
  }

  // constructor
  public WxLocationsSelectAllBinding(Object _bindingComponent , View root , int localFieldCount ,
                                     CheckBox selectAllCheckbox , RelativeLayout selectAllCheckboxLayout ,
                                     RelativeLayout selectAllLayout , WXSizeLimitedTextView
                                         selectAllSelectedCount , TextView selectAllSelectedText) {
      // The local field count comes from the subclass and tells the superclass how many observable
      // fields that subclass tracks.
      super(_bindingComponent,root,localFieldCount);
      this.selectAllCheckbox = selectAllCheckbox;
      this.selectAllCheckboxLayout = selectAllCheckboxLayout;
      this.selectAllLayout = selectAllLayout;
      this.selectAllSelectedCount = selectAllSelectedCount;
      this.selectAllSelectedText = selectAllSelectedText;
        }

  // creator
  public static WxLocationsSelectAllBinding bind(View view) {
      // The returned default component is not used; null is passed on as the component.
      DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  // creator
  public static WxLocationsSelectAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  // creator
  @Deprecated
  public static WxLocationsSelectAllBinding bind(View view, 
                                                 Object component) {
    // Returns the binding for a view already inflated from wx_locations_select_all, cast to this
    // type.
    return (WxLocationsSelectAllBinding)ViewDataBinding.bind(component, view, R.layout.wx_locations_select_all);
  }

  // creator
  @Deprecated
  public static WxLocationsSelectAllBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root,
                                                    boolean attachToRoot,
                                                    Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for the new view.
    return (WxLocationsSelectAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_select_all, root, attachToRoot, component);
  }

  // creator
  public static WxLocationsSelectAllBinding inflate(LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
    // With a null parent the new view is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null);
  }

  // creator
  @Deprecated
  public static WxLocationsSelectAllBinding inflate(LayoutInflater inflater,
                                                    Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false.
    return (WxLocationsSelectAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_select_all, null, false, component);
  }
}

/*
 * Declares the binding for the second fall detection layout, which adds two description text views
 * to the switch bar and two-line setting item of the first. The views are exposed as final fields,
 * with a bindable V2 view model beside them; setViewModel is left to a concrete subclass. Static
 * factories either inflate the layout or wrap an existing view. The plain overloads pass a null
 * component to the deprecated ones, which give the layout id to the data binding library and cast
 * what it returns.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls.SOSDetectFallsViewModelV2;

public abstract class SosDetectFallFragmentV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView fallDetectionDescriptionText1;

  @NonNull
  public final TextView fallDetectionDescriptionText2;

  @NonNull
  public final SettingDoubleTextItem fdWhenToDetectFallDoubleItem;

  @NonNull
  public final SeslSwitchBar mainSwitchItem;

  @Bindable
  protected SOSDetectFallsViewModelV2 mViewModel;

  /**
   * The subclass supplies the views in this parameter order. Each is kept in a final field, so the
   * references cannot change after construction.
   */
  public SosDetectFallFragmentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fallDetectionDescriptionText1,
      TextView fallDetectionDescriptionText2,
      SettingDoubleTextItem fdWhenToDetectFallDoubleItem, SeslSwitchBar mainSwitchItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetectionDescriptionText1 = fallDetectionDescriptionText1;
    this.fallDetectionDescriptionText2 = fallDetectionDescriptionText2;
    this.fdWhenToDetectFallDoubleItem = fdWhenToDetectFallDoubleItem;
    this.mainSwitchItem = mainSwitchItem;
  }

  public abstract void setViewModel(@Nullable SOSDetectFallsViewModelV2 viewModel);

  @Nullable
  public SOSDetectFallsViewModelV2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosDetectFallFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SosDetectFallFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view under root. With false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sos_detect_fall_fragment_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SosDetectFallFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the root view gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosDetectFallFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SosDetectFallFragmentV2Binding>inflateInternal(inflater, R.layout.sos_detect_fall_fragment_v2, null, false, component);
  }

  public static SosDetectFallFragmentV2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosDetectFallFragmentV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the V2 fall detection layout, or the cast to this binding type
    // will not hold.
    return (SosDetectFallFragmentV2Binding)bind(component, view, R.layout.sos_detect_fall_fragment_v2);
  }
}

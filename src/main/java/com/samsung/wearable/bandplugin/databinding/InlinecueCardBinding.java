/*
 * Holds the single InlineCueView of the inlinecue_card layout in the inlinecue field and supplies
 * static factories that inflate that layout or bind an existing view. The non-deprecated overloads
 * fill in DataBindingUtil's default component and delegate to the deprecated Object-component
 * ones. Those pass R.layout.inlinecue_card to ViewDataBinding, and the concrete subclass created
 * there sets the field through the constructor.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView;

public abstract class InlinecueCardBinding extends ViewDataBinding {
  @NonNull
  public final InlineCueView inlinecue;

  /**
   * The one view is stored once. InlinecueCardBindingImpl passes slot 0, the layout root, so
   * inlinecue and the binding root are the same view.
   */
  public InlinecueCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InlineCueView inlinecue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inlinecue = inlinecue;
  }

  @NonNull
  public static InlinecueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static InlinecueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InlinecueCardBinding>inflateInternal(inflater, R.layout.inlinecue_card, root, attachToRoot, component);
  }

  @NonNull
  public static InlinecueCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static InlinecueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view, because no parent is given and nothing is attached.
    return ViewDataBinding.<InlinecueCardBinding>inflateInternal(inflater, R.layout.inlinecue_card, null, false, component);
  }

  public static InlinecueCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static InlinecueCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding looked up under the inlinecue_card layout id to this type.
    return (InlinecueCardBinding)bind(component, view, R.layout.inlinecue_card);
  }
}

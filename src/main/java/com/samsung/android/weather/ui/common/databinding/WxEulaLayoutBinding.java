/*
 * Data-binding base type for the wx_eula_layout layout that exposes its description text view. Its
 * static inflate and bind methods are the entry points. The overloads without a component argument
 * pass null as the component and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the binding created for that
 * layout back to this type. The view fields are final and are set only through the constructor,
 * which a generated subclass calls with views taken from the inflated hierarchy.
 */
package com.samsung.android.weather.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.ui.common.R;

@SuppressWarnings("unchecked")
public abstract class WxEulaLayoutBinding extends ViewDataBinding {
  /**
   * Description text view, assigned once in the constructor from the view hierarchy.
   */
  @NonNull
  public final TextView eulaDescription;

  public WxEulaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eulaDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eulaDescription = eulaDescription;
  }

  @NonNull
  public static WxEulaLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings(value = "unchecked")
  public static WxEulaLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Inflates wx_eula_layout and casts the binding created for it. attachToRoot decides whether
    // the new view is added to root or only uses it for layout parameters.
    return (WxEulaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wx_eula_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WxEulaLayoutBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings(value = "unchecked")
  public static WxEulaLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the inflated view stays detached until the
    // caller adds it.
    return (WxEulaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wx_eula_layout, null, false, bindingComponent);
  }

  public static WxEulaLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static WxEulaLayoutBinding bind(@NonNull View view, Object bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from wx_eula_layout.
    return (WxEulaLayoutBinding)bind(bindingComponent, view, R.layout.wx_eula_layout);
  }
}

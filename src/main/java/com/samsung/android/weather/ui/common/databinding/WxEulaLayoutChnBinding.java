/*
 * Data-binding base type for the wx_eula_layout_chn layout. It exposes seven text views: the EULA
 * description, and a title and content pair for each of the service provider, data and purpose
 * sections. Static inflate and bind overloads without a component pass null and forward to
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with this layout's id
 * and cast the result to this type. Fields are final and filled only by the constructor, which a
 * generated subclass calls with views taken from the inflated hierarchy.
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
public abstract class WxEulaLayoutChnBinding extends ViewDataBinding {
  /**
   * Title and content views come in pairs per section, such as dataTitle with dataContent, and
   * purposeTitle with purposeContent.
   */
  @NonNull
  public final TextView dataContent;

  @NonNull
  public final TextView dataTitle;

  @NonNull
  public final TextView eulaDescription;

  @NonNull
  public final TextView purposeContent;

  @NonNull
  public final TextView purposeTitle;

  @NonNull
  public final TextView serviceProviderContent;

  @NonNull
  public final TextView serviceProviderTitle;

  /**
   * Parameters are in alphabetical order of field name, not layout order; a subclass must pass
   * views in exactly this order, or fields receive the wrong views with no cast error, since all
   * of them are TextViews.
   */
  public WxEulaLayoutChnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dataContent, TextView dataTitle, TextView eulaDescription, TextView purposeContent,
      TextView purposeTitle, TextView serviceProviderContent, TextView serviceProviderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataContent = dataContent;
    this.dataTitle = dataTitle;
    this.eulaDescription = eulaDescription;
    this.purposeContent = purposeContent;
    this.purposeTitle = purposeTitle;
    this.serviceProviderContent = serviceProviderContent;
    this.serviceProviderTitle = serviceProviderTitle;
  }

  @NonNull
  public static WxEulaLayoutChnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings(value = "unchecked")
  public static WxEulaLayoutChnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Inflates wx_eula_layout_chn and casts the binding created for it; attachToRoot decides
    // whether the new view is added to root.
    return (WxEulaLayoutChnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wx_eula_layout_chn, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WxEulaLayoutChnBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings(value = "unchecked")
  public static WxEulaLayoutChnBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the inflated view stays detached until the
    // caller adds it.
    return (WxEulaLayoutChnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wx_eula_layout_chn, null, false, bindingComponent);
  }

  public static WxEulaLayoutChnBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static WxEulaLayoutChnBinding bind(@NonNull View view, Object bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // wx_eula_layout_chn.
    return (WxEulaLayoutChnBinding)bind(bindingComponent, view, R.layout.wx_eula_layout_chn);
  }
}

/*
 * Declares the abstract binding for the third-party access notice layout, exposing its two text
 * views as final fields. Each non-deprecated inflate or bind overload forwards a null component to
 * a deprecated one. Those deprecated overloads call inflateInternal or bind with the notice layout
 * id, so every path returns the concrete binding for that layout.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class SosThirdPartyAccessNoticeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView thirdPartyAccessNoticeText1;

  @NonNull
  public final TextView thirdPartyAccessNoticeText2;

  /**
   * Stores the views that the subclass cast out of the inflated tree, and passes the local field
   * count unchanged to the base class.
   */
  public SosThirdPartyAccessNoticeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView thirdPartyAccessNoticeText1,
      TextView thirdPartyAccessNoticeText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thirdPartyAccessNoticeText1 = thirdPartyAccessNoticeText1;
    this.thirdPartyAccessNoticeText2 = thirdPartyAccessNoticeText2;
  }

  @NonNull
  public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true, the layout is added to root; when
    // false, root only supplies layout parameters.
    return ViewDataBinding.<SosThirdPartyAccessNoticeFragmentBinding>inflateInternal(inflater, R.layout.sos_third_party_access_notice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosThirdPartyAccessNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // itself.
    return ViewDataBinding.<SosThirdPartyAccessNoticeFragmentBinding>inflateInternal(inflater, R.layout.sos_third_party_access_notice_fragment, null, false, component);
  }

  public static SosThirdPartyAccessNoticeFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosThirdPartyAccessNoticeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the notice layout for this cast to hold.
    return (SosThirdPartyAccessNoticeFragmentBinding)bind(component, view, R.layout.sos_third_party_access_notice_fragment);
  }
}

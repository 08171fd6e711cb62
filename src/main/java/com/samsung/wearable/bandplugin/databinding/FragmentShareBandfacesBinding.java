/*
 * Exposes the single RecyclerView of the fragment_share_bandfaces layout and offers static inflate
 * and bind overloads. Each overload passes that layout's resource id to ViewDataBinding, which
 * creates the concrete subclass that supplies the view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentShareBandfacesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shownClockGridview;

  /**
   * Stores the RecyclerView found by the subclass. This class declares no field for the root view.
   */
  public FragmentShareBandfacesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView shownClockGridview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shownClockGridview = shownClockGridview;
  }

  @NonNull
  public static FragmentShareBandfacesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentShareBandfacesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root, and the returned binding still refers
    // to this layout's views.
    return ViewDataBinding.<FragmentShareBandfacesBinding>inflateInternal(inflater, R.layout.fragment_share_bandfaces, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and forwards a null component.
   */
  @NonNull
  public static FragmentShareBandfacesBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentShareBandfacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareBandfacesBinding>inflateInternal(inflater, R.layout.fragment_share_bandfaces, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout instead of creating a new one.
   */
  public static FragmentShareBandfacesBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentShareBandfacesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareBandfacesBinding)bind(component, view, R.layout.fragment_share_bandfaces);
  }
}

/*
 * Holds the title, description and radio button of the notification_item_radio_button_description
 * layout, and offers static factories that inflate the layout or bind an existing view. Calls
 * without a component forward a null component to the deprecated overloads. Those give the layout
 * id to ViewDataBinding, so the library builds the matching concrete binding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class NotificationItemRadioButtonDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView title;

  /**
   * description and title are both TextViews, so swapping them still compiles but puts each text
   * in the other's place. The argument order must follow the parameter list.
   */
  public NotificationItemRadioButtonDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, RadioButton radioButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.radioButton = radioButton;
    this.title = title;
  }

  /**
   * Expects view to be the root of a tree inflated from this layout.
   */
  public static NotificationItemRadioButtonDescriptionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root.
   */
  public static NotificationItemRadioButtonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static NotificationItemRadioButtonDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the library maps this layout id to another binding
    // type.
    return (NotificationItemRadioButtonDescriptionBinding)bind(component, view, R.layout.notification_item_radio_button_description);
  }

  @Deprecated
  @NonNull
  public static NotificationItemRadioButtonDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (NotificationItemRadioButtonDescriptionBinding)inflateInternal(inflater, R.layout.notification_item_radio_button_description, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationItemRadioButtonDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static NotificationItemRadioButtonDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (NotificationItemRadioButtonDescriptionBinding)inflateInternal(inflater, R.layout.notification_item_radio_button_description, null, false, component);
  }
}

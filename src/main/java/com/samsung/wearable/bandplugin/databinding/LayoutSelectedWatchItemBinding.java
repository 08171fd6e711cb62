/*
 * Declares typed view fields for layout_selected_watch_item and the static ways to create its
 * binding. bind attaches to an already inflated view, and inflate builds the layout from its
 * resource first. The overloads without a component pass null to deprecated versions. Those call
 * ViewDataBinding's bind or inflateInternal with this layout id and cast the result.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class LayoutSelectedWatchItemBinding extends ViewDataBinding {

    /**
     * The three views are all children of the root; the root itself has no public field here.
     */
    @NonNull
    public final ImageView itemDeviceIcon;

    @NonNull
    public final LinearLayout itemDeviceLayout;

    @NonNull
    public final TextView itemDeviceTitle;

    /**
     * Stores the views after the base constructor records component, root and observable count.
     */
    public LayoutSelectedWatchItemBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, ImageView itemDeviceIcon, LinearLayout itemDeviceLayout,
                                             TextView itemDeviceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDeviceIcon = itemDeviceIcon;
        this.itemDeviceLayout = itemDeviceLayout;
        this.itemDeviceTitle = itemDeviceTitle;
    }

    @NonNull
    public static LayoutSelectedWatchItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LayoutSelectedWatchItemBinding bind(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // Finds the binding for this layout id on the view and casts it to this type.
        return (LayoutSelectedWatchItemBinding)bind(bindingComponent, view, R.layout.layout_selected_watch_item);
    }

    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutSelectedWatchItemBinding)inflateInternal(inflater, R.layout.layout_selected_watch_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument inflate with a null component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // A null parent with attach false yields a detached tree without parent layout params.
        return (LayoutSelectedWatchItemBinding)inflateInternal(inflater, R.layout.layout_selected_watch_item, null, false, bindingComponent);
    }
}

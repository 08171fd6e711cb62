/*
 * Declares typed view fields for layout_user_image_picker_adapter_divider_container and the static
 * factories that produce its binding. bind wraps a view that is already inflated, while inflate
 * creates the tree from this layout id. Each overload without a component passes null to a
 * deprecated overload. That overload calls ViewDataBinding's bind or inflateInternal and casts the
 * result to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class LayoutUserImagePickerAdapterDividerContainerBinding extends ViewDataBinding {

    /**
     * The two text views and the frame are set once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView dividedView;

    @NonNull
    public final RelativeLayout dividerFrame;

    @NonNull
    public final TextView dividerText;

    /**
     * Stores the views after the base constructor records the component, root and observable
     * count.
     */
    public LayoutUserImagePickerAdapterDividerContainerBinding(Object _bindingComponent,
                                                                  View _root, int _localFieldCount, TextView dividedView, RelativeLayout dividerFrame,
                                                                  TextView dividerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividedView = dividedView;
        this.dividerFrame = dividerFrame;
        this.dividerText = dividerText;
    }

    @NonNull
    public static LayoutUserImagePickerAdapterDividerContainerBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LayoutUserImagePickerAdapterDividerContainerBinding bind(@NonNull View view,
                                                                           @Nullable Object bindingComponent) {
        // The view is matched against this layout id, and the binding is cast to this type.
        return (LayoutUserImagePickerAdapterDividerContainerBinding)bind(bindingComponent, view, R.layout.layout_user_image_picker_adapter_divider_container);
    }

    @NonNull
    public static LayoutUserImagePickerAdapterDividerContainerBinding inflate(
        @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutUserImagePickerAdapterDividerContainerBinding inflate(
        @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Passes the layout id together with the caller's parent and attach choice to
        // inflateInternal.
        return (LayoutUserImagePickerAdapterDividerContainerBinding)inflateInternal(inflater, R.layout.layout_user_image_picker_adapter_divider_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutUserImagePickerAdapterDividerContainerBinding inflate(
        @NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument inflate with a null component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutUserImagePickerAdapterDividerContainerBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the tree is inflated without parent layout params and stays detached.
        return (LayoutUserImagePickerAdapterDividerContainerBinding)inflateInternal(inflater, R.layout.layout_user_image_picker_adapter_divider_container, null, false, bindingComponent);
    }
}

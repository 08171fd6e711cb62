/*
 * Declares typed view fields for layout_image_picker_addable_icon and the static factories that
 * produce its binding. bind wraps an existing view hierarchy, and inflate creates one from the
 * layout resource. Every overload without a component argument forwards null to a deprecated
 * overload. That overload calls ViewDataBinding's bind or inflateInternal with this layout id and
 * casts the result to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class LayoutImagePickerAddableIconBinding extends ViewDataBinding {

    /**
     * The container view; LayoutImagePickerAddableIconBindingImpl maps it from slot 1 rather than
     * from the root.
     */
    @NonNull
    public final LinearLayout userImagePickerAddableIconContainer;

    @NonNull
    public final ImageView userImagePickerAddableIconImageView;

    /**
     * The root of the layout, taken from slot 0 by LayoutImagePickerAddableIconBindingImpl.
     */
    @NonNull
    public final FrameLayout userImagePickerAddableIconLayout;

    /**
     * Stores the three views after the base constructor records the component, root and observable
     * count.
     */
    public LayoutImagePickerAddableIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout userImagePickerAddableIconContainer, ImageView userImagePickerAddableIconImageView,
        FrameLayout userImagePickerAddableIconLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userImagePickerAddableIconContainer = userImagePickerAddableIconContainer;
        this.userImagePickerAddableIconImageView = userImagePickerAddableIconImageView;
        this.userImagePickerAddableIconLayout = userImagePickerAddableIconLayout;
    }

    @NonNull
    public static LayoutImagePickerAddableIconBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LayoutImagePickerAddableIconBinding bind(@NonNull View view,
                                                           @Nullable Object bindingComponent) {
        // The view is matched against this layout id, and the resulting binding is cast to this
        // type.
        return (LayoutImagePickerAddableIconBinding)bind(bindingComponent, view, R.layout.layout_image_picker_addable_icon);
    }

    @NonNull
    public static LayoutImagePickerAddableIconBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutImagePickerAddableIconBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutImagePickerAddableIconBinding)inflateInternal(inflater, R.layout.layout_image_picker_addable_icon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutImagePickerAddableIconBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument inflate with a null component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutImagePickerAddableIconBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // Uses no parent, so the tree gets no parent layout params and is not attached.
        return (LayoutImagePickerAddableIconBinding)inflateInternal(inflater, R.layout.layout_image_picker_addable_icon, null, false, bindingComponent);
    }
}

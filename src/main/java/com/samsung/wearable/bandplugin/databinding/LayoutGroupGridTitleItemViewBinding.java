/*
 * Declares typed view fields for layout_group_grid_title_item_view and the static ways to obtain a
 * binding for it. bind wraps a view that already exists, and inflate creates the layout from its
 * resource id. Each overload without a component delegates to its deprecated counterpart with
 * null, which calls into ViewDataBinding and casts the result to this type.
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

public abstract class LayoutGroupGridTitleItemViewBinding extends ViewDataBinding {

    /**
     * Set once in the constructor. LayoutGroupGridTitleItemViewBindingImpl takes titleFrame from
     * slot 0, so it is the layout's root.
     */
    @NonNull
    public final TextView rightDotDotText;

    @NonNull
    public final RelativeLayout titleFrame;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the views after the base class records the component, root and observable count.
     */
    public LayoutGroupGridTitleItemViewBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, TextView rightDotDotText, RelativeLayout titleFrame,
                                                  TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightDotDotText = rightDotDotText;
        this.titleFrame = titleFrame;
        this.titleText = titleText;
    }

    @NonNull
    public static LayoutGroupGridTitleItemViewBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LayoutGroupGridTitleItemViewBinding bind(@NonNull View view,
                                                           @Nullable Object bindingComponent) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (LayoutGroupGridTitleItemViewBinding)bind(bindingComponent, view, R.layout.layout_group_grid_title_item_view);
    }

    @NonNull
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutGroupGridTitleItemViewBinding)inflateInternal(inflater, R.layout.layout_group_grid_title_item_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // The null parent and false flag mean the tree is inflated without parent layout params
        // and is not attached.
        return (LayoutGroupGridTitleItemViewBinding)inflateInternal(inflater, R.layout.layout_group_grid_title_item_view, null, false, bindingComponent);
    }
}

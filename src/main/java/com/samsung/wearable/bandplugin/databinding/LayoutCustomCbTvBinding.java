/*
 * Declares typed view fields for layout_custom_cb_tv and the static entry points that create a
 * binding for it. bind attaches to a view that is already inflated, while inflate builds the
 * layout first. Both pass through to ViewDataBinding with this layout's resource id and cast the
 * result to this type. Overloads without a component argument delegate with null.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class LayoutCustomCbTvBinding extends ViewDataBinding {

    /**
     * The views are set once in the constructor from the mapped tree; LayoutCustomCbTvBindingImpl
     * passes the root LinearLayout as container.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout containerCB;

    @NonNull
    public final TextView detailsTextView;

    @NonNull
    public final TextView mainTextView;

    @NonNull
    public final LinearLayout navigateToNext;

    /**
     * Only stores the views. _localFieldCount is the number of observables the subclass tracks,
     * and LayoutCustomCbTvBindingImpl passes 0.
     */
    public LayoutCustomCbTvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, LinearLayout containerCB, TextView detailsTextView,
        TextView mainTextView, LinearLayout navigateToNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.containerCB = containerCB;
        this.detailsTextView = detailsTextView;
        this.mainTextView = mainTextView;
        this.navigateToNext = navigateToNext;
    }

    @NonNull
    public static LayoutCustomCbTvBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LayoutCustomCbTvBinding bind(@NonNull View view,
                                               @Nullable Object bindingComponent) {
        // The library matches the view against this layout id, and the result is cast to this
        // type.
        return (LayoutCustomCbTvBinding)bind(bindingComponent, view, R.layout.layout_custom_cb_tv);
    }

    @NonNull
    public static LayoutCustomCbTvBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutCustomCbTvBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutCustomCbTvBinding)inflateInternal(inflater, R.layout.layout_custom_cb_tv, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCustomCbTvBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutCustomCbTvBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // There is no parent, so the tree is inflated without parent layout params and is not
        // attached.
        return (LayoutCustomCbTvBinding)inflateInternal(inflater, R.layout.layout_custom_cb_tv, null, false, bindingComponent);
    }
}

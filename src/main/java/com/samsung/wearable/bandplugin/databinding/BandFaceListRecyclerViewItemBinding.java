/*
 * Gives typed access to the views of the band_face_list_recycler_view_item layout and builds the
 * binding through static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the base bind, both with this
 * one layout id. Callers therefore receive an instance of a concrete subclass, typed as this
 * class. The eight view fields are set once by the constructor, which that subclass calls with
 * views it has already located in the inflated tree.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView;

/**
 * Abstract: the concrete subclass finds the views and feeds them to the constructor.
 */
public abstract class BandFaceListRecyclerViewItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView clockGridItemCardView;

    @NonNull
    public final ConstraintLayout clockGridItemFrame;

    @NonNull
    public final ConstraintLayout clockGridItemFrameWrapper;

    @NonNull
    public final ImageView clockGridItemImageview;

    @NonNull
    public final com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView clockGridItemImageviewBgCircle;

    @NonNull
    public final ImageView clockGridItemSelectedImg;

    @NonNull
    public final SeslProgressBar downloadProgressBar;

    @NonNull
    public final ImageView newClockItemBadge;

    /**
     * Hands the component, the root and the count of observed fields to ViewDataBinding, then
     * stores each view argument as given.
     */
    public BandFaceListRecyclerViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView clockGridItemCardView, ConstraintLayout clockGridItemFrame,
        ConstraintLayout clockGridItemFrameWrapper, ImageView clockGridItemImageview,
        com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView clockGridItemImageviewBgCircle,
        ImageView clockGridItemSelectedImg, SeslProgressBar downloadProgressBar, ImageView newClockItemBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockGridItemCardView = clockGridItemCardView;
        this.clockGridItemFrame = clockGridItemFrame;
        this.clockGridItemFrameWrapper = clockGridItemFrameWrapper;
        this.clockGridItemImageview = clockGridItemImageview;
        this.clockGridItemImageviewBgCircle = clockGridItemImageviewBgCircle;
        this.clockGridItemSelectedImg = clockGridItemSelectedImg;
        this.downloadProgressBar = downloadProgressBar;
        this.newClockItemBadge = newClockItemBadge;
    }

    /**
     * Delegates with a null component. With attachToRoot true the new view is added to root; with
     * false, root only supplies layout parameters.
     */
    @NonNull
    public static BandFaceListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static BandFaceListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding for its root; the component
        // is passed through unchanged.
        return ViewDataBinding.<BandFaceListRecyclerViewItemBinding>inflateInternal(inflater, R.layout.band_face_list_recycler_view_item, root, attachToRoot, component);
    }

    @NonNull
    public static BandFaceListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Resolves to the Object overload below with a null component, which inflates with no
        // parent and no attach.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BandFaceListRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BandFaceListRecyclerViewItemBinding>inflateInternal(inflater, R.layout.band_face_list_recycler_view_item, null, false, component);
    }

    public static BandFaceListRecyclerViewItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // For a view already inflated from this layout; resolves to the Object overload with a
        // null component.
        return bind(view, null);
    }

    @Deprecated
    public static BandFaceListRecyclerViewItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BandFaceListRecyclerViewItemBinding)bind(component, view, R.layout.band_face_list_recycler_view_item);
    }
}

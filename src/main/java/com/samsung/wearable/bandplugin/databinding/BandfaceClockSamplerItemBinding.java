/*
 * Gives typed access to the nine views of the bandface_clock_sampler_item layout and builds the
 * binding through static factories. Three of those views are RecyclingImageView from the
 * watchface.layout package. The inflate overloads funnel into ViewDataBinding.inflateInternal and
 * the bind overloads into the base bind, each passing this layout id and returning the concrete
 * subclass as this type. Field values come from the constructor only and are final afterwards.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Abstract: a subclass locates the views in the inflated tree and passes them in.
 */
public abstract class BandfaceClockSamplerItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout categoryImgLayout;

    @NonNull
    public final CardView clockGridItemCardView;

    @NonNull
    public final SeslProgressBar clockHandStyleProgressbar;

    @NonNull
    public final ImageView clockSamplerBorder;

    @NonNull
    public final FrameLayout clockSamplerFrame;

    @NonNull
    public final ImageView clockSamplerItemImageviewOverlay;

    @NonNull
    public final RecyclingImageView samplerImageview;

    @NonNull
    public final RecyclingImageView samplerLanguageView;

    @NonNull
    public final RecyclingImageView samplerTopTransparentView;

    /**
     * Forwards the component, the root and the observed-field count to ViewDataBinding, and keeps
     * each view argument in its final field without checks.
     */
    public BandfaceClockSamplerItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout categoryImgLayout, CardView clockGridItemCardView,
        SeslProgressBar clockHandStyleProgressbar, ImageView clockSamplerBorder,
        FrameLayout clockSamplerFrame, ImageView clockSamplerItemImageviewOverlay,
        RecyclingImageView samplerImageview, RecyclingImageView samplerLanguageView,
        RecyclingImageView samplerTopTransparentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryImgLayout = categoryImgLayout;
        this.clockGridItemCardView = clockGridItemCardView;
        this.clockHandStyleProgressbar = clockHandStyleProgressbar;
        this.clockSamplerBorder = clockSamplerBorder;
        this.clockSamplerFrame = clockSamplerFrame;
        this.clockSamplerItemImageviewOverlay = clockSamplerItemImageviewOverlay;
        this.samplerImageview = samplerImageview;
        this.samplerLanguageView = samplerLanguageView;
        this.samplerTopTransparentView = samplerTopTransparentView;
    }

    /**
     * Uses a null component. When attachToRoot is true the result is added to root; when false,
     * root is used only for its layout parameters.
     */
    @NonNull
    public static BandfaceClockSamplerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static BandfaceClockSamplerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every parent-aware inflation ends here; inflateInternal builds the view tree from this
        // layout id and returns its binding.
        return ViewDataBinding.<BandfaceClockSamplerItemBinding>inflateInternal(inflater, R.layout.bandface_clock_sampler_item, root, attachToRoot, component);
    }

    @NonNull
    public static BandfaceClockSamplerItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Picks the Object overload with a null component, which inflates detached with a null
        // root.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BandfaceClockSamplerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and a false attach flag, the view has no parent and no parent layout
        // parameters.
        return ViewDataBinding.<BandfaceClockSamplerItemBinding>inflateInternal(inflater, R.layout.bandface_clock_sampler_item, null, false, component);
    }

    public static BandfaceClockSamplerItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds an existing view of this layout with a null component through the Object overload.
        return bind(view, null);
    }

    @Deprecated
    public static BandfaceClockSamplerItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BandfaceClockSamplerItemBinding)bind(component, view, R.layout.bandface_clock_sampler_item);
    }
}

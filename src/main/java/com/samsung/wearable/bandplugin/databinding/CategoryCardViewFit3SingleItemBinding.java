/*
 * Gives typed access to the twelve views of the category_card_view_fit3_single_item layout and
 * builds the binding through static factories. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and every bind overload reaches the base bind, both with this
 * layout id. The result is a concrete subclass typed as this class. The fields are assigned once,
 * in the constructor, from views the subclass has already found.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.util.RecyclingImageView;

/**
 * Abstract: the subclass supplies all twelve views to the constructor.
 */
public abstract class CategoryCardViewFit3SingleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView categoryContentUpdateIcon;

    @NonNull
    public final TextView categoryContentsDescriptionTxt;

    @NonNull
    public final ImageView categoryContentsImg;

    @NonNull
    public final FrameLayout categoryContentsLayout;

    @NonNull
    public final ConstraintLayout categoryContentsLayoutWrapper;

    /**
     * Typed as RecyclingImageView from the watchface.util package, unlike the watchface.layout one
     * used by the other item bindings here; casts in a subclass must use this same class.
     */
    @NonNull
    public final RecyclingImageView categoryImageviewBgCircle;

    @NonNull
    public final ConstraintLayout categoryImgLayout;

    @NonNull
    public final TextView categoryTitleTxt;

    @NonNull
    public final CardView clockGridItemCardView;

    @NonNull
    public final SeslProgressBar downloadProgressBar;

    @NonNull
    public final ImageView layoutBg;

    @NonNull
    public final RelativeLayout titleBackground;

    /**
     * Sends the component, the root and the observed-field count to ViewDataBinding, then copies
     * each view argument into its field; the argument order matches the field order.
     */
    public CategoryCardViewFit3SingleItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView categoryContentUpdateIcon, TextView categoryContentsDescriptionTxt,
        ImageView categoryContentsImg, FrameLayout categoryContentsLayout,
        ConstraintLayout categoryContentsLayoutWrapper, RecyclingImageView categoryImageviewBgCircle,
        ConstraintLayout categoryImgLayout, TextView categoryTitleTxt, CardView clockGridItemCardView,
        SeslProgressBar downloadProgressBar, ImageView layoutBg, RelativeLayout titleBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContentUpdateIcon = categoryContentUpdateIcon;
        this.categoryContentsDescriptionTxt = categoryContentsDescriptionTxt;
        this.categoryContentsImg = categoryContentsImg;
        this.categoryContentsLayout = categoryContentsLayout;
        this.categoryContentsLayoutWrapper = categoryContentsLayoutWrapper;
        this.categoryImageviewBgCircle = categoryImageviewBgCircle;
        this.categoryImgLayout = categoryImgLayout;
        this.categoryTitleTxt = categoryTitleTxt;
        this.clockGridItemCardView = clockGridItemCardView;
        this.downloadProgressBar = downloadProgressBar;
        this.layoutBg = layoutBg;
        this.titleBackground = titleBackground;
    }

    /**
     * Uses a null component. With attachToRoot true the inflated view is added to root; with
     * false, root is used only for layout parameters.
     */
    @NonNull
    public static CategoryCardViewFit3SingleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static CategoryCardViewFit3SingleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding; the component is
        // forwarded as given.
        return ViewDataBinding.<CategoryCardViewFit3SingleItemBinding>inflateInternal(inflater, R.layout.category_card_view_fit3_single_item, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryCardViewFit3SingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Selects the Object overload with a null component, leading to a null root and no attach.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static CategoryCardViewFit3SingleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent, the inflated root gets no parent layout parameters.
        return ViewDataBinding.<CategoryCardViewFit3SingleItemBinding>inflateInternal(inflater, R.layout.category_card_view_fit3_single_item, null, false, component);
    }

    public static CategoryCardViewFit3SingleItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Wraps a view already inflated from this layout, through the Object overload with a null
        // component.
        return bind(view, null);
    }

    @Deprecated
    public static CategoryCardViewFit3SingleItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind is keyed by this layout id, which matches the type in the cast.
        return (CategoryCardViewFit3SingleItemBinding)bind(component, view, R.layout.category_card_view_fit3_single_item);
    }
}

/*
 * Exposes two views of the card_viewpager layout, the indicatorFrame LinearLayout and the
 * CustomViewPager, and creates the binding through static factories that all pass this layout id
 * to ViewDataBinding. The inflate overloads end in inflateInternal and the bind overloads in the
 * base bind. The root view itself has no field here.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.CustomViewPager;

public abstract class CardViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout indicatorFrame;

    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Passes the component, the root and the observed-field count upward and stores the two views
     * as given.
     */
    public CardViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout indicatorFrame, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorFrame = indicatorFrame;
        this.viewPager = viewPager;
    }

    /**
     * Uses a null component; attachToRoot decides whether the view is added to root or root only
     * lends layout parameters.
     */
    @NonNull
    public static CardViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static CardViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CardViewpagerBinding>inflateInternal(inflater, R.layout.card_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static CardViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Goes to the Object overload with a null component, which inflates with no root and no
        // attach.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static CardViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<CardViewpagerBinding>inflateInternal(inflater, R.layout.card_viewpager, null, false, component);
    }

    public static CardViewpagerBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds an already inflated view of this layout, with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static CardViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardViewpagerBinding)bind(component, view, R.layout.card_viewpager);
    }
}

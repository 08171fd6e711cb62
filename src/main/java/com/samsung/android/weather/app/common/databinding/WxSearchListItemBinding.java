/*
 * Abstract binding for one search-result row, holding its root RelativeLayout, a name TextView and
 * a state TextView along with the WXSearchEntity and click listener bound to it. The static
 * inflate and bind methods all resolve to the wx_search_list_item layout and cast the object the
 * data binding library returns. The concrete subclass implements the two setters and the view
 * updates.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.search.entity.WXSearchEntity;
import com.samsung.android.weather.app.search.fragment.WXSearchRecyclerAdapter;

public abstract class WxSearchListItemBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout searchListItemLayout;

    public final android.widget.TextView searchListItemName;

    public final android.widget.TextView searchListItemState;

    // variables
    protected WXSearchEntity mData;
    /**
     * Held here so the row's click handling can read it when a click arrives.
     */
    protected WXSearchRecyclerAdapter.SearchItemClickListener mListener;
    // getters
    public WXSearchEntity getData() {
        return mData;
    }
    public WXSearchRecyclerAdapter.SearchItemClickListener getListener() {
        return mListener;
    }


    // setters
    public abstract void setData(@Nullable WXSearchEntity Data);
    /**
     * Implementations store the value and schedule a rebind rather than updating views directly.
     */
    public abstract void setListener(@Nullable WXSearchRecyclerAdapter.SearchItemClickListener Listener);



    /**
     * The three views come from the subclass after it has mapped the layout; _localFieldCount is
     * how many observable fields it will register.
     */
    public WxSearchListItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout searchListItemLayout
        , android.widget.TextView searchListItemName
        , android.widget.TextView searchListItemState
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.searchListItemLayout = searchListItemLayout;
        this.searchListItemName = searchListItemName;
        this.searchListItemState = searchListItemState;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    @NonNull
    public static WxSearchListItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    @Deprecated
    public static WxSearchListItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates wx_search_list_item and returns its binding, which the cast
        // assumes is this type.
        return (WxSearchListItemBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.weather.app.common.R.layout.wx_search_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WxSearchListItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates without a parent and without attaching.
        return inflate(inflater, null);
    }
    @NonNull
    @Deprecated
    public static WxSearchListItemBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (WxSearchListItemBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.weather.app.common.R.layout.wx_search_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps an already-inflated wx_search_list_item view instead of inflating a new one.
     */
    @NonNull
    public static WxSearchListItemBinding bind(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
        }
    @NonNull
    @Deprecated
    public static WxSearchListItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from wx_search_list_item.
        return (WxSearchListItemBinding)bind(bindingComponent, root, com.samsung.android.weather.app.common.R.layout.wx_search_list_item);
    }
}

/*
 * Fills a search-result row from a WXSearchEntity and forwards row clicks to a
 * SearchItemClickListener. The setters record which of data or listener changed in mDirtyFlags and
 * request a rebind. executeBindings then writes the highlighted city name and the
 * state-and-country text, and attaches one click callback on a full invalidation. That callback
 * reads the listener and entity as they are at click time.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.weather.app.common.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxSearchListItemBindingImpl extends WxSearchListItemBinding implements com.samsung.android.weather.app.common.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, all three views are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings fills three slots: the root layout, the name view and the state view.
     */
    public WxSearchListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WxSearchListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange is never given a change to handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.searchListItemLayout.setTag(null);
        this.searchListItemName.setTag(null);
        this.searchListItemState.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.samsung.android.weather.app.common.generated.callback.OnClickListener(this, 1);
        // The click callback, built just above with source id 1, exists before this first bind is
        // scheduled, so executeBindings can attach it.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the only bit that attaches the click listener; invalidateAll and the all-ones
     * starting value are what set it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so every call returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.samsung.android.weather.app.search.fragment.WXSearchRecyclerAdapter.SearchItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.samsung.android.weather.app.search.entity.WXSearchEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no executeBindings mask, so a new listener changes no view; the click callback
     * reads mListener when the row is clicked.
     */
    @Override
    public void setListener(@Nullable com.samsung.android.weather.app.search.fragment.WXSearchRecyclerAdapter.SearchItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass rewrite both text views.
     */
    @Override
    public void setData(@Nullable com.samsung.android.weather.app.search.entity.WXSearchEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataStateNCountryName = null;
        java.lang.CharSequence dataHighlightCityName = null;
        com.samsung.android.weather.app.search.entity.WXSearchEntity data = mData;

        // Mask 0x6 means data changed or everything was invalidated; with null data both texts
        // become null.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read data.getStateNCountryName()
                    dataStateNCountryName = ((data != null) ? data.getStateNCountryName() : null);
                    // read data.getHighlightCityName()
                    dataHighlightCityName = ((data != null) ? data.getHighlightCityName() : null);
        }
        // The listener object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchListItemLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The city name is a CharSequence, so highlighting spans from getHighlightCityName
            // reach the view intact.
            TextViewBindingAdapter.setText(this.searchListItemName, dataHighlightCityName);
            TextViewBindingAdapter.setText(this.searchListItemState, dataStateNCountryName);
        }
    }


    /**
     * sourceId is not checked because this binding creates one callback. Fields are read at click
     * time, so the latest listener and entity are used. A click with no listener is dropped, and a
     * null entity is passed through as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.samsung.android.weather.app.search.fragment.WXSearchRecyclerAdapter.SearchItemClickListener listener = mListener;
        // data
        com.samsung.android.weather.app.search.entity.WXSearchEntity data = mData;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // listener.onSearchItemClicked(data)
            listener.onSearchItemClicked(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows a WXSearchEntity's city name in a size-limited text view and stores the entity's key and
 * id in that view's tag as one string joined by a semicolon. setLocation marks bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings rewrites both text and tag when either bit is set.
 * No LiveData is observed, so a later change inside the entity shows only after another
 * setLocation or invalidateAll.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.weather.app.common.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxSearchRecommendItemBindingImpl extends WxSearchRecommendItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;

    public WxSearchRecommendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: the root RelativeLayout and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WxSearchRecommendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tag is cleared after mapping; executeBindings later sets it to the key and id
        // string.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, which lies in mask 0x3, so the next pass rewrites text and tag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    /**
     * Only BR.location is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.location == variableId) {
            setLocation((com.samsung.android.weather.app.search.entity.WXSearchEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every call marks the location dirty, even when the same entity is passed again.
     */
    @Override
    public void setLocation(@Nullable com.samsung.android.weather.app.search.entity.WXSearchEntity Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationKey = null;
        java.lang.String locationKeyStringSemicolon = null;
        java.lang.String locationId = null;
        java.lang.String locationCityName = null;
        com.samsung.android.weather.app.search.entity.WXSearchEntity location = mLocation;

        // Java string concatenation turns null into "null", so a null location, or a missing key
        // or id, still yields a tag. Example: key "k1" and id "7" give "k1;7".
        if ((dirtyFlags & 0x3L) != 0) {



                    // read location.getKey()
                    locationKey = ((location != null) ? location.getKey() : null);
                    // read location.getCityName()
                    locationCityName = ((location != null) ? location.getCityName() : null);
                    // read location.getId()
                    locationId = ((location != null) ? location.getId() : null);


                    // read (location.getKey()) + (";")
                    locationKeyStringSemicolon = (locationKey) + (";");


                    // read ((location.getKey()) + (";")) + (location.getId())
                    locationKeyStringSemicolon = (locationKeyStringSemicolon) + (locationId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, locationCityName);
            // The tag is overwritten on every rebind, so it always matches the entity whose name
            // is shown.
            this.text.setTag(locationKeyStringSemicolon);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

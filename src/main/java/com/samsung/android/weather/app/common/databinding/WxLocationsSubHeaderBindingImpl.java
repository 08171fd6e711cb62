/*
 * Fills the locations sub-header: it shows the title in the text view and, when the info icon is
 * clicked, asks the list listener to start the favorite location help. Setters set bits in
 * mDirtyFlags and request a rebind, executeBindings consumes those bits, and the single click
 * callback reads the listener at click time.
 */
package com.samsung.android.weather.app.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.generated.callback.OnClickListener;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxLocationsSubHeaderBindingImpl extends WxLocationsSubHeaderBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings finds all three by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // OnClickListener
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 is the list listener, 0x4 the title and 0x8 a full rebind; all bits are set until
     * the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public WxLocationsSubHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 holds the layout, 1 the title text and 2 the info icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WxLocationsSubHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since no variable here is an observable; that is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (WXSizeLimitedTextView) bindings[1]
        );
        this.locationsSubHeaderInfo.setTag(null);
        this.locationsSubHeaderLayout.setTag(null);
        this.locationsSubHeaderText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        boolean variableSet = true;
        if (BR.listListener == index) {
            setListListener((WXLocationsListListener) value);
        } else if (BR.icon == index) {
            setIcon((WXLocationsIcon) value);
        } else if (BR.subHeaderTitle == index) {
            setSubHeaderTitle((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(WXLocationsIcon Icon) {
        // Stores the icon without setting a dirty bit or requesting a rebind; executeBindings
        // reads no icon, so no view changes.
        this.mIcon = Icon;
    }

    @Override
    public void setListListener(WXLocationsListListener ListListener) {
        this.mListListener = ListListener;
        synchronized (this) {
            // Marks the binding dirty even though no view reads the listener, because the click
            // callback fetches mListListener only when the icon is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listListener);
        super.requestRebind();
    }

    @Override
    public void setSubHeaderTitle(String SubHeaderTitle) {
        this.mSubHeaderTitle = SubHeaderTitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subHeaderTitle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subHeaderTitle = mSubHeaderTitle;

        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.locationsSubHeaderInfo.setOnClickListener(mCallback1);
        }
        // Mask 0xc means a title change or a full rebind; a null title is passed straight on to
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.locationsSubHeaderText, subHeaderTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listListener != null
        boolean listListenerJavaLangObjectNull = false;
        // listListener
        WXLocationsListListener listListener = mListListener;


        // listListener != null
        listListenerJavaLangObjectNull = (listListener) != (null);
        // listListener.onStartHelpFavoriteLocation()
        if (listListenerJavaLangObjectNull) {
            // Nothing happens on a click if no list listener has been set.
            listListener.onStartHelpFavoriteLocation();
        }
    }
}

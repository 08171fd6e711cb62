// Stand-in for the data-binding runtime's ViewDataBinding, which no registry serves.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: finds a layout's views by their tags ("layout/name_0" on the root,
 * "binding_N" on bound views) and ids, watches the observables that executeBindings reads, and runs
 * executeBindings again once one of them changes.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Map<View, WeakReference<ViewDataBinding>> sBindings = new WeakHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Registration[] mRegistrations;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mRegistrations = new Registration[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    /** Marks what depends on the changed field dirty; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @Override
    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData that executeBindings reads is observed while this owner is active. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (Registration registration : mRegistrations) {
            if (registration != null) {
                registration.observeLiveData(lifecycleOwner);
            }
        }
    }

    /** Runs executeBindings now if anything is dirty. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        sMainHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        synchronized (sBindings) {
            sBindings.put(view, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindings) {
            WeakReference<ViewDataBinding> ref = sBindings.get(view);
            return ref == null ? null : ref.get();
        }
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Watches an Observable (or ObservableList) read into local field localFieldId; true when it is a new one. */
    protected boolean updateRegistration(int localFieldId, Object observable) {
        return updateRegistrationInternal(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistrationInternal(localFieldId, observable);
    }

    private boolean updateRegistrationInternal(int localFieldId, Object observable) {
        Registration old = mRegistrations[localFieldId];
        if (old != null && old.mTarget == observable) {
            return false;
        }
        if (old != null) {
            old.unregister();
            mRegistrations[localFieldId] = null;
        }
        if (observable == null) {
            return old != null;
        }
        Registration registration = new Registration(this, localFieldId, observable);
        mRegistrations[localFieldId] = registration;
        registration.register(mLifecycleOwner);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Finds the views of an inflated layout: a root tagged "layout/name_N" or a view tagged "binding_N"
     * goes to bindings[N], a view whose id viewsWithIds names goes to its index there, and an included
     * layout's root is bound to its own generated binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int bindingIndex = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            bindingIndex = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            bindingIndex = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        if (bindingIndex >= 0) {
            if (bindings[bindingIndex] == null) {
                bindings[bindingIndex] = view;
            }
        } else if (view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int includeSet = includes == null ? -1 : bindingIndex;
        int minInclude = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            int include = includeSet < 0 ? -1 : findIncludeIndex(child, minInclude, includes, includeSet);
            if (include >= 0) {
                minInclude = include + 1;
                bindings[includes.indexes[includeSet][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[includeSet][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The index of the included layout whose root this child is, from its tag "layout/name_0", or -1. */
    private static int findIncludeIndex(View child, int minInclude, IncludedLayouts includes, int includeSet) {
        Object childTag = child.getTag();
        if (!(childTag instanceof String) || includes.layouts[includeSet] == null) {
            return -1;
        }
        String tag = (String) childTag;
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || !tag.endsWith("_0") || slash < 0) {
            return -1;
        }
        String layoutName = tag.substring(slash + 1, tag.length() - 2);
        String[] layouts = includes.layouts[includeSet];
        for (int i = minInclude; i < layouts.length; i++) {
            if (layouts[i].equals(layoutName)) {
                return i;
            }
        }
        return -1;
    }

    private static int parseTagInt(String str, int startIndex) {
        int val = -1;
        for (int i = startIndex; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            val = (val < 0 ? 0 : val * 10) + (c - '0');
        }
        return val;
    }

    /** The layouts included under each bound view: their names, binding indexes and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** One watched local field; it holds its binding weakly, so a long-lived view model does not keep views. */
    private static final class Registration extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Object mTarget;
        private boolean mObserving;
        private final ObservableList.OnListChangedCallback<ObservableList<?>> mListCallback =
                new ObservableList.OnListChangedCallback<ObservableList<?>>() {
                    @Override
                    public void onChanged(ObservableList<?> sender) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList<?> sender, int start, int count) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList<?> sender, int start, int count) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList<?> sender, int from, int to, int count) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList<?> sender, int start, int count) {
                        changed(sender, 0);
                    }
                };

        Registration(ViewDataBinding binding, int localFieldId, Object target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void register(LifecycleOwner owner) {
            if (mTarget instanceof Observable) {
                ((Observable) mTarget).addOnPropertyChangedCallback(this);
            } else if (mTarget instanceof ObservableList) {
                ((ObservableList) mTarget).addOnListChangedCallback(mListCallback);
            } else if (mTarget instanceof LiveData) {
                observeLiveData(owner);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void unregister() {
            if (mTarget instanceof Observable) {
                ((Observable) mTarget).removeOnPropertyChangedCallback(this);
            } else if (mTarget instanceof ObservableList) {
                ((ObservableList) mTarget).removeOnListChangedCallback(mListCallback);
            } else if (mTarget instanceof LiveData) {
                ((LiveData<Object>) mTarget).removeObserver(this);
            }
        }

        @SuppressWarnings("unchecked")
        void observeLiveData(LifecycleOwner owner) {
            if (mTarget instanceof LiveData) {
                LiveData<Object> liveData = (LiveData<Object>) mTarget;
                liveData.removeObserver(this);
                if (owner != null) {
                    // observe() hands over the current value at once; the running executeBindings reads it anyway
                    mObserving = true;
                    liveData.observe(owner, this);
                    mObserving = false;
                }
            }
        }

        private void changed(Object sender, int fieldId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else if (mObserving) {
                return;
            } else if (binding.mRegistrations[mLocalFieldId] == this) {
                binding.handleFieldChange(mLocalFieldId, sender, fieldId);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            changed(sender, propertyId);
        }

        @Override
        public void onChanged(Object value) {
            changed(mTarget, 0);
        }
    }
}

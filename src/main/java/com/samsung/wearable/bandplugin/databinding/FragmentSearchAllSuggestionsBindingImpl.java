/*
 * Concrete binding for the all-suggestions layout. It locates the card and recycler view through a
 * 3-slot array, with the root FrameLayout at slot 0. It stores a view model when one arrives under
 * variable id 12. It keeps a lock-guarded dirty-flag word, which its binding pass only clears.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel;

public class FragmentSearchAllSuggestionsBindingImpl extends FragmentSearchAllSuggestionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the constructor's casts: the card view at 1 and the recycler view at
    // 2.
    sViewsWithIds.put(R.id.allSuggestionCardView, 1);
    sViewsWithIds.put(R.id.allSuggestionRecyclerView, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentSearchAllSuggestionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSearchAllSuggestionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 (0x2). Any nonzero value reports pending bindings until executeBindings
        // clears it.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 12 is the binding id of the viewModel variable
    if (12 == variableId) {
      // A non-null variable that is not a SearchAllSuggestionsViewModel throws ClassCastException
      // here. A null variable is stored as null.
      setViewModel((SearchAllSuggestionsViewModel) variable);
    }
    else {
      // Any other id returns false, telling the caller the variable was not consumed.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SearchAllSuggestionsViewModel ViewModel) {
    // Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
    // never reads mViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  /**
   * This initializer runs before the constructor body, whose invalidateAll replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

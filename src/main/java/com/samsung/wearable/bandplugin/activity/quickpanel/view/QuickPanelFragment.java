/*
 * Runs the screen for editing the quick panel: a paged grid of current items above a horizontal
 * list of available items, with apply and cancel buttons. View-model LiveData fills the working
 * lists, their adapters and snapshot copies. Tapping a grid item moves it back into the available
 * list, and the shared drag handler and the pager's rearrange callback add or reorder items; each
 * of these turns on edit mode, which enables apply. Apply makes the working lists the new
 * snapshots and sends them to the view model, while cancel rebuilds the adapters from the
 * snapshots. onCreateView must run before onActivityCreated registers the observers, because both
 * observers write into adapters built there.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.IBackPressListener;
import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem;
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelAccessibility;
import com.samsung.wearable.bandplugin.activity.quickpanel.util.QuickPanelUIUtils;
import com.samsung.wearable.bandplugin.activity.quickpanel.viewmodel.QuickPanelViewModel;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.databinding.QuickPanelMainLayoutBinding;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.providers.quickpanel.QPLog;
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the drag handler's callback target, the pager's fragment, and the back-press and click
 * listener for the apply and cancel layouts.
 */
public class QuickPanelFragment extends BaseFragment implements IBackPressListener, View.OnClickListener, QuickPanelDragAndDropHandler.DragCallbacks {

    private static final String TAG = "QuickPanelFragment";
    /**
     * Screen id passed to setUpButtonListener and to the reorder log event.
     */
    private static final String QP_SCREEN_ID = "QPE101";
    private static final String QP_QUICKPANEL_REORDER_LOGID = "QPE0104";
    private static final String QP_QUICKPANEL_REORDER_MAKEBTN = "ReorderedButton";
    private static final int GRID_COLUMN_COUNT = 2;
    /**
     * A full grid page holds this many items; startDrag tests the pager's child count against it
     * to detect that every page is full.
     */
    private static final int GRID_ITEM_SIZE = 6;
    /**
     * Threshold for the minimum-item warning: the warning fires while the grid holds this many
     * items or fewer.
     */
    private static final int MIN_ITEM_COUNT = 3;
    /**
     * Alpha values for the apply button when enabled and when disabled.
     */
    private static final float ENABLE_ALPHA = 1.0f;
    private static final float DISABLE_ALPHA = 0.4f;

    private QuickPanelMainLayoutBinding binding;
    // current items
    private final List<QuickPanelItem> currentItemList = new ArrayList<>();
    // available items
    private final List<QuickPanelItem> availableItemList = new ArrayList<>();
    /**
     * Snapshots of the last loaded or applied lists; cancelChanges restores from them and
     * applyChanges overwrites them.
     */
    private final List<QuickPanelItem> originalCurrentItemList = new ArrayList<>();
    private final List<QuickPanelItem> originalAvailableItemList = new ArrayList<>();
    // adapters
    private QuickPanelViewPagerAdapter currentItemAdapter;
    private QuickPanelAvailableListAdapter availableItemAdapter;
    /**
     * Created in onCreateView; its listener is registered there and removed in onDestroyView.
     */
    private QuickPanelViewModel viewModel;
    /**
     * Null until onCreateView runs with an attached activity.
     */
    private QuickPanelDragAndDropHandler quickPanelDragAndDropHandler;
    /**
     * Set only through setEditMode, which also updates the apply button; onBackPressed reads it to
     * decide whether to intercept.
     */
    private boolean isEditMode = false;
    /**
     * Makes the minimum-item warning show once per view creation, on the first non-empty
     * current-list update.
     */
    private boolean isMinimalItemWarningShown = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        QPLog.i(TAG, "onCreateView()", "start...");
        // The binding is valid only from here until onDestroyView sets it to null, so methods that
        // use it must not run outside that span.
        binding = QuickPanelMainLayoutBinding.inflate(inflater, container, false);
        // Keeps screen readers from reading the helper text.
        binding.tvQuickSettingsUserHelperText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        isMinimalItemWarningShown = false;

        // Creating instance of viewModel
        viewModel = new ViewModelProvider(this).get(QuickPanelViewModel.class);
        // Paired with removeQuickPanelListener in onDestroyView.
        viewModel.setQuickPanelListener(mDeviceId);
        initActionBar(getString(R.string.app_name_quick_panel));
        binding.viewPager.setQuickPanelFragment(this); // assign fragment (1)
        FragmentActivity activity;
        // Without an attached activity, no adapters, drag handler or listeners are created, but
        // the indicator, edit-mode and highlight setup below still run.
        if ((activity = getActivity()) != null) {
            initCurrentItemViewPagerAdapter(activity);
            initAvailableListView(activity);
            binding.viewPager.setColCount(GRID_COLUMN_COUNT);
            binding.viewPager.setAdapter(currentItemAdapter);
            // The handler must exist before setCurrentItemEventListener, because that method
            // attaches it to the pager as its drag listener.
            quickPanelDragAndDropHandler = new QuickPanelDragAndDropHandler(this, binding.viewPager, currentItemAdapter, this);
            // The same handler receives drags over the available list, helper text, bottom buttons
            // and scroll view, so a drop anywhere on the screen reaches it.
            binding.rvAvailableItems.setOnDragListener(quickPanelDragAndDropHandler);
            binding.quickPanelHelperTextContainer.setOnDragListener(quickPanelDragAndDropHandler);
            binding.bottomButtonContainer.setOnDragListener(quickPanelDragAndDropHandler);
            binding.quickPanelScrollview.setOnDragListener(quickPanelDragAndDropHandler);
            setCurrentItemEventListener();
            // onChanged fires only for whole-data notifications such as notifyDataSetChanged, not
            // for notifyItemRemoved or notifyItemInserted, so callers that use those notifications
            // refresh the empty state themselves.
            availableItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateAvailableListViewIfEmpty();
                }
            });
            binding.applyChangesLayout.setOnClickListener(this);
            binding.cancelChangesLayout.setOnClickListener(this);
        }

        setIndicator(true);
        // Starts with apply disabled until the user changes something.
        setEditMode(false);
        setHighlightedViews();
        return binding.getRoot();
    }

    private void initCurrentItemViewPagerAdapter(@NonNull FragmentActivity activity) {
        currentItemAdapter = new QuickPanelViewPagerAdapter(activity, R.layout.quick_panel_item_list, currentItemList, this);
    }

    private void initAvailableListView(@NonNull FragmentActivity activity) {
        // Horizontal, non-reversed layout for the available items.
        binding.rvAvailableItems.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvAvailableItems.addItemDecoration(new QuickPanelItemDecorator(getActivity(),
                LinearLayout.HORIZONTAL,
                11,
                18,
                0));
        // The list sits inside the quick panel scroll view, so nested scrolling is turned off
        // here.
        binding.rvAvailableItems.setNestedScrollingEnabled(false);
        binding.rvAvailableItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter is built over availableItemList, the same list that the observers and
        // removal code update.
        availableItemAdapter = new QuickPanelAvailableListAdapter(this, activity, availableItemList);
        binding.rvAvailableItems.setAdapter(availableItemAdapter);
    }

    @Override
    public void onCancel() {
        // Drag handler callback that runs when a drag is abandoned: it removes any extra fake page
        // that startDrag added and moves off it.
        int currentItemPosition, fakePageSize, gridItemSize;
        gridItemSize = binding.viewPager.getPageSize();
        currentItemPosition = binding.viewPager.getChildCount();
        // Rounds up the child count to whole pages. For example, 7 children with a page size of 6
        // give (7 + 5) / 6 = 2 pages.
        fakePageSize = (currentItemPosition + gridItemSize - 1) / gridItemSize;

        // If the user is on the last page, which may be the added fake page, it moves to the last
        // page that holds items.
        if (binding.viewPager.getCurrentItem() + 1 == binding.viewPager.getPageCount()) {
            binding.viewPager.setCurrentItem(fakePageSize - 1, true);
        }
        // -1 clears the fake page count; every path that ends a drag or edit resets it the same
        // way.
        binding.viewPager.setFakePageCount(-1);
        // The fake-count indicator is used only when the pager is still past the computed pages.
        if (binding.viewPager.getCurrentItem() > fakePageSize) {
            setIndicator(false);
        }
        binding.viewPager.requestLayout();
        binding.viewPager.invalidate();
    }

    @Override
    public void onFinishDrag(boolean succes) {
        QPLog.i(TAG, "onFinishDrag()", "drag finished from available list");
        // Refreshes the grid after the drop and switches the indicator back to the real page
        // count.
        currentItemAdapter.notifyDataSetChanged();
        setIndicator(true);
    }

    @Override
    public void startDrag(View item) {
        QPLog.i(TAG, "startDrag()", "drag started from available list");
        // Only drags that start from the available list, and only when every grid page is full,
        // add an extra page. For example, 12 children is a multiple of 6, so 2 pages become a fake
        // count of 3.
        if (item.getId() == R.id.rv_available_items && (binding.viewPager.getChildCount() % GRID_ITEM_SIZE == 0)) {
            int pageIndex = binding.viewPager.getCurrentItem() + 1;
            int pageCount = binding.viewPager.getPageCount();
            binding.viewPager.setFakePageCount(pageCount + 1);
            // A drag that starts on the last page moves to the new empty page so the user can drop
            // there.
            if (pageIndex == pageCount) {
                binding.viewPager.setCurrentItem(binding.viewPager.getPageCount() - 1, true);
            }
            // Shows the fake page count so the indicator includes the added page.
            setIndicator(false);
        }
    }

    @Override
    public void onAdded() {
        setEditMode(true);
        setIndicator(true);
    }

    @Override
    public void onRemoveOnAddList(QuickPanelItem item) {
        setEditMode(true);
        int removedIndex = 0;
        // Finds the adapter position by name before removing the object itself; removedIndex stays
        // 0 when no name matches.
        for (int index = 0; index < availableItemList.size(); index++) {
            if (availableItemList.get(index).getName().equals(item.getName())) {
                removedIndex = index;
                break;
            }
        }
        availableItemList.remove(item);
        availableItemAdapter.notifyItemRemoved(removedIndex);
        // notifyItemRemoved does not trigger the observer's onChanged, so the empty-state check is
        // called here directly.
        updateAvailableListViewIfEmpty();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        QPLog.i(TAG, "onActivityCreated()", "start...");
        // Observers are added here, after onCreateView has built the adapters they fill.
        setUpButtonListener(QP_SCREEN_ID);
        updateActionBar(getString(R.string.app_name_quick_panel), false);
        addObservers();
    }

    private void addObservers() {
        QPLog.i(TAG, "addObservers()", "start...");
        // Both observers are bound to the view lifecycle, so they stop with the binding that they
        // write to.
        viewModel.getCurrentListProvider().observe(getViewLifecycleOwner(), quickPanelItems -> {
            // A null or empty update only hides the progress bar; the lists, snapshots and adapter
            // keep their previous contents.
            if (quickPanelItems == null || quickPanelItems.isEmpty()) {
                QPLog.i(TAG, "addObservers()", "currentItems is Empty");
                toggleProgressBarVisibility(false);
                return;
            }

            QPLog.i(TAG, "addObservers()", "current update received size: " + quickPanelItems.size());
            toggleProgressBarVisibility(false);
            // Each non-empty update replaces the working list, the cancel snapshot and the adapter
            // contents with the same items.
            currentItemList.clear();
            currentItemList.addAll(quickPanelItems);
            originalCurrentItemList.clear();
            originalCurrentItemList.addAll(quickPanelItems);
            currentItemAdapter.clear();
            currentItemAdapter.addAll(quickPanelItems);
            currentItemAdapter.notifyDataSetChanged();
            // The warning is announced with an empty deletion text, so showMinItemRequirementMsg
            // uses only the warning itself.
            if (!isMinimalItemWarningShown) {
                showMinItemRequirementMsg("", currentItemAdapter.getCount());
                isMinimalItemWarningShown = true;
            }
            setIndicator(true);
        });

        viewModel.getAvailableListProvider().observe(getViewLifecycleOwner(), availableItems -> {
            // Copies the update into the working list, the adapter and the cancel snapshot. Unlike
            // the current list, a null or empty update is not filtered out here.
            QPLog.i(TAG, "addObservers()", "availableList update received size: " + availableItems.size());
            toggleProgressBarVisibility(false);
            availableItemList.clear();
            availableItemList.addAll(availableItems);
            availableItemAdapter.addAll(availableItems);
            originalAvailableItemList.clear();
            originalAvailableItemList.addAll(availableItems);
        });
        // By default show progress bar
        toggleProgressBarVisibility(true);
    }

    /**
     * Switches between the loading layout and the panel with its bottom buttons; the two states
     * are never visible together.
     */
    private void toggleProgressBarVisibility(boolean isVisible) {
        if (isVisible) {
            binding.loadingProgressLayout.setVisibility(View.VISIBLE);
            binding.quickPanelLayout.setVisibility(View.GONE);
            binding.bottomContainer.setVisibility(View.GONE);
        } else {
            binding.loadingProgressLayout.setVisibility(View.GONE);
            binding.quickPanelLayout.setVisibility(View.VISIBLE);
            binding.bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every caller in this class passes false, so the up arrow and home icon stay hidden.
     */
    private void updateActionBar(String title, boolean isVisible) {
        initActionBar(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isVisible);
            actionBar.setDisplayShowHomeEnabled(isVisible);
        } else {
            QPLog.i(TAG, "updateActionBar()", "updateActionBar: support action bar is null");
        }
    }

    /**
     * Appends to the working list and jumps the pager to its last page, where the new item
     * appears.
     */
    public void addItemToLastPosition(QuickPanelItem item) {
        currentItemList.add(item);
        currentItemAdapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(binding.viewPager.getPageCount() - 1);
        setEditMode(true);
        setIndicator(true);
    }

    @Override
    public void onDestroyView() {
        QPLog.i(TAG, "onDestroyView()", "start...");
        // The pager is cleaned up while the binding is still set; after this line the binding and
        // every method that uses it are invalid.
        binding.viewPager.onDestroyView();
        binding = null;
        viewModel.removeQuickPanelListener();
        super.onDestroyView();
    }

    /**
     * Shows the page indicator only for two or more pages. It uses either the real page count or
     * the fake count set during a drag, and builds a new indicator on each call. For example, a
     * real count of 1 with a fake count of 2 shows the indicator only when isSetRealNumber is
     * false.
     */
    private synchronized void setIndicator(boolean isSetRealNumber) {
        int count;
        QuickPanelGridViewPager viewPager = binding.viewPager;
        if (viewPager != null) {
            if (isSetRealNumber) {
                count = binding.viewPager.getRealPageCount();
            } else {
                count = binding.viewPager.getFakePageCount();
            }
            QPLog.i(TAG, "setIndicator()", "real: " + binding.viewPager.getRealPageCount() + " - page :" + binding.viewPager.getFakePageCount());
            if (count >= 2) {
                binding.indicatorFrame.setVisibility(View.VISIBLE);
                final QuickPanelCustomIndicator customIndicator = new QuickPanelCustomIndicator(
                        getActivity(),
                        binding.indicatorFrame,
                        binding.viewPager,
                        R.drawable.indicator_circle);
                customIndicator.setPageCount(count);
                customIndicator.setSize(R.dimen.quick_panel_indicator_size);
                customIndicator.setSpacingRes(R.dimen.quick_panel_indicator_space);
                customIndicator.setInitialPage(binding.viewPager.getCurrentItem());
                customIndicator.show();
            } else {
                // INVISIBLE, not GONE, so the indicator's space stays reserved in the layout.
                binding.indicatorFrame.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each change of edit mode also refreshes the action bar and the apply button's enabled state
     * and alpha.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        updateActionBar(getString(R.string.app_name_quick_panel), false);
        enableApplyButton(isEditMode);
    }

    /**
     * Shows the "no available items" text in place of the list whenever the adapter is empty.
     */
    public void updateAvailableListViewIfEmpty() {
        if (availableItemAdapter.getItemCount() == 0) {
            binding.rvAvailableItems.setVisibility(View.GONE);
            binding.tvQpNoAvailableItemText.setVisibility(View.VISIBLE);
        } else {
            binding.rvAvailableItems.setVisibility(View.VISIBLE);
            binding.tvQpNoAvailableItemText.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // applyChanges and cancelChanges both clear edit mode before the back press, so
        // onBackPressed returns true instead of showing the confirm dialog again.
        if (v.getId() == R.id.apply_changes_layout) {
            applyChanges();
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.cancel_changes_layout) {
            cancelChanges();
            getActivity().onBackPressed();
        }
    }

    /**
     * Rebuilds the grid adapter from the snapshot and adds the snapshot of available items to the
     * available adapter, then clears edit mode.
     */
    private void cancelChanges() {
        binding.viewPager.setFakePageCount(-1);
        QPLog.i(TAG, "cancelChanges()", "current adapter size: " + currentItemAdapter.getCount() + " - current list size: " + currentItemList.size());
        currentItemAdapter.clear();
        currentItemAdapter.addAll(originalCurrentItemList);
        currentItemAdapter.notifyDataSetChanged();

        QPLog.i(TAG, "cancelChanges()", "available adapter size: " + availableItemAdapter.getItemCount() + " -  available list size: " + availableItemList.size());
        availableItemAdapter.addAll(originalAvailableItemList);
        setIndicator(true);
        setEditMode(false);
    }

    private void applyChanges() {
        // Clears the fake page and the pager's changed flag, then makes the working lists the new
        // snapshots so a later cancel reverts to this applied state.
        binding.viewPager.setFakePageCount(-1);
        binding.viewPager.setChanged(false);
        setEditMode(false);
        originalCurrentItemList.clear();
        originalAvailableItemList.clear();
        originalCurrentItemList.addAll(currentItemList);
        originalAvailableItemList.addAll(availableItemList);
        // Hands the final lists to the view model.
        viewModel.applyChanges(currentItemList, availableItemList);
    }

    private void enableApplyButton(boolean isEnabled) {
        // Dimmed to 0.4 while disabled, fully opaque at 1.0 when enabled.
        float applyButtonAlpha = isEnabled ? ENABLE_ALPHA : DISABLE_ALPHA;
        binding.applyChangesLayout.setAlpha(applyButtonAlpha);
        binding.applyChangesLayout.setEnabled(isEnabled);
        // sets enabled to all inner views of linear layout, will help to disable onClick event
        for (int index = 0; index < binding.applyChangesLayout.getChildCount(); index++) {
            binding.applyChangesLayout.getChildAt(index).setEnabled(isEnabled);
        }
    }

    public void setHighlightedViews() {
        UIUtils.setHighLightButton(binding.applyTextView, -1);
        UIUtils.setHighLightButton(binding.cancelTextView, -1);
    }

    @Override
    public boolean onBackPressed() {
        if (isEditMode) {
            showConfirmDialog();
            return false;
        }
        return true;
    }

    private void showConfirmDialog() {
        CommonDialog dialog = new CommonDialog(getContext(), 0, 0, 6);
        dialog.createDialog();
        dialog.setMessage(getString(R.string.save_your_changes_or_discard_them));
        dialog.setTextToCancelBtn(getString(R.string.cancel));
        dialog.setTextToMidBtn(getString(R.string.discard));
        dialog.setTextToOkBtn(getString(R.string.save));
        dialog.setFocusToButtons();
        dialog.setCanceledOnTouchOutside(true);
        // Save applies the changes and discard cancels them; each clears edit mode first, so the
        // back press that follows is not intercepted again.
        dialog.setOkBtnListener(v -> {
            applyChanges();
            getActivity().onBackPressed();
            dialog.dismiss();
        });
        dialog.setMidBtnListener(v -> {
            cancelChanges();
            getActivity().onBackPressed();
            dialog.dismiss();
        });
        // Cancel only closes the dialog and keeps the user in edit mode.
        dialog.setCancelBtnListener(v -> dialog.dismiss());
    }

    @Override
    public void setUpButtonListener() {
        QPLog.i(TAG, "setUpButtonListener()", "start...");
        // The navigation button goes through the activity's back press, so it follows the same
        // edit-mode handling as the back key.
        setNavigationListener(v -> {
            QPLog.i(TAG, "setUpButtonListener() - setNavigationListener()", "start...");
            getActivity().onBackPressed();
        });
    }

    private void setCurrentItemEventListener() {
        binding.viewPager.setOnDragListener(quickPanelDragAndDropHandler);
        // Tapping a grid item removes it from the panel and returns it to the available list.
        binding.viewPager.setOnItemClickListener((parent, view, position, id) -> {
            QPLog.i(TAG, "setWatchViewEventListener() - setOnItemClickListener()", "delete indicator: " + position);
            removeCurrentItem(position);
        });

        // Returning true consumes the long click, so nothing else handles it.
        binding.viewPager.setOnItemLongClickListener((parent, view, position, id) -> {
            QPLog.i(TAG, "setWatchViewEventListener() - setOnItemLongClickListener()", "grid item long click ");
            return true;
        });

        binding.viewPager.setOnRearrangeListener((oldIndex, newIndex) -> {
            int currentItemAdapterSize = currentItemAdapter.getCount();
            int currentListSize = currentItemList.size();
            QPLog.i(TAG, "setWatchViewEventListener() - setOnRearrangeListener()", "from:" + oldIndex + " - to:" + newIndex + " - adapter size: " + currentItemAdapterSize + " - list size: " + currentListSize);
            // sync newIndex with the minimum of adapter size or current list size
            int updatedNewIndex = newIndex;
            // Clamps an out-of-range target to the last valid slot. For example, with 7 items in
            // both the adapter and the list, newIndex 9 becomes min(7, 7) - 1 = 6.
            if (newIndex >= currentItemAdapterSize || newIndex >= currentListSize) {
                updatedNewIndex = Math.min(currentItemAdapterSize, currentListSize) - 1;
                QPLog.i(TAG, "setWatchViewEventListener() - setOnRearrangeListener()", "invalid newIndex. updatedNewIndex: " + updatedNewIndex);
            }
            SALogUtil.insertSALog(QP_SCREEN_ID, QP_QUICKPANEL_REORDER_LOGID, QP_QUICKPANEL_REORDER_MAKEBTN);
            setEditMode(true);

            final QuickPanelItem item = currentItemAdapter.getItem(oldIndex);
            // Turns off per-change notification so the remove and insert below are published by
            // the single notifyDataSetChanged at the end.
            currentItemAdapter.setNotifyOnChange(false);
            currentItemAdapter.remove(item);
            currentItemAdapter.insert(item, updatedNewIndex);
            // The working list is moved in step with the adapter and then handed back to it, so
            // both hold the same order.
            currentItemList.remove(item);
            currentItemList.add(updatedNewIndex, item);
            currentItemAdapter.setQuickPanelItemList(currentItemList);
            currentItemAdapter.notifyDataSetChanged();
        });
    }

    public void removeCurrentItem(int deletePosition) {
        QPLog.i(TAG, "removeCurrentItem()", "position: " + deletePosition);

        // Removes the view first. Then the old real page count is read before the fake count is
        // cleared and the adapter shrinks, so the two counts can be compared.
        binding.viewPager.removeItemFromView(deletePosition);
        int oldRealPageSize = binding.viewPager.getRealPageCount();
        binding.viewPager.setFakePageCount(-1);

        final QuickPanelItem deletedItem = currentItemAdapter.getItem(deletePosition);
        currentItemAdapter.remove(deletedItem);

        // showing toast message
        performShowMessageAndSRAction(deletedItem);

        int realSize = binding.viewPager.getRealPageCount();
        int currentItem = binding.viewPager.getCurrentItem();
        // If deleting the item removed a page and the user was on that last page, the pager steps
        // back one. For example, 7 items on 2 pages, viewed on page 1, become 6 items on 1 page,
        // so the pager moves to page 0.
        if (oldRealPageSize != realSize && currentItem == oldRealPageSize - 1) {
            // set the currentItem to previous one (scenario: deleting the only item in last page)
            int setItem = currentItem - 1;
            QPLog.i(TAG, "removeCurrentItem()", "Setting CurrentItem: " + setItem);
            binding.viewPager.setCurrentItem(setItem, true);
        }
        setIndicator(true);

        // binarySearch assumes availableItemList is sorted by name. A miss returns -(insertion
        // point) - 1, and negating and subtracting 1 turns that back into the insertion point: -3
        // becomes 3, then 2.
        if (availableItemList.size() > 0) {
            // Comparator to search by item name
            Comparator<QuickPanelItem> byName = (e1, e2) -> e1.getName().compareTo(e2.getName());
            int index = Collections.binarySearch(availableItemList, deletedItem, byName);
            if (index < 0) {
                index = index * (-1);
                index = index - 1;
            }
            QPLog.i(TAG, "removeCurrentItem()", "adding to available Item at index: " + index);
            // adding deleted item to proper position in available list to avoid IndexOutOfBoundException
            availableItemList.add(index, deletedItem);
            availableItemAdapter.notifyItemInserted(index);
        } else {
            QPLog.i(TAG, "removeCurrentItem()", "adding to available Item");
            // An empty list needs no search, so the item is appended.
            availableItemList.add(deletedItem);
        }
        availableItemAdapter.notifyDataSetChanged();
        setEditMode(true);
    }

    /**
     * With more than the minimum remaining, it only announces the deletion, and only when a screen
     * reader is on. At the minimum or below, it hands the deletion text to the minimum-item
     * warning. For example, deleting from 4 items leaves 3, so the warning fires.
     */
    private void performShowMessageAndSRAction(QuickPanelItem deletedItem) {
        QPLog.i(TAG, "performShowMessageAndSRAction()", "start...");
        String message = String.format(getString(R.string.quick_panel_ps_deleted), deletedItem.getName());
        if (currentItemAdapter.getCount() > MIN_ITEM_COUNT) {
            if (!QuickPanelAccessibility.isScreenReaderEnabled(getContext())) {
                QPLog.i(TAG, "performShowMessageAndSRAction()", "#1->isScreenReaderEnabled: false");
                return;
            }
            QPLog.i(TAG, "performShowMessageAndSRAction()", "#2->Reader Text: " + message);
            QuickPanelAccessibility.announceForAccessibility(getContext(), message);
            return;
        }
        showMinItemRequirementMsg(message, currentItemAdapter.getCount());
    }

    private void showMinItemRequirementMsg(String messageText, int itemCount) {
        if (itemCount > MIN_ITEM_COUNT) {
            return;
        }
        QPLog.i(TAG, "showMinItemRequirementMsg()", "[Show Message] size: " + itemCount);
        // The plural is chosen with quantity 3 and formatted with MIN_ITEM_COUNT.
        String pd_warning_message = getContext().getResources().getQuantityString(R.plurals.pick_at_least_pd_buttons, 3, MIN_ITEM_COUNT);
        // Without a screen reader, only the warning is shown as a message; the deletion text is
        // dropped.
        if (!QuickPanelAccessibility.isScreenReaderEnabled(getContext())) {
            QPLog.i(TAG, "showMinItemRequirementMsg()", "isScreenReaderEnabled: false - Message Text: " + pd_warning_message);
            QuickPanelUIUtils.showMessage(getContext(), pd_warning_message);
            return;
        }
        // With a screen reader, the deletion text comes first when one is given, followed by the
        // warning, in a single announcement.
        String pd_warning_message_reader = !TextUtils.isEmpty(messageText) ? messageText + " " + pd_warning_message : pd_warning_message;
        QPLog.i(TAG, "showMinItemRequirementMsg()", "#4->Reader + Message Text: " + pd_warning_message_reader);
        QuickPanelAccessibility.announceForAccessibility(getContext(), pd_warning_message_reader);
    }

    /**
     * Auto-scrolls during a drag: it converts the drag's Y to window coordinates and scrolls 30 px
     * when within 100 px of the scroll view's top or bottom. For example, with the scroll view
     * spanning window Y 200 to 1000, a drag at 250 is below 300, so the view scrolls up.
     */
    public void scrollIfNeeded(View view, DragEvent ev) {

        int startScroll;
        int endScroll;
        int distance = 30;
        int thresholdPaddng = 100;

        int location = QuickPanelUIUtils.getLocationInWindowY(view, (int) ev.getY());
        startScroll = QuickPanelUIUtils.getLocationInWindowY(binding.quickPanelScrollview, 0);
        endScroll = QuickPanelUIUtils.getLocationInWindowY(binding.quickPanelScrollview, binding.quickPanelScrollview.getHeight());
        if (location < startScroll + thresholdPaddng) {
            binding.quickPanelScrollview.smoothScrollBy(0, -1 * distance);
        } else if (location > endScroll - thresholdPaddng) {
            binding.quickPanelScrollview.smoothScrollBy(0, distance);
        }
    }

    /**
     * Same edge scrolling, but location is compared with the scroll view's scroll offsets rather
     * than window coordinates. For example, with scrollY 400 and height 800, a location of 1150 is
     * past 1100, so the view scrolls down 30 px.
     */
    public void scrollForCurrentItem(int location) {
        int distance = 30;
        int thresholdPaddng = 100;
        int startScroll = binding.quickPanelScrollview.getScrollY();
        int endScroll = binding.quickPanelScrollview.getScrollY() + binding.quickPanelScrollview.getHeight();

        if (location < startScroll + thresholdPaddng) {
            binding.quickPanelScrollview.smoothScrollBy(0, -1 * distance);
        } else if (location > endScroll - thresholdPaddng) {
            binding.quickPanelScrollview.smoothScrollBy(0, distance);
        }
    }

    /**
     * Returns null before onCreateView has created the handler, or when no activity was attached
     * then.
     */
    public QuickPanelDragAndDropHandler getDragAndDropHandler() {
        return quickPanelDragAndDropHandler;
    }

}

/*
 * Drives one editable row of the saved-locations list. bind attaches an entity and arms the
 * reorder handle so that a touch on it starts an ItemTouchHelper drag. The item action callbacks
 * forward clicks and long presses to the list listener and update the checkbox's spoken
 * description. startAnimation slides the row in and fades in the handle and delete checkbox when
 * edit mode opens. endActionModeAnimation reverses this and, once the slide ends, asks the event
 * listener to refresh the list and possibly leave action mode.
 */
package com.samsung.android.weather.app.locations.adapter.viewHolder;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxLocationsListItemBinding;
import com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.view.WXCheckableConstraintLayout;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXLocationsTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.widget.vi.SineInOut90;
import com.samsung.android.weather.ui.common.widget.vi.SineOut90;

/**
 * The holder is the context-menu listener, so bind can register this instance on the row root.
 */
public class WXLocationsViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    private static final String LOG_TAG = "LOCATIONS";

    private WxLocationsListItemBinding binding;
    /**
     * Receives refresh, action-mode-off and context-menu requests; onCreateContextMenu checks it
     * for null before use.
     */
    private LocationViewHolderListener eventListener;

    /**
     * SINE_IN_OUT_90 drives the fades and the entry slide; SINE_OUT_90 is used only for the exit
     * slide.
     */
    private Interpolator SINE_IN_OUT_90 = new SineInOut90();
    private Interpolator SINE_OUT_90 = new SineOut90();

    /**
     * endActionModeAnimation calls refreshList and actionModeOff, and onCreateContextMenu calls
     * createContextMenu.
     */
    public interface LocationViewHolderListener {
        void actionModeOff(Context context);

        void refreshList();

        void createContextMenu(ContextMenu menu, View view, int adapterPosition);
    }

    public WXLocationsViewHolder(final WxLocationsListItemBinding binding,
                                 final LocationViewHolderListener eventListener,
                                 final WXLocationsViewModel viewModel, final WXLocationsListListener listListener) {
        super(binding.getRoot());

        binding.setViewModel(viewModel);
        binding.setListener(new WXLocationsItemActionsListener() {
            @Override
            public void onCheckedChanged(WXCheckableConstraintLayout v, boolean isChecked, WXLocationsEntity entity) {
                SLog.d(LOG_TAG, "onCreateViewHolder_onCheckedChanged] Item Click!! position=" + entity.getPosition() +
                        ", isChecked=" + isChecked);
                // The content description follows the check state, so a screen reader announces
                // the entity's on or off text.
                if (isChecked) {
                    v.setContentDescription(entity.getTtsActionModeCheckOn());
                } else {
                    v.setContentDescription(entity.getTtsActionModeCheckOff());
                }
                // Tracking receives 1 when a row becomes checked and 0 when it becomes unchecked.
                WXLocationsTracking.sendSelectClickEvent(isChecked ? 1 : 0);
            }

            @Override
            public void onClickListener(View view, WXLocationsEntity entity) {
                listListener.onClick(view, entity);
            }

            @Override
            public boolean onLongClickListener(View view, WXLocationsEntity entity) {
                // Returning the listener's result lets the listener decide whether the long press
                // is consumed.
                return listListener.onLongClick(view, entity);
            }
        });

        binding.setIcon(new WXLocationsIcon(viewModel.getApplication().getApplicationContext()));

        this.binding = binding;
        this.eventListener = eventListener;
    }

    /**
     * Runs on each bind. The touch and context-menu listeners are set again every time and replace
     * the previous ones, so a recycled row never keeps a listener tied to an old viewHolder or
     * itemTouchHelper.
     */
    public void bind(RecyclerView.ViewHolder viewHolder,
                     WXLocationsEntity entity, int position, ItemTouchHelper itemTouchHelper) {

        binding.getRoot().setTag(entity.getTag());
        binding.getRoot().setOnCreateContextMenuListener(this);

        binding.locationsItemReorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts. Haptic feedback is turned off around itemTouchHelper.startDrag
                // and back on afterwards. The reorder background set here is restored in
                // onDnDClearView.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    viewHolder.itemView.setHapticFeedbackEnabled(false);
                    binding.locationsItemContainer.setBackgroundResource(R.drawable.wx_locations_item_reorder_bg);
                    itemTouchHelper.startDrag(viewHolder);
                    viewHolder.itemView.setHapticFeedbackEnabled(true);
                }
                // Returning false leaves the event unconsumed, so the handle's own touch handling
                // still runs.
                return false;
            }
        });

        // Position is stored before binding, so the check callback's log and the click callbacks
        // see this row's position.
        entity.setPosition(position);

        binding.setEntity(entity);
        binding.executePendingBindings();
    }

    /**
     * Entry animation for edit mode. isCurrent picks the slide direction: with offsetX 40, the
     * info layout starts at +40 px for the current row or -40 px otherwise, then moves to 0 over
     * 300 ms.
     */
    public void startAnimation(boolean isCurrent, int offsetX, int mode) {
        View vDefaultRoot = binding.locationsItemLocationInfoLayout;
        vDefaultRoot.setTranslationX(isCurrent ? offsetX : -offsetX);
        vDefaultRoot.animate()
                .setInterpolator(SINE_IN_OUT_90)
                .setDuration(300)
                .translationX(0);

        View vReorder = binding.locationsItemReorderView;
        vReorder.setAlpha(0f);
        // For mode 1 the handle stays INVISIBLE while its alpha still animates, so no handle
        // shows. Any other mode makes it visible.
        vReorder.setVisibility(mode == 1
                ? View.INVISIBLE : View.VISIBLE);
        vReorder.animate()
                .setInterpolator(SINE_IN_OUT_90)
                .setDuration(400)
                .alpha(1f);

        View vCheck = binding.locationsItemDeleteCheckbox;
        vCheck.setAlpha(0f);
        vCheck.setScaleX(0.5f);
        vCheck.setScaleY(0.5f);
        // The checkbox fades in and grows from half size. It starts 100 ms after the others, so it
        // finishes at 500 ms.
        vCheck.animate()
                .setInterpolator(SINE_IN_OUT_90)
                .setDuration(400)
                .setStartDelay(100)
                .alpha(1f)
                .scaleX(1)
                .scaleY(1);
    }

    /**
     * Exit animation. The checkbox and handle fade out over 150 ms and are then hidden. The info
     * layout waits 100 ms and slides for 300 ms back to the side startAnimation brought it from,
     * ending at 400 ms.
     */
    public void endActionModeAnimation(WXLocationsViewModel viewModel, boolean isCurrent, boolean actionModeOff, int offsetX) {
        // The flag is raised before any animator starts. It is lowered only in the slide's end
        // action, and only when actionModeOff is true.
        viewModel.getRunningAnimation().setValue(true);

        View vCheck = binding.locationsItemDeleteCheckbox;
        vCheck.animate()
                .setInterpolator(SINE_IN_OUT_90)
                .setDuration(150L)
                .alpha(0f)
                .withEndAction(() -> {
                    vCheck.setVisibility(View.INVISIBLE);
                    // The check state is cleared only after the fade, once the checkbox is already
                    // transparent.
                    binding.locationsItemContainer.setChecked(false);
                });

        View vDefaultRoot = binding.locationsItemLocationInfoLayout;
        vDefaultRoot.animate()
                .setInterpolator(SINE_OUT_90)
                .setStartDelay(100)
                .setDuration(300)
                .translationX((isCurrent ? 1 : -1) * offsetX)
                .withEndAction(() -> {
                    // Translation is reset to 0 so the row sits in its normal place when it is
                    // reused.
                    vDefaultRoot.setTranslationX(0);

                    // refreshList runs after every exit slide, whether or not action mode is also
                    // turned off.
                    eventListener.refreshList();

                    if (actionModeOff) {
                        SLog.d(LOG_TAG, "ItemViewHolder_endActionModeAnimation] actionMode OFF!!");

                        eventListener.actionModeOff(binding.getRoot().getContext());
                        viewModel.getRunningAnimation().setValue(false);
                    }
                });

        View vReorder = binding.locationsItemReorderView;
        vReorder.animate()
                .setInterpolator(SINE_IN_OUT_90)
                .setDuration(150L)
                .withEndAction(() -> vReorder.setVisibility(View.INVISIBLE))
                .alpha(0f);
    }

    /**
     * Flips the container's checked state; updateSelectedStatus sets an explicit value instead.
     */
    public void toggleSelected() {
        binding.locationsItemContainer.toggle();
    }

    public void updateSelectedStatus(boolean isChecked) {
        SLog.d(LOG_TAG, "updateSelectedStatus] selected=" + isChecked);
        binding.locationsItemContainer.setChecked(isChecked);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        if (view != null && eventListener != null) {
            // getAdapterPosition can be NO_POSITION (-1) while the adapter has pending changes;
            // the listener receives the value unchanged.
            eventListener.createContextMenu(menu, view, getAdapterPosition());
        } else {
            SLog.d(LOG_TAG, "onCreateContextMenu] check null");
        }
    }

    /**
     * Sets wx_locations_item_bg back on the container, replacing the reorder background applied
     * when the drag started.
     */
    public void onDnDClearView() {
        if (binding != null) {
            binding.locationsItemContainer.setBackgroundResource(R.drawable.wx_locations_item_bg);
        }
    }
}

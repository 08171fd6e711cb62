package com.samsung.wearable.uhm.framework.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

/*
 * This class manages custom actionBar.
 * It inflates custom actionBar layout and attaches it to the built-in actionBar,
 * and manages all the UI components defined in the layout.
 */
public class CustomActionBar {
    public static String TAG = "a";
    public final int dividerWidth;
    public final int dividerHeight;
    public final int buttonWidth;
    public final int buttonMargin;
    public View rootView;
    public LinearLayout buttonHolder;
    public LinearLayout switchHolder;
    public RelativeLayout drawerLayout;
    public ImageView upButton;
    public TextView titleView;
    public Toolbar toolbar;
    public ActionBar actionBar = null;
    public boolean isActionBarShown = false;
    public boolean isTitleVisible = true;
    public int upButtonBackgroundId = R.drawable.action_bar_button_background_selector_transparent;
    public CloseScreenListener closeListener;
    public Context context;
    public boolean isBackPressPending = false;

    /**
     * The context must be an AppCompatActivity, because it is cast to one below. The dimensions
     * are rounded to whole pixels once, here.
     */
    public CustomActionBar(Context context) {
        this.context = context;
        dividerWidth = Math.round(this.context.getResources()
                .getDimension(R.dimen.actionbar_divider_width));
        dividerHeight = Math.round(this.context.getResources()
                .getDimension(R.dimen.actionbar_divider_height));
        buttonMargin = Math.round(this.context.getResources()
                .getDimension(R.dimen.actionbar_button_margin));
        buttonWidth = Math.round(this.context.getResources()
                .getDimension(R.dimen.actionbar_button_width));
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with no parent. attachToToolbar adds it to the toolbar later.
        rootView = inflater.inflate(R.layout.app_compat_plugin_custom_actionbar, null);
        buttonHolder = (LinearLayout) rootView.findViewById(R.id.ly_action_btn_holder);
        switchHolder = (LinearLayout) rootView.findViewById(R.id.ly_action_switch_holder);
        upButton = (ImageView) rootView.findViewById(R.id.action_up_button);
        drawerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_drawer);
        titleView = (TextView) rootView.findViewById(R.id.tvActionTitle);
        // The toolbar is looked up in the activity's current content, so the activity's layout
        // must already be set when this runs.
        toolbar = (Toolbar) ((AppCompatActivity) this.context).findViewById(R.id.toolbar);
        android.app.ActionBar bar = ((AppCompatActivity) this.context).getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    /*
     * This method attaches custom actionbar to the built-in actionBar
     */
    public void attachToToolbar() {
        toolbar.setBackgroundColor(context.getResources().getColor(R.color.daynight_dark_theme_background));
        // A view can have only one parent. Clearing the toolbar first also drops any views the
        // toolbar added itself, and lets this method run again.
        toolbar.removeAllViews();
        toolbar.addView(rootView);

        ((AppCompatActivity) context).setSupportActionBar(toolbar);

        actionBar = ((AppCompatActivity) context).getSupportActionBar();

        // The click listener goes on the whole drawer area rather than only on the up icon.
        drawerLayout.setOnClickListener(upButtonClickListener);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Zero content insets let the custom view start at the toolbar's edge.
        ViewParent customActionBarParent = rootView.getParent();
        if (customActionBarParent != null) {
            if (customActionBarParent instanceof Toolbar) {
                ((Toolbar) customActionBarParent).setContentInsetsAbsolute(0, 0);
            }
        }

        if (actionBar != null) {
            actionBar.setElevation(0f);
        }//remove shadow

    }

    /*
     * This method returns an instance of button holder.
     * button holder is linearlayout which contains buttons on actionBar,
     */
    public LinearLayout getButtonHolder() {
        return this.buttonHolder;
    }

    /*
     * hide up button layout.
     * If up button is hidden, the title position should be adjusted.
     */
    public void hideUpButton() {
        if (drawerLayout != null) {
            drawerLayout.setVisibility(View.GONE);
        }
        if (upButton != null) {
            upButton.setVisibility(View.GONE);
        }

        // These values are in dp and are converted in setTitleMarginStart.
        if (HostManagerUtils.isVersionLowerThan_KK_OS()) {
            setTitleMarginStart(0);
        } else {
            setTitleMarginStart(24);
        }
    }

    /*
     * hide the activity's action bar, the one attachToToolbar set up when it has run.
     */
    public void hideActionBar() {
        ActionBar bar = actionBar != null ? actionBar : ((AppCompatActivity) context).getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        isActionBarShown = false;
    }

    /*
     * remove all UI components from Button holder layout and Switch holder layout
     */
    public void clearHolders() {
        buttonHolder.removeAllViews();
        switchHolder.removeAllViews();
    }

    /*
     *  Sets the up button background resource id
     */
    public void setUpButtonBackground(int id) {
        upButtonBackgroundId = id;
    }

    /*
     * setting the listener that is called when the up button is clicked.
     */
    public void setCloseListener(CloseScreenListener l) {
        closeListener = l;
    }

    /*
     * Adjust title max width.
     * If Title text is too long, set maxWidth to the title view.
     */
    public void adjustTitleMaxWidth() {
        Log.i(TAG, "setActionBarTitleRightPadding()");
        // 16 is used as pixels and is not converted from dp. For example, root width 1080, title x
        // 120, button holder 200 and switch holder 0 give 760, so the max width becomes 744. At 16
        // or less, the max width is left unchanged. Widths are 0 before layout, so call this after
        // the views are measured.
        int rightSidePadding = 16;
        int titleRightPosition = rootView.getWidth() -
                ((int) titleView.getX() + buttonHolder.getWidth() + switchHolder.getWidth());
        if (titleRightPosition - rightSidePadding > 0) {
            titleView.setMaxWidth(titleRightPosition - rightSidePadding);
        }
    }

    /*
     * setting Title Margin start.
     */
    public void setTitleMarginStart(int dp) {
        // Requires the title's parent to be a LinearLayout, because of this cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.setMarginStart(HostManagerUtils.convertDpToPx(context, dp));
        titleView.setLayoutParams(layoutParams);
    }

    /*
     * Set up button into UI by setting visibility to true.
     */
    public void showUpButton(final int upButtonResource) {
        if (upButton == null) {
            return;
        }
        upButton.setVisibility(View.VISIBLE);
        upButton.setBackgroundResource(upButtonBackgroundId);
        upButton.setImageResource(upButtonResource);
        upButton.setContentDescription(context.getResources().getString(R.string.navigate_up));
        // LAYOUT_DIRECTION_RTL is 1, so the scale becomes -1 and mirrors the icon. In LTR the
        // scale is not reset.
        int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            upButton.setScaleX(-1 * layoutDirection);
        }

        //Set title position
        setTitleMarginStart(0);
    }

    /*
     * Listener of up button click events.
     * This onClickListener is set on drawerLayout in attachToToolbar() and is used when
     * drawerLayout on ActionBar is clicked.
     */
    public View.OnClickListener upButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            //if customClickListener is set....
            if (null != customClickListener) {
                // The custom listener runs first, and one of the two paths below always follows.
                customClickListener.onClick(v);
            }
            // One-shot flag: it is cleared before going back, so the next click closes the screen
            // instead.
            if (isBackPressPending) {
                Log.d(TAG, "onClick: up button: onBackPress");
                isBackPressPending = false;
                ((AppCompatActivity) context).onBackPressed();
            } else {
                Log.d(TAG, "onClick: up button: closeScreen");
                closeScreen();
            }
        }
    };

    /*
     * Extra listener called on up button clicks; never assigned in this class.
     */
    public View.OnClickListener customClickListener = null;

    /*
     * This interface is used to get a callback that called when up button drawer layout is clicked.
     */
    public interface CloseScreenListener {
        void closeScreen();
    }

    /*
     * This method calls closeScreen method of CloseScreenListener.
     */
    public void closeScreen() {
        // setCloseListener must have been called before the up area is clicked.
        closeListener.closeScreen();
    }
}

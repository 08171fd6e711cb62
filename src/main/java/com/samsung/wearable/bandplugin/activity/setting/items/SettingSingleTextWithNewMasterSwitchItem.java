/*
 * Builds a settings row with a label and a switch in one of three styles read from the
 * switch_style attribute: 0 for a normal row, 3 for a normal row with progress, 1 for a master
 * switch inside its own tinted container. init inflates that style's layout, finds the label and
 * the matching switch, and installs an internal check listener that first rebuilds the
 * accessibility description and then forwards to any listener set through
 * setSwitchCheckedChangeListener. In the master style the container background and label colour
 * follow the checked state, so setChecked, setText and setEnabled redraw them after changes.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CustomSwitchCompat;
import com.samsung.wearable.bandplugin.util.Log;

public class SettingSingleTextWithNewMasterSwitchItem extends LinearLayout {

    /**
     * Values of switch_style handled in init; setStyle tests the literal 1, the same value as
     * MASTER_SWITCH.
     */
    private static final int MASTER_SWITCH          = 1;
    private static final int NORMAL_WITH_PROGRESS   = 3;
    private static final int NORMAL                 = 0;

    private CustomSwitchCompat mSwitch = null;
    private TextView mText;
    private RelativeLayout container;
    /**
     * Fixed in init and read later by setDescription, setBackgroundStyle, setEnabled and setStyle
     * to choose the style's branch.
     */
    private int switch_style;
    private boolean isMarqueeForever;

    /**
     * Outside listener; the switch keeps the internal listener from init, which calls this one
     * after refreshing the description.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    /**
     * Skips init, so mSwitch and mText stay null and the methods that use them need a row built
     * with attributes.
     */
    public SettingSingleTextWithNewMasterSwitchItem(Context context) {
        super(context);
    }

    public SettingSingleTextWithNewMasterSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingSingleTextWithNewMasterSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();

        String textRes;
        int backgroundColor, paddingLeft, paddingRight, paddingTop, paddingBottom, roundedCornerStyle;

        TypedArray itemAttr = theme.obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        try {

            textRes                 = itemAttr.getString(R.styleable.PluginCustomsAttributes_text);
            // Read before the paddings because the left padding default depends on it.
            switch_style            = itemAttr.getInt(R.styleable.PluginCustomsAttributes_switch_style, NORMAL);
            isMarqueeForever        = itemAttr.getBoolean(R.styleable.PluginCustomsAttributes_is_marquee_forever, false);
            roundedCornerStyle      = itemAttr.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, -1);
            // Integer.MAX_VALUE marks that no colour was given, so the tint below is applied only
            // when the attribute is present.
            backgroundColor         = itemAttr.getColor(R.styleable.PluginCustomsAttributes_backgroundColor, Integer.MAX_VALUE);

            // Example: with no paddingLeft attribute, a NORMAL row gets gap_left while a master or
            // progress row gets master_switch_gap_left.
            paddingLeft     = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft,
                            (switch_style == NORMAL) ? getResources().getDimensionPixelSize(R.dimen.gap_left) : getResources().getDimensionPixelSize(R.dimen.master_switch_gap_left));
            paddingRight    = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingRight, getResources().getDimensionPixelSize(R.dimen.gap_right));
            // Top and bottom default to 0; the row height comes from the minimum height set per
            // style instead.
            paddingTop      = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, 0);
            paddingBottom   = itemAttr.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, 0);

        } finally {
            itemAttr.recycle();
        }

        // Create the interface from the views
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout switchContainer = null;

        switch (switch_style) {
            case MASTER_SWITCH:
                // With attachToRoot true this returns the row itself, so view.findViewById
                // searches the inflated children.
                View view = inflater.inflate(R.layout.new_setting_item_singleline_text_master_switch, this, true);

                switchContainer = view.findViewById(R.id.switch_container);

                // The master layout holds both switches; only master_switch_btn is shown, and the
                // lookup after the switch picks that same one.
                view.findViewById(R.id.switch_btn).setVisibility(View.GONE);
                view.findViewById(R.id.master_switch_btn).setVisibility(View.VISIBLE);

                if (backgroundColor != Integer.MAX_VALUE) {
                    // SRC_IN keeps the background's shape and replaces its colours with
                    // backgroundColor.
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    switchContainer.getBackground().setColorFilter(filter);
                }

                break;
            case NORMAL_WITH_PROGRESS:
                inflater.inflate(R.layout.setting_item_singleline_text_normal_switch_with_progress, this, true);

                // Sets background, gravity and padding like NORMAL, but marks the row important
                // for accessibility instead of making it focusable.
                setBackgroundWithRoundedCorner(roundedCornerStyle);
                setGravity(Gravity.CENTER_VERTICAL);
                setOrientation(LinearLayout.HORIZONTAL);
                setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                // A repeat limit of -1 scrolls the label without end, and a TextView only runs its
                // marquee while selected.
                if (isMarqueeForever) {
                    ((TextView) findViewById(R.id.switch_text)).setMarqueeRepeatLimit(-1);
                    findViewById(R.id.switch_text).setSelected(true);
                }

                break;

            case NORMAL:
                inflater.inflate(R.layout.setting_item_singleline_text_switch, this, true);

                setBackgroundWithRoundedCorner(roundedCornerStyle);
                setGravity(Gravity.CENTER_VERTICAL);
                setOrientation(LinearLayout.HORIZONTAL);
                setFocusable(true);
                setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                break;
        }

        mText = findViewById(R.id.switch_text);

        // Unlike the badge row, direction here comes from the resource configuration;
        // right-to-left labels align right.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            mText.setGravity(Gravity.RIGHT);
        }

        // Picks the switch id that matches the one shown for each style: master_switch_btn for the
        // master layout, switch_btn otherwise.
        mSwitch = (switch_style == MASTER_SWITCH) ? findViewById(R.id.master_switch_btn) : findViewById(R.id.switch_btn);

        // Runs on every checked change, including those from setChecked and toggle; the
        // description is refreshed before the outside listener is called.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                refreshDescription(SettingSingleTextWithNewMasterSwitchItem.this);

                if (!(mSwitchListener == null)) {
                    mSwitchListener.onCheckedChanged(compoundButton, isChecked);
                }
            }
        });

        mText.setText(textRes);
        // Default label colour; the master style overrides it below through setTextColorMaster.
        setTextColor(getResources().getColor(R.color.daynight_dark_theme_text_color));

        if (switch_style == MASTER_SWITCH) {
            // In the master style the row's padding moves onto children: the label takes start,
            // top and bottom, and the switch gets paddingRight as its end margin.
            mText.setPaddingRelative(paddingLeft, paddingTop, 0, paddingBottom);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwitch.getLayoutParams();
            params.setMarginEnd(paddingRight);
            mSwitch.setLayoutParams(params);

            // Only the checked background is set here; an unchecked container keeps the layout's
            // own background until setBackgroundStyle or setEnabled runs.
            if ((switchContainer != null)) {
                if (mSwitch.isChecked()) {
                    switchContainer.setBackground(getResources().getDrawable(R.drawable.master_switch_ripple_effect));
                }

                SettingSingleTextWithNewMasterSwitchItem.this.setTextColorMaster();
            }
        }
    }
    /**
     * Returns the outside listener, or null when none has been set.
     */
    public static CompoundButton.OnCheckedChangeListener getSwitchListener(SettingSingleTextWithNewMasterSwitchItem item) {
        return item.mSwitchListener;
    }

    public static void refreshDescription(SettingSingleTextWithNewMasterSwitchItem item) {
        item.setDescription();
    }

    /**
     * Builds the spoken description from the switch state and the enabled flag. Example: a NORMAL
     * row with label L, checked and disabled, gets "L,\n" + on_text + "\n," + tts_disabled on the
     * row itself; other styles put only the status part on the R.id.container view when it exists.
     */
    private void setDescription() {
        String status = getResources().getString(R.string.off_text);
        String on_status = getResources().getString(R.string.on_text);

        status = mSwitch.isChecked() ? on_status : status;

        String enabled = "";

        // isEnabled is read when this runs, so after setEnabled the disabled suffix changes only
        // on the next refreshDescription call.
        if (!isEnabled()) {
            enabled = "\n," + getResources().getString(R.string.tts_disabled);
        }

        if (switch_style == NORMAL) {
            setContentDescription(mText.getText().toString() + ",\n" + status + enabled);
        } else {
            RelativeLayout r_layout = SettingSingleTextWithNewMasterSwitchItem.super.findViewById(R.id.container);
            if (!(r_layout == null)) {
                r_layout.setContentDescription(status + enabled);
            }
        }

        Log.i("SettingSingleTextWithSwitchItem", "description : " + status + " enabled : " + enabled);
    }

    /**
     * Picks the on or off master text colour from the switch state; callers run it after each
     * change to the container background.
     */
    private void setTextColorMaster() {
        if (mSwitch.isChecked()) {
            setTextColor(getResources().getColor(R.color.notification_master_switch_text_on));
        } else {
            setTextColor(getResources().getColor(R.color.notification_master_switch_text_off));
        }
    }

    public CustomSwitchCompat getSwitch() {
        return mSwitch;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * Redraws the master container for the current state, the master ripple when checked and the
     * rounded off ripple when not; other styles, or a missing container, are left as they are.
     */
    public void setBackgroundStyle() {

        if (switch_style == MASTER_SWITCH) {
            RelativeLayout r_layout = SettingSingleTextWithNewMasterSwitchItem.super.findViewById(R.id.switch_container);

            if ((r_layout != null)) {
                r_layout.setBackground(mSwitch.isChecked() ? getResources().getDrawable(R.drawable.master_switch_ripple_effect) : getResources().getDrawable(R.drawable.rounded_corner_ripple_effect_master_switch_off));

                SettingSingleTextWithNewMasterSwitchItem.this.setTextColorMaster();
            }
        }

    }

    /**
     * Unlike the badge row, 0 gives the list ripple, and any value outside 0 to 3, such as the -1
     * default, leaves the background unchanged.
     */
    public void setBackgroundWithRoundedCorner(int cornerStyle) {
        switch(cornerStyle) {
            case 0:
                setBackground(getResources().getDrawable(R.drawable.list_ripple_effect));
                break;
            case 1:
                setBackground(getResources().getDrawable(R.drawable.top_round_corner_ripple_effect));
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.bottom_rounded_corner_ripple_effect));
                break;
            case 3:
                setBackground(getResources().getDrawable(R.drawable.rounded_corner_ripple_effect));
                break;
        }
    }

    public void setChecked(boolean isChecked) {
        // If the state changes, the switch's own event runs the internal listener; the master
        // background and colour are then redrawn for the new state.
        mSwitch.setChecked(isChecked);
        setBackgroundStyle();
    }

    public void setDividerVisibility(int visibility) {
        // Expects the inflated layout to contain text_switch_divider.
        findViewById(R.id.text_switch_divider).setVisibility(visibility);
    }

    /**
     * Besides the row's focus, clicks and the switch, the master style enables its container and
     * redraws its background and on or off text colour; other styles switch the label between the
     * normal and disabled colour. The description is not refreshed here.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        super.setFocusable(enabled);
        super.setClickable(enabled);

        mSwitch.setEnabled(enabled);

        if (switch_style == MASTER_SWITCH) {
            container = SettingSingleTextWithNewMasterSwitchItem.super.findViewById(R.id.switch_container);

            if (container != null) {
                container.setEnabled(enabled);
                container.setBackground(mSwitch.isChecked() ? getResources().getDrawable(R.drawable.master_switch_ripple_effect) : getResources().getDrawable(R.drawable.rounded_corner_ripple_effect_master_switch_off));

                SettingSingleTextWithNewMasterSwitchItem.this.setTextColorMaster();
            }
        } else {
            setTextColor(enabled ? this.getResources().getColor(R.color.daynight_dark_theme_text_color) : this.getResources().getColor(R.color.list_text_disabled));
        }

    }

    /**
     * Forwards only to the label, which starts or stops its marquee, and leaves the row's own
     * selected state untouched.
     */
    @Override
    public void setSelected(boolean selected) {
        mText.setSelected(selected);
    }

    /**
     * Master style only: swaps the container between the enabled and plain rounded ripples without
     * touching the text colour.
     */
    public void setStyle(boolean isEnabled) {
        if (switch_style == 1) {
            RelativeLayout r_layout = SettingSingleTextWithNewMasterSwitchItem.super.findViewById(R.id.switch_container);

            if ((r_layout != null)) {
                r_layout.setBackground(isEnabled ? getResources().getDrawable(R.drawable.rounded_corner_ripple_effect_enabled) : getResources().getDrawable(R.drawable.rounded_corner_ripple_effect));
            }
        }
    }

    /**
     * Stores the listener rather than replacing the switch's own, so the internal description
     * refresh keeps running; null removes it.
     */
    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener switchListener) {
        mSwitchListener = switchListener;
    }

    public void setSwitchClickable(boolean isClickable) {
        // Affects only the switch; the row's own click handling stays as setEnabled left it.
        mSwitch.setClickable(isClickable);
    }

    public void setText(int textResourceId) {
        mText.setText(textResourceId);
        // Also redraws the master background and text colour, which does nothing for other styles.
        setBackgroundStyle();
    }

    public void setTextAllCaps(boolean allCaps) {
        mText.setAllCaps(allCaps);
    }

    public void setTextColor(int textColor) {
        mText.setTextColor(textColor);
    }

    /**
     * Flips the switch and fires the internal listener, but unlike setChecked does not redraw the
     * master background.
     */
    public void toggle() {
        mSwitch.toggle();
    }
}

/*
 * A horizontal list row that inflates its own child layout and holds a title, a three-part subtext
 * line, a switch and a container of seven day views. init reads the padding, title text and corner
 * style from custom attributes, inflates and binds the children, and then applies those values.
 * After that, callers drive the row through setters that forward to the bound children. Nearly all
 * of these methods assume init has already run.
 */
package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

public class DnDModeDayLayout extends LinearLayout {

    /**
     * The three subtexts sit inside mSubTextContainer and are always set, colored and shown
     * together by the methods below.
     */
    protected TextView mText1;
    protected TextView mStartSubText;
    protected TextView mEndSubText;
    protected TextView mThroughSubText;
    protected LinearLayout mSubTextContainer;
    private SwitchCompat mSwitch;

    /**
     * All seven day views are bound in init, but only their container is exposed, through
     * getContainer.
     */
    protected TextView mDay1;
    protected TextView mDay2;
    protected TextView mDay3;
    protected TextView mDay4;
    protected TextView mDay5;
    protected TextView mDay6;
    protected TextView mDay7;
    protected LinearLayout mDayContainer;

    public DnDModeDayLayout(Context context) {
        // Unlike the other constructors, this one skips init, so every child field stays null
        // until init is called.
        super(context);
    }

    public DnDModeDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public DnDModeDayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    public LinearLayout getContainer() { return mDayContainer; }

    public SwitchCompat getSwitch() { return mSwitch; }

    /**
     * Reads the attributes first and recycles the TypedArray before inflating, because the later
     * steps need the children bound. The inflated layout must contain every id looked up below.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        // getString returns null when the text attribute is unset, so the value passed to setText
        // can be null instead of this empty default.
        String text = "";
        // The corner style is one of the codes 0..3 handled by setBackgroundWithRoundedCorner.
        int roundedCornerStyle = 0; // default : original

        try {
            // Each dimension falls back to a resource value when its attribute is absent.
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingLeft, getResources().getDimensionPixelSize(R.dimen.gap_left));
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingRight, getResources().getDimensionPixelSize(R.dimen.gap_right));
            paddingTop = typedArray.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingTop, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            paddingBottom = typedArray.getDimensionPixelSize(R.styleable.PluginCustomsAttributes_paddingBottom, getResources().getDimensionPixelSize(R.dimen.manager_winset_list_item_top_bottom_padding));
            text = typedArray.getString(R.styleable.PluginCustomsAttributes_text);
            roundedCornerStyle = typedArray.getInt(R.styleable.PluginCustomsAttributes_roundedCornerStyle, 0);
        } catch (Exception e) {
            // on failure the bottom padding falls back to 0
            paddingBottom = 0;
            // Values read before the failing call are kept; the ones after it keep their initial 0
            // or empty-string defaults.
            Log.e("DnDModeDayLayout", "Exception e = " + e);
        } finally {
            typedArray.recycle();
        }

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated children are added directly to this row.
        layoutInflater.inflate(R.layout.setting_item_dnd_day_layout, this, true);
        mText1 = findViewById(R.id.text);
        // A TextView must be selected for a marquee ellipsize to scroll.
        mText1.setSelected(true);
        mStartSubText = findViewById(R.id.subtext_st);
        mThroughSubText = findViewById(R.id.subtext_to);
        mEndSubText = findViewById(R.id.subtext_et);
        mSubTextContainer = findViewById(R.id.subtext_container);
        mSwitch = findViewById(R.id.switch_btn);

        mDay1 = findViewById(R.id.day1);
        mDay2 = findViewById(R.id.day2);
        mDay3 = findViewById(R.id.day3);
        mDay4 = findViewById(R.id.day4);
        mDay5 = findViewById(R.id.day5);
        mDay6 = findViewById(R.id.day6);
        mDay7 = findViewById(R.id.day7);
        mDayContainer = findViewById(R.id.day_container);

        // This must run after the findViewById calls above, because it writes to the subtext
        // views. It applies the marquee to the three subtexts only, not to the title.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setActivated(true);
        setText(text);
        setFocusable(true);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // The relative padding maps left and right to start and end, so the padding mirrors in
        // right-to-left layouts.
        setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height));

        setBackgroundWithRoundedCorner(roundedCornerStyle);

    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * Code 0 gives the plain list ripple, 1 rounds the top corners, 2 rounds the bottom corners
     * and 3 rounds all corners. Any other value leaves the current background unchanged.
     */
    public void setBackgroundWithRoundedCorner(int style) {
        switch(style) {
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
            default:
                break;
        }
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        mStartSubText.setEllipsize(ellipsize);
        mThroughSubText.setEllipsize(ellipsize);
        mEndSubText.setEllipsize(ellipsize);
    }

    /**
     * The enabled state goes to the switch too, but the title and subtexts are left as they are.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mSwitch.setEnabled(enabled);

    }

    /**
     * The arguments fill the start, through and end text views in that order.
     */
    public void setSubText(String subText1, String subText2, String subText3) {
        mStartSubText.setText(subText1);
        mThroughSubText.setText(subText2);
        mEndSubText.setText(subText3);
    }

    public void setSubTextColor(int color) {
        mStartSubText.setTextColor(color);
        mThroughSubText.setTextColor(color);
        mEndSubText.setTextColor(color);
    }

    /**
     * The container and each of its three children receive the same visibility value.
     */
    public void setSubTextVisibility(int visibility) {
        mSubTextContainer.setVisibility(visibility);
        mStartSubText.setVisibility(visibility);
        mThroughSubText.setVisibility(visibility);
        mEndSubText.setVisibility(visibility);
    }

    /**
     * Guards against a null switch, which happens when init never ran. setChecked and isChecked
     * have no such guard.
     */
    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (mSwitch != null) {
            mSwitch.setOnCheckedChangeListener(listener);
        }
    }

    public void setSwitchClickable(boolean enabled) {
        if (mSwitch != null) {
            mSwitch.setClickable(enabled);
        }
    }

    public void setText(String text) {
        mText1.setText(text);
    }
}

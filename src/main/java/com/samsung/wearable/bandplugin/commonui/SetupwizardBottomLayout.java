/*
 * Provides a bottom bar with a previous and a next button, inflated from a layout and configured
 * from XML attributes. The constructors read the button types (bit flags for text, arrow and open
 * icon), the texts and the start and end paddings through setTypeArray. initView then inflates the
 * children, shows or hides their parts, picks which layout takes touches and sets the gravity.
 * Padding and text max width depend on measured sizes, so they are applied once, on the first
 * onMeasure. Public setters later change the text, enabled state, visibility and styling, acting
 * on the current touch layouts.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

public class SetupwizardBottomLayout extends LinearLayout {
    public static final String TAG = "SetupwizardBottomLayout";

    /**
     * Saved in initView and used for string lookups in content descriptions.
     */
    private Context mContext = null;

    // gravity define
    private int mStartPadding = 0;
    /**
     * Pixel offsets from the start and end edges. A nonzero value also switches that button from
     * centered to edge-aligned gravity.
     */
    private int mEndPadding = 0;

    public static final int BOTTOM_PREV_BUTTON = 0;
    public static final int BOTTOM_NEXT_BUTTON = 1;

    /**
     * Flags combine: for example, type 3 is text plus arrow, and 5 is text plus open icon. The
     * types come from integer attributes.
     */
    private static final int BUTTON_TYPE_NONE = 0x00;
    private static final int BUTTON_TYPE_TEXT = 0x01;
    private static final int BUTTON_TYPE_ARROW = 0x02;
    private static final int BUTTON_TYPE_OPEN = 0x04;

    private int mPrevButtonType = BUTTON_TYPE_NONE;
    private int mNextButtonType = BUTTON_TYPE_NONE;
    private String mPrevButtonText = null;
    private String mNextButtonText = null;

    private ImageView mPrevIV = null;
    private TextView mPrevTV = null;
    private ImageView mOpenIV = null;
    private TextView mNextTV = null;

    private LinearLayout mPrevButtonLayout = null;
    private LinearLayout mPrevButtonItemsLayout = null;
    /**
     * The touch layouts alias either the outer button layout or its inner items layout. They are
     * assigned only in initButtonVisibility for a non-NONE type and in setTouchLayoutAsItemLayout.
     */
    private LinearLayout mPrevTouchLayout = null;
    private LinearLayout mNextButtonLayout = null;
    private LinearLayout mNextButtonItemsLayout = null;
    private LinearLayout mNextTouchLayout = null;
    private LinearLayout mButtonContainer = null;

    private View mDivider = null;

    private ProgressBar mFullsyncProgress = null;

    /**
     * onMeasure runs many times, so this guards the one-time measurement setup.
     */
    private boolean initValuesCalled = false;

    public SetupwizardBottomLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both overloads hand the array to setTypeArray, which recycles it.
     */
    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.setupwizard_bottom_layout_attr);
        setTypeArray(typedArray);
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.setupwizard_bottom_layout_attr, defStyle, 0);
        setTypeArray(typedArray);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    private int convertDpToPixel(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public SetupwizardBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(attrs);
        initView(context);
    }

    public SetupwizardBottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        getAttrs(attrs, defStyle);
        initView(context);
    }

    /**
     * The conditional binds after |, so a nonzero padding gives START|CENTER_VERTICAL. A padding
     * of 0 gives CENTER.
     */
    private void initButtonGravity() {
        mPrevButtonLayout
                .setGravity(mStartPadding == 0 ? Gravity.CENTER : Gravity.START
                        | Gravity.CENTER_VERTICAL);

        mNextButtonLayout
                .setGravity(mEndPadding == 0 ? Gravity.CENTER : Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private void initButtonVisibility() {
        // INVISIBLE rather than GONE keeps the button's space, so the other button does not shift.
        if (mPrevButtonType == BUTTON_TYPE_NONE) {
            mPrevButtonLayout.setVisibility(View.INVISIBLE);
        } else {
            final int textViewVisibility = (mPrevButtonType & BUTTON_TYPE_TEXT)
                    == BUTTON_TYPE_TEXT ? View.VISIBLE : View.GONE;
            final int imgVisibility = (mPrevButtonType & BUTTON_TYPE_ARROW)
                    == BUTTON_TYPE_ARROW ? View.VISIBLE : View.GONE;
            // For a text-only type (1) the whole outer layout is the touch target. With the arrow
            // flag (3) only the inner items layout is.
            mPrevTouchLayout = mPrevButtonLayout;
            if (imgVisibility == View.VISIBLE) {
                mPrevTouchLayout = mPrevButtonItemsLayout;
            }
            mPrevTouchLayout.setFocusable(true);
            mPrevTouchLayout.setClickable(true);
            mPrevTouchLayout.setBackgroundResource(R.xml.xml_button_selector);
            mPrevIV.setVisibility(imgVisibility);
            mPrevTV.setVisibility(textViewVisibility);
            mPrevTV.setText(mPrevButtonText);
            mPrevTV.setContentDescription(mPrevButtonText + ","
                    + mContext.getString(R.string.button_tts));
        }

        if (mNextButtonType == BUTTON_TYPE_NONE) {
            mNextButtonLayout.setVisibility(View.INVISIBLE);
        } else {
            final int textViewVisibility = (mNextButtonType & BUTTON_TYPE_TEXT)
                    == BUTTON_TYPE_TEXT ? View.VISIBLE : View.GONE;
            // For the next button, the open flag drives mOpenIV. The arrow flag here only picks
            // the touch layout; it also matters for the max width in initValuesInMeasure.
            final int openImgVisibility = (mNextButtonType & BUTTON_TYPE_OPEN)
                    == BUTTON_TYPE_OPEN ? View.VISIBLE : View.GONE;

            final int arrowImgVisibility = (mNextButtonType & BUTTON_TYPE_ARROW)
                    == BUTTON_TYPE_ARROW ? View.VISIBLE : View.GONE;
            mNextTouchLayout = mNextButtonLayout;
            if (arrowImgVisibility == View.VISIBLE
                    || openImgVisibility == View.VISIBLE) {
                mNextTouchLayout = mNextButtonItemsLayout;
            }

            mNextTouchLayout.setFocusable(true);
            mNextTouchLayout.setClickable(true);
            mNextTouchLayout.setBackgroundResource(R.xml.xml_button_selector);

            mOpenIV.setVisibility(openImgVisibility);
            mNextTV.setVisibility(textViewVisibility);
            mNextTV.setText(mNextButtonText);
            mNextTV.setContentDescription(mNextButtonText + ","
                    + mContext.getString(R.string.button_tts));
            // The progress bar starts hidden whenever a next button is configured.
            mFullsyncProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Called after super.onMeasure, so the children's measured widths are available. Later size
     * changes do not re-run it.
     */
    private void initValuesInMeasure() {
        if (initValuesCalled) {
            return;
        }
        Log.d(TAG, "initValuesInMeasure() is called, should be called once");
        initValuesCalled = true;
        // In RTL layouts the start edge is on the right, so the previous button's padding goes
        // into the right slot and the next button's into the left.
        if (getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL) {
            mPrevButtonLayout.setPadding(0, 0, mStartPadding, 0);
            mNextButtonLayout.setPadding(mEndPadding, 0, 0, 0);
        } else {
            mPrevButtonLayout.setPadding(mStartPadding, 0, 0, 0);
            mNextButtonLayout.setPadding(0, 0, mEndPadding, 0);
        }

        boolean prevArrowVisible = false;
        boolean nextArrowVisible = false;
        boolean nextOpenVisible = false;
        prevArrowVisible = (mPrevButtonType & BUTTON_TYPE_ARROW)
                == BUTTON_TYPE_ARROW;
        nextArrowVisible = (mNextButtonType & BUTTON_TYPE_ARROW)
                == BUTTON_TYPE_ARROW;
        nextOpenVisible = (mNextButtonType & BUTTON_TYPE_OPEN)
                == BUTTON_TYPE_OPEN;

        // Reserves 34 dp plus the start padding beside the text. Example: measured width 400 px at
        // density 2 reserves 68 px, and with a padding of 20 the max width is 312 px.
        if (prevArrowVisible) {
            int maxWidth = mPrevButtonLayout.getMeasuredWidth()
                    - UIUtils.convertDpToPx(getContext(), 34) - mStartPadding;
            Log.d(TAG, "initValuesInMeasure() prev text max width : " + maxWidth);
            mPrevTV.setMaxWidth(maxWidth);
        }
        if (nextOpenVisible || nextArrowVisible) {
            int maxWidth = mNextButtonLayout.getMeasuredWidth()
                    - UIUtils.convertDpToPx(getContext(), 34) - mEndPadding;
            Log.d(TAG, "initValuesInMeasure() next text max width : " + maxWidth);
            mNextTV.setMaxWidth(maxWidth);
        }
    }

    /**
     * inflate setupwizard_bottom_layout. getting button configuration value and
     * initialize each button item.
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflates without attaching, configures the children, then adds the root last.
        // setTypeArray must already have run, because initButtonVisibility reads the types; the
        // constructors call it first.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(
                R.layout.setupwizard_bottom_layout, this, false);
        mContext = context;
        mDivider = rootView
                .findViewById(R.id.setupwizard_bottom_divider);
        mPrevIV = (ImageView) rootView
                .findViewById(R.id.prev_button_iv);
        mOpenIV = (ImageView) rootView
                .findViewById(R.id.open_button_iv);
        // The open icon has no text, so its description combines two strings.
        mOpenIV.setContentDescription(context.getResources().getString(
                R.string.text_move_to_bottom_tts)
                + " "
                + context.getResources().getString(R.string.button_tts));

        mPrevTV = (TextView) rootView
                .findViewById(R.id.prev_button_tv);
        mNextTV = (TextView) rootView
                .findViewById(R.id.next_button_tv);

        mPrevTV.setTextColor(getResources().getColor(
                R.color.setupwizard_button_text_color));
        mNextTV.setTextColor(getResources().getColor(
                R.color.setupwizard_button_text_color));

        mPrevButtonLayout = (LinearLayout) rootView
                .findViewById(R.id.prev_button_layout);
        mNextButtonLayout = (LinearLayout) rootView
                .findViewById(R.id.next_button_layout);
        mPrevButtonItemsLayout = (LinearLayout) rootView
                .findViewById(R.id.prev_button_items_layout);
        mNextButtonItemsLayout = (LinearLayout) rootView
                .findViewById(R.id.next_button_items_layout);
        mFullsyncProgress = (ProgressBar) rootView
                .findViewById(R.id.fullsync_progressbar);
        mButtonContainer = (LinearLayout) rootView
                .findViewById(R.id.button_container_layout);
        initButtonVisibility();
        initButtonGravity();
        addView(rootView);
    }

    /**
     * Missing attributes default to NONE types, null texts and 0 padding. getDimensionPixelSize
     * returns whole pixels. The array is recycled and must not be used afterwards.
     */
    private void setTypeArray(TypedArray typedArray) {
        mPrevButtonType = typedArray.getInt(
                R.styleable.setupwizard_bottom_layout_attr_prevButtonType,
                BUTTON_TYPE_NONE);
        mNextButtonType = typedArray.getInt(
                R.styleable.setupwizard_bottom_layout_attr_nextButtonType,
                BUTTON_TYPE_NONE);
        mPrevButtonText = typedArray.getString(R.styleable.setupwizard_bottom_layout_attr_prevButtonText);
        mNextButtonText = typedArray.getString(R.styleable.setupwizard_bottom_layout_attr_nextButtonText);
        mStartPadding = (int) typedArray
                .getDimensionPixelSize(
                        R.styleable.setupwizard_bottom_layout_attr_startPadding,
                        0);
        mEndPadding = (int) typedArray
                .getDimensionPixelSize(
                        R.styleable.setupwizard_bottom_layout_attr_endPadding, 0);
        typedArray.recycle();
    }

    /**
     * The next-button enable methods use this to decide whether the text or the open icon is the
     * active control.
     */
    public boolean getOpenButtonVisible() {
        return mOpenIV.getVisibility() == View.VISIBLE;
    }

    /**
     * Both text views get the same drawable, with a null check on each.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initShowButtonBackground(boolean showButtonShape) {
        Log.d(TAG, "initShowButtonBackground() showButtonShape:" + showButtonShape);

        int drawableId = R.drawable.button_background;
        if (showButtonShape) {
            drawableId = R.drawable.button_background_vision_show_shape;
        }
        if (mNextTV != null) {
            mNextTV.setBackgroundResource(drawableId);
        }
        if (mPrevTV != null) {
            mPrevTV.setBackgroundResource(drawableId);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initValuesInMeasure();
    }

    public void setBoldForButtonText() {
        mPrevTV.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
        mNextTV.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
    }

    public void setBottomDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    public void setButtonBackgroundColor(int color) {
        if (mButtonContainer != null) {
            mButtonContainer.setBackgroundColor(color);
        }
    }

    public void setButtonBackgroundDrawable(Drawable background) {
        if (mButtonContainer != null) {
            mButtonContainer.setBackground(background);
        }
    }

    /**
     * Only type 1 (next) has an effect: the text is cleared, the description switches to the
     * connecting string, and the progress bar gets the given visibility. Type 0 and other values
     * do nothing.
     */
    public void setButtonProgressBarVisibility(int type, int visibility) {
        switch (type) {
            case 0:
                break;
            case 1:
                mNextButtonText = "";
                mNextTV.setText("");
                mNextTV.setContentDescription(mNextButtonText + ","
                        + mContext.getString(R.string.connecting_content));
                mFullsyncProgress.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * set text for bottom buttons.
     *
     * @param type button type (check on property list :
     *             SetupWizardBottomLayout)
     * @param text text to replace button text.
     */
    public void setButtonText(int type, String text) {
        // Types 0 and 1 match BOTTOM_PREV_BUTTON and BOTTOM_NEXT_BUTTON. Setting the next text
        // also hides the progress bar, which undoes setButtonProgressBarVisibility.
        switch (type) {
            case 0:
                mPrevButtonText = text;
                mPrevTV.setText(mPrevButtonText);
                mPrevTV.setContentDescription(mPrevButtonText + ","
                        + mContext.getString(R.string.button_tts));
                break;
            case 1:
                mNextButtonText = text;
                mNextTV.setText(mNextButtonText);
                mNextTV.setContentDescription(mNextButtonText + ","
                        + mContext.getString(R.string.button_tts));
                mFullsyncProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setButtonVisibility(int buttonType, int visibility) {
        switch (buttonType) {
            case BOTTOM_PREV_BUTTON:
                mPrevButtonLayout.setVisibility(visibility);
                break;
            case BOTTOM_NEXT_BUTTON:
                mNextButtonLayout.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    public void setDividerVisibility(int visibility) {
        if (mDivider != null) {
            mDivider.setVisibility(visibility);
        }
    }

    /**
     * The new LinearLayout params replace the divider's existing ones, so margins or weights set
     * before are dropped.
     */
    public void setDividerWidthAndHeight(int widthPx, int heightPx) {
        LayoutParams params = new LayoutParams(widthPx, heightPx);
        mDivider.setLayoutParams(params);
    }

    public void setNextButtonAlpha(float value) {
        Log.d(TAG, "setNextButtonAlpha()::value = " + value);
        mNextTV.setAlpha(value);
    }

    /**
     * Changes only the enabled state, without alpha. setNextButtonEnabled below also dims the
     * text.
     */
    public void setNextButtonEnable(boolean enable) {
        mNextTV.setEnabled(enable);
        mNextTouchLayout.setEnabled(enable);
    }

    /**
     * Acts only while the open icon is hidden. Enabled text gets alpha 0.85; disabled text gets
     * the float stored in the text-opacity dimension.
     */
    public void setNextButtonEnabled(boolean enabled) {
        if (!this.getOpenButtonVisible()) {
            TypedValue tv = new TypedValue();

            mNextTouchLayout.setEnabled(enabled);
            // getValue with resolveRefs true follows references, so the dimension can be read as a
            // plain float.
            this.getResources().getValue(R.dimen.oobe_bottom_btn_text_opacity,
                    tv, true);
            float opacityText = (enabled) ? 0.85f : tv.getFloat();
            this.getResources().getValue(R.dimen.oobe_bottom_btn_image_opacity,
                    tv, true);
            float opacityImg = (enabled) ? 1.0f : tv.getFloat();

            mNextTV.setAlpha(opacityText);
        }
    }

    /**
     * Only the gravity is refreshed here. The padding itself is applied once in
     * initValuesInMeasure, so after the first measure the new value changes gravity and the
     * restore styling only.
     */
    public void setNextButtonEndPadding(int endPadding) {
        Log.d(TAG, "setNextButtonEndPadding()");
        mEndPadding = endPadding;
        initButtonGravity();
    }

    /**
     * Styles whichever layout is the next touch target as a filled button that wraps its content.
     * Requires that layout to already have layout params.
     */
    public void setNextButtonForContinueButton() {
        mNextTouchLayout.setBackgroundResource(R.drawable.gm_color_button);
        mNextTV.setTextColor(Color.WHITE);
        int btnLRPadding = convertDpToPixel(10);
        int btnTBPadding = convertDpToPixel(5);
        mNextTV.setPadding(btnLRPadding, btnTBPadding, btnLRPadding,
                btnTBPadding);
        ViewGroup.LayoutParams layoutParams = mNextTouchLayout.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        mNextTouchLayout.setLayoutParams(layoutParams);
    }

    /**
     * Styles the outer next layout rather than the touch layout. The 18 vertical padding is passed
     * as raw pixels, not converted from dp.
     */
    public void setNextButtonForRestore() {
        mNextButtonLayout.setBackgroundResource(R.drawable.gm_color_button);
        mNextTV.setTextColor(Color.WHITE);
        int btnLeftPadding = convertDpToPixel(24);
        int btnTBPadding = convertDpToPixel(5);
        mNextTV.setPadding(btnLeftPadding, btnTBPadding, 0, btnTBPadding);
        mNextButtonLayout.setPadding(mEndPadding, 18, mEndPadding, 18);
        ViewGroup.LayoutParams layoutParams = mNextButtonLayout.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        mNextButtonLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only the text is hidden; the touch layout and any listener stay in place.
     */
    public void setNextButtonVisible(int visibility) {
        mNextTV.setVisibility(visibility);
    }

    /**
     * The listener goes to the current touch layout. Listeners registered before
     * setTouchLayoutAsItemLayout stay on the old layout, which that method makes non-clickable, so
     * register them afterwards.
     */
    public void setOnClickButtonListener(int buttonType,
                                         View.OnClickListener onClickListener) {
        switch (buttonType) {
            case 0:
                mPrevTouchLayout.setOnClickListener(onClickListener);
                break;
            case 1:
                mNextTouchLayout.setOnClickListener(onClickListener);
                break;
            default:
                break;
        }

    }

    public void setOpenButtonEnable(boolean enable) {
        mOpenIV.setEnabled(enable);
    }

    /**
     * Acts only while the open icon is visible. Enables the next touch layout and dims the icon to
     * the dimension's opacity when disabled.
     */
    public void setOpenButtonEnabled(boolean enabled) {
        if (this.getOpenButtonVisible()) {
            TypedValue tv = new TypedValue();

            mNextTouchLayout.setEnabled(enabled);

            this.getResources().getValue(R.dimen.oobe_bottom_btn_image_opacity,
                    tv, true);
            float opacityImg = (enabled) ? 1.0f : tv.getFloat();
            mOpenIV.setAlpha(opacityImg);
        }
    }

    public void setOpenButtonVisible(int visibility) {
        mOpenIV.setVisibility(visibility);
    }

    /**
     * Switches between the two: true shows the open icon and hides the text, false does the
     * reverse. The touch layout is unchanged.
     */
    public void setOpenButtonVisibleByScroll(boolean scrolled) {
        final int openImgVisibility = scrolled ? View.VISIBLE : View.GONE;
        final int textViewVisibility = scrolled ? View.GONE : View.VISIBLE;

        mOpenIV.setVisibility(openImgVisibility);
        mNextTV.setVisibility(textViewVisibility);
    }

    /**
     * The previous button dims both parts: the text to the text opacity and the arrow to the image
     * opacity, with 0.85 and 1.0 when enabled.
     */
    public void setPrevButtonEnabled(boolean enabled) {
        TypedValue tv = new TypedValue();

        mPrevTouchLayout.setEnabled(enabled);

        this.getResources().getValue(R.dimen.oobe_bottom_btn_text_opacity, tv,
                true);
        float opacityText = (enabled) ? 0.85f : tv.getFloat();

        this.getResources().getValue(R.dimen.oobe_bottom_btn_image_opacity, tv,
                true);
        float opacityImg = (enabled) ? 1.0f : tv.getFloat();

        mPrevIV.setAlpha(opacityImg);
        mPrevTV.setAlpha(opacityText);
    }

    /**
     * Moves the touch role of both buttons to their inner items layouts with a ripple background.
     * It first makes the old layouts non-focusable and non-clickable, and needs both touch layouts
     * assigned, so both types must be non-NONE.
     */
    public void setTouchLayoutAsItemLayout() {
        mPrevTouchLayout.setFocusable(false);
        mPrevTouchLayout.setClickable(false);
        mPrevTouchLayout = mPrevButtonItemsLayout;
        mPrevTouchLayout.setFocusable(true);
        mPrevTouchLayout.setClickable(true);
        mPrevTouchLayout.setBackgroundResource(R.drawable.rectangle_ripple_effect);

        mNextTouchLayout.setFocusable(false);
        mNextTouchLayout.setClickable(false);
        mNextTouchLayout = mNextButtonItemsLayout;
        mNextTouchLayout.setFocusable(true);
        mNextTouchLayout.setClickable(true);
        mNextTouchLayout.setBackgroundResource(R.drawable.rectangle_ripple_effect);
    }
}

/*
 * Renders one tip as a card row with an image, a text body, an action button and a cancel icon,
 * and turns clicks into IHandler callbacks. init inflates the layout, binds the child views and
 * applies the XML text attributes; every other method that touches a child view needs init to have
 * run. show and close flip a private visible flag and report it to the TipsVisibilitylistener, and
 * isShown returns that flag rather than the real view state. Only forceClose hides the view
 * directly, and it does not notify the listener.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.CommonUtils;

public class TipView extends RelativeLayout implements View.OnClickListener {

    public interface IHandler {
        void onClose();

        void onClick();

        void onButtonClick();
    }


    private Button mButton;
    private TipsCard.TipsVisibilitylistener tipVisibilitylistener;

    /**
     * The visibility listener receives true from show and false from close, including the close
     * that runs before the button and cancel callbacks.
     */
    public TipsCard.TipsVisibilitylistener getTipVisibilitylistener() {
        return tipVisibilitylistener;
    }

    public void setTipVisibilitylistener(TipsCard.TipsVisibilitylistener tipVisibilitylistener) {
        this.tipVisibilitylistener = tipVisibilitylistener;
    }

    private TextView mContent;
    private FrameLayout mButtonContainer;
    private RelativeLayout.LayoutParams mButtonContainerLayoutParam;
    private LinearLayout mButtonContainerParentLayout;
    private IHandler mListener;
    private ImageView tipsImage, cancelButton;
    private RelativeLayout imageViewContainer;
    /**
     * Logical shown state, set only by show, close and forceClose; it can differ from
     * getVisibility.
     */
    private boolean visible;

    public void setImageVisibility(int visibility) {
        imageViewContainer.setVisibility(visibility);
    }

    /**
     * Returns the logical flag, so callers such as TipsCard see whether the tip was shown or
     * closed, not whether the view is on screen.
     */
    @Override
    public boolean isShown() {
        return visible;
    }

    /**
     * Passing ALIGN_PARENT_RIGHT centres the button row: the rule is added, then swapped for
     * CENTER_IN_PARENT. Any other value leaves it aligned right.
     */
    public void setButtonAlignment(int alignment) {
        mButtonContainerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
        if (alignment == RelativeLayout.ALIGN_PARENT_RIGHT) {
            mButtonContainerLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mButtonContainerLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
        }
        mButtonContainerParentLayout.setLayoutParams(mButtonContainerLayoutParam);
    }

    public void setButtonText(int buttonText) {
        mButton.setText(buttonText);
    }

    public void setButtonText(String buttonText) {
        mButton.setText(buttonText);
    }

    /**
     * Does not call init, so the child view fields stay null with this constructor.
     */
    public TipView(Context context) {
        super(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setContent(int contentText) {
        mContent.setText(contentText);
    }

    public void setContent(String contentText) {
        mContent.setText(contentText);
    }

    public void setImage(int resId) {
        tipsImage.setImageBitmap(getOptimizedTipImage(resId));
    }

    /**
     * Scales the drawable to the fixed tip image height and keeps its aspect ratio; for example, a
     * 120px height and a 200x100 drawable give width 120*200/100 = 240.
     */
    private Bitmap getOptimizedTipImage(int resID) {
        Drawable imageDrawable = getResources().getDrawable(resID);
        float height = getResources().getDimension(R.dimen.tip_card_image_height);
        float width = (height * imageDrawable.getIntrinsicWidth()) / imageDrawable.getIntrinsicHeight();
        return CommonUtils.getBitmapFromDrawableWithActualSize(imageDrawable, (int) width, (int) height);
    }

    public void init(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PluginCustomsAttributes, 0, 0);

        // text is never displayed; it is only used to decide whether the card is hidden.
        String text, subtext, buttonText;
        try {
            text = attributes.getString(R.styleable.PluginCustomsAttributes_text);
            subtext = attributes.getString(R.styleable.PluginCustomsAttributes_subtext);
            buttonText = attributes.getString(R.styleable.PluginCustomsAttributes_buttontext);
        } finally {
            attributes.recycle();
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.tip_view, this, true);
        imageViewContainer = (RelativeLayout) findViewById(R.id.imageView_container);
        tipsImage = (ImageView) findViewById(R.id.tips_image);
        mContent = (TextView) findViewById(R.id.content);
        mButton = (Button) findViewById(R.id.button);
        // The button itself takes no clicks, so taps reach its container, which is the view
        // registered with this listener.
        mButton.setClickable(false);
        mButtonContainer = (FrameLayout) findViewById(R.id.button_container);
        mButtonContainer.setOnClickListener(this);
        // Copies the button's description to the container because the container is the focusable
        // click target.
        mButtonContainer.setContentDescription(mButton.getContentDescription());
        mButtonContainerParentLayout = (LinearLayout) findViewById(R.id.button_container_llayout);
        mButtonContainerLayoutParam = ((LayoutParams) (mButtonContainerParentLayout.getLayoutParams()));
        cancelButton = (ImageView) findViewById(R.id.content_cancel_icon);
        cancelButton.setOnClickListener(this);

        int currentLayoutDirection = this.getResources().getConfiguration().getLayoutDirection();
        // In right-to-left layouts the body text is right-aligned.
        if (currentLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mContent.setGravity(Gravity.RIGHT);
        }
        if (!TextUtils.isEmpty(subtext)) {
            setContent(subtext);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            setButtonText(buttonText);
        }

        // if there are no texts, hide this card
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(subtext)) {
            setVisibility(View.GONE);
        }

        setFocusable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        int textMinHeight = getResources().getDimensionPixelSize(R.dimen.manager_winset_2_line_list_item_height);
        setMinimumHeight(textMinHeight);
    }

    public void setListener(IHandler listener) {
        this.mListener = listener;
    }

    /**
     * Returns early with no listener, so close is not called either. The button and cancel paths
     * call close first, which notifies the visibility listener, and only then call the handler.
     * Any other view that uses this listener gets onClick with no close.
     */
    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view.getId() == R.id.button_container) {
            close();
            mListener.onButtonClick();
        } else if (view.getId() == R.id.content_cancel_icon) {
            close();
            mListener.onClose();
        } else {
            mListener.onClick();
        }
    }

    public void setButtonVisibility(int visibility) {
        mButtonContainer.setVisibility(visibility);
    }

    /**
     * Only the button container's clickability changes; this view's own clickable state is left as
     * is.
     */
    @Override
    public void setClickable(boolean clickable) {
        mButtonContainer.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling also makes the button container unclickable.
        mButtonContainer.setClickable(enabled);
    }

    public void show() {
        visible = true;
        if (tipVisibilitylistener != null) {
            tipVisibilitylistener.onVisibilityChanged(true);
        }
    }

    public void close() {
        visible = false;
        if (tipVisibilitylistener != null) {
            tipVisibilitylistener.onVisibilityChanged(false);
        }
    }

    public boolean getEnabled() {
        return isEnabled();
    }

    /**
     * Acts only when the tip is logically shown, and hides it at once without telling the
     * visibility listener.
     */
    public void forceClose() {
        if (visible) {
            visible = false;
            setVisibility(View.GONE);
        }
    }
}

package com.samsung.wearable.bandplugin.commonui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

/**
 * The plugin's common popup: an optional title, a body and up to three buttons (cancel, mid, ok).
 * The constructor picks the shape; createDialog builds the views, and the setters then fill them.
 * A button without a listener just dismisses the dialog.
 */
public class CommonDialog extends Dialog {
    /** titleType: a title line (any other value: no title). */
    private static final int TITLE_SHOWN = 1;
    /** bodyType: a message with a check box, a message with a spinning progress (else a message). */
    private static final int BODY_CHECKBOX = 1;
    private static final int BODY_PROGRESS = 4;
    /** buttonType: none, cancel and ok (3 and 4), cancel, mid and ok (any other value: ok only). */
    private static final int BUTTONS_NONE = 0;
    private static final int BUTTONS_CANCEL_OK = 3;
    private static final int BUTTONS_CANCEL_OK_CONFIRM = 4;
    private static final int BUTTONS_CANCEL_MID_OK = 6;

    private final int mTitleType;
    private final int mBodyType;
    private final int mButtonType;
    private int mDialogType;

    private LinearLayout mRoot;
    protected TextView mTitleTV;
    private TextView mMessage;
    private LinearLayout mScrollMessageLayout;
    private CheckBox mCheckBox;
    protected TextView mCancelBtn;
    private TextView mMidBtn;
    private TextView mOkBtn;
    // Colours set before createDialog are kept and applied once the views exist.
    private Integer mButtonColor;
    private Integer mMessageColor;
    /** The dialog that shows: this one, or the one a subclass builds in its own createDialog. */
    protected Dialog mDialog = this;

    public CommonDialog(Context context, int titleType, int bodyType, int buttonType) {
        super(context);
        mTitleType = titleType;
        mBodyType = bodyType;
        mButtonType = buttonType;
    }

    /** Builds the views for the shape given to the constructor and shows the dialog; call it before the setters. */
    public void createDialog() {
        if (mRoot != null) {
            return;
        }
        buildViews();
        // Showing on a finishing activity would fail, so the dialog is then left built but not shown.
        Activity owner = getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        try {
            show();
        } catch (WindowManager.BadTokenException e) {
            android.util.Log.i("CommonDialog", "createDialog: " + e);
        }
    }

    private void buildViews() {
        if (mRoot != null) {
            return;
        }
        Context context = getContext();
        int pad = dp(24);
        mRoot = new LinearLayout(context);
        mRoot.setId(R.id.dialog_layout);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setPadding(pad, pad, pad, dp(8));

        mTitleTV = new TextView(context);
        mTitleTV.setId(R.id.popup_title_textview);
        mTitleTV.setTextSize(20);
        mTitleTV.setPadding(0, 0, 0, dp(12));
        mRoot.addView(mTitleTV, matchWrap());

        mMessage = new TextView(context);
        mMessage.setId(R.id.popup_message_textview);
        mMessage.setTextSize(15);
        if (mBodyType == BODY_PROGRESS) {
            LinearLayout row = new LinearLayout(context);
            row.setId(R.id.progress_bar_popup_layout);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ProgressBar progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            row.addView(progress, new LinearLayout.LayoutParams(dp(40), dp(40)));
            mMessage.setPadding(dp(16), 0, 0, 0);
            row.addView(mMessage, matchWrap());
            mRoot.addView(row, matchWrap());
        } else {
            ScrollView scroll = new ScrollView(context);
            scroll.setId(R.id.popup_scroll_layout);
            mScrollMessageLayout = new LinearLayout(context);
            mScrollMessageLayout.setId(R.id.popup_scroll_message_layout);
            mScrollMessageLayout.setOrientation(LinearLayout.VERTICAL);
            mScrollMessageLayout.addView(mMessage, matchWrap());
            scroll.addView(mScrollMessageLayout, matchWrap());
            mRoot.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        mCheckBox = new CheckBox(context);
        mCheckBox.setId(R.id.checkbox);
        mCheckBox.setVisibility(mBodyType == BODY_CHECKBOX ? View.VISIBLE : View.GONE);
        mRoot.addView(mCheckBox, matchWrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setId(R.id.popup_button_layout);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(16), 0, 0);
        mCancelBtn = addButton(buttons, R.id.cancel_btn, context.getString(android.R.string.cancel));
        mMidBtn = addButton(buttons, R.id.mid_btn, "");
        mOkBtn = addButton(buttons, R.id.ok_btn, context.getString(android.R.string.ok));
        makeDialogForm();
        buttons.setVisibility(mButtonType == BUTTONS_NONE ? View.GONE : View.VISIBLE);
        mRoot.addView(buttons, matchWrap());

        applyColors();
        setContentView(mRoot);
    }

    /** Shows or hides the title and the buttons as the dialog's shape asks. */
    protected void makeDialogForm() {
        if (mTitleTV != null) {
            mTitleTV.setVisibility(mTitleType == TITLE_SHOWN ? View.VISIBLE : View.GONE);
        }
        if (mCancelBtn != null) {
            mCancelBtn.setVisibility(hasCancel() ? View.VISIBLE : View.GONE);
        }
        if (mMidBtn != null) {
            mMidBtn.setVisibility(mButtonType == BUTTONS_CANCEL_MID_OK ? View.VISIBLE : View.GONE);
        }
        if (mOkBtn != null) {
            mOkBtn.setVisibility(mButtonType == BUTTONS_NONE ? View.GONE : View.VISIBLE);
        }
    }

    /** Finds the title, message and buttons in a content view that holds the dialog's ids. */
    public void getResourceID(View dialogView) {
        mTitleTV = dialogView.findViewById(R.id.popup_title_textview);
        mMessage = dialogView.findViewById(R.id.popup_message_textview);
        mCancelBtn = dialogView.findViewById(R.id.cancel_btn);
        mMidBtn = dialogView.findViewById(R.id.mid_btn);
        mOkBtn = dialogView.findViewById(R.id.ok_btn);
    }

    /** Applies the shape and the colours again once the texts are set. */
    public void updateDialogLayout() {
        createDialog();
        makeDialogForm();
        applyColors();
    }

    /** Colours the ok button, which deletes, red. */
    public void setDeleteButtonColorToRed() {
        setOkBtnColor(Color.RED);
    }

    @Override
    public void show() {
        if (mDialog != this) {
            mDialog.show();
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (mDialog != this) {
            mDialog.dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mDialog != this ? mDialog.isShowing() : super.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildViews();
    }

    private boolean hasCancel() {
        return mButtonType == BUTTONS_CANCEL_OK || mButtonType == BUTTONS_CANCEL_OK_CONFIRM || mButtonType == BUTTONS_CANCEL_MID_OK;
    }

    private TextView addButton(LinearLayout parent, int id, CharSequence text) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(v -> dismiss());
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    private void applyColors() {
        if (mRoot == null) {
            return;
        }
        if (mButtonColor != null) {
            mCancelBtn.setTextColor(mButtonColor);
            mMidBtn.setTextColor(mButtonColor);
            mOkBtn.setTextColor(mButtonColor);
        }
        if (mMessageColor != null) {
            mMessage.setTextColor(mMessageColor);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleTV == null) {
            createDialog();
        }
        mTitleTV.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setMessage(CharSequence message) {
        createDialog();
        mMessage.setText(message);
    }

    public void setMessage(String message) {
        setMessage((CharSequence) message);
    }

    public void setTextToOkBtn(CharSequence text) {
        createDialog();
        mOkBtn.setText(text);
    }

    public void setTextToCancelBtn(CharSequence text) {
        createDialog();
        mCancelBtn.setText(text);
    }

    public void setTextToMidBtn(CharSequence text) {
        createDialog();
        mMidBtn.setText(text);
    }

    public void setTextToCheckBox(CharSequence text) {
        createDialog();
        mCheckBox.setText(text);
    }

    public void setOkBtnListener(View.OnClickListener listener) {
        createDialog();
        mOkBtn.setOnClickListener(listener);
    }

    public void setCancelBtnListener(View.OnClickListener listener) {
        if (mCancelBtn == null) {
            createDialog();
        }
        mCancelBtn.setOnClickListener(listener);
    }

    public void setMidBtnListener(View.OnClickListener listener) {
        createDialog();
        mMidBtn.setOnClickListener(listener);
    }

    /** The listener runs on each click of the check box, after the box has changed its state. */
    public void setCheckBoxListener(View.OnClickListener listener) {
        createDialog();
        mCheckBox.setOnClickListener(listener);
    }

    public boolean isCheckedCB() {
        createDialog();
        return mCheckBox.isChecked();
    }

    /** Flips the check box. */
    public void setCheckCB() {
        createDialog();
        mCheckBox.setChecked(!mCheckBox.isChecked());
    }

    public void setOkBtnEnable(boolean enable) {
        createDialog();
        mOkBtn.setEnabled(enable);
        mOkBtn.setAlpha(enable ? 1f : 0.4f);
    }

    public void setCancelBtnEnable(boolean enable) {
        if (mCancelBtn == null) {
            createDialog();
        }
        mCancelBtn.setEnabled(enable);
        mCancelBtn.setAlpha(enable ? 1f : 0.4f);
    }

    public void setOkBtnColor(int color) {
        createDialog();
        mOkBtn.setTextColor(color);
    }

    public void setSelectedforOkBtn(boolean selected) {
        createDialog();
        mOkBtn.setSelected(selected);
    }

    /** Lets the buttons take key focus, the ok button first. */
    public void setFocusToButtons() {
        createDialog();
        mCancelBtn.setFocusableInTouchMode(true);
        mMidBtn.setFocusableInTouchMode(true);
        mOkBtn.setFocusableInTouchMode(true);
        mOkBtn.requestFocus();
    }

    public void setColorToCancelSaveAndMessageBtn(int buttonColor, int messageColor) {
        mButtonColor = buttonColor;
        mMessageColor = messageColor;
        applyColors();
    }

    public void setColorToCancelSaveDiscardAndMessageBtn(int buttonColor, int messageColor) {
        setColorToCancelSaveAndMessageBtn(buttonColor, messageColor);
    }

    public TextView getMidBtn() {
        createDialog();
        return mMidBtn;
    }

    /** The dialog's whole content. */
    public View getView() {
        createDialog();
        return mRoot;
    }

    /** A view of the content by id, or null when this shape has none. */
    public View getLayout(int id) {
        createDialog();
        return mRoot.findViewById(id);
    }

    public int getDialogType() {
        return mDialogType;
    }

    public void setDialogType(int dialogType) {
        mDialogType = dialogType;
    }
}

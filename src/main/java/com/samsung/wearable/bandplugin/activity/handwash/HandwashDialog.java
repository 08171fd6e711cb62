/*
 * Wraps an AlertDialog around the handwash_dialog layout, which has a title, a radio group and
 * text-view OK and cancel buttons. createDialog must run first: it inflates the layout, looks up
 * the child views, builds the dialog, pins it to the bottom of the screen and shows it. Most
 * setters write straight to those views or to the dialog, so they need createDialog to have run.
 * dismiss drops both the dialog and the context, so an instance is meant for one showing.
 */
package com.samsung.wearable.bandplugin.activity.handwash;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.util.Log;

public class HandwashDialog {
    private static final String TAG = "HandwashDialog";
    private View mView;
    private AlertDialog mDialog;
    private Context mContext;
    private RadioGroup radioGroup;
    private LargeSizeTextView titleTV;
    private LargeSizeTextView okBtn;
    private LargeSizeTextView cancelBtn;

    public HandwashDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Must run after mView is inflated, since every lookup goes through it.
     */
    private void getResourceID() {
        titleTV = mView.findViewById(R.id.titleView);
        radioGroup = mView.findViewById(R.id.radioGrp);
        okBtn = mView.findViewById(R.id.ok_btn);
        cancelBtn = mView.findViewById(R.id.cancel_btn);
    }

    private void setDialogWindowForm() {
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().
                setBackgroundDrawableResource(R.drawable.dialog_drawable_inset);
    }

    public void addRadioBtn(View radioBtn) {
        radioGroup.addView(radioBtn);
    }

    public void createDialog() {
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.handwash_dialog, null);

        getResourceID();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(mView);

        mDialog = builder.create();
        mDialog.setCancelable(true);

        setDialogWindowForm();

        // Showing a dialog for a finishing activity cannot succeed, so the dialog is built but
        // left unshown.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            Log.i(TAG, "current activity is finishing, can't show the dialog");
            return;
        }
        try {
            // BadTokenException is thrown when the window token is no longer valid; it is logged
            // so the caller carries on without a visible dialog.
            mDialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.i(TAG, "createDialog: error: " + e);
        }
    }

    public void dismiss() {
        // Casts the context to Activity, so this needs an Activity context, and skips dismissal
        // once that activity is finishing.
        if (mDialog != null && !((Activity) mContext).isFinishing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "createDialog: error: " + e);
                e.printStackTrace();
            } finally {
                // The finally block clears the references even if dismiss throws, so isShowing
                // then reports false and a second dismiss does nothing.
                mDialog = null;
                mContext = null;
            }
        }
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public boolean isShowing() {
        // Reports false both before createDialog and after dismiss.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void setCancelBtnListener(View.OnClickListener clicklistener) {
        cancelBtn.setOnClickListener(clicklistener);
    }

    /**
     * Unlike the other setters, this one logs instead of failing when no dialog exists yet.
     */
    public void setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        } else {
            Log.i(TAG, "mDialog is null. please create dialog first.");
        }
    }

    public void setOkBtnListener(View.OnClickListener okclicklistener) {
        okBtn.setOnClickListener(okclicklistener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismiss) {
        mDialog.setOnDismissListener(onDismiss);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener keylistener) {
        mDialog.setOnKeyListener(keylistener);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

}

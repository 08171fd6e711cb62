/*
 * Builds one of many pop-up dialogs on a ProgressDialog base, choosing the layout and its wiring
 * in onCreate from the category integer given to the constructor. Callers set text, title and
 * android.os.Handler callbacks before show(), and each button, row or checkbox tap posts a Message
 * to the matching handler rather than calling code directly. In the rename, PIN and code dialogs,
 * the OK tap copies the typed text into the message field so the OK handler can read it back with
 * getMessageText(). Two shared InputFilter fields reject emoji and cap length at 32, and they
 * raise invalidInputFlag so the text watchers can clear the error look once the text shrinks
 * again. The list setters and the progress setters look up views directly, so they only work once
 * onCreate has set a content view; dismiss() then clears the context and most handlers.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.ActivityStackManager;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

/**
 * Every category handled in onCreate replaces the content view with its own layout, so the stock
 * ProgressDialog content is not what the user sees; the download-progress category supplies its
 * own LinearProgressIndicator and text instead.
 */
public class CustomDialog extends ProgressDialog {
    private static final String TAG = "CustomDialog";
    /**
     * Category codes are plain ints compared in the onCreate switch; a value with no case there
     * makes the dialog dismiss itself as soon as it is created.
     */
    public static final int OK = 10;
    public static final int FIRST_INDEX = 0;
    public static final int OK_CANCEL = 3;
    public static final int OK_CANCEL_CHECK = 9;
    public static final int OK_CANCEL_CHECK_IMAGE = 25;
    public static final int OK_CHECK = 15;
    public static final int ADD_BANDFACE_DIALOG = 34;
    public static final int CONFIRMATION_CODE = 24;
    public static final int DISCONNECT = 2;
    public static final int CONNECT = 1;
    public static final int LOCATION_EULA = 19;
    public static final int PPR_TERMS_AND_CONDITIONS = 28;
    public static final int INPUT_PIN = 14;
    /**
     * Serves as both the length cap and the minimum that enables OK in the PIN dialog, so a PIN
     * can only be submitted with exactly 4 digits; it is also the number formatted into that
     * dialog's error text.
     */
    public static final int FMD_PIN_MAX_MIN_INPUT_LENGTH = 4;
    public static final int RENAME = 4;
    public static final int RENAME_NO_PRIVATE_IME = 6;
    /**
     * Cap used by lengthFilter for RENAME, RENAME_NO_PRIVATE_IME and CONTACT_INFO_FMG, and the
     * number formatted into their error text; the watchers also compare the trimmed length against
     * it to decide when to clear the error.
     */
    public static final int RENAME_MAX_INPUT_LENGTH = 32;
    public static final int SAVE = 5;
    public static final int SINGLE_SELECT = 7;
    /**
     * Passed to TextView.setTextSize(float), which reads the value in scaled pixels, for the title
     * restyled by setListAdapter_custom_dialog.
     */
    private static final int SORT_BY_TITLE_SIZE = 18;
    public static final int CONTACT_INFO_FMG = 20;
    public static final int TEXT_WITH_LINK_CHECK = 8;
    public static final int CONTACT_US_GUIDE_XIAOMI = 31;
    public static final int LABS_INPUT_DEVICE_POPUP = 29;
    public static final int NO_RADIO_SINGLE_SELECT = 26;
    public static final int MORE_INFORMATION = 27;
    public static final int RESTORE_FAIL = 13;
    public static final int TITLE_EDITTEXT_CANCEL_SAVE_DISCARD = 32;
    public static final int BANDFACE_DOWNLOAD_PROGRESS_DIALOG = 35;
    public static final int CATEGORY_STUB_DOWNLOAD_BANDFACE = 33;
    /**
     * Raised by lengthFilter and the PIN length filter whenever they have to cut an edit, at the
     * same moment they tint the field and show the error text. The text watchers reset it, untint
     * the field and hide the error once the trimmed length is below the cap again. Only one input
     * layout is active per dialog, so one flag serves every input category.
     */
    private boolean invalidInputFlag;
    /**
     * Chosen layout category; set once by the constructor and read once by the onCreate switch.
     */
    private int mCategory = 0;
    /**
     * Applied to the title view only by the SAVE category, and only when onCreate runs, so it must
     * be set through setTitleVisibility before show().
     */
    private int mTitleVisibility = View.VISIBLE;
    /**
     * Visibility given to the image block in OK_CANCEL_CHECK_IMAGE; it keeps the GONE default
     * unless changed before onCreate.
     */
    private int mImageVisible = View.GONE;
    /**
     * Set by the constructor and replaced by setListAdapter_custom_dialog. dismiss() sets it to
     * null, so anything that reads it (resource lookups, toasts, starting activities) has to
     * happen before the dialog is dismissed.
     */
    protected Context mContext;
    /**
     * Placeholders that show if the caller never sets a title or message. mMessage also carries
     * results out: the input categories overwrite it with the field's text on OK, just before
     * posting to the OK handler.
     */
    private String mTitle = "title";
    private String mMessage = "message";
    /**
     * Bound only by the download-progress layout; setProgressValue and setProgressText check these
     * for null and do nothing before onCreate or in any other category.
     */
    private LinearProgressIndicator mProgress = null;
    private TextView mProgressText = null;
    /**
     * Callback handlers. Button taps mostly post an empty message with what 0, the back key posts
     * -1 to the cancel handler, list taps post the row position after 200 ms, and checkbox rows
     * post 0 or 1 with a meaning that depends on the category. Because messages are posted, the
     * receiving code runs later on the handler's looper, not inside the click.
     */
    private Handler mOkHandler = null;
    private Handler mCancelHandler = null;
    private Handler mLinkHandler = null;
    private Handler mSelectHandler = null;
    private Handler mShowCheckHandler = null;
    private Handler mDiscardHandler = null;
    private Handler mSeeAllHandler = null;
    /**
     * Looked up lazily so the list setters and the SINGLE_SELECT case share one ListView; the
     * lookup only finds a view after onCreate has set a layout that contains
     * listview_single_select.
     */
    private ListView mListView = null;
    /**
     * Passed with the device image view to HostManagerUtils.setImageViewBackground in the CONNECT
     * category.
     */
    private String mConnectDeviceName = null;
    /**
     * Only the OK_CANCEL_CHECK_IMAGE case reads this flag.
     */
    private boolean isVerizon = false;
    /**
     * Texts for MORE_INFORMATION filled by setMoreText: mMoreText is the body and mMoreLinkText
     * the underlined link label.
     */
    private String mMoreText;
    private String mMoreLinkText;
    /**
     * Inputs for PPR_TERMS_AND_CONDITIONS set through setPprDialog: the name is formatted into the
     * top text and the type chooses which of two sections stay visible.
     */
    String mNetworkName = "Dummy";
    int mPprType = 0;

    /**
     * Shared OK action of the band-face dialogs: posts an empty message with what 0, and does
     * nothing when no OK handler was set or dismiss() has already cleared it.
     */
    private void handleOKClicked() {
        if (mOkHandler != null) {
            mOkHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Formats the agreement label and tints its parenthesised part, from the first "(" through the
     * first ")", with the label colour. For example a format "%s (optional)" with "Agree" gives
     * "Agree (optional)", and the span covers indexes 6 to 16, the ")" at 15 plus one. The format
     * must contain both brackets: if either is missing indexOf returns -1 and setSpan receives a
     * range it rejects.
     */
    private SpannableStringBuilder processDiagnosticDataOptionText(Context context, String agreeText, String optionalFormat) {
        String str = String.format(optionalFormat, agreeText);
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        String optional = "(";
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.about_device_info_label)), str.indexOf(optional), str.indexOf(")") + 1, 0);
        return spannable;
    }



    public void setSingleSelectHandler(Handler selectHandler) {
        this.mSelectHandler = selectHandler;
    }

    /**
     * Fills the list with radio rows from a String array. The adapter checks the radio on row 0
     * and clears it on every other row; selectNum is used only to scroll that row to the top. It
     * must run after show(), since the ListView is looked up in the content view built by
     * onCreate. No click listener is set here; the SINGLE_SELECT case in onCreate supplies one.
     */
    public void setListAdapter(String[] strings, int selectNum) {
        if (mListView == null) {
            mListView = (ListView) findViewById(R.id.listview_single_select);
        }
        // The parent getView fills the title text; the radio state is then set in both directions
        // on every bind, because a recycled row view arrives with whatever check state it had for
        // its previous position.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, R.layout.item_single_select, R.id.single_select_item_title, strings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton)).setChecked(true);
                } else {
                    ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton)).setChecked(false);
                }
                return view;
            }
        };
        mListView.setAdapter(aa);
        // Lists of more than nine entries get a fixed height so they scroll inside the dialog
        // instead of growing; shorter lists keep the height from the layout.
        if (strings.length > 9) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            final float density = displayMetrics.density;
            // Converts 435 dp to pixels with rounding; at density 2.75 that is (int)(1196.25 +
            // 0.5) = 1196 px.
            int height = (int) (435 * density + 0.5f);
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = height;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
        // Positions the list so the row at selectNum sits at the top edge, offset 0 px.
        mListView.setSelectionFromTop(selectNum, 0);
    }

    /**
     * Only stores the text; the title view is filled from it in onCreate, so a call after show()
     * does not change what is on screen.
     */
    public void setTitleText(String title) {
        this.mTitle = title;

    }

    /**
     * Resolves the string through the current context at call time, so it has to be called before
     * dismiss() clears that context.
     */
    public void setTitleText(int res) {
        this.mTitle = mContext.getResources().getString(res);

    }

    /**
     * ArrayList version of the radio list. It matches the array version except that selectNum 9999
     * skips the scroll, leaving the list at its first row; any other value is passed to
     * setSelectionFromTop as a position.
     */
    public void setListAdapter(ArrayList<String> stringArray, int selectNum) {
        if (mListView == null) {
            mListView = (ListView) findViewById(R.id.listview_single_select);
        }
        // Same binding rule as the array version: row 0 is checked and all other rows are cleared
        // on every bind, independent of selectNum.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, R.layout.item_single_select, R.id.single_select_item_title, stringArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton)).setChecked(true);
                } else {
                    ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton)).setChecked(false);
                }

                return view;
            }
        };
        mListView.setAdapter(aa);
        if (stringArray.size() > 9) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            final float density = displayMetrics.density;
            int height = (int) (435 * density + 0.5f);
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = height;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
        // 9999 acts as a "no scroll" marker; for example selectNum 3 scrolls the fourth row to the
        // top, 9999 leaves the list where it is.
        if (selectNum != 9999) {
            mListView.setSelectionFromTop(selectNum, 0);
        }

    }

    /**
     * Builds a list without radio buttons where each entry can be greyed out. isEnabledList is
     * indexed by position and needs at least as many entries as strings, or binding and tapping
     * past its end throws. This overload installs its own click listener, single choice mode and
     * the fixed height for more than nine rows.
     */
    public void setListAdapter(String[] strings, final boolean[] isEnabledList) {
        if (mListView == null) {
            mListView = (ListView) findViewById(R.id.listview_single_select);
        }
        // Rows come from item_no_radio_single_select; the parent getView fills the title, and the
        // colour and enabled state are then set for both cases on each bind so recycled rows do
        // not keep a previous row's look.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, R.layout.item_no_radio_single_select, R.id.single_select_item_title, strings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.single_select_item_layout);
                TextView textView = (TextView) view.findViewById(R.id.single_select_item_title);
                // Right-aligns the title when the row is laid out right to left.
                if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                    textView.setGravity(Gravity.RIGHT);
                }
                // Despite its name, isDisabled holds the enabled value from isEnabledList: true
                // gives normal text and an enabled row, false the disabled text colour and a
                // disabled row layout.
                boolean isDisabled = isEnabledList[position];
                Log.d(TAG, "setListAdapter() - position : " + position + ", isEnabled : " + isDisabled);
                if (isDisabled) {
                    textView.setTextColor(CustomDialog.this.mContext.getResources().getColor(R.color.normal_text_color));
                } else {
                    textView.setTextColor(CustomDialog.this.mContext.getResources().getColor(R.color.list_text_disabled));
                }
                layout.setEnabled(isDisabled);

                return view;
            }
        };
        mListView.setAdapter(aa);
        // The list's own click sound is switched off; the click listener turns sound back on for
        // the tapped view and plays it only for enabled rows, so disabled rows stay silent.
        mListView.setSoundEffectsEnabled(false);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on disabled entries are ignored entirely: no sound and no message to the
                // select handler.
                if (isEnabledList[position]) {
                    view.setSoundEffectsEnabled(true);
                    view.playSoundEffect(SoundEffectConstants.CLICK);
                    if (mSelectHandler != null) {
                        // The row position is sent as Message.what, 200 ms after the tap.
                        mSelectHandler.sendEmptyMessageDelayed(position, 200);
                    }
                }
            }
        });
        // Same rule as the other list setters: more than nine entries fix the height at 435 dp
        // converted to pixels.
        if (strings.length > 9) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            final float density = displayMetrics.density;
            int height = (int) (435 * density + 0.5f);
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = height;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }

    }

    /**
     * Only stores the context and category. No views exist until show() triggers onCreate, so
     * titles, messages and handlers must be set before showing, while list adapters must be set
     * after.
     */
    public CustomDialog(Context context, int category) {
        super(context);
        Log.i("CustomDialog", "CustomDialog() - Constructor");
        mContext = context;
        mCategory = category;
    }

    /**
     * Rounds dp to pixels; for example 20 dp at density 3.0 gives (int)(60 + 0.5) = 60 px, and 8
     * dp at density 2.625 gives (int)(21.5) = 21 px.
     */
    private int DptoPxConvert(int dp) {
        int px = (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5);
        return px;
    }

    /**
     * After OK in an input category this returns the typed text, because those OK listeners store
     * the field's text here before posting to the OK handler.
     */
    public String getMessageText() {
        // Just return current dialog message text
        return mMessage;
    }

    /**
     * Also used by the RENAME, RENAME_NO_PRIVATE_IME, CONTACT_INFO_FMG and CONFIRMATION_CODE OK
     * listeners to hand back the untrimmed field text; setting it after show() does not update the
     * screen.
     */
    public void setMessageText(String messageText) {
        // Just set current message text with input text
        this.mMessage = messageText;
    }

    /**
     * Layout for ADD_BANDFACE_DIALOG: message text with cancel and add buttons. Cancel closes the
     * dialog directly without notifying any handler; add only posts to the OK handler, so closing
     * after add is up to whoever receives that message.
     */
    private void setAddBandFaceConfirmDialog() {
        setContentView(R.layout.add_band_face_confirm_dialog);
        TextView messagetView = (TextView) findViewById(R.id.textView_message);
        messagetView.setText(mMessage);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        View divider = findViewById(R.id.btn_divider);
        cancelButton.setOnClickListener((view) -> {
            dismiss();
        });
        // Accessibility text for screen readers is built from the button label joined by a comma
        // to the spoken button role text.
        cancelButton.setContentDescription(mContext.getString(R.string.cancel_dialog_button) + ", " + mContext.getString(R.string.button_tts));
        okButton.setOnClickListener((view) -> {
            handleOKClicked();
        });
        okButton.setContentDescription(mContext.getString(R.string.band_face_add) + ", " + mContext.getString(R.string.button_tts));
    }

    /**
     * Layout for CATEGORY_STUB_DOWNLOAD_BANDFACE: the accept button posts to the OK handler and
     * the skip button dismisses the dialog without notifying anyone.
     */
    private void setBandFaceDownloadLegalAgreementDialog() {
        setContentView(R.layout.band_face_download_legal_agreement_dialog);
        Button okButtton = (Button) findViewById(R.id.ok_btn);
        Button cancelButton = (Button) findViewById(R.id.cancel_btn);
        okButtton.setOnClickListener((view) -> {
            handleOKClicked();
        });

        okButtton.setContentDescription(mContext.getString(R.string.stub_allow_and_install) + ", " + mContext.getString(R.string.button_tts));
        cancelButton.setOnClickListener((view) -> {
            dismiss();
        });
        cancelButton.setContentDescription(mContext.getString(R.string.sa_account_oobe_skip) + ", " + mContext.getString(R.string.button_tts));
    }

    /**
     * Layout for BANDFACE_DOWNLOAD_PROGRESS_DIALOG. It keeps the progress bar and progress text in
     * fields so setProgressValue and setProgressText can update them while the dialog is showing.
     */
    private void setBandFaceDownloadProgressDialog() {
        setContentView(R.layout.band_face_install_dialog_progress_popup);
        TextView title = (TextView) findViewById(R.id.textView_popuptitle);
        title.setText(mTitle);
        TextView message = (TextView) findViewById(R.id.textView_message);
        message.setText(mMessage);
        mProgress = (LinearProgressIndicator) findViewById(R.id.horizontalProgressBar);
        mProgressText =  (TextView) findViewById(R.id.textView_progress);
        // The progress text starts from the download progress format string with the value 0.
        mProgressText.setText(String.format(mContext.getString(R.string.watchface_download_progress_st),0) );
    }


    /**
     * Spins the progress image with the rotate animation for the CONNECT and DISCONNECT layouts.
     * Nothing happens when the layout has no such image or the animation comes back null.
     */
    private void startConnectUI() {
        Log.d(TAG, "startConnectUI");

        View xmlView_progressbar = (ImageView) findViewById(R.id.imageView_progressbar);
        Animation animation_rotation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        if (xmlView_progressbar != null && animation_rotation != null) {
            // FillAfter keeps the final rotation applied between runs, and RESTART makes each
            // repeat begin again from the start angle.
            animation_rotation.setFillAfter(true);
            animation_rotation.setRepeatMode(ValueAnimator.RESTART);
            xmlView_progressbar.startAnimation(animation_rotation);
            // Set the animation to repeat indefinitely.
            animation_rotation.setRepeatCount(Animation.INFINITE);
        }

    }


    /**
     * Clears the context and the OK, cancel, show-check and discard handlers before closing, so
     * listeners that fire later find null handlers and post nothing; the link and select handlers
     * are kept. Any exception thrown by super.dismiss() is caught and ignored. Code that needs the
     * context must therefore run before calling this.
     */
    @Override
    public void dismiss() {
        mContext = null;
        mOkHandler = null;
        mCancelHandler = null;
        mShowCheckHandler = null;
        mDiscardHandler = null;
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * On the down event of a Home key, broadcasts a shutdown action, launches the home screen,
     * closes this dialog and finishes every activity tracked by ActivityStackManager. The context
     * is used for the broadcast and the launch before dismiss() sets it to null, so that order has
     * to be kept. The event is passed to the superclass afterwards for both down and up.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == event.KEYCODE_HOME) {
            Log.d(TAG, "dispatchKeyEvent :: KEYCODE_HOME");
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                intent.setAction("com.samsung.uhm.action.STEALTH_SHUTDOWN");
                BroadcastHelper.sendBroadcast(mContext, intent);
                // An explicit MAIN action with the HOME category asks the system for the home
                // screen activity.
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                mContext.startActivity(homeIntent);
                dismiss();
                ActivityStackManager.getInstance().finishAllActivity();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Back does not close the dialog by itself and never calls the superclass; it only posts what
     * -1 to the cancel handler, so without a cancel handler the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mCancelHandler != null) {
            mCancelHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * Runs once when the dialog is first shown. It clears the window background, then builds the
     * views for mCategory. Every case reads title, message and other fields at this moment, so
     * setters called later only reach the screen where a method writes to views directly: the list
     * adapters, the progress setters and setBandFaceDownloadSuccessDialogTitleText.
     */
    @SuppressLint({"CutPasteId", "ResourceAsColor"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own background
        // is visible around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        switch (mCategory) {
            case ADD_BANDFACE_DIALOG:
                setAddBandFaceConfirmDialog();
                break;

            // OK, OK_CANCEL and RESTORE_FAIL share one layout and wiring; afterwards RESTORE_FAIL
            // relabels OK with the try-again text and OK hides cancel, leaving a single button.
            case OK:
            case OK_CANCEL:
            case RESTORE_FAIL:
                setContentView(R.layout.dialog_ok_cancel_popup);


                TextView titleTextview = (TextView) findViewById(R.id.textView_popuptitle);
                titleTextview.setText(mTitle);


                TextView messageTextview = (TextView) findViewById(R.id.textView_message);
                messageTextview.setText(mMessage);

                View cancelButton = (Button) findViewById(R.id.btn_cancel);
                View divider = findViewById(R.id.btn_divider);
                ((Button) cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                Button okButton = (Button) findViewById(R.id.btn_ok);

                ((Button) okButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });

                if(mCategory == RESTORE_FAIL){
                    ((Button) okButton).setText(R.string.restore_try_again);
                }else if (mCategory == OK) {
                    cancelButton.setVisibility(View.GONE);
                }

                break;

            // OK_CANCEL_CHECK: title, scrolling message, a checkbox row and OK/cancel. Tapping the
            // row flips the box and reports the new state: unchecked to checked posts 0, checked
            // to unchecked posts 1. The flip only happens when a show-check handler is set;
            // without one the row tap changes nothing.
            case OK_CANCEL_CHECK:
                setContentView(R.layout.dialog_ok_cancel_check_popup);

                TextView titleTextview1 = (TextView) findViewById(R.id.textView_popuptitle);
                titleTextview1.setText(mTitle);


                TextView messageTextview1 = (TextView) findViewById(R.id.textView_message);
                messageTextview1.setText(mMessage);
                // ScrollingMovementMethod lets a long message scroll inside the text view's own
                // bounds.
                messageTextview1.setMovementMethod(new ScrollingMovementMethod());

                // Final so the anonymous row listener below can read and change it.
                final CheckBox checkBox = (CheckBox) findViewById(R.id.show_again_CheckBox);

                LinearLayout boxLayout = (LinearLayout) findViewById(R.id.show_again_check_Linear);
                boxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mShowCheckHandler != null) {
                            if (checkBox.isChecked()) {
                                checkBox.setChecked(false);
                                mShowCheckHandler.sendEmptyMessage(1);
                            } else {
                                checkBox.setChecked(true);
                                mShowCheckHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                });

                View cancelButton1 = findViewById(R.id.btn_cancel);

                cancelButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }

                    }
                });

                Button okButton1 = (Button) findViewById(R.id.btn_ok);

                ((Button) okButton1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {

                            mOkHandler.sendEmptyMessage(0);

                        }
                    }
                });
                break;
            // OK_CHECK reuses the check layout with the divider and cancel button hidden, leaving
            // OK and the checkbox row. Its row posts the opposite values from OK_CANCEL_CHECK:
            // unchecking posts 0 and checking posts 1, and the message is posted before the box
            // changes, so the receiver must know which category it serves.
            case OK_CHECK:
                setContentView(R.layout.dialog_ok_cancel_check_popup);

                TextView titleTextview11 = (TextView) findViewById(R.id.textView_popuptitle);
                titleTextview11.setText(mTitle);


                TextView messageTextview11 = (TextView) findViewById(R.id.textView_message);
                messageTextview11.setText(mMessage);

                final CheckBox okCheckBox = (CheckBox) findViewById(R.id.show_again_CheckBox);

                View divider_ok_chk = findViewById(R.id.btn_divider);
                divider_ok_chk.setVisibility(View.GONE);

                View cancelbtnV = findViewById(R.id.btn_cancel);
                cancelbtnV.setVisibility(View.GONE);

                Button okButtonchk = (Button) findViewById(R.id.btn_ok);

                ((Button) okButtonchk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });

                View layout_ok_chk = (View) findViewById(R.id.show_again_check_Linear);
                layout_ok_chk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "Dialog CheckBox Clicked...");
                        if (mShowCheckHandler != null) {
                            if (okCheckBox.isChecked()) {
                                mShowCheckHandler.sendEmptyMessage(0);
                                okCheckBox.setChecked(false);
                            } else {
                                mShowCheckHandler.sendEmptyMessage(1);
                                okCheckBox.setChecked(true);
                            }
                        } else {
                            Log.d(TAG, "Check handler instance is null.");
                        }
                    }
                });
                break;
            // TEXT_WITH_LINK_CHECK: a spannable agreement label, an underlined link that posts to
            // the link handler, and a checkbox that starts from the stored send-diagnostic status.
            // OK passes the checkbox state in a Bundle; cancel dismisses without notifying any
            // handler.
            case TEXT_WITH_LINK_CHECK:
                setContentView(R.layout.dialog_text_with_link_n_check);

                TextView item_title_text = (TextView) findViewById(R.id.item_title_text);
                // BufferType.SPANNABLE keeps the colour span built by
                // processDiagnosticDataOptionText attached to the text.
                item_title_text.setText(processDiagnosticDataOptionText(mContext, mContext.getResources().getString(R.string.agree_diagnostic_data), mContext.getResources().getString(R.string.text_optional_diagnostic)), TextView.BufferType.SPANNABLE);

                TextView link = (TextView) findViewById(R.id.diagnostic_link);
                // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds the underline
                // without dropping other flags already set.
                link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                link.setOnClickListener((view) -> {
                    if (mLinkHandler != null) {
                        mLinkHandler.sendEmptyMessage(0);
                    }
                });
                final LinearLayout layout_diagnostic = (LinearLayout) findViewById(R.id.diagnostic_layout);
                final CheckBox diagnostic_check_box = (CheckBox) findViewById(R.id.item_checkbox_diagnostic);
                LargeSizeTextView okBtn = (LargeSizeTextView) findViewById(R.id.ok_btn);
                String deviceId = HostManagerUtils.getCurrentDeviceID(mContext);
                HostManagerInterface uhm = HostManagerInterface.getInstance();
                SharedPreferences sharepref = mContext.getApplicationContext().getSharedPreferences(
                        GlobalConst.REPORT_DIAGNOSTICS_PREF, Context.MODE_PRIVATE);
                boolean sendDiagnosticData = HostManagerInterface.getInstance().getSendDiagnosticDataStatus();
                boolean isDeviceBonded = sharepref.getBoolean(GlobalConst.INFO_LINKING_KEY, false);

                // Seeding the box before the change listener is attached means this initial value
                // does not trigger the listener.
                diagnostic_check_box.setChecked(sendDiagnosticData);
                diagnostic_check_box.setClickable(true);
                // Any change of the box, in either direction, enables the OK view and returns it
                // to full opacity.
                diagnostic_check_box.setOnCheckedChangeListener((chx,isChecked) ->{
                    okBtn.setEnabled(true);
                    okBtn.setAlpha(1.0f);
                });
                // Tapping anywhere in the row flips the box, which in turn runs the change
                // listener above.
                layout_diagnostic.setOnClickListener((v) -> {
                    diagnostic_check_box.setChecked(!diagnostic_check_box.isChecked());
                });
                findViewById(R.id.ok_btn).setOnClickListener((view) -> {
                    if (mOkHandler != null) {

                        // obtainMessage takes a pooled Message already targeted at the OK handler;
                        // what stays 0 and the checkbox choice travels in the data Bundle under
                        // DIAGNOSTIC_AGREED.
                        Message msgww = mOkHandler.obtainMessage();
                        Bundle boolData = new Bundle();
                        boolData.putBoolean(GlobalConst.DIAGNOSTIC_AGREED, diagnostic_check_box.isChecked());
                        msgww.setData(boolData);
                        mOkHandler.sendMessage(msgww);
                    }

                });
                findViewById(R.id.cancel_btn).setOnClickListener((view) -> {
                    dismiss();
                });
                break;
            case CATEGORY_STUB_DOWNLOAD_BANDFACE:
                setBandFaceDownloadLegalAgreementDialog();
                break;
            case BANDFACE_DOWNLOAD_PROGRESS_DIALOG:
                setBandFaceDownloadProgressDialog();
                break;
            // PPR_TERMS_AND_CONDITIONS: the top text is formatted with the name from setPprDialog,
            // one section may be hidden by type, and OK posts to the OK handler; no cancel is
            // wired here.
            case PPR_TERMS_AND_CONDITIONS:
                setContentView(R.layout.dialog_ppr_terms_and_conditions);
                TextView tvTxt = (TextView) findViewById(R.id.top_text);
                String concatPPRMessage = mContext.getString(R.string.ppr_dialog_terms_and_conditions_text1, mNetworkName);
                tvTxt.setText(concatPPRMessage);

                // Type 1 hides the second section and type 2 the first; any other value, including
                // the default 0, leaves both visible.
                if (mPprType == 1) {
                    findViewById(R.id.layout_ppr2).setVisibility(View.GONE);
                } else if (mPprType == 2) {
                    findViewById(R.id.layout_ppr1).setVisibility(View.GONE);
                }

                findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });
                break;
            // NO_RADIO_SINGLE_SELECT wires only the title and cancel here; rows, their enabled
            // state and tap handling come from setListAdapter(String[], boolean[]), which has to
            // be called after show().
            case NO_RADIO_SINGLE_SELECT:
                setContentView(R.layout.dialog_single_select);
                TextView textView = (TextView) findViewById(R.id.textView_popuptitle);
                textView.setText(mTitle);
                TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
                // Screen readers get the button label followed by the spoken button role text,
                // separated by three spaces.
                btnCancel.setContentDescription(btnCancel.getText() + "   " + mContext.getString(R.string.button_tts));
                findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }

                    }
                });
                break;
            // MORE_INFORMATION: body text, an underlined link, OK and cancel. Tapping the link
            // makes the body visible and hides the link itself, so the body is revealed once per
            // dialog. OK posts to the OK handler; cancel dismisses without notifying.
            case MORE_INFORMATION:
                setContentView(R.layout.dialog_more_info);
                final TextView information = (TextView) findViewById(R.id.information);
                information.setText(mMoreText);
                final TextView moreinfo = (TextView) findViewById(R.id.moreinfo);
                moreinfo.setPaintFlags(moreinfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                moreinfo.setText(mMoreLinkText);
                // The body scrolls within its own bounds when longer than the view.
                information.setMovementMethod(new ScrollingMovementMethod());
                moreinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        information.setVisibility(View.VISIBLE);
                        moreinfo.setVisibility(View.GONE);
                    }
                });
                findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });
                findViewById(R.id.cancel_btn).setOnClickListener((view) -> {
                        dismiss();
                });
                break;

            // CONNECT: cancel is wired to the cancel handler and then hidden, so only the back
            // key, with what -1, reaches that handler. Title and message are set only when the
            // layout provides those views, and the spinner starts at the end.
            case CONNECT:
                setContentView(R.layout.dialog_connect_popup);

                final TextView tv = (TextView) findViewById(R.id.cancel_btn);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });
                tv.setVisibility(View.GONE);
                ImageView xmlView_At_gear = (ImageView) this.findViewById(R.id.imageView_gear);
                // The device image is chosen by HostManagerUtils from the stored device name.
                HostManagerUtils.setImageViewBackground(xmlView_At_gear, mConnectDeviceName);
                TextView titleTextview2 = (TextView) findViewById(R.id.textView_popuptitle);
                if (titleTextview2 != null) {
                    titleTextview2.setText(mTitle);
                }

                TextView messageTextview2 = (TextView) findViewById(R.id.textView_message);
                if (messageTextview2 != null) {
                    messageTextview2.setText(mMessage);
                }

                startConnectUI();

                break;
            // DISCONNECT shows title, message and the spinner and wires no buttons, so back is the
            // only way to signal the cancel handler.
            case DISCONNECT:
                setContentView(R.layout.dialog_disconnect_popup);

                TextView titleTextview3 = (TextView) findViewById(R.id.textView_popuptitle);
                titleTextview3.setText(mTitle);


                TextView messageTextview3 = (TextView) findViewById(R.id.textView_message);
                messageTextview3.setText(mMessage);

                startConnectUI();
                break;

            // SAVE offers three outcomes to three handlers: cancel, discard, and save through the
            // OK handler. The title visibility set through setTitleVisibility is applied here and
            // nowhere else.
            case SAVE:
                setContentView(R.layout.dialog_save_popup);

                findViewById(R.id.textView_popuptitle).setVisibility(mTitleVisibility);

                TextView title_save = (TextView) findViewById(R.id.textView_popuptitle);
                title_save.setText(mTitle);


                TextView message_save = (TextView) findViewById(R.id.textView_message);
                message_save.setText(mMessage);

                findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });
                findViewById(R.id.btn_discard).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDiscardHandler != null) {
                            mDiscardHandler.sendEmptyMessage(0);
                        }
                    }
                });

                findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });

                break;
            // INPUT_PIN: a digits-only field whose OK is enabled only at exactly 4 characters. The
            // OK tap stores the typed PIN in mMessage and posts to the OK handler; cancel posts to
            // the cancel handler.
            case INPUT_PIN:
                setContentView(R.layout.dialog_input_pin);
                TextView textView2 = (TextView) findViewById(R.id.textView_popuptitle);
                textView2.setText(mTitle);
                EditText editTextPin = (EditText) findViewById(R.id.editText_pin);
                // Clears any tint on the field background so it starts in the normal colour.
                editTextPin.getBackground().clearColorFilter();

                TextView edittext_error = (TextView) findViewById(R.id.textview_error_msg);
                // The error text is filled with the limit 4 now but stays hidden until the length
                // filter cuts an edit.
                edittext_error.setText(String.format(mContext.getResources().getString(R.string.maximum_size_warning_lock_gear), FMD_PIN_MAX_MIN_INPUT_LENGTH));

                TextView fmd_ok_btn = (TextView) findViewById(R.id.ok_btn);
                // OK starts disabled at half opacity until four characters are typed.
                fmd_ok_btn.setEnabled(false);
                fmd_ok_btn.setAlpha(0.5f);

                // Filters run in array order: inputFilter first drops a newline or emoji edit,
                // then the length filter caps at 4 and raises the error state.
                InputFilter[] editTextPinFilters = new InputFilter[2];
                editTextPinFilters[0] = inputFilter;
                editTextPinFilters[1] = new InputFilter.LengthFilter(FMD_PIN_MAX_MIN_INPUT_LENGTH) {
                    @Override
                    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                        // LengthFilter returns null when the edit fits and replacement text when
                        // it must be cut, so non-null means the input was truncated. For example,
                        // with 1234 in the field, typing 5 gives keep = 4 - 4 = 0, the filter
                        // returns empty text, the field stays 1234 and the error is shown.
                        CharSequence text = super.filter(charSequence, start, end, spanned, dstart, dend);
                        if (text != null) {
                            invalidInputFlag = true;
                            TextView textEdit = (TextView) findViewById(R.id.editText_pin);
                            TextView text_error = (TextView) findViewById(R.id.textview_error_msg);
                            int color = mContext.getResources().getColor(
                                    R.color.dialog_error_message_color);
                            textEdit.getBackground().setColorFilter(color,
                                    PorterDuff.Mode.SRC_IN);
                            text_error.setVisibility(View.VISIBLE);
                        }

                        return text;
                    }
                };

                editTextPin.setFilters(editTextPinFilters);
                // Private IME options pass keyboard hints: numeric input, prediction off and
                // emoticon, image, sticker and GIF input disabled.
                editTextPin.setPrivateImeOptions(
                        "inputType=number;PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");
                // The key listener limits accepted characters to the ten digits and sets the
                // matching input type.
                editTextPin.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                editTextPin.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i,  int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i,  int i1, int i2) {
                        // Recomputes OK state from the trimmed length on every change: under 4
                        // disables OK at half opacity, 4 enables it at full opacity.
                        TextView fmd_ok_btn = (TextView) findViewById(R.id.ok_btn);
                        String textss =  editTextPin.getText().toString().trim();
                        final int size = textss.length();
                        if (size < 4) {
                            fmd_ok_btn.setEnabled(false);
                            fmd_ok_btn.setAlpha(0.5f);
                        } else {
                            fmd_ok_btn.setEnabled(true);
                            fmd_ok_btn.setAlpha(1.0f);
                        }
                        // Once the error was raised and the text is back under 4, the tint is
                        // cleared and the error text is refilled and hidden; for example deleting
                        // one digit from 1234 after a rejected fifth digit removes the error look.
                        if (invalidInputFlag && size < 4) {
                            invalidInputFlag = false;
                            editTextPin.getBackground().clearColorFilter();
                            TextView edittext_error = (TextView) findViewById(R.id.textview_error_msg);
                            edittext_error.setText(String.format(mContext.getResources().getString(R.string.maximum_size_warning_lock_gear), FMD_PIN_MAX_MIN_INPUT_LENGTH));
                            edittext_error.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });
                fmd_ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the untrimmed field text in mMessage so the OK handler can read
                        // it with getMessageText().
                        mMessage = ((EditText) findViewById(R.id.editText_pin)).getText().toString();
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });


                // Clearing these window flags lets the dialog take focus and interact with the
                // keyboard; ALWAYS_VISIBLE asks for the keyboard when the window gains focus.
                final Window window3 = this.getWindow();
                window3.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;

            // CONFIRMATION_CODE reuses the rename layout with a hint instead of preset text and
            // without the shared filters. OK is enabled whenever the untrimmed text is not empty,
            // and on OK the text goes to mMessage before the OK handler is notified.
            case CONFIRMATION_CODE:
                setContentView(R.layout.dialog_rename_popup);

                TextView textView_Confirmation = (TextView) findViewById(R.id.textView_popuptitle);
                textView_Confirmation.setText(mTitle);


                final EditText et_pr_Confirmation = (EditText) findViewById(R.id.editText_devicename);

                final TextView ok_btn_Confirmation = (TextView) findViewById(R.id.ok_btn);

                et_pr_Confirmation.setHint(R.string.confirmation_code_hint);
                et_pr_Confirmation.selectAll();
                // The code is limited to 255 characters; reaching 256 restores the previous text.
                et_pr_Confirmation.addTextChangedListener(new TextWatcher() {
                    // Holds the last text seen at the 255-character cap; it stays null until the
                    // field reaches that length once.
                    String origText = null;
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                        // Captured just before a change only when the text is exactly 255 long, so
                        // it is the value to restore if that change makes it 256.
                        if (et_pr_Confirmation.getText().toString().length() == 255) {
                            origText = et_pr_Confirmation.getText().toString();
                        }
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int beforeCount, int afterCount) {
                        // Length 0 disables OK; any other length, even all spaces, enables it.
                        if (et_pr_Confirmation.getText().toString().length() == 0) {
                            ok_btn_Confirmation.setEnabled(false);
                        } else {
                            ok_btn_Confirmation.setEnabled(true);
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Restoring with setText re-enters this watcher; the restored length is
                        // 255, not 256, so the restore runs only once. The caret is then put at
                        // the end, index 255, and the toast is shown even when there was no saved
                        // text.
                        if (et_pr_Confirmation.getText().toString().length() == 256) {
                            if (origText != null) {
                                et_pr_Confirmation.setText(origText);
                                et_pr_Confirmation.setSelection(255);
                            }
                            Toast.makeText(mContext, R.string.maximum_size_warning, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                // Copies the field text into mMessage through setMessageText before posting to the
                // OK handler.
                ok_btn_Confirmation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMessageText(((EditText) findViewById(R.id.editText_devicename)).getText().toString());
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });


                final Window window_confirm = this.getWindow();
                window_confirm.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window_confirm.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                break;


            // RENAME: prefills the field with mMessage and selects it all, so typing replaces the
            // old name. Both shared filters apply, newline and emoji rejection first and the
            // 32-character cap second. OK is enabled only while the trimmed text is non-empty, and
            // the OK tap hands the untrimmed text back through mMessage.
            case RENAME:
                setContentView(R.layout.dialog_rename_popup);

                TextView textView_rename = (TextView) findViewById(R.id.textView_popuptitle);
                textView_rename.setText(mTitle);


                EditText et_pr = (EditText) findViewById(R.id.editText_devicename);
                // Clears any tint on the field background before the filters can set the error
                // colour.
                et_pr.getBackground().clearColorFilter();

                final EditText textEdit = (EditText) findViewById(R.id.editText_devicename);

                final TextView ok_btn = (TextView) findViewById(R.id.ok_btn);

                textEdit.setText(mMessage);
                textEdit.selectAll();
                InputFilter[] renameEtFilters = new InputFilter[2];

                renameEtFilters[0] = inputFilter;
                renameEtFilters[1] = lengthFilter;
                textEdit.setFilters(renameEtFilters);
                // Keyboard hints: prediction off and emoticon input disabled.
                textEdit.setPrivateImeOptions("inputType=PredictionOff;disableEmoticonInput=true;");
                textEdit.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence charSequence, int i,  int i1, int i2) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence charSequence, int i,  int i1, int i2) {
                                                        String text = textEdit.getText().toString().trim();
                                                        final int size = text.length();
                                                        if (size == 0) {
                                                            ok_btn.setEnabled(false);
                                                            ok_btn.setAlpha(0.5f);
                                                        } else {
                                                            ok_btn.setEnabled(true);
                                                            ok_btn.setAlpha(1.0f);
                                                        }
                                                        // Clears the error once the trimmed length is under
                                                        // 32; for example deleting one character from a
                                                        // capped 32-character name gives 31 and removes the
                                                        // tint and error text.
                                                        if (invalidInputFlag && size < RENAME_MAX_INPUT_LENGTH) {
                                                            invalidInputFlag = false;
                                                            EditText textEdit = (EditText) findViewById(R.id.editText_devicename);
                                                            textEdit.getBackground().clearColorFilter();
                                                            TextView text_error = (TextView) findViewById(R.id.textview_error_msg);
                                                            text_error.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable editable) {

                                                    }
                                                }
                );

                findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMessageText(((EditText) findViewById(R.id.editText_devicename)).getText().toString());
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });


                // Same window setup as the PIN dialog: focusable, with the keyboard requested on
                // focus.
                final Window window1 = this.getWindow();
                window1.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                break;


            // RENAME_NO_PRIVATE_IME follows the RENAME flow with these differences: the title
            // colour is set explicitly, the error text is prepared with the limit 32, more
            // keyboard content is disabled, focus is requested at once and the field is tinted
            // with the popup title colour.
            case RENAME_NO_PRIVATE_IME:
                setContentView(R.layout.dialog_rename_popup);

                TextView textView4 = (TextView) findViewById(R.id.textView_popuptitle);
                textView4.setText(mTitle);

                textView4.setTextColor(getContext().getResources().getColor(R.color.normal_text_color));

                EditText pr = (EditText) findViewById(R.id.editText_devicename);
                pr.getBackground().clearColorFilter();

                final EditText editText = (EditText) findViewById(R.id.editText_devicename);

                final TextView ok_btn4 = (TextView) findViewById(R.id.ok_btn);

                final TextView edittext_error4 = (TextView) findViewById(R.id.textview_error_msg);
                edittext_error4.setText(String.format(mContext.getResources().getString(R.string.maximum_size_warning_lock_gear), RENAME_MAX_INPUT_LENGTH));

                editText.setText(mMessage);
                editText.selectAll();
                InputFilter[] renameEtNoLearningFilters = new InputFilter[2];
                renameEtNoLearningFilters[0] = inputFilter;
                renameEtNoLearningFilters[1] = lengthFilter;
                editText.setFilters(renameEtNoLearningFilters);
                editText.setPrivateImeOptions(
                        "inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");
                editText.requestFocus();
                // This tint is the field's normal look here, so clearing the error reapplies it
                // instead of leaving the background plain.
                final int color = mContext.getResources().getColor(
                        R.color.popup_title_text);
                editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        String text = editText.getText().toString().trim();
                        final int size = text.length();
                        // An empty trimmed text disables OK at half opacity; any other text
                        // enables it.
                        if (size == 0) {
                            ok_btn4.setEnabled(false);
                            ok_btn4.setAlpha(0.5f);
                        } else {
                            ok_btn4.setEnabled(true);
                            ok_btn4.setAlpha(1.0f);
                        }
                        if (invalidInputFlag && size < RENAME_MAX_INPUT_LENGTH) {
                            invalidInputFlag = false;
                            EditText textEdit = (EditText) findViewById(R.id.editText_devicename);
                            textEdit.getBackground().clearColorFilter();
                            textEdit.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            TextView text_error = (TextView) findViewById(R.id.textview_error_msg);
                            text_error.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                ok_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMessageText(((EditText) findViewById(R.id.editText_devicename)).getText().toString());
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });


                final Window window4 = this.getWindow();
                window4.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                break;


            // CONTACT_INFO_FMG uses the rename layout for contact text. An empty stored message
            // shows a hint; otherwise the message is prefilled, and the caret is moved to the end,
            // which replaces the select-all done just before. OK starts disabled.
            case CONTACT_INFO_FMG:
                setContentView(R.layout.dialog_rename_popup);

                TextView textView8 = (TextView) findViewById(R.id.textView_popuptitle);
                textView8.setText(mTitle);

                // Requests a bold typeface by family name; Typeface.create falls back to the
                // default family if that name is not installed.
                textView8.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
                EditText pr8 = (EditText) findViewById(R.id.editText_devicename);
                pr8.getBackground().clearColorFilter();

                final EditText editText8 = (EditText) findViewById(R.id.editText_devicename);

                final TextView ok_btn8 = (TextView) findViewById(R.id.ok_btn);

                if (mMessage.equals("")) {

                    editText8.setHint(R.string.enter_text_gear_lock);
                } else {
                    editText8.setText(mMessage);
                    editText8.selectAll();
                }
                editText8.setSelection(editText8.getText().toString().length());
                InputFilter[] contactEtFilters = new InputFilter[2];
                contactEtFilters[0] = inputFilter;
                contactEtFilters[1] = lengthFilter;
                editText8.setFilters(contactEtFilters);

                // The error text is prepared with the limit 32 and stays hidden until lengthFilter
                // cuts an edit.
                TextView edittext_error8 = (TextView) findViewById(R.id.textview_error_msg);
                edittext_error8.setText(String.format(mContext.getResources().getString(R.string.maximum_size_warning_lock_gear), RENAME_MAX_INPUT_LENGTH));
                editText8.setPrivateImeOptions(
                        "inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");

                ok_btn8.setEnabled(false);
                ok_btn8.setAlpha(0.5f);


                editText8.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        String text8 = editText8.getText().toString().trim();
                        final int size8 = text8.length();
                        // OK is enabled only while the untrimmed text differs from the original
                        // mMessage, so typing a change and then undoing it disables OK again;
                        // size8 below is trimmed and serves only the hint and error checks.
                        if (mMessage.equals(editText8.getText().toString())) {
                            ok_btn8.setEnabled(false);
                            ok_btn8.setAlpha(0.5f);
                        } else {
                            ok_btn8.setEnabled(true);
                            ok_btn8.setAlpha(1.0f);
                        }
                        // When the user clears prefilled text, the hint is set so the empty field
                        // still shows a prompt.
                        if (size8 == 0 && !mMessage.equals("")) {

                            editText8.setHint(R.string.enter_text_gear_lock);

                        }

                        // Clears the error once the trimmed length is back under 32, matching the
                        // RENAME rule.
                        if (invalidInputFlag && size8 < RENAME_MAX_INPUT_LENGTH) {
                            invalidInputFlag = false;
                            EditText textEdit8 = (EditText) findViewById(R.id.editText_devicename);
                            textEdit8.getBackground().clearColorFilter();
                            TextView text_error8 = (TextView) findViewById(R.id.textview_error_msg);
                            text_error8.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                ok_btn8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The untrimmed field text goes to mMessage, so after OK the stored
                        // original is replaced by the new value.
                        setMessageText(((EditText) findViewById(R.id.editText_devicename)).getText().toString());
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });


                final Window window8 = this.getWindow();
                window8.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window8.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                break;


            //Single Selection Dialog

            case SINGLE_SELECT:

                // SINGLE_SELECT: title capped at 280 dp high, a cancel button, and the list's
                // choice mode and tap handling. Rows come from a setListAdapter call made after
                // show(), which reuses the same mListView.
                this.setContentView(R.layout.dialog_single_select);

                TextView titleSingleSelect = (TextView) findViewById(R.id.textView_popuptitle);
                titleSingleSelect.setText(mTitle);

                // UIUtils converts 280 dp to pixels for the title's maximum height.
                titleSingleSelect.setMaxHeight(UIUtils.convertDpToPx(mContext, 280));


                findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                if (mListView == null) {
                    mListView = (ListView) findViewById(R.id.listview_single_select);
                }
                // Single choice mode lets the list track one checked position; the radios are
                // still updated by hand in the listener below.
                mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                mListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // getChildCount counts only the row views currently laid out, so the loop
                        // clears radios on visible rows only before checking the tapped one.
                        int count = parent.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View v = parent.getChildAt(i);
                            RadioButton selectradioButton = (RadioButton) v.findViewById(R.id.single_select_item_radiobutton);
                            selectradioButton.setChecked(false);


                        }
                        RadioButton selectradioButton = (RadioButton) view.findViewById(R.id.single_select_item_radiobutton);
                        selectradioButton.setChecked(true);
                        if (mSelectHandler != null) {
                            // The tapped position goes to the select handler as Message.what, 200
                            // ms after the tap.
                            mSelectHandler.sendEmptyMessageDelayed(position, 200);
                        }

                    }
                });

                break;

            // OK_CANCEL_CHECK_IMAGE: like OK_CANCEL_CHECK with an image block whose visibility
            // comes from mImageVisible. The checkbox row uses the same values: checking posts 0,
            // unchecking posts 1, and nothing happens without a show-check handler.
            case OK_CANCEL_CHECK_IMAGE:
                setContentView(R.layout.dialog_ok_cancel_check_image_popup);

                TextView titleTextview1_image = (TextView) findViewById(R.id.textView_popuptitle);
                titleTextview1_image.setText(mTitle);


                TextView messageTextview1_image = (TextView) findViewById(R.id.textView_message);
                messageTextview1_image.setText(mMessage);
                messageTextview1_image.setMovementMethod(new ScrollingMovementMethod());


                findViewById(R.id.dialogImageLayout).setVisibility(mImageVisible);

                // Only in this flag's branch does the image get its drawable and the message
                // height a 280 dp cap.
                if (isVerizon) {
                    ImageView image = (ImageView) findViewById(R.id.imageView1);
                    image.setBackgroundResource(R.drawable.gm_account_image);
                    ((TextView) findViewById(R.id.textView_message)).setMaxHeight(UIUtils.convertDpToPx(mContext, 280));

                }

                final CheckBox checkBox1 = (CheckBox) findViewById(R.id.show_again_CheckBox);

                View boxLayout1 = findViewById(R.id.show_again_check_Linear);
                boxLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mShowCheckHandler != null) {
                            if (checkBox1.isChecked()) {
                                checkBox1.setChecked(false);
                                mShowCheckHandler.sendEmptyMessage(1);
                            } else {
                                checkBox1.setChecked(true);
                                mShowCheckHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                });

                View cancelButton1_image = findViewById(R.id.btn_cancel);

                cancelButton1_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }

                    }
                });

                View okButton1_image = findViewById(R.id.btn_ok);

                okButton1_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });
                break;

            // LOCATION_EULA reuses the check layout as an agreement box. The message is parsed as
            // HTML, its links open through LinkMovementMethod, and at most 12 lines show with a
            // faded edge and an inset scroll bar. The checkbox label becomes the agree text, and
            // the box gates the OK button.
            case LOCATION_EULA:
                setContentView(R.layout.dialog_ok_cancel_check_popup);

                TextView titleTextview1_eula = (TextView) findViewById(R.id.textView_popuptitle);
                titleTextview1_eula.setText(mTitle);

                TextView messageTextview1_eula = (TextView) findViewById(R.id.textView_message);
                messageTextview1_eula.setText(Html.fromHtml(mMessage));
                // LinkMovementMethod both handles link taps and lets the text scroll within the
                // 12-line limit.
                messageTextview1_eula.setMovementMethod(LinkMovementMethod.getInstance());
                messageTextview1_eula.setMaxLines(12);


                findViewById(R.id.textView_message).setVerticalFadingEdgeEnabled(true);

                findViewById(R.id.textView_message).setVerticalScrollBarEnabled(true);
                findViewById(R.id.textView_message).setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                findViewById(R.id.textView_message).setScrollbarFadingEnabled(true);


                LinearLayout layout_eula = (LinearLayout) findViewById(R.id.show_again_check_Linear);
                final CheckBox cb_eula = (CheckBox) findViewById(R.id.show_again_CheckBox);

                TextView check_box_text_eula = (TextView) findViewById(R.id.tv_dnsa);
                Button create_btn_eula = (Button) findViewById(R.id.btn_ok);

                check_box_text_eula.setText(R.string.cmw_agree);
                cb_eula.setClickable(true);
                cb_eula.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Log.d(TAG, "onClick I agree chk box");
                    }
                });


                // Checking enables OK at full opacity and posts 0; unchecking disables it at half
                // opacity and posts 1. This listener posts to the show-check handler without a
                // null check, so one must be set before the box can change.
                cb_eula.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Log.d(TAG, "onCheckedChanged I agree");
                        if (isChecked) {
                            create_btn_eula.setEnabled(true);
                            create_btn_eula.setAlpha(1.0f);
                            mShowCheckHandler.sendEmptyMessage(0);

                        } else {
                            create_btn_eula.setEnabled(false);
                            create_btn_eula.setAlpha(0.5f);
                            mShowCheckHandler.sendEmptyMessage(1);
                        }
                    }
                });

                // The row toggles the box only when a show-check handler is set; setChecked also
                // runs the change listener above.
                layout_eula.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mShowCheckHandler != null) {
                            if (cb_eula.isChecked()) {
                                cb_eula.setChecked(false);
                                mShowCheckHandler.sendEmptyMessage(1);
                            } else {
                                cb_eula.setChecked(true);
                                mShowCheckHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                });

                View cancelButton1_eula = findViewById(R.id.btn_cancel);

                cancelButton1_eula.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }

                    }
                });

                Button okButton1_eula = (Button) findViewById(R.id.btn_ok);

                ((Button) okButton1_eula).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });
                break;

            // LABS_INPUT_DEVICE_POPUP: the message is formatted with a model name only when the
            // device type integer equals 220; for any other value an empty name is formatted in.
            // Settings and cancel both post to the OK handler; settings also posts to the link
            // handler.
            case LABS_INPUT_DEVICE_POPUP:
                setContentView(R.layout.dialog_labs_input_device);

                TextView labs_input_text = (TextView) findViewById(R.id.labs_input_text);
                String currentDeviceId = HostManagerUtils.getCurrentDeviceID(mContext);
                int modeltype = HostManagerUtils.getDeviceTypeInt(mContext);
                String finalName = "";
                Log.d(TAG, "LABS_INPUT_DEVICE_POPUP ::" + currentDeviceId);
                Log.d(TAG, "Model Name ::" + modeltype);
                if (220 == modeltype) {
                    finalName = mContext.getString(R.string.galaxy_fit_2);
                    Log.d(TAG, "Model Name ::" + finalName);
                }
                labs_input_text.setText(String.format(mContext.getString(R.string.labs_inputdevice_popup_msg), finalName));
                TextView labs_cancel_btn = (TextView) findViewById(R.id.labs_cancel_btn);
                TextView labs_setting_btn = (TextView) findViewById(R.id.settings_btn);

                labs_setting_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both posts depend only on the link handler being set; the OK handler is
                        // then used without its own null check, so both handlers are needed for
                        // this button.
                        if (mLinkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                            mLinkHandler.sendEmptyMessage(0);
                        }

                    }
                });

                labs_cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }

                    }
                });
                break;

            // TITLE_EDITTEXT_CANCEL_SAVE_DISCARD: three buttons labelled cancel, save and discard,
            // each highlighted by SharedUIUtils against the app background colour, posting to the
            // cancel, OK and discard handlers respectively.
            case TITLE_EDITTEXT_CANCEL_SAVE_DISCARD:
                setContentView(R.layout.dialog_title_edittext_cancel_save_discard);

                TextView cancel_btn_edittext_cancel_save_discard = (TextView) findViewById(R.id.cancel_btn);
                TextView ok_btn_edittext_cancel_save_discard = (TextView) findViewById(R.id.ok_btn);
                TextView discard_btn_edittext_cancel_save_discard = (TextView) findViewById(R.id.discard_btn);
                cancel_btn_edittext_cancel_save_discard.setText(R.string.cancel_btn_text);
                // getColor with a null theme resolves the colour without theme attributes.
                SharedUIUtils.setHighLightButton(cancel_btn_edittext_cancel_save_discard, mContext.getResources().getColor(R.color.app_background, null));
                cancel_btn_edittext_cancel_save_discard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCancelHandler != null) {
                            mCancelHandler.sendEmptyMessage(0);
                        }
                    }
                });

                ok_btn_edittext_cancel_save_discard.setText(R.string.save);
                SharedUIUtils.setHighLightButton(ok_btn_edittext_cancel_save_discard, mContext.getResources().getColor(R.color.app_background, null));
                ok_btn_edittext_cancel_save_discard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOkHandler != null) {
                            mOkHandler.sendEmptyMessage(0);
                        }
                    }
                });

                discard_btn_edittext_cancel_save_discard.setText(R.string.discard);
                SharedUIUtils.setHighLightButton(discard_btn_edittext_cancel_save_discard, mContext.getResources().getColor(R.color.app_background, null));
                discard_btn_edittext_cancel_save_discard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mDiscardHandler != null) {
                            mDiscardHandler.sendEmptyMessage(0);
                        }
                    }
                });

                final Window window_title_edittext_cancel_save_discard = this.getWindow();
                // Clearing the focus flags lets the window interact with the keyboard; gravity
                // then moves the whole dialog window to the bottom of the screen.
                window_title_edittext_cancel_save_discard.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window_title_edittext_cancel_save_discard.setGravity(Gravity.BOTTOM);
                break;

            // An unknown category closes the dialog immediately; dismiss() also clears the context
            // and handlers.
            default:
                dismiss();
                break;
        }
    }

    /**
     * Writes straight to the title view, so unlike setTitleText it changes a dialog that is
     * already showing; it needs onCreate to have set a layout with textView_popuptitle. The local
     * variable shadows the mTitle field, which stays unchanged.
     */
    public void setBandFaceDownloadSuccessDialogTitleText(String bandFaceName) {
        TextView mTitle = (TextView) findViewById(R.id.textView_popuptitle);
        mTitle.setText(bandFaceName);
    }

    /**
     * The cancel handler receives what 0 from cancel buttons and -1 from the back key.
     */
    public void setCancelHandler(Handler handler) {
        this.mCancelHandler = handler;
    }


    /**
     * Receives what 0 from the discard buttons of SAVE and TITLE_EDITTEXT_CANCEL_SAVE_DISCARD.
     */
    public void setDiscardHandler(Handler handler) {
        this.mDiscardHandler = handler;
    }

    /**
     * Receives what 0 from the link in TEXT_WITH_LINK_CHECK and from the settings button in
     * LABS_INPUT_DEVICE_POPUP; dismiss() leaves it set.
     */
    public void setLinkHandler(Handler linkHandler) {
        this.mLinkHandler = linkHandler;
    }


    /**
     * Radio list for a sort-by choice. It replaces the stored context with the one passed in,
     * gives the list 8 dp bottom margin and 20 dp side padding, and restyles the title bold and
     * condensed at 18 sp with 24, 16, 24 and 12 dp padding. Unlike the other list setters, the
     * checked radio is the row equal to selectNum, each row's text uses fontSize, and a tap
     * updates the visible radios and posts the position after 200 ms.
     */
    public void setListAdapter_custom_dialog(Context context, ArrayList<String> stringArray, int selectNum, int fontSize) {
        if (mListView == null) {
            mListView = (ListView) findViewById(R.id.listview_single_select);
        }
        this.mContext = context;
        // The list's layout params are replaced with RelativeLayout ones, so the list is expected
        // to sit inside a RelativeLayout.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, DptoPxConvert(8));
        mListView.setPadding(DptoPxConvert(20), 0, DptoPxConvert(20), 0);
        mListView.setLayoutParams(params);
        int top_padding = DptoPxConvert(16);
        int bottom_padding = DptoPxConvert(12);
        int leftright_padding = DptoPxConvert(24);


        TextView sort_by_title_text_view = (TextView) findViewById(R.id.textView_popuptitle);
        sort_by_title_text_view.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        sort_by_title_text_view.setTextSize(SORT_BY_TITLE_SIZE);
        sort_by_title_text_view.setPadding(leftright_padding, top_padding, leftright_padding, bottom_padding);
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, R.layout.item_sort_by_dialog, R.id.single_select_item_title, stringArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView sort_by_title_text_view = (TextView) view.findViewById(R.id.single_select_item_title);
                if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                    sort_by_title_text_view.setGravity(Gravity.RIGHT);
                }
                sort_by_title_text_view.setTextSize(fontSize);
                // Radio state and spoken text follow selectNum as captured when the adapter was
                // built; for example with selectNum 2 the third row is announced as selected and
                // every other row as not selected.
                if (position == selectNum) {
                    ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton)).setChecked(true);
                    view.setContentDescription(stringArray.get(position) + "   " + mContext.getString(R.string.accs_opt_selected_tts));
                } else {
                    ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton)).setChecked(false);
                    view.setContentDescription(stringArray.get(position) + "   " + mContext.getString(R.string.accs_opt_not_selected_tts));
                }
                return view;
            }
        };
        mListView.setAdapter(aa);
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = parent.getChildAt(i);
                    RadioButton selectradioButton = (RadioButton) v.findViewById(R.id.single_select_item_radiobutton);
                    selectradioButton.setChecked(false);
                }
                RadioButton selectradioButton = (RadioButton) view.findViewById(R.id.single_select_item_radiobutton);
                selectradioButton.setChecked(true);
                if (mSelectHandler != null) {
                    mSelectHandler.sendEmptyMessageDelayed(position, 200);
                }
            }
        });
        // Scrolls the selected row to the top edge of the list.
        mListView.setSelectionFromTop(selectNum, 0);
    }

    /**
     * Two-line radio list: the title comes from stringArray and the sub text from stringArray2 at
     * the same position, so stringArray2 needs at least as many entries. Taps clear the visible
     * radios, check the tapped row and post its position after 200 ms; more than nine rows fix the
     * height at 435 dp.
     */
    public void setListAdapter_left(ArrayList<String> stringArray, ArrayList<String> stringArray2, int selectNum) {
        if (mListView == null) {
            mListView = (ListView) findViewById(R.id.listview_single_select);
        }
        ArrayAdapter<String> aa = new ArrayAdapter<String>(mContext, R.layout.item_single_select_left_button, R.id.single_select_item_title, stringArray) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are inflated directly only when no recycled view is offered; a recycled
                // view is refilled in place.
                if (convertView == null) {
                    LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = vi.inflate(R.layout.item_single_select_left_button, null);
                }
                // Text is bound only when the list has entries; both views are null-checked before
                // use.
                if (stringArray.size() > 0) {
                    TextView titleText = (TextView) convertView.findViewById(R.id.single_select_item_title);
                    if (ViewCompat.getLayoutDirection(convertView) == View.LAYOUT_DIRECTION_RTL) {
                        titleText.setGravity(Gravity.RIGHT);
                    }
                    TextView subText = (TextView) convertView.findViewById(R.id.single_select_item_sub);
                    if (titleText != null) {
                        titleText.setText(stringArray.get(position));
                    }
                    if (subText != null) {
                        subText.setText(stringArray2.get(position));
                    }
                }
                return convertView;
            }
        };

        mListView.setAdapter(aa);
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = parent.getChildAt(i);
                    RadioButton selectradioButton = (RadioButton) v.findViewById(R.id.single_select_item_radiobutton);
                    selectradioButton.setChecked(false);


                }
                RadioButton selectradioButton = (RadioButton) view.findViewById(R.id.single_select_item_radiobutton);
                selectradioButton.setChecked(true);
                if (mSelectHandler != null) {
                    mSelectHandler.sendEmptyMessageDelayed(position, 200);
                }

            }
        });


        // Same height rule as the other lists: more than nine entries set 435 dp, rounded to
        // pixels.
        if (stringArray.size() > 9) {
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            final float density = displayMetrics.density;
            int height = (int) (435 * density + 0.5f);
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = height;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }

    }

    /**
     * The first argument becomes the link label and the second the body text; both are read only
     * when MORE_INFORMATION builds its views.
     */
    public void setMoreText(String moreinfoLink, String moreinfo) {
        this.mMoreText = moreinfo;
        this.mMoreLinkText = moreinfoLink;
    }

    public void setOkHandler(Handler handler) {
        this.mOkHandler = handler;
    }

    /**
     * The parameter shadows the field of the same name, so this.mNetworkName is the field being
     * set; both values are read only by PPR_TERMS_AND_CONDITIONS in onCreate.
     */
    public void setPprDialog(String mNetworkName, int pprType) {
        this.mNetworkName = mNetworkName;
        this.mPprType = pprType;
    }


    /**
     * Updates the progress text directly, so it works while the dialog is showing; like any view
     * update it must run on the UI thread. It does nothing before the download-progress layout is
     * built.
     */
    public void setProgressText(String msg) {
        if (mProgressText != null) {
            mProgressText.setText(msg);
        }
    }

    /**
     * Does nothing until the download-progress layout is built; a null Integer would throw when
     * unboxed for setProgress(int).
     */
    public void setProgressValue(Integer progress) {
        if (mProgress != null) {
            mProgress.setProgress(progress);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE; read only by the SAVE category during
     * onCreate.
     */
    public void setTitleVisibility(int visibility) {
        this.mTitleVisibility = visibility;
    }

    /**
     * Shared 32-character cap for layouts whose field id is editText_devicename. When it has to
     * cut an edit it raises invalidInputFlag, tints the field with the error colour and shows the
     * error text; the watchers undo that. For example, a 30-character name plus a 5-character
     * paste gives keep = 32 - 30 = 2, so 2 characters go in and the error appears.
     */
    public InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(RENAME_MAX_INPUT_LENGTH) {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            CharSequence text = super.filter(charSequence, i, i1, spanned, i2, i3);
            if (text != null) {
                invalidInputFlag = true;
                EditText textEdit = (EditText) findViewById(R.id.editText_devicename);
                int color = mContext.getResources().getColor(
                        R.color.dialog_error_message_color);
                textEdit.getBackground().setColorFilter(color,
                        PorterDuff.Mode.SRC_IN);
                TextView text_error = (TextView) findViewById(R.id.textview_error_msg);
                text_error.setVisibility(View.VISIBLE);
            }

            return text;
        }
    };

    /**
     * Shared filter placed first in each filter array. A source that is the String "\n" is
     * replaced with nothing. Any source containing emoji shows a toast and returns
     * dest.subSequence(dstart, dend), the text being replaced, so the field ends up unchanged; for
     * a plain insert at the caret that range is empty and nothing is added. Any other source is
     * returned as is, which accepts the edit.
     */
    public InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ("\n".equals(source)) {
                return "";
            }
            if (HostManagerUtils.hasEmoji(source)) {
                Toast.makeText(mContext,
                        mContext.getString(R.string.invalid_rename_character),
                        Toast.LENGTH_SHORT).show();
                return dest.subSequence(dstart, dend);
            } else {
                return source;
            }
        }
    };

}

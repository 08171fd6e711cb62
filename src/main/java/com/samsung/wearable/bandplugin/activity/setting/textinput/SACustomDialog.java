/*
 * Builds a dialog in one of two layouts, picked by the category given at construction: a title,
 * message and OK/cancel buttons, or a title, cancel button and a single-choice list of radio rows.
 * Text, button label and handlers are stored by setters and read in onCreate, so they take effect
 * only if set before the dialog is first shown. Button presses and row picks are reported by
 * sending a message to the matching Handler. The message's what is 0 for OK and cancel, and the
 * row position for a pick.
 */
package com.samsung.wearable.bandplugin.activity.setting.textinput;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

import java.util.ArrayList;

public class SACustomDialog extends ProgressDialog
{
  /**
   * Category for the title, message and OK/cancel layout. Any category other than these two makes
   * onCreate dismiss the dialog.
   */
  public static final int OK_CANCEL = 1;
  public static final int SINGLE_SELECT = 2;
  private String mTitle = "title";
  private String mMessage = "message";
  private Context mContext;
  private Handler mOkHandler = null;
  private String mOkBtnText = "";
  private Handler mCancelHandler = null;
  private Handler mSelectHandler = null;
  private int mCategory;
  private ListView mListView = null;
  /**
   * Row drawn as checked. It is set by setListAdapter and updated on each row click, so rows
   * rebuilt by the adapter keep the right radio state.
   */
  private int mSelectedPosition = -1;

  public SACustomDialog(Context context, int category)
  {
    super(context);
    mContext = context;
    mCategory = category;
  }

  /**
   * Listeners call these static accessors at click time, so a handler set after onCreate is still
   * used. After dismiss the OK and cancel handlers read null, and those clicks send nothing.
   */
  public static Handler getCancelHandler(SACustomDialog dialog)
  {
    return dialog.mCancelHandler;
  }

  public static Handler getOkHandler(SACustomDialog dialog)
  {
    return dialog.mOkHandler;
  }

  public static Handler getSelectHandler(SACustomDialog dialog)
  {
    return dialog.mSelectHandler;
  }

  private int calcPopupWidth()
  {
    // On a phone the popup is 95% of the screen width, e.g. 1080 px gives (int) 1026.0 = 1026. On
    // a tablet it is a fixed dimension resource.
    if (!SAMiniMsgUtils.isTablet()) {
      return (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.95);
    } else {
      return (int) mContext.getResources().getDimension(R.dimen.dialog_width_tablet);
    }
  }

  @Override
  public void dismiss()
  {
    // Clears the context and the OK and cancel handlers. setTitleText(int), setListAdapter and
    // calcPopupWidth use the context, so they must run before this.
    mContext = null;
    mOkHandler = null;
    mCancelHandler = null;
    super.dismiss();
  }

  public String getMessageText()
  {
    return mMessage;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    switch (mCategory) {
    case OK_CANCEL:
      setContentView(R.layout.dialog_on_cancel_popup_call_reject);
      TextView tvTitle2 = (TextView) findViewById(R.id.textView_callreject1);
      tvTitle2.setText(mTitle);
      TextView tvMessage2 = (TextView) findViewById(R.id.textView_callreject2);
      tvMessage2.setText(mMessage);
      View btn_cancel = findViewById(R.id.btn_cancel_callreject);
      btn_cancel.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (getCancelHandler(SACustomDialog.this) != null) {
            getCancelHandler(SACustomDialog.this).sendEmptyMessage(0);
          }
        }
      });
      // An empty or null label keeps the layout's own OK button text.
      if (!TextUtils.isEmpty(mOkBtnText)) {
        TextView tv_ok = (TextView) findViewById(R.id.btn_ok_callreject);
        tv_ok.setText(mOkBtnText);
      }
      View btn_ok = findViewById(R.id.btn_ok_callreject);
      btn_ok.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (getOkHandler(SACustomDialog.this) != null) {
            getOkHandler(SACustomDialog.this).sendEmptyMessage(0);
          }
        }
      });
      break;

    case SINGLE_SELECT:
      setContentView(R.layout.dialog_single_select2);
      TextView tvTitle1 = (TextView) findViewById(R.id.textView_callreject1);
      tvTitle1.setText(mTitle);
      View btn_cancel1 = findViewById(R.id.btn_cancel_callreject);
      btn_cancel1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (getCancelHandler(SACustomDialog.this) != null) {
            getCancelHandler(SACustomDialog.this).sendEmptyMessage(0);
          }
        }
      });
      // The list view is looked up once and cached; if setListAdapter ran first, the view it found
      // is reused here.
      if (mListView == null) {
        mListView = (ListView) findViewById(R.id.listview_single_select_callreject);
      }
      mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
        {
          /**
           * Sets the radio button to true when the item is selected and false to all other buttons
           */
          for (int i = 0; i < arg0.getChildCount(); i++) {
            // Only the rows currently laid out are children of the list, so only those are
            // unchecked. Rows off screen get their state from mSelectedPosition when rebuilt.
            RadioButton radio = (RadioButton) arg0.getChildAt(i)
                .findViewById(R.id.single_select_item_radiobutton);
            radio.setChecked(false);
          }
          RadioButton radio = (RadioButton) v.findViewById(R.id.single_select_item_radiobutton);
          radio.setChecked(true);
          mSelectedPosition = position;

          /**
           * Applies the setting corresponding to the position of item
           */
          if (getSelectHandler(SACustomDialog.this) != null) {
            getSelectHandler(SACustomDialog.this).sendEmptyMessage(position);
          }
        }
      });
      break;

    default:
      // An unknown category closes the dialog and returns before the window is sized.
      dismiss();
      return;
    }

    getWindow().setLayout(calcPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setCancelHandler(Handler handler)
  {
    mCancelHandler = handler;
  }

  /**
   * selectNum is the position drawn with its radio button checked until another row is clicked.
   */
  public void setListAdapter(ArrayList<String> list, int selectNum)
  {
    if (mListView == null) {
      mListView = (ListView) findViewById(R.id.listview_single_select);
    }

    mSelectedPosition = selectNum;
    // Each row inflates item_single_select with its string put in single_select_item_title.
    // getView then sets the radio from mSelectedPosition, so a recycled row does not keep the
    // previous row's check.
    ArrayAdapter<String> ad = new ArrayAdapter<String>(mContext, R.layout.item_single_select,
        R.id.single_select_item_title, list)
    {
      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
        View view = super.getView(position, convertView, parent);

        /**
         * Sets the radio button to selectNum when displaying this dialog
         */
        if (position == mSelectedPosition) {
          ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton))
              .setChecked(true);
        } else {
          ((RadioButton) view.findViewById(R.id.single_select_item_radiobutton))
              .setChecked(false);
        }
        return view;
      }
    };
    mListView.setAdapter(ad);
  }

  public void setMessageText(String text)
  {
    mMessage = text;
  }

  public void setOkButtonText(String okText)
  {
    mOkBtnText = okText;
  }

  public void setOkHandler(Handler handler)
  {
    mOkHandler = handler;
  }

  public void setSingleSelectHandler(Handler handler)
  {
    mSelectHandler = handler;
  }

  public void setTitleText(int resourceId)
  {
    mTitle = mContext.getResources().getString(resourceId);
  }

  public void setTitleText(String s)
  {
    mTitle = s;
  }
}

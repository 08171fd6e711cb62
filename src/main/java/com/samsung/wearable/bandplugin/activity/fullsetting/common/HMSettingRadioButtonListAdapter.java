/*
 * Backs a single-choice settings list in which each row shows one string from mList next to a
 * radio button, and the menu code given to a constructor decides which row is checked and what a
 * tap does. For each row, getView binds the views, calls setCheckButton to set the checked state
 * and record the screen id used for usage logging, and installs a click listener. That listener
 * stores the choice in selectedItem and passes the position to dataRefresh. dataRefresh sends the
 * choice through HostManagerInterface, updates any local setting object, logs the event and
 * finishes the hosting Activity, so the context must be an Activity. Only menu codes 6, 9 and 10
 * act on a tap; for any other code, taps send nothing and only row 0 shows as checked.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.hometab.TipsSetting;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;

import java.util.ArrayList;

public class HMSettingRadioButtonListAdapter extends ArrayAdapter<String> {
	
    	private static String TAG = "HMSettingRadioButtonListAdapter";
    	
    	private Context mContext;
		private SoundSetting mSoundSetting;
	    private DisplaySetting mDisplaySetting;
	    private AdvancedFeatures mAdvancedFeatures;
	    private LayoutInflater mInflater;
	    private ArrayList<String> mList;
		/**
		 * Last chosen value: the tapped row position, or for menu 9 the tapped item's workout id;
		 * for menu 10 it is reset to mOption each time a row is bound.
		 */
		public  int selectedItem = 0;
		/**
		 * Holder of the row currently being bound; getView reassigns it on every call, and
		 * setCheckButton and setText write through it, so they act on whichever row getView last
		 * set.
		 */
		private ViewHolder mView;
	    /**
	     * Applies to every row at once; read by isEnabled and getView and changed only through
	     * setEnableStatus.
	     */
	    private boolean isEnableItems = true;
	    /**
	     * Read for menu 9, where the item at a position supplies the id sent when that row is
	     * tapped; only the constructor that takes it sets it.
	     */
	    private ArrayList<PressAndHoldKeyItems> mPressAndHoldKeyItems;
	    /**
	     * Selects behaviour in setCheckButton, dataRefresh and getView; codes 6, 9 and 10 have
	     * cases.
	     */
	    private int mMenu;
	    /**
	     * Passed to SALogUtil; set in setCheckButton, so it holds the menu's value once any row
	     * has been bound.
	     */
	    private String mScreenId = "";
		/**
		 * Row checked for menu 10; only the constructor taking an option sets it, otherwise it
		 * stays 0.
		 */
		private int mOption = 0;

	    /**
	     * Child views of one inflated row, stored as the row's tag so a recycled row skips
	     * findViewById.
	     */
	    public static class ViewHolder {
	        private RadioButton button;
	        private TextView text;
		    private LinearLayout layout;
	    }
	    
	    public void setSetting(SoundSetting setting) {
	    	mSoundSetting = setting;
	    }
	    
	    public void setSetting(DisplaySetting setting) {
	    	mDisplaySetting = setting;
	    }
	    
	    public void setSetting(AdvancedFeatures setting) {
	    	mAdvancedFeatures = setting;
	    }
	    
	    public HMSettingRadioButtonListAdapter(Context context,
	            int textViewResourceId, SoundSetting setting, ArrayList<String> list, int menu) {
	        super(context, textViewResourceId, list);
	        mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mSoundSetting = setting;
	        mList = list;
	        mMenu = menu;
	    }
	    
	    public HMSettingRadioButtonListAdapter(Context context,
	            int textViewResourceId, DisplaySetting setting, ArrayList<String> list, int menu) {
	        super(context, textViewResourceId, list);
	        mContext = context;
	        mInflater = LayoutInflater.from(mContext);
	        mDisplaySetting = setting;
	        mList = list;
	        mMenu = menu;
	    }
	    
	    public HMSettingRadioButtonListAdapter(Context context,
	            int textViewResourceId, AdvancedFeatures setting, ArrayList<String> list, int menu) {
	        super(context, textViewResourceId, list);
	        mContext = context;
	        mInflater = LayoutInflater.from(mContext);
	        mAdvancedFeatures = setting;
	        mList = list;
	        mMenu = menu;
	    }
		
	    public HMSettingRadioButtonListAdapter(Context context,
	                                           int textViewResourceId, AdvancedFeatures setting,
	                                           ArrayList<String> list, int menu, int option) {
		    // Delegates to the AdvancedFeatures constructor, then records the initial row that
		    // setCheckButton checks for menu 10.
		    this(context, textViewResourceId, setting, list, menu);
		    mOption = option;
	    }
	    
	    
		public HMSettingRadioButtonListAdapter(Context context, int textViewResourceId,
							AdvancedFeatures advancedFeatures, ArrayList<String> settingDetails, ArrayList<PressAndHoldKeyItems> mPressAndHoldKeyItems, int menu) {
	    	// settingDetails becomes both the superclass list and mList; getView indexes it and
	    	// mPressAndHoldKeyItems with the same position, so both must have the same length and
	    	// order.
	    	super(context, textViewResourceId, settingDetails);
	        mContext = context;
	        mInflater = LayoutInflater.from(mContext);
	        mAdvancedFeatures = advancedFeatures;
	        mList = settingDetails;
	        this.mPressAndHoldKeyItems = mPressAndHoldKeyItems;
	        mMenu = menu;
	    }
		
	    @Override
	    public int getCount() {
	            // Counts mList rather than the superclass list, so after setList the row count
	            // follows the new list.
	            return mList.size();
	    }
		
		/**
		 * Applies the choice at position for the current menu; every handled case ends by
		 * finishing the Activity, so the screen closes after one tap.
		 */
		private void dataRefresh(int position) {
			switch (mMenu) {
				case 6: // screen timeout
					HostManagerInterface.getInstance().settingSyncWithAttribute(14,
							"screenTimeout", "displaySetting", "index",
							String.valueOf(position));
					if (mDisplaySetting != null) {
						mDisplaySetting.setTimeoutIndex(position);
					}
					// Logs the visible label from mList, not the index.
					SALogUtil.insertSALog(mScreenId, 2152L, "Screen timeout_Detail", mList.get(position));
					((Activity) mContext).finish();
					break;
				case 9: // press and hold key
					SALogUtil.insertSALog(mScreenId, 2181L, "DPHK_Detail", mList.get(position));
					// selectedItem already holds the tapped item's workout id, set by onClick
					// before this call, so the row position itself is not sent.
					Log.d(TAG, "Selected Item Position : " + selectedItem);
					HostManagerInterface.getInstance().settingSync(21, "appID",
							"pressAndHold", String.valueOf(selectedItem));
					HostManagerInterface.getInstance().settingSync(21, "pressAndHoldKeyenabled",
							"pressAndHold", String.valueOf(true));
					((Activity) mContext).finish();
					break;

				case 10: // wake up
					// Changes based on user choice
					boolean enableTouchWakeUp = false;
					boolean enableWakeupOnLift = false;
					// Position 0 or 2 enables the wake-up gesture
					enableWakeupOnLift =  (position == 0 || position == 2) ? true : false;
					// Position 1 or 2 enables touch wake-up
					enableTouchWakeUp = (position == 1 || position == 2) ? true : false;
					if(position == 1 || position == 2) {
						TipsSetting.setwakeupTipCount(mContext, TAG);
						Log.i(TAG,"wake up tipcard count to store : 4"+"Position is : "+position);
					}

					// Example: position 2 sends true for both wakeUpGesture and touchWakeUp and,
					// like position 1, bumps the wake-up tip count; position 0 sends true for
					// wakeUpGesture and false for touchWakeUp.
					HostManagerInterface.getInstance().settingSync(21, "wakeUpGesture",
							"advancedFeatures", String.valueOf(enableWakeupOnLift));
					HostManagerInterface.getInstance().settingSync(21, "touchWakeUp",
							"advancedFeatures", String.valueOf(enableTouchWakeUp));
					((Activity) mContext).finish();
					break;
			}
		}
	    
	    /**
	     * Checks the row when position equals the stored choice: the timeout index for menu 6,
	     * mOption for menu 10, and 0 for any other menu.
	     */
	    private void setCheckButton(int position) {
	    	int selected = 0;
	    	switch(mMenu) {
		    	case 6: // screen timeout
		    		// Without a DisplaySetting, selected stays 0, so the first row shows as
		    		// checked.
		    		if(mDisplaySetting!=null){
		    			selected = mDisplaySetting.getTimeoutIndex();
		    		}
					mScreenId = "223";
		    		break;
				case 9: // press and hold key: checked state is left unchanged
					mScreenId = "258";
					// Returning before setChecked means a recycled row keeps whatever checked
					// state its previous binding left.
					return;
				case 10: // wake up
					mScreenId = "";
					selected = mOption;
					selectedItem = selected;
					break;
				default:
		    		break;
	    	}
	    	
	    	if (position == selected) {
				// Runs each time the checked wake-up row at position 1 or 2 is drawn, not only on
				// a tap.
				if((mMenu == 10) && (position==1 || position == 2)) {
					TipsSetting.setwakeupTipCount(mContext, TAG);
					Log.i(TAG,"wake up tipcard count to store : 4"+"Position is : "+position);
				}
	    		mView.button.setChecked(true);
	    	} else {
	    		mView.button.setChecked(false);
	    	}
	    }
	    
	    private void setText(int position) {
	    	mView.text.setText(mList.get(position));
	    }
	    
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.setting_radiobutton_itemlist,null);
				mView = new ViewHolder();
				mView.layout = (LinearLayout) convertView.findViewById(R.id.layout_radiobutton);
				mView.button = (RadioButton) convertView.findViewById(R.id.setting_radiobutton);
				mView.text = (TextView)convertView.findViewById(R.id.text_setting);
				convertView.setTag(mView);
			} else {
				mView = (ViewHolder) convertView.getTag();
			}
			
			// A new listener is set on every bind so it captures this call's position even when
			// the row view is recycled for another position.
			mView.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedItem = position;
					if (mMenu == 9){
						selectedItem=mPressAndHoldKeyItems.get(position).getmWorkoutId();
					}
					dataRefresh(position);
					// Rebinds all rows with the new state.
					notifyDataSetChanged();
				}
			});

			setCheckButton(position);
			setText(position);

			StringBuilder accsMsg = new StringBuilder();
			// Built after setCheckButton so the spoken state matches the button; the row reads as
			// the label, a newline, then the selected or not-selected text.
			if (mView.button.isChecked()) {
				mView.button.setContentDescription("\n" + mContext.getString(R.string.accs_opt_selected_tts));
			} else {
				mView.button.setContentDescription("\n" + mContext.getString(R.string.accs_opt_not_selected_tts));
			}
			accsMsg.append(mView.text.getText()).append(mView.button.getContentDescription());
			mView.layout.setContentDescription(accsMsg.toString());
			mView.layout.setEnabled(isEnableItems);
            // Hidden first and shown again only for menu 9 row 10 below, so a recycled row does
            // not keep it.
            convertView.findViewById(R.id.list_default_divider).setVisibility(View.GONE);

			// Position 0 takes the top rounded background even when it is also the last row, so a
			// one-item list gets top corners only.
			if(position == 0) {
				mView.layout.setBackground(mContext.getDrawable(R.drawable.top_round_corner_ripple_effect));
				convertView.findViewById(R.id.list_divider).setVisibility(View.VISIBLE);
			} else if (position == mList.size() - 1) {
				mView.layout.setBackground(mContext.getDrawable(R.drawable.bottom_rounded_corner_ripple_effect));
				convertView.findViewById(R.id.list_divider).setVisibility(View.GONE);

			} else {
				mView.layout.setBackground(mContext.getDrawable(R.drawable.list_ripple_effect));
                // For menu 9, row 10 swaps the normal divider for the default one; no other row or
                // menu shows it.
                if ((mMenu == 9) && (position == 10)) {
                    convertView.findViewById(R.id.list_divider).setVisibility(View.GONE);
                    convertView.findViewById(R.id.list_default_divider).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.list_divider).setVisibility(View.VISIBLE);
                }

			}
			return convertView;
		}


	   /**
     * This method is used to disable/enable all the listview items
     * @param position item in list view
     * @return true if enabled status is true, false otherwise
     */
    @Override
    public boolean isEnabled(int position) {
        // Ignores position: every row shares the single isEnableItems flag.
        if (isEnableItems) {
            Log.i(TAG,"isEnable =true");
            return true;
        } else {
            Log.i(TAG,"isEnable =false");
            return false;
        }
    }

    /**
     * Set the enable status to make all the items in listview as enable or disable
     * @param enableStatus true/false value
     */
    public void setEnableStatus(boolean enableStatus) {
        isEnableItems = enableStatus;
    }

    /**
     * Replaces only mList, which getCount, getView and dataRefresh read; the superclass list is
     * left as it was and no refresh is triggered here.
     */
    public void  setList(ArrayList<String> list) {
		mList = list;
	}

}

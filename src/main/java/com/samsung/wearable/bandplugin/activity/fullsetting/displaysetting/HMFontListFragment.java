/*
 * Runs the font setting screen of the display settings, inflating the font_setting layout and
 * attaching the font list view when the fragment starts. Each start reads the "menu" and "id"
 * extras and loads the display setting from the HostManagerInterface singleton. It then gives that
 * singleton a main-looper handler, so later host messages can refresh the setting, show a
 * during-call toast or close the screen. If no display setting can be fetched, the activity is
 * finished.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.HMSettingRadioButtonListAdapter;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;

public class HMFontListFragment extends GearSettingFragment {
    private static final String TAG = HMFontListFragment.class.getSimpleName();

    private View mRootView;
    private HMSettingRadioButtonListAdapter mAdapter;
    private ListView mListView;
    private int mMenu;
    private int mId;
    private DisplaySetting mDisplaySetting = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.font_setting, container, false);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both extras are read only when the intent carries a bundle; otherwise the activity is
        // asked to finish, but the rest of onStart still runs.
        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getExtras() != null) {
            mMenu = getActivity().getIntent().getExtras().getInt("menu");
            mId = getActivity().getIntent().getExtras().getInt("id");
        } else {
            getActivity().finish();
        }

        initAdapter();
        setTitleBar();

        mListView = (ListView) getActivity().findViewById(R.id.font_listview);
        mListView.setAdapter(mAdapter);
        mListView.setItemsCanFocus(true);

        // This runs on every start, so each start hands the singleton a new handler bound to this
        // fragment.
        addSettingHandler();
    }

    private void addSettingHandler() {
        mSettingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 9900:
                        // FROM_WHERE, inherited from GearSettingFragment, is 1 only while this
                        // message-driven refresh runs and is set back to 0 right after.
                        FROM_WHERE = 1;
                        updateSettingValue();
                        FROM_WHERE = 0;
                        break;
                    case 9902:
                        showDuringCallToast();
                        break;
                    case 9903:
                        // The screen closes only when the reported category is "all" or "display";
                        // a null or any other category leaves it open.
                        mCategory = msg.getData().getString("result");
                        if (mCategory != null && (mCategory.equals("all") || mCategory.equals("display"))) {

                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                        break;
                }
            }
        };
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler);
    }

    private void initAdapter() {
        updateSettingValue();
    }

    private void setTitleBar() {
        initActionBar("Font");
    }

    @Override
    public void updateSettingValue() {
        mDisplaySetting = HostManagerInterface.getInstance().getDisplaySetting();

        // With an activity attached, a fetched setting updates the UI and a null one finishes the
        // activity; with no activity attached, neither happens.
        if (mDisplaySetting != null && getActivity() != null) {
            updateUI();
        } else if (mDisplaySetting == null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void updateUI() {
        Log.d(TAG, "updateUI()");
    }

}

/*
 * A vertical LinearLayout that inflates hint_view and fills its button_container with one
 * clickable TextView for each HintButtonInfo. A click either starts the button's outside Intent or
 * navigates to its fragment through Navigator, first writing an analytics log when a link name, or
 * a screen id and event name, are present. Only the constructors that take an AttributeSet inflate
 * the layout; the context-only one leaves mButtonContainer null, so setButtons and
 * setButtonEnabled do nothing on such a view.
 */
package com.samsung.wearable.bandplugin.activity.hint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.SALogUtil;

import java.util.ArrayList;

public class HintView extends LinearLayout {

    protected LinearLayout mButtonContainer;
    private Context mContext;

    /**
     * Skips init, so no layout is inflated and mButtonContainer stays null.
     */
    public HintView(Context context) {
        super(context);
        this.mContext = context;
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Inflates hint_view into this view and keeps a reference to its button container.
     */
    public void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hint_view, this, true);
        mButtonContainer = (LinearLayout) findViewById(R.id.button_container);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Turns every current button on or off; it does nothing when no container was inflated.
     */
    public void setButtonEnabled(boolean enabled) {
        if (mButtonContainer != null) {
            for (int i = 0; i < mButtonContainer.getChildCount(); i++) {
                View view = mButtonContainer.getChildAt(i);
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * Fills the container only while it is empty, so a later call keeps the first set of buttons
     * instead of adding duplicates.
     */
    public void setButtons(final ArrayList<HintButtonInfo> buttonInfos) {
        if (mButtonContainer != null && mButtonContainer.getChildCount() == 0) {
            for (final HintButtonInfo info : buttonInfos) {
                TextView infoTextView = new TextView(mContext);
                // Each button gets weight 1.0, so the buttons share the container's free space
                // equally.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                infoTextView.setText(info.getTitle());
                infoTextView.setLayoutParams(params);
                // Adds the search-button description to the title so accessibility services read
                // the label together with what the button does.
                infoTextView.setContentDescription(info.getTitle() + "," +
                        getContext().getString(R.string.search_button_desc));
                infoTextView.setPadding(
                        0,
                        HostManagerUtils.convertDpToPx(mContext, 6),
                        0,
                        HostManagerUtils.convertDpToPx(mContext, 8));
                infoTextView.setTextAppearance(mContext, R.style.HintButton);
                infoTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An outside intent is started directly with the host context; otherwise
                        // Navigator opens the fragment with its IntentHandler.
                        if(info.getIsOutsideIntent()) {
                            if (!info.getLinkName().isEmpty()) {
                                SALogUtil.insertSALog(info.getScreenId(), info.getEventID(), info.getEventName(), info.getLinkCutomDimention());
                            }
                            HintView.getHostContext(HintView.this).startActivity(info.getOutsideIntent());
                        }
                        else {
                            // A non-empty link name logs with the String event id and link map;
                            // otherwise the long event id is logged, but only when both the event
                            // name and the screen id are set.
                            if (!info.getLinkName().isEmpty()) {
                                SALogUtil.insertSALog(info.getScreenId(), info.getEventID(), info.getEventName(), info.getLinkCutomDimention());
                            } else if (info.getEventName() != null && info.getScreenId() != null) {
                                SALogUtil.insertSALog(info.getScreenId(), info.getEventId(), info.getEventName());
                            }
                            Navigator.startActivityFromResult(HintView.getHostContext(HintView.this), info.getFragmentClass(), info.getIntentHandler());
                        }
                    }
                });
                mButtonContainer.addView(infoTextView);
            }
        }
    }

    /**
     * Static accessor the click listeners use to get the context this view was built with.
     */
    public static Context getHostContext(HintView ui) { return ui.mContext; }
}

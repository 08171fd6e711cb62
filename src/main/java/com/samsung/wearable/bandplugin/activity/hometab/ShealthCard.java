/*
 * Builds a single home-tab card that prompts the user to install or open the health app, and
 * handles taps on it. onCreateView must run first: it stores the context and inflates the layout,
 * which init then fills with the heading, a seven-day message and the action label. Tapping the
 * card area or the action text calls onClick, which logs an analytics event and launches the app
 * through SHealthCardUtils. The card holds no setting rows.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;

import java.util.HashSet;
import java.util.Set;

public class ShealthCard extends GearCardCollection implements HostManagerConnectionInterface,
        View.OnClickListener {

    private static final String TAG = "ShealthCard";

    private Context mContext;
    private View shealthView;


    /**
     * This function initializes the view of the card.
     */
    private void init() {
        // Relies on mContext and shealthView having been set by onCreateView. The main text and
        // the action label switch to their Japanese-specific resources when CardUtils.isJap is
        // true.
        LargeSizeTextView shealth_heading = (LargeSizeTextView)
                shealthView.findViewById(R.id.tv_shealth_heading);
        LargeSizeTextView shealth_text_main = (LargeSizeTextView)
                shealthView.findViewById(R.id.shealth_text_main);

        shealth_heading.setText(mContext.getResources().getString(R.string.shealth_card_title_text));
        // Seven is passed both as the plural selector and as the formatted count, so the text
        // reads as a seven-day quantity.
        shealth_text_main.setText(CardUtils.isJap(mContext) ? mContext.getResources().getQuantityString(R.plurals.number_of_days_count_jpn,
                7, 7)
                : mContext.getResources().getQuantityString(R.plurals.number_of_days_count,
                7, 7));

        LargeSizeTextView shealth_action = (LargeSizeTextView) shealthView.findViewById(R.id.shealth_action);
        View shealth_item_clickable_area = shealthView.findViewById(R.id.clickable_area);
        /* Set on click listeners */
        shealth_item_clickable_area.setOnClickListener(this);
        shealth_action.setOnClickListener(this);

        shealth_action.setText(CardUtils.isJap(mContext) ? mContext.getResources().getString(
                R.string.shealth_card_install_jpn_new) : mContext.getResources()
                .getString(R.string.shealth_card_install_new));


    }


    @Override
    public SparseArray<SettingViewInfo> getSettingViewIdvsSettingViewInfo() {
        // Returns null because this card has no setting rows to map.
        return null;
    }

    @Override
    public void onBackendConnected() {
        Log.d(TAG, "onBackendConnected()");
    }

    @Override
    public void onClick(View view) {
        // Every tap, whether on the card area or the action text, logs event 1201 under category
        // "102" before the launch is attempted.
        SALogUtil.insertSALog("102",
                1201L, "Install Samsung Health");
        try {
            // A failure to launch is caught and logged, so a missing or broken app never crashes
            // the host screen.
            SHealthCardUtils.launchShealth(mContext);
        } catch (Exception e) {
            Log.e(TAG, "exception while launching the SHealth application. ", e);
        }
    }

    @Override
    public Set<GearCard> onCreateView(final Context context, final String cardType) {

        Log.d(TAG, " inside onCreateView");
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        shealthView = inflater.inflate(R.layout.card_shealth, null);

        init();

        // Wraps the inflated view in a single GearCard and returns it as a one-element set.
        final GearCard card = new GearCard("Shealth Settings Card", 300);
        card.setCardView(shealthView);

        return new HashSet<GearCard>() {{
            add(card);
        }};
    }
}

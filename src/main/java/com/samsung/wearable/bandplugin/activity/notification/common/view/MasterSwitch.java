/*
 * A LinearLayout that inflates a container, a label and a SwitchCompat, and keeps their looks in
 * step with the switch state. Every state change goes through setCheckedWithOutText, which sets
 * the switch and then derives the container background and the label color from the new state. The
 * setChecked overloads first set the label text, using either the on/off strings or a string
 * resource the caller supplies.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.wearable.bandplugin.R;

public class MasterSwitch extends LinearLayout {

    private View container;
    private TextView textView;
    private SwitchCompat masterSwitch;

    public MasterSwitch(Context context) {
        super(context);
        init(context);
    }

    public void setChecked(boolean isChecked) {
        // Example: setChecked(true) shows on_text, the enabled background and the on text color.
        textView.setText(isChecked ? R.string.on_text: R.string.off_text);
       setCheckedWithOutText(isChecked);
    }

    public MasterSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * text is a string resource id and is shown as given, regardless of isChecked.
     */
    public void setChecked(boolean isChecked, int text) {
        textView.setText(text);
        setCheckedWithOutText(isChecked);
    }

    public MasterSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater, no layout is added and the child view fields stay null.
        if (inflater == null) {
            return;
        }

        inflater.inflate(R.layout.notification_item_master_switch, this, true);

        container = findViewById(R.id.master_switch_container);
        textView = findViewById(R.id.master_switch_text_view);
        masterSwitch = findViewById(R.id.master_switch_button);

        // Colors the label from the switch's inflated default state; the container background is
        // not set until setCheckedWithOutText runs.
        setTextColorMaster();
    }

    private void setTextColor(int color) {
        textView.setTextColor(color);
    }

    private void setTextColorMaster() {
        if (masterSwitch.isChecked()) {
            setTextColor(getResources().getColor(R.color.notification_master_switch_text_on));
        } else {
            setTextColor(getResources().getColor(R.color.notification_master_switch_text_off));
        }
    }

    public View getContainer() {
        return container;
    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isChecked() {
        return masterSwitch.isChecked();
    }

    public void setCheckedWithOutText(boolean isChecked) {
        masterSwitch.setChecked(isChecked);

        container.setBackgroundColor(isChecked ? getResources().getColor(R.color.notification_master_switch_enable)
                : getResources().getColor(R.color.notification_master_switch_disable));

        // Must follow masterSwitch.setChecked, because the color is read back from the switch.
        setTextColorMaster();
    }

}

/*
 * Extends the drop-down preference with optional title and summary colours applied at bind time,
 * and with a summary that follows the selected entry. Disabling detaches it from its parent group,
 * and enabling puts it back using the parent remembered at removal. The colour fields hold colour
 * resource IDs, where 0 means unset.
 */
package com.samsung.android.weather.ui.common.widget.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.DropDownPreference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.weather.ui.common.R;

import androidx.core.content.ContextCompat;

public class WXDropDownPreference extends DropDownPreference {
    private int titleColor = 0;
    private int summaryColor = 0;
    private PreferenceGroup removedParent;

    public WXDropDownPreference(Context context) {
        super(context);
    }

    public WXDropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WXDropDownPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WXDropDownPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getSummaryColor() {
        return summaryColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        // The colour is resolved as a resource ID through ContextCompat; the setters do not call
        // notifyChanged, so a new colour shows only on the next bind.
        if (title != null && getTitleColor() != 0) {
            title.setTextColor(ContextCompat.getColor(getContext(), getTitleColor()));
        }

        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (summary != null) {
            if (getSummaryColor() != 0) {
                summary.setTextColor(ContextCompat.getColor(getContext(), getSummaryColor()));
            } else {
                // Without a custom summary colour, the summary always gets
                // preference_sub_text_color rather than the theme default.
                summary.setTextColor(ContextCompat.getColor(getContext(), R.color.preference_sub_text_color));
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // When enabled while already removed, getParent() returns null, so the group saved at
        // removal time receives it back.
        if (enabled) {
            (getParent() != null ? getParent() : removedParent).addPreference(WXDropDownPreference.this);
        } else {
            // The parent is saved before removal because removePreference detaches this
            // preference, after which getParent() no longer returns that group.
            removedParent = getParent();
            removedParent.removePreference(WXDropDownPreference.this);
        }
    }

    public void setSummaryTextColor(int color) {
        this.summaryColor = color;
    }

    public void setTitleTextColor(int color) {
        this.titleColor = color;
    }

    @Override
    public void setValue(String value) {

        super.setValue(value);

        // Keeps the summary equal to the visible label of the chosen value instead of the stored
        // value string.
        setSummary(getEntry());
    }
}

/*
 * A preference row drawn from the wx_preference layout that shows a status text and a badge
 * besides the title and summary. Each of these texts can take an optional colour given as a colour
 * resource ID, where 0 means unset. The status and badge setters call notifyChanged so the row is
 * bound again; the colour setters do not, so new colours apply on the next bind. Binding fills the
 * custom views first and then runs the parent bind, and a click does nothing in this class.
 */
package com.samsung.android.weather.ui.common.widget.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.weather.ui.common.R;

import androidx.core.content.ContextCompat;

public class WXPreference extends Preference {
    private int titleColor = 0;
    private int summaryColor = 0;
    private int statusColor = 0;
    private CharSequence status;
    private int badgeCount;
    private int badgeCountText;

    public WXPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.wx_preference);
    }


    /**
     * Prepare status string.
     *
     * @param status the status string
     */
    public void setStatus(String status) {
        // Returns early when the value is unchanged, including when both are null, so setting
        // "Off" twice rebinds only once.
        if (!((status == null && this.status != null)
                || (status != null && !status.equals(this.status)))) {
            return;
        }

        this.status = status;
        notifyChanged();
    }

    public WXPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.wx_preference);
    }


    /**
     * Prepare status string.
     *
     * @param resId resource id of the status string.
     */
    public void setStatus(int resId) {
        // The resource is resolved to text here, so the stored status is the string, not the ID.
        setStatus(getContext().getString(resId));
    }

    public WXPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.wx_preference);
    }

    public WXPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.wx_preference);
    }


    public CharSequence getStatus() {
        return status;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public int getSummaryColor() {
        return summaryColor;
    }


    public int getTitleColor() {
        return titleColor;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {

        // Views are looked up by the IDs in wx_preference, and each one found is hidden when its
        // text is empty so empty fields take no space.
        TextView title = (TextView) holder.itemView.findViewById(R.id.title);
        if (title != null) {
            title.setVisibility(TextUtils.isEmpty(getTitle()) ? View.GONE : View.VISIBLE);
            title.setText(getTitle());

            if (getTitleColor() != 0) {
                title.setTextColor(ContextCompat.getColor(getContext(), getTitleColor()));
            }
        }

        TextView badge = (TextView) holder.itemView.findViewById(R.id.badge);
        if (badge != null) {
            // The badge is visible only for a positive count. Its text is the string resource
            // badgeCountText when that is non-zero, else the count itself, so setBadgeCount(3, 0)
            // shows "3" and setBadgeCount(0, id) hides it.
            badge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
            if (badgeCountText != 0) {
                badge.setText(badgeCountText);
            } else {
                badge.setText(String.valueOf(badgeCount));
            }
        }

        TextView summary = (TextView) holder.itemView.findViewById(R.id.summary);
        if (summary != null) {
            summary.setVisibility(TextUtils.isEmpty(getSummary()) ? View.GONE : View.VISIBLE);
            summary.setText(getSummary());
            if (getSummaryColor() != 0) {
                summary.setTextColor(ContextCompat.getColor(getContext(), getSummaryColor()));
            }
        }

        TextView status = (TextView) holder.itemView.findViewById(R.id.status);
        if (status != null) {
            status.setVisibility(TextUtils.isEmpty(getStatus()) ? View.GONE : View.VISIBLE);
            status.setText(getStatus());
            if (getStatusColor() != 0) {
                status.setTextColor(ContextCompat.getColor(getContext(), getStatusColor()));
            }

        }
        // The parent bind runs last, after the custom text and colours are set.
        super.onBindViewHolder(holder);
    }

    /**
     * Empty override: tapping the row triggers no action from this class.
     */
    @Override
    public void onClick() {

    }

    public void setBadgeCount(int count, int textId) {
        this.badgeCount = count;
        // textId is a string resource ID; 0 means the badge shows the count as digits.
        this.badgeCountText = textId;
        notifyChanged();
    }

    public void setStatusTextColor(int color) {
        this.statusColor = color;
    }

    public void setSummaryTextColor(int color) {
        this.summaryColor = color;
    }

    public void setTitleTextColor(int color) {
        this.titleColor = color;
    }
}

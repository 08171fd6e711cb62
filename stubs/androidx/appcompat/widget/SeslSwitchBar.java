// Stand-in for the vendor widget SeslSwitchBar: a row with an on/off text and a SwitchCompat.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A bar that shows "on" or "off" text beside a switch and tells its listeners when the switch flips. */
public class SeslSwitchBar extends LinearLayout {
    private final TextView mTextView;
    private final SwitchCompat mSwitch;
    private final List<OnSwitchChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private int mOnTextId;
    private int mOffTextId;
    private ProgressBar mProgressBar;

    /** Told when the bar's switch is turned on or off. */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchView, boolean isChecked);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mSwitch = new SwitchCompat(context);
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mSwitch);
        mSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            updateText();
            for (OnSwitchChangeListener listener : mListeners) {
                listener.onSwitchChanged(mSwitch, isChecked);
            }
        });
        setOnClickListener(v -> mSwitch.toggle());
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        mListeners.remove(listener);
    }

    /** Shows or hides a spinner before the switch while the bar's action runs. */
    public void setProgressBarVisible(boolean visible) {
        if (mProgressBar == null) {
            if (!visible) {
                return;
            }
            mProgressBar = new ProgressBar(getContext());
            addView(mProgressBar, indexOfChild(mSwitch));
        }
        mProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
        updateText();
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
        mSwitch.setEnabled(enabled);
    }

    public void setSwitchBarText(int onTextId, int offTextId) {
        mOnTextId = onTextId;
        mOffTextId = offTextId;
        updateText();
    }

    /** The text that accessibility reads for the bar. */
    public void setSessionDescription(String description) {
        setContentDescription(description);
    }

    public SwitchCompat getSwitch() {
        return mSwitch;
    }

    /** Adds a listener told, with the switch, whenever the switch flips. */
    public void setOnSwitchCheckedChangeListener(OnSwitchChangeListener listener) {
        addOnSwitchChangeListener(listener);
    }

    /** Adds a listener told, with the switch, whenever the switch flips. */
    public void setOnCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener listener) {
        addOnSwitchChangeListener(listener::onCheckedChanged);
    }

    private void updateText() {
        int textId = mSwitch.isChecked() ? mOnTextId : mOffTextId;
        if (textId != 0) {
            mTextView.setText(textId);
        }
    }
}

package com.samsung.wearable.bandplugin.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button of the main screen's header that shows a spinning progress in place of its text while
 * an action (connecting) runs.
 */
public class LoadingProgressButton extends FrameLayout {
    private final TextView textView;
    private final ProgressBar progressBar;

    public LoadingProgressButton(Context context) {
        this(context, null);
    }

    public LoadingProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A word given in the layout (android:text) shows until the code sets another.
        TypedArray given = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        textView.setText(given.getText(0));
        given.recycle();
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** While the progress shows, the text is hidden and the button takes no clicks. */
    public void showProgressbar(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        textView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        setEnabled(!show);
    }
}

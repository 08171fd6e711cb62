/*
 * Shows a string in which several character ranges are underlined, colored links, and each range
 * is tied by index to its own ClickListener. initSpannableText stores the text, the range arrays,
 * the listeners and the count in fields. It then builds a SpannableStringBuilder that carries a
 * SpanChanger watcher and one LinkSpan per range, and installs LinkMovementMethod so taps reach
 * the spans. A tapped LinkSpan plays the click sound, calls its listener and rebuilds the whole
 * text from the stored fields. While a link is pressed, SpanChanger gives the highlight that
 * link's pressed color.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

public class LinkSpanTextView extends TextView {

    public static final String TAG = "LinkSpanTextView";

    private String mText = "";
    /**
     * The arrays below are parallel: range i covers mStartLn[i] up to mEndLn[i] (exclusive) and
     * fires mListeners[i]. mCount is how many of those entries are used.
     */
    private int mCount;
    private int mStartLn[];
    private int mEndLn[];
    private ClickListener mListeners[];

    public interface ClickListener {
        public void onClick();
    }

    /**
     * index selects this span's entries in the parallel arrays. bg is the pressed color that
     * SpanChanger applies as the highlight. selected is set by SpanChanger when the selection
     * lands on this span.
     */
    public class LinkSpan extends ClickableSpan {
        private int index;
        private int bg;
        private boolean selected;

        public LinkSpan(int bgColor, TextView textView, int idx) {
            bg = bgColor;
            index = idx;
        }

        @Override
        public void onClick(View widget) {
            widget.playSoundEffect(SoundEffectConstants.CLICK);
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            // A null entry in the listener array is allowed; the tap then only plays the sound and
            // rebuilds the text.
            if (mListeners[index] != null) {
                mListeners[index].onClick();
            }
            // Rebuilding replaces every LinkSpan and the watcher with new instances built from the
            // last stored arguments. It depends on initSpannableText having run before.
            initSpannableText(mText, mStartLn, mEndLn, mListeners, mCount);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            // The link color and underline apply whether or not the span is pressed.
            paint.setColor(getResources().getColor(R.color.learn_more_link_color));
            paint.setUnderlineText(true);
            if (!selected) {
                paint.bgColor = 0x010101;
            }
        }
    }

    /**
     * Static nested class, so it holds the TextView whose highlight it changes as an explicit
     * reference.
     */
    public static class SpanChanger implements SpanWatcher {
        private TextView tv = null;
        private LinkSpan selectedSpan = null;

        public SpanChanger(TextView t) {
            tv = t;
        }

        private void changeColor(Spannable text, Object what, int start, int end) {
            // LinkMovementMethod moves the selection to a link's bounds on press. Watching only
            // the selection-end marker catches that move once per change.
            if (what == Selection.SELECTION_END) {
                LinkSpan[] spans = text.getSpans(start, end, LinkSpan.class);
                if (spans != null && spans.length > 0) {
                    // When ranges overlap, the first span returned wins. The previously selected
                    // span is cleared so that at most one span per watcher is marked selected.
                    tv.setHighlightColor(spans[0].bg);
                    if (selectedSpan != null) {
                        selectedSpan.selected = false;
                    }
                    selectedSpan = spans[0];
                    selectedSpan.selected = true;
                }
            }
        }

        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
            changeColor(text, what, start, end);
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart,
                int nend) {
            changeColor(text, what, nstart, nend);
        }

        /**
         * Removals are ignored, so selectedSpan keeps pointing at the last pressed span.
         */
        @Override
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        }

    }

    public LinkSpanTextView(Context context) {
        super(context);
    }

    public LinkSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinkSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

    }

    public void initSpannableText(String displayText, int[] lineStart, int[] lineEnd,
            ClickListener[] listeners, int number) {

        mText = displayText;
        mCount = number;
        mStartLn = lineStart;
        mEndLn = lineEnd;
        mListeners = listeners;

        // Without a movement method, ClickableSpan never receives taps.
        setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpanChanger spanChanger = new SpanChanger(this);
        // The watcher is set on the empty builder with inclusive ends at 0, so the text appended
        // next grows it to cover the whole string and it is notified of selection changes
        // anywhere.
        ssb.setSpan(spanChanger, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append(displayText);
        for (int i = 0; i < number; i++) {
            // Needs at least number entries in each array, and each range must lie within
            // displayText with start <= end. Example: "Terms and Privacy" with starts {0,10} and
            // ends {5,17} links "Terms" to listener 0 and "Privacy" to listener 1.
            ssb.setSpan(new LinkSpan(getResources().getColor(R.color.link_pressed_bg_color), this,
                    i), lineStart[i], lineEnd[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ssb);
    }

}

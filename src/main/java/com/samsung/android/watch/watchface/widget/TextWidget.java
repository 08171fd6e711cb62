/*
 * Lays out and draws text nodes, either along a horizontal line across the widget or along a
 * caller-supplied Path. Changing the text, ellipsis or path, or resizing while no path is set,
 * clears the node cache, queues one main-thread relayout through refreshHandler and then
 * invalidates. Alignment affects only drawing. onDraw measures the limited text bounds, turns the
 * alignment into a start margin, maps the baseline into world coordinates and hands everything to
 * TextNodes.draw.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import text.TextNodePaint;
import text.TextNodes;

public class TextWidget extends FaceWidget {
    /**
     * Created in onDebugChanged when debug is enabled; onDraw strokes the baseline with it.
     */
    public Paint debugPaint;
    public Path textPath;
    /**
     * Length of textPath's first contour, refreshed by setPath; it is 0 when no path is set.
     */
    public float pathLength;
    public TextNodePaint textPaint = new TextNodePaint(3);
    public TextNodes textNodes = new TextNodes();
    public final Path transformedPath = new Path();
    public Align align = Align.CENTER;
    public boolean ellipsis = false;

    // Rebuilds the text layout on the main thread.
    public Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // Layout uses the paint, width and ellipsis flag that are current when the message
                // is handled, not when it was posted.
                TextWidget.this.textNodes.prepareLayout(TextWidget.this.textPaint, TextWidget.this.getLayoutWidth(), TextWidget.this.ellipsis);
            }
        }
    };

    public TextWidget() {
        super("TextWidget");
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
        this.textPaint.setTextSize(20.0f);
        this.textPaint.setColor(-1);
    }

    public enum Align {
        LEFT(0),
        CENTER(1),
        RIGHT(2);

        final int nativeInt;

        private Align(int value) {
            this.nativeInt = value;
        }

        public static Align[] all() {
            return new Align[]{LEFT, CENTER, RIGHT};
        }
    }

    public final void setTextNodes(TextNodes text) {
        this.textNodes = text;
        if (isDebugSet()) {
            this.textNodes.setDebug(true);
        }
        clearTextNodesCache();
        requestRedraw();
        invalidate();
    }

    public final TextNodes getText() {
        return this.textNodes;
    }

    public final void clearTextNodesCache() {
        this.textNodes.clearCache();
    }

    /**
     * Alignment is read only in onDraw, so the layout cache stays valid.
     */
    public final void setAlign(Align value) {
        this.align = value;
        invalidate();
    }

    public final Align getAlign() {
        return this.align;
    }

    public final void setEllipsis(boolean value) {
        this.ellipsis = value;
        clearTextNodesCache();
        requestRedraw();
        invalidate();
    }

    public final boolean getEllipsis() {
        return this.ellipsis;
    }

    public final void setPath(Path value) {
        this.textPath = value;
        if (value != null) {
            // With forceClosed false, getLength measures only the first contour, so later contours
            // add nothing to the layout width.
            this.pathLength = new PathMeasure(value, false).getLength();
        } else {
            this.pathLength = 0.0f;
        }
        clearTextNodesCache();
        requestRedraw();
        invalidate();
    }

    public final Path getPath() {
        return this.textPath;
    }

    // Width available for the text: the widget width, or the path length when a path is set.
    public final int getLayoutWidth() {
        // The path length is rounded to the nearest integer: 99.6 gives 100 and 99.4 gives 99.
        return this.textPath == null ? getGeometry().width() : (int) (this.pathLength + 0.5f);
    }

    public Rect getTextBounds() {
        return this.textNodes.getBounds(this.textPaint, getLayoutWidth(), this.ellipsis);
    }

    public Rect getTextLimitedBounds() {
        return this.textNodes.getLimitedBounds(this.textPaint, getLayoutWidth(), this.ellipsis);
    }

    @Override
    public void onDebugChanged(boolean isSet) {
        if (isSet) {
            // Created only on enable; onDraw touches it only while debug is set.
            this.debugPaint = new Paint(1);
        }
        TextNodes nodes = this.textNodes;
        if (nodes != null) {
            nodes.setDebug(isSet);
        }
    }

    public final void requestRedraw() {
        // Skipping when a 1001 message is already queued folds several setter calls made before it
        // runs into one prepareLayout.
        if (!this.refreshHandler.hasMessages(1001)) {
            this.refreshHandler.sendEmptyMessage(1001);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.textPaint.setColorFilter(this.colorFilter);
        this.textPaint.setWorldColor(getWorldColor());
        canvas.save();
        int layoutWidth = getLayoutWidth();
        Rect textBounds = this.textNodes.getLimitedBounds(this.textPaint, getLayoutWidth(), this.ellipsis);
        float space = ((float) layoutWidth) - ((float) textBounds.width());
        // Example: a layout width of 200 and a text width of 120 leave 80 of space, so LEFT gives
        // a margin of 0, CENTER gives 40 and RIGHT gives 80. Text as wide as the layout or wider
        // always starts at 0, whatever the alignment.
        float margin = space <= 0.0f ? 0.0f : this.align == Align.LEFT ? 0.0f : this.align == Align.CENTER ? space / 2.0f : space;
        this.transformedPath.reset();
        Path path = this.textPath;
        if (path == null) {
            // When textBounds.top is negative, as with -15, the baseline runs at y 15, so the top
            // of the bounds lands on y 0; the line spans the full widget width.
            this.transformedPath.moveTo(0.0f, (float) Math.abs(textBounds.top));
            this.transformedPath.lineTo((float) getGeometry().width(), (float) Math.abs(textBounds.top));
            this.transformedPath.transform(getWorldMatrix());
        } else {
            // A supplied path is added as a copy transformed by the world matrix, so textPath
            // itself stays unchanged.
            this.transformedPath.addPath(path, getWorldMatrix());
        }
        // The margin is scaled to world units and truncated to whole pixels: a margin of 33 at
        // scale 1.5 gives 49.5, which becomes 49.
        this.textNodes.draw(canvas, this.transformedPath, (float) ((int) (getWorldScale() * margin)), ((float) layoutWidth) * getWorldScale(), getWorldScale(), this.textPaint, this.ellipsis);
        if (isDebugSet()) {
            this.debugPaint.setColor(-16776961);
            this.debugPaint.setStyle(Paint.Style.STROKE);
            this.debugPaint.setStrokeWidth(1.0f);
            canvas.drawPath(this.transformedPath, this.debugPaint);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        // A path layout depends on pathLength and not on the geometry, so only the horizontal
        // layout needs rebuilding on resize.
        if (this.textPath == null) {
            clearTextNodesCache();
            requestRedraw();
            invalidate();
        }
    }
}

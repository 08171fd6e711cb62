package text;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of text made of runs (nodes), each with its own font, size, colour and letter spacing,
 * laid out one after the other. Bounds are in unscaled units, with the baseline at y = 0.
 */
public class TextNodes {
    static final String ELLIPSIS = "\u2026";

    static final class Node {
        final Typeface typeface;
        final float size;
        final int color;
        final String text;
        final float spacing;

        Node(Typeface typeface, float size, int color, String text, float spacing) {
            this.typeface = typeface;
            this.size = size;
            this.color = color;
            this.text = text;
            this.spacing = spacing;
        }
    }

    final List<Node> nodes = new ArrayList<>();
    private boolean debug = false;
    private Rect cachedBounds;
    private int cachedWidth = -1;
    private boolean cachedEllipsis;
    private List<String> cachedTexts;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void clearCache() {
        cachedBounds = null;
        cachedTexts = null;
        cachedWidth = -1;
    }

    /** Lays the runs out for the width (cut with an ellipsis when asked and too wide). */
    public void prepareLayout(TextNodePaint paint, int width, boolean ellipsis) {
        if (cachedBounds != null && cachedWidth == width && cachedEllipsis == ellipsis) {
            return;
        }
        List<String> texts = new ArrayList<>();
        Rect bounds = new Rect();
        float advance = 0;
        for (Node node : nodes) {
            apply(paint, node, 1f);
            String text = node.text;
            float w = paint.measureText(text);
            if (ellipsis && width > 0 && advance + w > width) {
                text = cut(paint, text, width - advance);
                w = paint.measureText(text);
            }
            Rect r = new Rect();
            paint.getTextBounds(text, 0, text.length(), r);
            r.offset((int) advance, 0);
            bounds.union(r);
            texts.add(text);
            advance += w;
            if (ellipsis && width > 0 && advance >= width) {
                break;
            }
        }
        if (bounds.right < advance) {
            bounds.right = (int) Math.ceil(advance);
        }
        cachedBounds = bounds;
        cachedTexts = texts;
        cachedWidth = width;
        cachedEllipsis = ellipsis;
    }

    public Rect getBounds(TextNodePaint paint, int width, boolean ellipsis) {
        prepareLayout(paint, width, ellipsis);
        return new Rect(cachedBounds);
    }

    /** The bounds, cut to the layout width. */
    public Rect getLimitedBounds(TextNodePaint paint, int width, boolean ellipsis) {
        Rect r = getBounds(paint, width, ellipsis);
        if (width > 0 && r.right > width) {
            r.right = width;
        }
        if (r.left < 0) {
            r.left = 0;
        }
        return r;
    }

    /** Draws the runs along the path from hOffset, sizes multiplied by scale. */
    public void draw(Canvas canvas, Path path, float hOffset, float width, float scale, TextNodePaint paint, boolean ellipsis) {
        prepareLayout(paint, scale > 0 ? (int) (width / scale) : (int) width, ellipsis);
        float advance = hOffset;
        for (int i = 0; i < cachedTexts.size(); i++) {
            Node node = nodes.get(i);
            String text = cachedTexts.get(i);
            apply(paint, node, scale);
            canvas.drawTextOnPath(text, path, advance, 0, paint);
            advance += paint.measureText(text);
        }
    }

    private static void apply(TextNodePaint paint, Node node, float scale) {
        paint.setTypeface(node.typeface);
        paint.setTextSize(node.size * scale);
        paint.setLetterSpacing(node.spacing);
        paint.setColor(paint.applyWorldAlpha(node.color));
    }

    private static String cut(TextNodePaint paint, String text, float room) {
        for (int n = text.length() - 1; n > 0; n--) {
            String s = text.substring(0, n) + ELLIPSIS;
            if (paint.measureText(s) <= room) {
                return s;
            }
        }
        return ELLIPSIS;
    }

    /** Builds the runs: set the attributes, then commitNode() adds a run with them. */
    public static class Builder {
        private final TextNodes result = new TextNodes();
        private Typeface typeface = Typeface.DEFAULT;
        private float size = 20f;
        private int color = 0xFFFFFFFF;
        private String text = "";
        private float spacing = 0f;

        public Builder setFont(Typeface typeface, int size) {
            this.typeface = typeface;
            this.size = size;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder commitNode() {
            result.nodes.add(new Node(typeface, size, color, text, spacing));
            return this;
        }

        /** The runs are measured against the paint when first laid out. */
        public Builder measure() {
            result.clearCache();
            return this;
        }

        public Builder layout() {
            return this;
        }

        public TextNodes build() {
            return result;
        }
    }
}

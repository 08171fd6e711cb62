package text;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The paint a text widget draws its nodes with. The widget's world colour carries the alpha of
 * the widget tree, which each node's own colour is multiplied by.
 */
public class TextNodePaint extends Paint {
    private int worldColor = Color.WHITE;

    public TextNodePaint(int flags) {
        super(flags);
    }

    public void setWorldColor(int worldColor) {
        this.worldColor = worldColor;
    }

    public int getWorldColor() {
        return worldColor;
    }

    /** The node colour with its alpha scaled by the world colour's alpha. */
    int applyWorldAlpha(int color) {
        int alpha = Color.alpha(color) * Color.alpha(worldColor) / 255;
        return (alpha << 24) | (color & 0xFFFFFF);
    }
}

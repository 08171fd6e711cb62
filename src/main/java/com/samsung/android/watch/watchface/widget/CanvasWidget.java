/*
 * Hands drawing to a caller-supplied callback on a canvas transformed by the widget's world
 * matrix.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

public class CanvasWidget extends FaceWidget {
  public Callback callback;

  public interface Callback {
    void onDraw(Canvas canvas);
  }

  public CanvasWidget(Callback callback) {
    super("CanvasWidget");
    this.callback = callback;
  }

  public ColorFilter getColorFilter() {
    return colorFilter;
  }

  @Override
  public void invalidate() {
    super.invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Save and restore keep this transform from affecting later drawing.
    canvas.save();
    canvas.concat(getWorldMatrix());
    callback.onDraw(canvas);
    canvas.restore();
  }
}

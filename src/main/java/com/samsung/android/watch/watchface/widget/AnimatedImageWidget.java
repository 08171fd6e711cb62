/*
 * Decodes an image source off the main thread into a Drawable and draws it inside the watch face,
 * stretched to fill the widget or center-cropped. setSource submits decodeDrawable to a thread
 * pool, and onSourceDecoded runs on the main executor. It wraps the result in an
 * AnimatedImageDrawableRenderer when the image is animated and in a FallbackDrawableRenderer
 * otherwise, then hands it to setRenderer, which applies the repeat count, callbacks and any
 * pending start. Frame timing goes through the Drawable.Callback methods onto a main-looper
 * Handler. onSizeChanged derives the scale values that onDraw folds into the world matrix.
 */
package com.samsung.android.watch.watchface.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

public class AnimatedImageWidget extends FaceWidget implements Drawable.Callback {
  private static final String TAG = "AnimatedImageWidget";

  /**
   * Lets the widget drive an animated drawable and a static one through the same calls.
   */
  public interface DrawableRenderer {
    void setCallback(Drawable.Callback callback);
    void setRepeatCount(int playCount);
    int getRepeatCount();
    void registerAnimationCallback(Animatable2.AnimationCallback callback);
    void unregisterAnimationCallback(Animatable2.AnimationCallback callback);
    void start();
    void stop();
    boolean isRunning();
    void invalidateSelf();
    int getWidth();
    int getHeight();
    void setBounds(int left, int top, int right, int bottom);
    boolean isSameDrawable(Drawable drawable);
    void draw(Canvas canvas);
  }

  /**
   * Passes each call straight to the AnimatedImageDrawable; width and height are its intrinsic
   * size.
   */
  public static class AnimatedImageDrawableRenderer implements DrawableRenderer {
    public AnimatedImageDrawable drawable;
    public AnimatedImageDrawableRenderer(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }
    @Override
    public void setCallback(Drawable.Callback callback) {
      drawable.setCallback(callback);
    }

    @Override
    public void setRepeatCount(int playCount) { drawable.setRepeatCount(playCount); }

    @Override
    public int getRepeatCount() {
      return drawable.getRepeatCount();
    }

    @Override
    public void registerAnimationCallback(Animatable2.AnimationCallback callback) {
      drawable.registerAnimationCallback(callback);
    }

    @Override
    public void unregisterAnimationCallback(Animatable2.AnimationCallback callback) {
      drawable.unregisterAnimationCallback(callback);
    }

    @Override
    public void start() {
      drawable.start();
    }

    @Override
    public void stop() {
      drawable.stop();
    }

    @Override
    public boolean isRunning() {
      return drawable.isRunning();
    }

    @Override
    public void invalidateSelf() {
      drawable.invalidateSelf();
    }

    @Override
    public int getWidth() {
      return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
      return drawable.getIntrinsicHeight();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
      drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public boolean isSameDrawable(Drawable drawable) {
      // Compares by identity, so animation events from a drawable that has since been replaced
      // fail this check.
      return drawable == this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
      drawable.draw(canvas);
    }
  }

  /**
   * Wraps a static drawable: the playback methods do nothing, getRepeatCount returns 0 and
   * isRunning is always false, so the start and auto-restart logic has no effect. Drawing, bounds
   * and invalidation still reach the drawable.
   */
  public static class FallbackDrawableRenderer implements DrawableRenderer {
    public Drawable drawable;
    public FallbackDrawableRenderer(Drawable drawable) {
      this.drawable = drawable;
    }
    @Override
    public void setCallback(Drawable.Callback callback) {
      drawable.setCallback(callback);
    }

    @Override
    public void setRepeatCount(int playCount) { }

    @Override
    public int getRepeatCount() {
      return 0;
    }

    @Override
    public void registerAnimationCallback(Animatable2.AnimationCallback callback) { }

    @Override
    public void unregisterAnimationCallback(Animatable2.AnimationCallback callback) { }

    @Override
    public void start() { }

    @Override
    public void stop() { }

    @Override
    public boolean isRunning() {
      return false;
    }

    @Override
    public void invalidateSelf() {
      drawable.invalidateSelf();
    }

    @Override
    public int getWidth() {
      return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
      return drawable.getIntrinsicHeight();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
      drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public boolean isSameDrawable(Drawable drawable) {
      return this.drawable == drawable;
    }

    @Override
    public void draw(Canvas canvas) {
      drawable.draw(canvas);
    }
  }

  public enum ScaleType {
    FILL,
    CENTER_CROP;
  }

  /**
   * Same value as AnimatedImageDrawable.REPEAT_INFINITE, and the default for repeatCount.
   */
  public static final int REPEAT_INFINITE = -1;

  public Context context;
  public ScaleType scaleType = ScaleType.FILL;
  /**
   * scaleX is widget size divided by drawable intrinsic size, set in onSizeChanged; FILL mode uses
   * both factors unchanged.
   */
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  /**
   * Reused on every draw; holds the world matrix with the scale or crop pre-applied.
   */
  public Matrix matrix = new Matrix();
  /**
   * Uniform scale for CENTER_CROP; cropTranslation centres the overflowing axis.
   */
  public float cropScale = 1.0f;
  public PointF cropTranslation = new PointF();
  public boolean clipEnabled = false;
  public Path clipPath = null;

  public DrawableRenderer renderer;

  public Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Holds a start request made before a renderer exists, or the running state of a renderer being
   * replaced; setRenderer consumes it.
   */
  public Boolean playWhenReady = false;
  public int repeatCount = REPEAT_INFINITE;

  public int targetWidth = 0;
  public int targetHeight = 0;

  /**
   * Only settable before setSource; cleared again if the decoded drawable is not animated.
   */
  public boolean useSoftwareCanvas = false;

  public Canvas softwareCanvas;
  public Bitmap cachedBitmap;
  public Paint paint;

  /**
   * Last drawable and runnable passed to scheduleDrawable, kept so invalidateDrawable can re-post
   * the runnable if it is no longer queued.
   */
  public Drawable scheduledDrawable = null;
  public Runnable scheduledRunnable = null;

  /**
   * True while a drawFrame posted by scheduleFrame is pending.
   */
  public boolean frameScheduled = false;

  /**
   * workaroundLogged and restartAllowed make their log lines fire once; stop re-arms both.
   */
  public boolean workaroundLogged = true;
  public boolean playing = false;
  public boolean restartAllowed = true;

  public AnimatedImageWidget(Context context) {
    super(TAG);
    this.context = context;
  }

  /**
   * Runs from the handler; invalidating the drawable calls back into invalidateDrawable here,
   * which redraws and may schedule the next frame.
   */
  public final void drawFrame() {
    frameScheduled = false;
    renderer.invalidateSelf();
  }

  /**
   * Header callback for ImageDecoder; the decode size is overridden only when both targets are
   * positive, otherwise the image decodes at its own size.
   */
  public final void applyTargetSize(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
    Size size = info.getSize();
    Log.i(TAG, "size:" + size + " targetSize:" + targetWidth + "x" + targetHeight);
    if (targetWidth > 0 && targetHeight > 0) {
      decoder.setTargetSize(targetWidth, targetHeight);
    }
  }

  /**
   * Runs on a pool thread.
   */
  public final Drawable decodeDrawable(ImageDecoder.Source src) throws IOException {
    Log.i(TAG, "ImageDecoder.decodeDrawable");
    return ImageDecoder.decodeDrawable(src, (decoder, info, source) -> applyTargetSize(decoder, info, source));
  }

  /**
   * Runs on the main executor once the future is done, so get() returns at once. If decoding
   * failed, the exception is printed and the current renderer stays. The pool is shut down and the
   * resource marked ready in every case.
   */
  public final void onSourceDecoded(ListenableFuture future, ListeningExecutorService pool) {
    try {
      Drawable readyDrawable = (Drawable) future.get();
      if (readyDrawable != null) {
        if (readyDrawable instanceof AnimatedImageDrawable) {
          setRenderer(new AnimatedImageDrawableRenderer((AnimatedImageDrawable) readyDrawable));
        } else {
          Log.i(TAG, "drawable:" + readyDrawable);
          // A static drawable is drawn directly, so software mode is switched off for it.
          if (useSoftwareCanvas) {
            useSoftwareCanvas = false;
            Log.i(TAG, "useSoftwareCanvas is cleared and ignored!!");
          }
          setRenderer(new FallbackDrawableRenderer(readyDrawable));
        }
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    pool.shutdown();
    setResourceReady(true);
  }

  /**
   * Posts with the renderer as token so cancelScheduledFrame can remove it.
   */
  public final void scheduleFrame(long time) {
    frameScheduled = true;
    handler.postAtTime(() -> drawFrame(), renderer, time);
  }

  /**
   * Registered on every renderer in setRenderer.
   */
  public Animatable2.AnimationCallback innerAnimationCallback = new Animatable2.AnimationCallback() {
    @Override
    public void onAnimationEnd(Drawable drawable) {
      super.onAnimationEnd(drawable);
      if (!renderer.isSameDrawable(drawable)) {
        return;
      }
      // An infinitely repeating animation must not end while playing; restart it
      if (playing && renderer.getRepeatCount() == REPEAT_INFINITE) {
        if (restartAllowed) {
          restartAllowed = false;
          Log.e(TAG, "isPlaying:" + playing + " and REPEAT_INFINITE but animationEnd! play again!!");
        }
        start();
      }
      // The outer listener receives null rather than the drawable.
      if (animationListener != null) {
        animationListener.onAnimationEnd(null);
      }
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
      super.onAnimationStart(drawable);
      if (!renderer.isSameDrawable(drawable)) {
        return;
      }
      if (animationListener != null) {
        animationListener.onAnimationStart(null);
      }
    }
  };

  /**
   * The old renderer's running state is saved into playWhenReady before it is stopped. Its
   * callbacks are detached so it can no longer invalidate or schedule on this widget. In software
   * mode a bitmap at the drawable's intrinsic size is created and the first frame drawn into it.
   * onSizeChanged then sets the bounds and scale for the new drawable.
   */
  public final void setRenderer(DrawableRenderer renderer) {
    if (this.renderer != null) {
      playWhenReady = this.renderer.isRunning();
      this.renderer.setCallback(null);
      this.renderer.stop();
    }
    this.renderer = renderer;
    this.renderer.setRepeatCount(repeatCount);
    this.renderer.setCallback(this);
    this.renderer.registerAnimationCallback(innerAnimationCallback);
    if (useSoftwareCanvas) {
      cachedBitmap = Bitmap.createBitmap(renderer.getWidth(), renderer.getHeight(), Bitmap.Config.ARGB_8888);
      softwareCanvas = new Canvas(cachedBitmap);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.renderer.draw(softwareCanvas);
    }
    if (playWhenReady) {
      start();
      playWhenReady = false;
    }
    onSizeChanged();
  }

  /**
   * Removes everything posted with the renderer as token, but only when a frame is flagged as
   * pending.
   */
  public final void cancelScheduledFrame() {
    if (frameScheduled) {
      frameScheduled = false;
      // Frames from scheduleFrame are posted with the renderer as token
      handler.removeCallbacksAndMessages(renderer);
    }
  }

  public ScaleType getScaleType() {
    return scaleType;
  }

  /**
   * Called when the drawable changes frame. In software mode the bitmap is cleared and redrawn. If
   * the animation is running and no frame runnable has been seen, drawFrame is posted 100 ms out;
   * if one was seen but is no longer queued, it is re-posted 16 ms out. The widget is invalidated
   * in every case.
   */
  @Override
  public void invalidateDrawable(Drawable who) {
    if (useSoftwareCanvas) {
      if (softwareCanvas != null) {
        // Redraw into the cached bitmap and make sure the next frame gets scheduled
        softwareCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        renderer.draw(softwareCanvas);
        if (renderer.isRunning()) {
          if (scheduledRunnable == null) {
            if (workaroundLogged) {
              workaroundLogged = false;
              Log.e(TAG, "drawableWhat is missing!! run animation by the workaround!!");
            }
            scheduleFrame(SystemClock.uptimeMillis() + 100);
          } else if (!handler.hasCallbacks(scheduledRunnable)) {
            Log.e(TAG, "it seems that next frame is not queued!! add workaround invalidate!!");
            handler.postAtTime(scheduledRunnable, scheduledDrawable, SystemClock.uptimeMillis() + 16);
          }
        }
      } else {
        Log.d(TAG, "canvas is null!!");
      }
    }
    invalidate();
  }

  public boolean isRunning() {
    if (renderer != null) {
      return renderer.isRunning();
    }
    return false;
  }

  /**
   * Clearing softwareCanvas makes later invalidations log instead of drawing into the freed
   * bitmap. The renderer is kept.
   */
  public void recycle() {
    if (softwareCanvas != null) {
      softwareCanvas = null;
    }
    if (cachedBitmap != null) {
      Log.i(TAG, "recycle bitmap!!");
      cachedBitmap.recycle();
      cachedBitmap = null;
    }
    if (scheduledRunnable != null) {
      Log.i(TAG, "remove drawableWhat!!");
      handler.removeCallbacks(scheduledRunnable);
    }
  }

  /**
   * Posts at uptime `when` with the drawable as token, the pair unscheduleDrawable removes by.
   */
  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    scheduledDrawable = who;
    scheduledRunnable = what;
    handler.postAtTime(what, who, when);
  }

  public Animatable2.AnimationCallback animationListener = null;
  public void setAnimationCallback(Animatable2.AnimationCallback callback) {
    animationListener = callback;
  }

  /**
   * Stored so that later renderers get it too, and applied to the current one now.
   */
  public void setRepeatCount(int playCount) {
    repeatCount = playCount;
    if (renderer != null) {
      renderer.setRepeatCount(repeatCount);
    }
  }

  public void setScaleType(ScaleType scaleType) {
    this.scaleType = scaleType;
  }

  /**
   * Each call makes its own thread pool, which onSourceDecoded shuts down. setTargetSize and
   * useSoftwareCanvas must be called before this. The widget stays not ready until the result is
   * handled on the main thread.
   */
  public void setSource(ImageDecoder.Source imageSource) {
    ListeningExecutorService pool = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    ListenableFuture future = pool.submit(() -> decodeDrawable(imageSource));
    future.addListener(() -> onSourceDecoded(future, pool), context.getMainExecutor());
    setResourceReady(false);
  }

  public void setTargetSize(int width, int height) {
    targetWidth = width;
    targetHeight = height;
  }

  /**
   * Without a renderer, the request is deferred through playWhenReady.
   */
  public void start() {
    Log.i(TAG, "start");
    if (renderer != null) {
      Log.d(TAG, "drawableRenderer is ready");
      renderer.start();
      playing = true;
    } else {
      Log.e(TAG, "drawableRenderer is null, set playWhenReady flag!!");
      playWhenReady = true;
    }
  }

  /**
   * Also cancels workaround frames and re-arms the one-shot logs. Clearing playing stops
   * innerAnimationCallback from restarting an infinite animation.
   */
  public void stop() {
    Log.i(TAG, "stop");
    if (renderer != null) {
      renderer.stop();
      cancelScheduledFrame();
      workaroundLogged = true;
      restartAllowed = true;
      playing = false;
    } else {
      Log.e(TAG, "drawableRenderer is null!!");
      playWhenReady = false;
    }
  }

  /**
   * For CENTER_CROP, drawing is clipped to the widget rectangle mapped to world space. A drawable
   * point p then lands at world(cropTranslation + cropScale*p), because the translate is
   * pre-applied before the scale.
   */
  @Override
  public void onDraw(Canvas canvas) {
    if (renderer != null) {
      canvas.save();
      matrix.set(getWorldMatrix());
      if (scaleType == ScaleType.CENTER_CROP) {
        if (clipEnabled) {
          Size widgetSize = getSize();
          clipPath.reset();
          clipPath.addRect(0, 0, widgetSize.getWidth(), widgetSize.getHeight(), Path.Direction.CW);
          clipPath.transform(getWorldMatrix());
          canvas.clipPath(clipPath);
        }
        matrix.preTranslate(cropTranslation.x, cropTranslation.y);
        matrix.preScale(cropScale, cropScale, 0, 0);
      } else {
        // FILL stretches each axis independently, which can distort the aspect ratio.
        matrix.preScale(scaleX, scaleY, 0, 0);
      }
      canvas.concat(matrix);
      if (useSoftwareCanvas) {
        // Null after recycle, in which case nothing is drawn.
        if (cachedBitmap != null) {
          canvas.drawBitmap(cachedBitmap, 0, 0, paint);
        }
      } else {
        renderer.draw(canvas);
      }
      canvas.restore();
    }
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    handler.removeCallbacks(what, who);
  }

  /**
   * Only takes effect before a renderer exists; later calls are logged and ignored.
   */
  public void useSoftwareCanvas(boolean enabled) {
    if (renderer == null) {
      useSoftwareCanvas = enabled;
    } else {
      Log.e(TAG, "call useSoftwareCanvas before setSource!!");
    }
  }

  /**
   * Worked example: widget 400x400, drawable 200x100 give scaleX 2 and scaleY 4. Since scaleX <
   * scaleY, cropScale is 4, the scaled width is 800, the x translation is (400-800)/2 = -200, and
   * clipping trims the overflow. Equal scales need no clip or offset.
   */
  @Override
  public void onSizeChanged() {
    super.onSizeChanged();
    if (renderer != null) {
      Size widgetSize = getSize();
      Log.i(TAG, "set size:" + widgetSize.toString());
      int width = renderer.getWidth();
      int height = renderer.getHeight();
      // Bounds stay at intrinsic size; all scaling is done by the canvas matrix in onDraw.
      renderer.setBounds(0, 0, width, height);
      Log.i(TAG, "drawable size:" + width + "x" + height);
      scaleX = widgetSize.getWidth() / (float) width;
      scaleY = widgetSize.getHeight() / (float) height;
      Log.i(TAG, "scaleX:" + scaleX + " scaleY:" + scaleY);
      clipEnabled = false;
      if (Float.compare(scaleX, scaleY) == 0) {
        cropScale = scaleX;
        cropTranslation = new PointF();
      } else if (scaleX < scaleY) {
        cropScale = scaleY;
        cropTranslation = new PointF((widgetSize.getWidth() - width * cropScale) / 2.0f, 0);
        clipEnabled = true;
      } else {
        cropScale = scaleX;
        cropTranslation = new PointF(0, (widgetSize.getHeight() - height * cropScale) / 2.0f);
        clipEnabled = true;
      }
      if (clipEnabled) {
        // onDraw resets and refills this path on every draw.
        clipPath = new Path();
      }
      Log.i(TAG, "setClipPath:" + clipEnabled + " cropScale:" + cropScale + " cropTranslation:" + cropTranslation);
    }
  }
}

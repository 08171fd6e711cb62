/*
 * Draws a circular score ring: a full background circle, plus either a progress arc from the top
 * sized by a 0 to 100 score or two rotating quarter arcs while scanning. setScore, setDeltaScore
 * and startScanAnim set mScore or isScanning and may start one of three ValueAnimators. Their
 * update listeners write progress or scanStartAngle and invalidate, so onDraw only reads that
 * state. The delta animator chains itself toward the latest mScore when the score changes mid-run.
 * The scan animator reports its end by sending message 1 to the Handler passed to startScanAnim.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

public class Circle extends View {

    public static final String TAG = Circle.class.getSimpleName();

    private final Paint bgPaint;
    private final Paint ringPaint;
    /**
     * Reused bounds for every drawArc; onDraw recomputes it from the canvas size on each frame.
     */
    protected final RectF arcElements;
    /**
     * Inset in pixels from each canvas edge to the outer edge of the foreground stroke.
     */
    private int ringPadding;
    private boolean isScanning = false;
    private int ringColorAlpha = 255;
    /**
     * Current score as a percentage, 0 to 100; setScore and setDeltaScore replace out-of-range
     * values with 0.
     */
    private int mScore = 0;
    /**
     * Receives message 1 when the scan animation ends; cleared after each end, so each
     * startScanAnim handler is notified once.
     */
    private Handler callbackHandler = null;


    protected int ringColor;
    protected float ringFgThickness;
    protected float ringBgThickness;

    /**
     * Degrees in a full turn; setProgress scales a 0 to 100 score by this over 100.
     */
    private static final int PROGRESS_FACTOR = 360;
    /**
     * Sweep angle of the progress arc in degrees, 0 to 360.
     */
    private float progress;
    private ValueAnimator mScoreAnimator;
    private ValueAnimator mDeltaScoreAnimator;
    private ValueAnimator mScanAnimator;
    /**
     * Rotation in degrees, 0 to 180, added to both scan arcs' start angles.
     */
    private float scanStartAngle;
    /**
     * Scan length in milliseconds; also the score animation length for a score of 100 when no
     * duration is given.
     */
    private static final int SCANNING_DURATION = 1667;

    public Circle(Context context, int padding) {
        super(context);

        ringPadding = padding;
        ringBgThickness = context.getResources().getDimensionPixelSize(R.dimen.circle_bg_ring_thickness);
        ringFgThickness = context.getResources().getDimensionPixelSize(R.dimen.circle_fg_ring_thickness);
        // Initial foreground paint color; later color changes go to ringPaint directly and leave
        // this field as it is.
        ringColor = getResources().getColor(R.color.score_state_warning_color_gm);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.circle_bg_paint_color));
        bgPaint.setStrokeWidth(ringBgThickness);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        // Round caps give the progress arc rounded ends; the background paint keeps the default
        // cap.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(ringColor);
        ringPaint.setAlpha(ringColorAlpha);
        ringPaint.setStrokeWidth(ringFgThickness);

        arcElements = new RectF();

        setupAnimators();
    }

    private void setupAnimators() {
        // Runs 0 to 1 eased by SineInOut60; each frame multiplies the eased fraction by mScore, so
        // score 80 at fraction 0.5 draws 40, a 144 degree sweep.
        mScoreAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mScoreAnimator.setInterpolator(new SineInOut60());

        mScoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float)animation.getAnimatedValue();
                applyProgress(Circle.this, f * getScore(Circle.this));
            }
        });

        // Animates the score value itself: setDeltaScore sets its range to previous and new score,
        // and each frame value goes straight to applyProgress as a percentage, eased by
        // ValueAnimator's default interpolator.
        mDeltaScoreAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mDeltaScoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float)animation.getAnimatedValue();
                applyProgress(Circle.this, f);
            }
        });
        mDeltaScoreAnimator.addListener(new Animator.AnimatorListener() {
            // Reset on each start and set on cancel, so a cancelled run ends without chaining;
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too.
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Final value of the run that just ended, for example 60 after a 40 to 60 run
                // while mScore became 75 meanwhile.
                final float curProgress = (float)getDeltaScoreAnimator(Circle.this).getAnimatedValue();
                // the score changed while animating: continue towards the latest score
                if(!cancelled && curProgress != getScore(Circle.this)) {
                    // new Handler() binds to the calling thread's Looper; posting makes the
                    // restart, 60 to 75 in the example, run after this end callback returns,
                    // reusing the last duration.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getDeltaScoreAnimator(Circle.this).setFloatValues(curProgress, getScore(Circle.this));
                            getDeltaScoreAnimator(Circle.this).start();
                        }
                    });
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Sweeps 0 to 180 degrees; since the two scan arcs sit 180 degrees apart, the shape ends
        // where it started with the colors swapped.
        mScanAnimator = ValueAnimator.ofFloat(0.0f, 180.0f);
        mScanAnimator.setDuration(SCANNING_DURATION);
        mScanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float pos = (float)animation.getAnimatedValue();
                setScanStartAngle(Circle.this, pos);
                invalidate();
            }
        });
        mScanAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also reaches onAnimationEnd after a cancel, so cancelAnim during a
                // scan still sends the message.
                if(getCallbackHandler(Circle.this) != null) {
                    getCallbackHandler(Circle.this).sendEmptyMessage(1);
                }
                setCallbackHandler(Circle.this, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The anonymous listeners in setupAnimators reach this instance's state through these static
     * accessors.
     */
    public static ValueAnimator getDeltaScoreAnimator(Circle circle) {
        return circle.mDeltaScoreAnimator;
    }

    public static int getScore(Circle circle) {
        return circle.mScore;
    }

    public static Handler getCallbackHandler(Circle circle) {
        return circle.callbackHandler;
    }

    public static void setCallbackHandler(Circle circle, Handler callbackHandler) {
        circle.callbackHandler = callbackHandler;
    }

    public static void setScanStartAngle(Circle circle, float angle) {
        circle.scanStartAngle = angle;
    }

    /**
     * progress here is a score percentage, not degrees.
     */
    public static void applyProgress(Circle view, float progress) {
        view.setProgress(progress);
    }

    private void setProgress(float progress) {
        // Converts percent to sweep degrees: 25 becomes 25 * 360 / 100 = 90.
        this.progress = progress * PROGRESS_FACTOR / 100.0f;
        invalidate();
    }

    /**
     * Sets the score immediately or animated through mScoreAnimator; ringColor -1 keeps the
     * current paint color, and duration 0 or less derives the length from the score.
     */
    public void setScore(int score, int ringColor, boolean animate, int duration) {
        // Out-of-range scores become 0 rather than the nearest bound, so 120 draws an empty ring.
        if(score < 0 || score > 100) {
            score = 0;
        }

        // Leaving scan mode makes onDraw draw the progress arc again; the scan animator itself
        // keeps running until it ends or cancelAnim stops it.
        isScanning = false;
        mScore = score;

        if(ringColor != -1) {
            ringPaint.setColor(ringColor);
        }

        if(animate) {
            if(duration > 0) {
                mScoreAnimator.setDuration(duration).start();
            } else {
                // Proportional to the score with integer division: 60 gives 1667 * 60 / 100 = 1000
                // ms, and 0 gives 0 ms.
                long duration2 = SCANNING_DURATION * (long)mScore / 100;
                mScoreAnimator.setDuration(duration2).start();
            }

        } else {
            setProgress(mScore);
        }
    }

    public void setRingColor(int ringColor) {
        Log.d(TAG, "setRingColor");
        if(ringColor != -1) {
            this.ringPaint.setColor(ringColor);
        }
    }

    /**
     * Animates from the previous score to the new one; mScore is always updated, but a new run
     * starts only when neither score animator is running.
     */
    public void setDeltaScore(int score, int ringColor, int duration) {
        Log.d(TAG, "setDeltaScore");

        if(score < 0 || score > 100) {
            score = 0;
        }

        isScanning = false;
        int prevScore = mScore;
        mScore = score;

        // While a delta run is active, its end listener picks up the new mScore and continues
        // toward it; during a score-animator run the new value gets no animation of its own and
        // the color is not applied.
        if(!mDeltaScoreAnimator.isRunning() && !mScoreAnimator.isRunning()) {
            if(ringColor != -1) {
                ringPaint.setColor(ringColor);
            }

            mDeltaScoreAnimator.setFloatValues(prevScore, mScore);
            mDeltaScoreAnimator.setDuration(duration).start();
        }
    }

    /**
     * The handler receives message 1 once the 1667 ms scan ends.
     */
    public void startScanAnim(Handler handler) {
        Log.d(TAG, "startScanAnim");
        isScanning = true;
        this.callbackHandler = handler;
        mScanAnimator.start();
    }

    /**
     * Stops the scan and delta animations and leaves mScoreAnimator untouched.
     */
    public void cancelAnim() {
        isScanning = false;
        mScanAnimator.cancel();
        mDeltaScoreAnimator.cancel();
        invalidate();
        Log.d(TAG," cancelAnim invalidate");
    }

    /**
     * Returns the score animator's eased value in 0..1 while it is started, else -1; after it ends
     * isStarted is false, so the result is -1 again.
     */
    public float getScoreAnimProgress() {
        if(mScoreAnimator.isStarted()) {
            return (float) mScoreAnimator.getAnimatedValue();
        } else {
            return -1.0f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Insetting by half the stroke width keeps the whole foreground stroke inside the padding:
        // padding 50 and a 20 px stroke put the arc rect 60 px from each edge.
        float strokeOffset = ringFgThickness / 2;
        float m = ringPadding + strokeOffset;
        float width = canvas.getWidth() - ringPadding - strokeOffset;
        float height = canvas.getHeight() - ringPadding - strokeOffset;

        arcElements.set(m, m, width, height);
        // The background ring is drawn on every frame beneath either mode.
        canvas.drawArc(arcElements, 0, 360, false, bgPaint);
        if(isScanning) {
            // two opposite quarter arcs rotating with the scan angle
            ringPaint.setColor(getResources().getColor(R.color.circle_ripple_green));
            canvas.drawArc(arcElements, -90.0f + scanStartAngle, 90.0f, false, ringPaint);
            ringPaint.setColor(getResources().getColor(R.color.circle_ripple_blue));
            canvas.drawArc(arcElements, 90.0f + scanStartAngle, 90.0f, false, ringPaint);
        } else {
            // -90 starts the progress arc at the top
            canvas.drawArc(arcElements, -90, progress, false, ringPaint);
        }
    }
}

/*
 * Hosts one Circle above three ripple ImageViews, all built by setCircle, which must run before
 * doRippleAnimation or cancelAnimations because those use mCircle and animatorSet without null
 * checks. Score and color calls map a color score to a paint color through StateColorManager and
 * forward to the Circle, skipping the call while no Circle exists. When a Circle scan or the
 * ripple AnimatorSet ends, message 1 reaches mHandler, which calls the registered CircleListener's
 * onRoundEnd. startRippleAnim grows and fades the three ripples by ratios chosen from a color
 * state.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.UIUtils;

import androidx.core.content.ContextCompat;

@SuppressWarnings("ResourceType")
public class CircleContainer extends FrameLayout{
    public static final String TRANSITION_NAME = "circle_container_transition_name";


	/**
	 * Created in setCircle; null before it, which the score and color methods check for.
	 */
	private Circle mCircle;
	private ImageView ripple1, ripple2, ripple3;
	/**
	 * One shared set for the ripple animation, created in setCircle and reused by every
	 * startRippleAnim call.
	 */
	private AnimatorSet animatorSet;
	private Context mContext;
	private CircleListener mCircleListener;

    /**
     * Thresholds matching the literals in getColorStateByScore: below 50 is bad, below 70 warning.
     */
    public static final int WARNING = 70;
    public static final int BAD = 50;
    /**
     * The same value Circle sends at scan end and the ripple set's end listener sends.
     */
    public static final int MSG_RIPPLE_END_CALLBACK = 1;

    public interface CircleListener
	{
		void onRoundEnd();
	}

	/**
	 * Timings in milliseconds: ripples 2 and 3 start growing 67 ms late, and all fade out from 750
	 * ms for 910 ms, so a ripple run lasts 1660 ms.
	 */
	private static final int SCANNING_SCALE_DELAY = 67;
	private static final int SCANNING_FADE_OUT_DELAY = 750;
	private static final int SCANNING_SCALE_DURATION = 1533;
	private static final int SCANNING_FADE_OUT_DURATION = 910;

	/**
	 * Scale targets per color state; startRippleAnim reads only indexes 1 to 3, one per ripple,
	 * and lower scores grow the first ripple further, 1.512 for bad against 1.231 for good.
	 */
	private final float GOOD_RATIO[] = {0.000f, 1.231f, 1.173f, 1.106f};
	private final float WARNING_RATIO[] = {0.000f, 1.328f, 1.196f, 1.108f};
	private final float BAD_RATIO[] = {0.000f, 1.512f, 1.292f, 1.144f};

	public CircleContainer(Context context)
	{
		super(context);
		init(context);
	}

	public CircleContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CircleContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Created during construction, so it uses the Looper of the thread building the view; only
	 * MSG_RIPPLE_END_CALLBACK is acted on.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == MSG_RIPPLE_END_CALLBACK)
			{
				// removeCircleListener may have cleared the listener, in which case a late message
				// does nothing.
				if (mCircleListener != null) {
					mCircleListener.onRoundEnd();
				}
			}
		}
	};

	// color states: 1 good, 2 warning, 3 bad
	private int getColorStateByScore(int score) {
		// For example 49 gives 3, 50 and 69 give 2, and 70 or more gives 1.
		if (score < 50) {
			return 3;
		} else if (score < 70) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * ring must be 0 to 3; any state other than 2 or 3 uses the good ratios.
	 */
	private float getScaleRatio(int colorState, int ring)
	{
		switch (colorState)
		{
			case 1:
				return GOOD_RATIO[ring];

			case 2:
				return WARNING_RATIO[ring];

			case 3:
				return BAD_RATIO[ring];

			default:
				return GOOD_RATIO[ring];
		}
	}

	private void init(Context context)
	{
		mContext = context;
	}

	private void setRippleTint(int colorState, ImageView rippleImageView) {
		if(rippleImageView != null) {
			rippleImageView.getDrawable();
		}
	}

	/**
	 * Builds fresh scale and fade animations for each ripple, adds them to the shared animatorSet
	 * and starts it.
	 */
	private void startRippleAnim(final int colorState)
	{
		setRippleTint(colorState, ripple1);
		setRippleTint(colorState, ripple2);
		setRippleTint(colorState, ripple3);

		ObjectAnimator alphaObj1 = ObjectAnimator.ofFloat(ripple1, View.ALPHA, 1f, 0f);
		alphaObj1.setDuration(SCANNING_FADE_OUT_DURATION);
		alphaObj1.setStartDelay(SCANNING_FADE_OUT_DELAY);
		alphaObj1.setInterpolator(new SineInOut33());

		ObjectAnimator alphaObj2 = ObjectAnimator.ofFloat(ripple2, View.ALPHA, 1f, 0f);
		alphaObj2.setDuration(SCANNING_FADE_OUT_DURATION);
		alphaObj2.setStartDelay(SCANNING_FADE_OUT_DELAY);
		alphaObj2.setInterpolator(new SineInOut33());

		ObjectAnimator alphaObj3 = ObjectAnimator.ofFloat(ripple3, View.ALPHA, 1f, 0f);
		alphaObj3.setDuration(SCANNING_FADE_OUT_DURATION);
		alphaObj3.setStartDelay(SCANNING_FADE_OUT_DELAY);
		alphaObj3.setInterpolator(new SineInOut33());

		//These scale up together so that they aren't caught out of sync;
		PathInterpolator interp = new PathInterpolator(0.7f, 0.0f, 0.0f, 1.0f);

		// The shared cubic curve with control points (0.7, 0) and (0, 1) starts slowly and settles
		// slowly; each set applies it to both axes of its ripple.
		ObjectAnimator animX1 = ObjectAnimator.ofFloat(ripple1, View.SCALE_X, 1.0f, getScaleRatio(colorState, 1));
		ObjectAnimator animY1 = ObjectAnimator.ofFloat(ripple1, View.SCALE_Y, 1.0f, getScaleRatio(colorState, 1));
		AnimatorSet scan1 = new AnimatorSet();
		scan1.playTogether(animX1, animY1);
		scan1.setInterpolator(interp);
		scan1.setDuration(SCANNING_SCALE_DURATION);

		//These scale up together so that they aren't caught out of sync;
		ObjectAnimator animX2 = ObjectAnimator.ofFloat(ripple2, View.SCALE_X, 1.0f, getScaleRatio(colorState, 2));
		ObjectAnimator animY2 = ObjectAnimator.ofFloat(ripple2, View.SCALE_Y, 1.0f, getScaleRatio(colorState, 2));
		AnimatorSet scan2 = new AnimatorSet();
		scan2.playTogether(animX2, animY2);
		scan2.setInterpolator(interp);
		scan2.setDuration(SCANNING_SCALE_DURATION);
		// Ripples 2 and 3 wait 67 ms, so they end at 1600 ms against ripple 1's 1533 ms.
		scan2.setStartDelay(SCANNING_SCALE_DELAY);

		//These scale up together so that they aren't caught out of sync;
		ObjectAnimator animX3 = ObjectAnimator.ofFloat(ripple3, View.SCALE_X, 1.0f, getScaleRatio(colorState, 3));
		ObjectAnimator animY3 = ObjectAnimator.ofFloat(ripple3, View.SCALE_Y, 1.0f, getScaleRatio(colorState, 3));
		AnimatorSet scan3 = new AnimatorSet();
		scan3.playTogether(animX3, animY3);
		scan3.setInterpolator(interp);
		scan3.setDuration(SCANNING_SCALE_DURATION);
		scan3.setStartDelay(SCANNING_SCALE_DELAY);

		// All six animations start together; the delays inside each decide the staggering.
		animatorSet.playTogether(scan1 ,scan2 ,scan3, alphaObj1, alphaObj2, alphaObj3);

		// A listener is added on every call; onAnimationEnd removes all of them, so the next call
		// starts with only its own.
		animatorSet.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				// Reset before the first frame so a repeated run starts from unscaled, fully
				// opaque, visible ripples.
				ripple1.setScaleX(1.0f);
				ripple1.setScaleY(1.0f);
				ripple2.setScaleX(1.0f);
				ripple2.setScaleY(1.0f);
				ripple3.setScaleX(1.0f);
				ripple3.setScaleY(1.0f);
				ripple1.setAlpha(1.0f);
				ripple2.setAlpha(1.0f);
				ripple3.setAlpha(1.0f);
				ripple1.setVisibility(View.VISIBLE);
				ripple2.setVisibility(View.VISIBLE);
				ripple3.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {}

			@Override
			public void onAnimationEnd(Animator animator)
			{
				// Hides the ripples again and notifies through mHandler, which calls onRoundEnd.
				animatorSet.removeAllListeners();
				ripple1.setVisibility(View.INVISIBLE);
				ripple2.setVisibility(View.INVISIBLE);
				ripple3.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onAnimationCancel(Animator animation) {}
		});

		animatorSet.start();
	}


	public void cancelAnimations() {
		// Listeners go first so end() neither hides the ripples nor sends the end message; end()
		// then moves the children to their final values.
		animatorSet.removeAllListeners();
		animatorSet.end();
		animatorSet.cancel();

		// Cancelling a running Circle scan still reaches its end listener, which sends
		// MSG_RIPPLE_END_CALLBACK to mHandler and so can still call onRoundEnd.
		mCircle.cancelAnim();
	}


	public void doRippleAnimation(final int colorState, boolean withScanning, boolean withColorChange)
	{
		// A ripple set in progress blocks the whole call, scan included.
		if (animatorSet.isRunning())
		{
			return;
		}

        if(withScanning) {
            // The Circle sends message 1 to mHandler when its scan ends.
            mCircle.startScanAnim(mHandler);
        }
	}

	/**
	 * Falls back to state 1 before setCircle has created the Circle.
	 */
	public int getCurrentCircleColorState() {
        int ret;
        if(mCircle != null) {
            // The Circle's score is classified, so 60 gives state 2 during and after its animation.
            ret = getColorStateByScore(Circle.getScore(mCircle));
        } else {
            ret = 1;
        }
        return ret;
    }

	public void removeCircleListener()
	{
		mCircleListener = null;
	}

    public void setCircle(int size, int padding) {
        // One params object, a centered square of padding * 2 pixels, is shared by all three
        // ripples.
        LayoutParams ripple_lparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ripple_lparams.height = ripple_lparams.width = padding*2;
        ripple_lparams.gravity = Gravity.CENTER;

        ripple1 = new ImageView(mContext);
        ripple1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_ripple_drawable));
        // Each ripple is tinted with StateColorManager's color for its own view type and the value
        // 1.
        UIUtils.setColorFilter(
				StateColorManager.getColor(mContext, StateColorManager.VIEWTYPE.RIPPLE1, 1),
				ripple1.getDrawable());
		ripple1.setTag(StateColorManager.VIEWTYPE.RIPPLE1);
        addView(ripple1, ripple_lparams);

        ripple2 = new ImageView(mContext);
		ripple2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_ripple_drawable));
		UIUtils.setColorFilter(
				StateColorManager.getColor(mContext, StateColorManager.VIEWTYPE.RIPPLE2, 1),
				ripple2.getDrawable());
		ripple2.setTag(StateColorManager.VIEWTYPE.RIPPLE2);
        addView(ripple2, ripple_lparams);

        ripple3 = new ImageView(mContext);
		ripple3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circle_ripple_drawable));
		UIUtils.setColorFilter(
				StateColorManager.getColor(mContext, StateColorManager.VIEWTYPE.RIPPLE3, 1),
				ripple3.getDrawable());
		ripple3.setTag(StateColorManager.VIEWTYPE.RIPPLE3);
        addView(ripple3, ripple_lparams);

        // Ripples stay hidden until a ripple run's start listener shows them.
        ripple1.setVisibility(View.INVISIBLE);
        ripple2.setVisibility(View.INVISIBLE);
        ripple3.setVisibility(View.INVISIBLE);

        animatorSet = new AnimatorSet();
        // Ring padding is size / 2 - padding, so in a Circle laid out size pixels wide the ring's
        // outer edge spans 2 * padding, the ripple size: size 300 and padding 100 give padding 50
        // and a 200 px ring.
        mCircle = new Circle(mContext, size / 2 - padding);
        // Added last with FrameLayout's default match-parent params, so it is drawn above the
        // ripples.
        addView(mCircle);

    }

    public void setScore(int score, int colorScore, boolean withColorChange) {
	    // Duration -1 lets Circle derive the animation length from the score.
	    setScore(score, colorScore, withColorChange, -1);
    }

    public void setScore(int score, int colorScore, boolean withColorChange, int duration){
		if(mCircle != null) {
			// withColorChange is forwarded as Circle's animate flag, so it picks an animated or an
			// immediate ring; the color is looked up for CIRCLE_PROGRESS and colorScore.
			mCircle.setScore(score, StateColorManager.getColor(mContext, StateColorManager.VIEWTYPE.CIRCLE_PROGRESS, colorScore),withColorChange, duration);
		}
	}

	public void setCircleColor(int colorScore)
	{
		if(mCircle != null) {
			mCircle.setRingColor(StateColorManager.getColor(mContext, StateColorManager.VIEWTYPE.CIRCLE_PROGRESS, colorScore));
		}
	}

	public void setDeltaScore(int score, int colorScore, int duration) {
		if(mCircle != null) {
			// Circle.setDeltaScore stores the score at once but animates, and applies the color,
			// only when neither of its score animators is running.
			mCircle.setDeltaScore(score, StateColorManager.getColor(mContext, StateColorManager.VIEWTYPE.CIRCLE_PROGRESS, colorScore), duration);
		}
	}

	public static AnimatorSet getAnimatorSet(CircleContainer container) {
        return container.animatorSet;
    }

    public static CircleListener getCircleListener(CircleContainer container) {
        return container.mCircleListener;
    }

    /**
     * The listener receives onRoundEnd on mHandler's thread.
     */
    public void setCircleListener(CircleListener circleListener)
    {
        this.mCircleListener = circleListener;
    }

    public static Handler getMessageHandler(CircleContainer container) {
        return container.mHandler;
    }

    public static ImageView getRipple1(CircleContainer container) {
        return container.ripple1;
    }

    public static ImageView getRipple2(CircleContainer container) {
        return container.ripple2;
    }

    public static ImageView getRipple3(CircleContainer container) {
        return container.ripple3;
    }
}

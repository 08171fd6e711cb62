/*
 * Builds and runs view animations in two ways. Static factories return configured view Animations
 * or start self-running alpha loops. An instance registry inflates animator sets from XML, keys
 * them by resource ID, and starts or ends them all together. isPlaying reflects only the last call
 * to startAnimationAll or endAnimationAll, not whether any set is still running.
 */
package com.samsung.wearable.bandplugin.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Provides utility methods for animations
 */

public class AnimationHelper {

    private final static String TAG = "AnimationHelper";

    private SparseArray<AnimationInfo> data;
    private boolean isPlay = false;

    /**
     * Bundles a registered set with its target and listener; the private constructor means only
     * AnimationHelper creates instances.
     */
    public static class AnimationInfo {
        public AnimatorSet mSet;
        public View mView;
        public Animator.AnimatorListener listener;

        private AnimationInfo() {
        }
    }

    /**
     * Constructor for AnimationHelper
     */
    public AnimationHelper() {
        data = new SparseArray<AnimationInfo>();
    }

    /**
     * Method to provide generic alpha animation
     *
     * @param startTime starting alpha value
     * @param endTime   ending alpha value
     */
    public static AlphaAnimation buildAlphaAnimation(float startTime, float endTime, long duration,
                                                     long start_offset, Interpolator interpolator) {
        // The startTime and endTime arguments are alpha values, so 1.0f to 0.0f fades out; a null
        // interpolator leaves the animation's default in place.
        AlphaAnimation baseAlpha = new AlphaAnimation(startTime, endTime);
        if (interpolator != null) {
            baseAlpha.setInterpolator(interpolator);
        }
        baseAlpha.setStartOffset(start_offset);
        baseAlpha.setDuration(duration);

        return baseAlpha;
    }

    /**
     * Method to provide generic translation animation
     */
    public static TranslateAnimation buildTransAnimation(float fromXDelta, float toXDelta,
                                                         float fromYDelta, float toYDelta,
                                                         long duration,
                                                         long startOffset,
                                                         Interpolator interpolator) {
        TranslateAnimation baseTranslate = new TranslateAnimation(fromXDelta,
                toXDelta, fromYDelta, toYDelta);

        baseTranslate.setInterpolator(interpolator);
        baseTranslate.setDuration(duration);
        baseTranslate.setStartOffset(startOffset);
        // With fill-after off, the view returns to its original position once the translation
        // finishes.
        baseTranslate.setFillAfter(false);

        return baseTranslate;
    }

    /**
     * Method to start flickering animation.
     *
     * @param view   : view on which the animation is applied.
     * @param set    : animator set
     * @param period : period of the animation
     */
    public static void startFlickeringTextAnimation(final View view, final AnimatorSet set,
                                                    int period) {
        // Runs in two stages. topText fades the view in once from 0 to 0.85 over period
        // milliseconds, then hands off to the caller's set, which loops between 0.85 and 0.2. With
        // period 500, the view appears over 500 ms, then each loop spends 500 ms dimming to 0.2
        // and 500 ms brightening back to 0.85.
        final AnimatorSet topText = new AnimatorSet();

        ValueAnimator topTextAppear = ObjectAnimator.ofFloat(view, View.ALPHA,
                0.0f, 0.85f);
        topTextAppear.setInterpolator(new LinearInterpolator());
        long durationTime = (long) period;
        topTextAppear.setDuration(durationTime);

        final ValueAnimator topTextDisappear = ObjectAnimator.ofFloat(view, View.ALPHA, .85f,
                .2f);
        topTextDisappear.setInterpolator(new LinearInterpolator());
        topTextDisappear.setDuration(durationTime);
        final ValueAnimator bottomTextAppear = ObjectAnimator.ofFloat(view, View.ALPHA, .2f,
                .85f);
        bottomTextAppear.setInterpolator(new LinearInterpolator());
        bottomTextAppear.setDuration(durationTime);
        // The start delay equals the duration, so the brighten step begins only after the dim step
        // finishes, even though both are played together on the same ALPHA property.
        bottomTextAppear.setStartDelay(durationTime);

        topText.play(topTextAppear);
        topText.start();
        topText.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                android.util.Log.d(TAG, "onAnimationEnd> ");
                set.start();
                // Listeners are removed before end and cancel so those calls cannot fire this
                // callback again and start the loop a second time.
                topText.removeAllListeners();
                topText.end();
                topText.cancel();
            }
        });
        set.play(topTextDisappear).with(bottomTextAppear);
        // Restarts the caller's set every time it ends, so the flicker repeats with no end of its
        // own; each call of this method adds another such listener to the given set.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                android.util.Log.d(TAG, "onAnimationEnd> ");
                set.start();
            }
        });

    }

    /**
     * Method to add animation directly from the xml resource file
     */
    public boolean addAnimation(Context context, int animatorId, View target,
                                Animator.AnimatorListener listener) {
        // Returns false without touching the registry when either argument is null.
        if (context == null || target == null) {
            Log.d(TAG, "addAnimation() context : " + context
                    + " view : " + target + ", return false");
            return false;
        }

        try {
            // The resource's root must be an animator set, since the inflated result is cast to
            // AnimatorSet; a missing resource is caught below and yields false.
            AnimatorSet mSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, animatorId);
            mSet.setTarget(target);
            if (listener != null) {
                mSet.addListener(listener);
            }

            AnimationInfo info = new AnimationInfo();
            info.mSet = mSet;
            info.mView = target;
            info.listener = listener;

            // A later call with the same animatorId overwrites this entry, dropping the earlier
            // set from startAnimationAll and endAnimationAll.
            data.put(animatorId, info);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "addAnimation() loadAnimator throws resource not found exception, return " +
                    "false");
            return false;
        }

        return true;
    }

    /**
     * Method to start all the animations stored in the SparseArray data
     */
    public void startAnimationAll() {
        // The flag is set before the loop, so isPlaying reports true even when the registry is
        // empty.
        isPlay = true;

        AnimationInfo info;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            info = data.valueAt(i);
            info.mSet.start();
        }
    }

    /**
     * Method to end all the animations running together
     */
    public void endAnimationAll() {
        isPlay = false;

        AnimationInfo info;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            info = data.valueAt(i);
            info.mSet.end();
        }
    }

    /**
     * Method to get the play status of AnimatorSet
     */
    public boolean isPlaying() {
        return isPlay;
    }


    /**
     * Method to start generic alpha animation
     */
    public void startAlphaAnimation(View view, int duration, final boolean bRepeat) {

        final AnimatorSet animationSet = new AnimatorSet();

        // Fades the view from fully transparent to opaque. With bRepeat, the listener restarts the
        // set once and then removes itself, so the fade plays at most twice.
        ValueAnimator alphaValue = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        alphaValue.setInterpolator(new LinearInterpolator());

        alphaValue.setDuration(duration);

        animationSet.play(alphaValue);
        animationSet.start();

        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "onAnimationEnd> ");
                if (bRepeat) {
                    animationSet.start();
                    animationSet.removeAllListeners();
                }
            }
        });

    }
}

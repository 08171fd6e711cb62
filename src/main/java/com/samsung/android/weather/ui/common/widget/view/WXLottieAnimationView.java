/*
 * A LottieAnimationView with a looping playback preset, plus a helper that parses a composition
 * from an asset file asynchronously and calls back once it is set on the view.
 */
package com.samsung.android.weather.ui.common.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.io.IOException;

public class WXLottieAnimationView extends LottieAnimationView {

    public WXLottieAnimationView(final Context context) {
        this(context, null);
    }

    public WXLottieAnimationView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WXLottieAnimationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays at normal speed over frames 0 to 240, restarts from frame 0 forever, and puts progress
     * back at the start.
     */
    public void loadDefaultSetting() {
        setSpeed(1);
        setMinFrame(0);
        setMaxFrame(240);
        setRepeatMode(ValueAnimator.RESTART);
        setRepeatCount(ValueAnimator.INFINITE);
        setProgress(0.0f);
    }

    /**
     * Returns silently when there is no AssetManager. A missing or unreadable asset throws
     * IllegalStateException to the caller, while a parse failure is only logged and the listener
     * is never called.
     */
    public void setAnimation(String filePath, final onCallback listener) {
        AssetManager am = getContext().getAssets();
        if (am == null) {
            return;
        }
        try {
            LottieCompositionFactory.fromJsonInputStream(getContext().getAssets().open(filePath), null)
                    .addListener((LottieComposition composition) -> {
                        // The composition is set before the listener runs, so onReady can start
                        // playback at once.
                        setComposition(composition);
                        if (listener != null) {
                            listener.onReady(WXLottieAnimationView.this);
                        }
                    })
                    .addFailureListener(throwable -> {
                        SLog.d("", "Lottie addFailureListener : " + throwable.toString());
                    });
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to find file " + filePath, exception);
        }
    }

    /**
     * Receives this view once its composition has been set.
     */
    public interface onCallback {
        void onReady(WXLottieAnimationView lottieAnimationView);
    }
}

/*
 * ViewPager that sets its height from the current page's fragment view and animates between
 * heights. Each page selection requests a layout. onMeasure then measures the current view with
 * unlimited height and either applies that height at once or, when a layout height is already set,
 * animates toward it over one second. mAnimStarted, set by setAnimStarted and by the animation
 * listener, makes measurement use the incoming spec while an animation runs.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class WrappingViewPager extends ViewPager {
    /**
     * True while a height animation runs; onMeasure skips resizing during that time.
     */
    private Boolean mAnimStarted;

    public WrappingViewPager(Context context) {
        super(context);
        mAnimStarted = false;
        initPageChangeListener();
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimStarted = false;
        initPageChangeListener();
    }

    private void initPageChangeListener() {
        this.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Makes onMeasure pick up the height of the newly selected page.
                requestLayout();
            }
        });
    }

    public static void setAnimStarted(WrappingViewPager pager, Boolean animStarted) {
        pager.mAnimStarted = animStarted;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adapter must be a FragmentStatePagerAdapter, or the cast throws ClassCastException.
        if (!mAnimStarted && getAdapter() != null) {
            View view = ((FragmentStatePagerAdapter) getAdapter()).getItem(getCurrentItem()).getView();
            final int measureSpec;
            int height = 0;

            // A page whose fragment has no view yet is treated as height 0.
            if(view != null) {
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // A layout height of 0, or a spec already equal to the target, skips the animation and
            // measures at exactly the target height.
            if (getLayoutParams().height != 0 && heightMeasureSpec != measureSpec) {

                final int currentHeight = getLayoutParams().height;
                final int targetHeight = height;
                final int heightChange = targetHeight - currentHeight;

                Animation mActionAnim = new Animation() {
                    @Override
                    public void applyTransformation(float interpolatedTime, Transformation t) {
                        if (interpolatedTime >= 1) {
                            getLayoutParams().height = targetHeight;
                        } else {
                            // For example, going from 400 to 600 at interpolatedTime 0.5 gives 400
                            // + 100 = 500.
                            int stepHeight = (int) (heightChange * interpolatedTime);
                            getLayoutParams().height = currentHeight + stepHeight;
                        }
                        requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                mActionAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        setAnimStarted(WrappingViewPager.this, true);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setAnimStarted(WrappingViewPager.this, false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                mActionAnim.setDuration(1000L);
                startAnimation(mActionAnim);
                // Set right away rather than in onAnimationStart, so the layout requests made by
                // the animation do not start a second one.
                mAnimStarted = true;
            } else {
                super.onMeasure(widthMeasureSpec, measureSpec);
                return;
            }
        }
        // Reached while animating, without an adapter, or right after an animation starts; the
        // caller's height spec is used unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

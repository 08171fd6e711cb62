package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Slides a view's height from fromHeight to toHeight as the animation runs.
 */
class ConstructorTag(private val view: View, private val fromHeight: Int, private val toHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = fromHeight + ((toHeight - fromHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}

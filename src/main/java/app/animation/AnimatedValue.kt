/*
 * Holds a value that subclasses animate with a ValueAnimator. While an animator is set,
 * currentValue reads its current animated value; otherwise it returns the value given at
 * construction. tryAnimateTo runs the subclass's runAnimation in a coroutine and returns that Job,
 * and dispose drops the animator's listeners and cancels it.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AnimatedValue<T : Any>(
        private val value: T,
        private val defaultAnimationSpec: AnimationSpec
): DisposableHandle {

    fun interface AnimationSpec {
        fun apply(valueAnimator: ValueAnimator)
    }

    class TimedAnimationSpec(
            private val durationMillis: Long,
            private val interpolator: Interpolator
    ): AnimationSpec {
        override fun apply(valueAnimator: ValueAnimator) {
            valueAnimator.duration = durationMillis
            valueAnimator.interpolator = interpolator
        }
    }

    var animator: ValueAnimator? = null

    fun currentValue(): T {
            // Falls back to the construction value when no animator is set or the animator has no
            // animated value yet.
            return (animator?.animatedValue as T?) ?: value
    }

    override fun dispose() {
        animator?.removeAllListeners()
        animator?.cancel()
    }

    fun animateTo(targetValue: T): Job{
        return tryAnimateTo(targetValue)
    }

    fun tryAnimateTo(targetValue: T, animationSpec: AnimationSpec = defaultAnimationSpec, coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate): Job {
        // Each call builds a new scope with no parent, so only the returned Job can cancel this
        // run.
        return CoroutineScope(coroutineDispatcher).launch {
            runAnimation(targetValue, animationSpec)
        }
    }

    abstract suspend fun runAnimation(
            targetValue: T,
            animationSpecification: AnimationSpec
    )
}

/*
 * A three-component vector transform whose forward and inverse clamping both limit each component
 * to [-2, 2] in place.
 */
package app.transform

class ClampedVector(name: String, flags: Int) : VectorTransform(name, VectorModel.threeComponent(), flags, null) {
    /**
     * Changes and returns the same array; e.g. [3, -5, 0.5] becomes [2, -2, 0.5].
     */
    override fun clampVector(v: FloatArray): FloatArray = v.apply {
        set(0, clamp(v[0]))
        set(1, clamp(v[1]))
        set(2, clamp(v[2]))
    }

    override fun clampInverseVector(v: FloatArray): FloatArray = v.apply {
        set(0, clamp(v[0]))
        set(1, clamp(v[1]))
        set(2, clamp(v[2]))
    }

    override fun getMin(index: Int): Float = -2f

    override fun getMax(index: Int): Float = 2f

    // Limits a single component to the range [-2, 2].
    fun clamp(value: Float): Float = value.coerceIn(-2f, 2f)
}

package app.transform

/**
 * A named transform of fixed-size float vectors, with the valid range of each component.
 * clampVector and clampInverseVector bring a vector into that range in place.
 */
abstract class VectorTransform(
    val name: String,
    val model: VectorModel,
    val flags: Int,
    val inverse: VectorTransform?
) {
    abstract fun clampVector(v: FloatArray): FloatArray

    abstract fun clampInverseVector(v: FloatArray): FloatArray

    abstract fun getMin(index: Int): Float

    abstract fun getMax(index: Int): Float
}

package app.transform

/**
 * The shape of the vectors a VectorTransform works on: how many components each has.
 */
class VectorModel private constructor(val componentCount: Int) {
    companion object {
        @JvmStatic
        fun threeComponent(): VectorModel = VectorModel(3)
    }
}

package app.unit

/**
 * A value class that holds an x and y value of Velocity in pixels per second.
 */
@JvmInline
value class PxVelocity(private val packedValue: Long) {

    // x is stored in the upper 32 bits, y in the lower 32 bits
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Masking keeps the low 32 bits, which toInt then reinterprets as the float bits of y.
     */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Repacks rather than editing bits; an omitted argument keeps that component's current value.
     */
    fun copy(x: Float = this.x, y: Float = this.y): PxVelocity = packVelocity(x, y)

    /**
     * Works per component and returns a new value; this one is unchanged.
     */
    operator fun minus(other: PxVelocity): PxVelocity = packVelocity(x - other.x, y - other.y)

    operator fun plus(other: PxVelocity): PxVelocity = packVelocity(x + other.x, y + other.y)

    override fun toString() = "($x, $y) px/sec"

    companion object {
        /**
         * A [PxVelocity] with 0 px of x and y.
         */
        val Zero = packVelocity(0f, 0f)
    }
}

/**
 * Packs x into the upper 32 bits and y into the lower 32 bits, as [PxVelocity.x] and
 * [PxVelocity.y] read them back.
 */
private fun packVelocity(x: Float, y: Float): PxVelocity =
    PxVelocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

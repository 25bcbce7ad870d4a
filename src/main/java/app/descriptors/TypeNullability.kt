package app.descriptors

/**
 * Small utility for inspecting type nullability.
 */
object TypeNullability {
    /**
     * Only a DefinitelyNotNullType with an origin, marked not-null, qualifies.
     */
    fun isDefinitelyNotNull(type: AnnotatedType): Boolean {
        val definitelyNotNull = type as? DefinitelyNotNullType
        return definitelyNotNull != null && definitelyNotNull.origin != null && definitelyNotNull.isMarkedNotNull
    }
}

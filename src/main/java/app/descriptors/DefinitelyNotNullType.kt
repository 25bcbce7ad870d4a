package app.descriptors

/**
 * Type with an optional [origin] type.
 */
interface DefinitelyNotNullType : AnnotatedType {
    /**
     * Original type, if any.
     */
    val origin: AnnotatedType?

    /**
     * Whether the type is marked not-null.
     */
    val isMarkedNotNull: Boolean
}

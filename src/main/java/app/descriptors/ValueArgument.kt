package app.descriptors

/**
 * Argument that participates in type projection expressions.
 */
interface ValueArgument : Declaration {
    /**
     * Whether the argument is a star projection.
     */
    val isStarProjection: Boolean

    /**
     * Projected type.
     */
    val projectionType: AnnotatedType
}

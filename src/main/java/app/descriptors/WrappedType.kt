package app.descriptors

/**
 * Type that wraps a [delegate] type.
 */
interface WrappedType : AnnotatedType {
    /**
     * delegate is itself an AnnotatedType, so wrappers can nest.
     */
    val delegate: AnnotatedType
}

package app.descriptors

/**
 * Metadata for a generic type parameter.
 */
interface TypeParameterDescriptor : Declaration {
    /**
     * Upper bound of the type parameter.
     */
    val upperBound: AnnotatedType

    /**
     * Whether the type parameter is reified.
     */
    val isReified: Boolean

    /**
     * Whether the bound is the default one.
     */
    val hasDefaultBound: Boolean
}

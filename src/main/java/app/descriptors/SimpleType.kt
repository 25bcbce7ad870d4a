package app.descriptors

/**
 * Type pointing at a classifier, with type arguments.
 */
interface SimpleType : AnnotatedType {
    /**
     * Type arguments for the simple type with type args like `MyGeneric<Type>`.
     */
    val typeArguments: List<AnnotatedType?>

    /**
     * Whether the type is nullable.
     */
    val isNullable: Boolean

    /**
     * Classifier the type points at.
     */
    val classifier: DeclarationDescriptor?

    /**
     * Descriptor string of the type.
     */
    val descriptorString: String

    /**
     * Internal name of the type.
     */
    val internalName: String
}

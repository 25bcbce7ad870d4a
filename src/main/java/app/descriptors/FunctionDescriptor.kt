package app.descriptors

/**
 * Function-like declaration metadata.
 */
interface FunctionDescriptor :
    Declaration,
    Named {
    /**
     * Parameter list for the callable.
     */
    val valueParameters: List<ValueParameterDescriptor?>

    /**
     * Return value type.
     */
    val returnType: AnnotatedType

    /**
     * Extension receiver, if any.
     */
    val extensionReceiver: Argument?

    val hasExtensionReceiver: Boolean
        get() = extensionReceiver != null
}

package app.descriptors

/**
 * Constructor of a class.
 */
interface ConstructorDescriptor :
    Declaration,
    Named {
    /**
     * Parameters passed to the constructor.
     */
    val valueParameters: List<ValueParameterDescriptor?>
}

package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Parameter of a callable or constructor.
 */
interface ValueParameterDescriptor : AnnotatedDeclaration {
    /**
     * Parameter type.
     */
    val type: AnnotatedType

    /**
     * Parameter identifier.
     */
    val name: Name

    /**
     * Whether the parameter is vararg.
     */
    val isVararg: Boolean
}

package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Class declaration.
 */
interface ClassDescriptor :
    DeclarationDescriptor,
    MemberDescriptor,
    Named {
    /**
     * Functions of the class.
     */
    val functions: Collection<FunctionDescriptor?>

    /**
     * Parent classes.
     */
    val supertypes: Collection<SimpleType>

    /**
     * Parent classes through declaration.
     */
    val declaredSupertypes: Collection<SimpleType?>

    /**
     * Names of nested classes.
     */
    val nestedClassNames: Collection<Name?>

    /**
     * Fully qualified name of the class, if any.
     */
    val fqName: FqName?

    /**
     * Type parameters of the class.
     */
    val typeParameters: Collection<TypeParameterDescriptor?>

    /**
     * Context receivers of the class.
     */
    val contextReceivers: Collection<ValueArgument?>

    /**
     * Constructors of the class.
     */
    val constructors: Collection<ConstructorDescriptor?>

    /**
     * Companion object, if any.
     */
    val companionObject: ClassDescriptor?

    /**
     * Whether the class is a companion.
     */
    val isCompanion: Boolean

    /**
     * Whether the class is a data class.
     */
    val isData: Boolean

    /**
     * Whether the class is a value class.
     */
    val isValue: Boolean

    /**
     * Whether the class is inner.
     */
    val isInner: Boolean

    /**
     * Kind of the class.
     */
    val classKind: ClassKind

    /**
     * Whether the class is a fun interface.
     */
    val isFun: Boolean

    /**
     * Whether the class is external.
     */
    val isExternal: Boolean
}

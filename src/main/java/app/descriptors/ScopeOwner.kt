package app.descriptors

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Owner of a scope of declarations.
 */
interface ScopeOwner :
    Descriptor,
    AnnotatedDeclaration {
    /**
     * Fully qualified name of the scope owner.
     */
    val fqName: FqName?

    /**
     * Nested scope owners.
     */
    val subclasses: Collection<ScopeOwner?>

    /**
     * Classes selected by the given name filter.
     */
    fun getContributedFunctions(callback: Function1<in Name, Boolean>?): Collection<ClassDescriptor?>?
}

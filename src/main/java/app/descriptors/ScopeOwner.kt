package app.descriptors

import callbacks.Callback
import names.ClassKey
import names.Name

/**
 * Owner of a scope of declarations.
 */
interface ScopeOwner :
    Descriptor,
    AnnotatedDeclaration {
    /**
     * Fully qualified name of the scope owner.
     */
    val fqName: ClassKey?

    /**
     * Nested scope owners.
     */
    val subclasses: Collection<ScopeOwner?>

    /**
     * Classes selected by the given name filter.
     */
    fun getContributedFunctions(callback: Callback<in Name, Boolean>?): Collection<ClassDescriptor?>?
}

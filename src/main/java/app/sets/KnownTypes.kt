package app.sets

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames

/**
 * Fixed set of top-level class ids built from known names.
 */
object KnownTypes {

    /**
     * Built once on first access; getTypes returns this same set on every call.
     */
    private val TYPES: Set<ClassId> = listOf(
        FqNames.a,
        FqNames.i,
        FqNames.j,
        FqNames.d,
        FqNames.e,
        FqNames.g,
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    fun getTypes() = TYPES
}

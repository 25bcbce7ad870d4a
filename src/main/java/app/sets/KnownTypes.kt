package app.sets

import kotlin.reflect.jvm.internal.impl.name.ClassId
import te.z_2

/**
 * Fixed set of top-level class ids built from known names.
 */
object KnownTypes {

    /**
     * Built once on first access; getTypes returns this same set on every call.
     */
    private val TYPES: Set<ClassId> = listOf(
        z_2.a,
        z_2.i,
        z_2.j,
        z_2.d,
        z_2.e,
        z_2.g,
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    fun getTypes() = TYPES
}

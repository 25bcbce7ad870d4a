/*
 * Builds the class id set once, when the object initializes.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId

object SafeClassIds {

    val classIds: Set<ClassId>

    init {
        // LinkedHashSet keeps that insertion order and drops duplicates. getTypeClassIds returns
        // this same set.
        val set = LinkedHashSet<ClassId>()

        // The names are the types in PrimitiveType.NUMBER_TYPES, followed by String, Boolean and
        // Enum.
        val mappedArray = PrimitiveType.NUMBER_TYPES.map { StandardNames.getPrimitiveFqName(it) }.plus(StandardNames.FqNames.string.toSafe())
            .plus(StandardNames.FqNames._boolean.toSafe()).plus(StandardNames.FqNames._enum.toSafe())

        for (element in mappedArray) {
            val classId = ClassId.topLevel(element)
            set.add(classId)
        }
        classIds = set
    }


    fun getTypeClassIds(): Set<ClassId> = classIds
}

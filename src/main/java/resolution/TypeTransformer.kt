package resolution

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Maps the type computed for a class id to the type that is used in its place.
 */
interface TypeTransformer {
    fun transformType(classId: ClassId, computedType: SimpleType): SimpleType

    object IdentityTypeTransformer : TypeTransformer {
        /**
         * Returns the computed type unchanged and ignores the class id.
         */
        override fun transformType(classId: ClassId, computedType: SimpleType): SimpleType = computedType
    }
}

package resolution

import jf.b_2
import zf.k0_2

/**
 * Maps the type computed for a class id to the type that is used in its place.
 */
interface TypeTransformer {
    fun transformType(classId: b_2, computedType: k0_2): k0_2

    object IdentityTypeTransformer : TypeTransformer {
        /**
         * Returns the computed type unchanged and ignores the class id.
         */
        override fun transformType(classId: b_2, computedType: k0_2): k0_2 = computedType
    }
}

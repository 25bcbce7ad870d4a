package resolution

import jf.b_2
import jf.c_2
import jf.f_2
import le.e_2

interface ClassDescriptorResolver {

    fun isNameAllowed(classKey: c_2, name: f_2): Boolean

    /**
     * May return null, so callers must handle an id that does not resolve.
     */
    fun resolveClassDescriptor(classId: b_2): e_2?

    fun getSuperclassDescriptors(classKey: c_2): Collection<e_2>
}

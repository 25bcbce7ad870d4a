/*
 * Contract for looking up compiler class descriptors by ClassId or by fully qualified name;
 * resolveClassDescriptor may return null when nothing is found.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorResolver {

    fun isNameAllowed(classKey: FqName, name: Name): Boolean

    fun resolveClassDescriptor(classId: ClassId): ClassDescriptor?

    fun getSuperclassDescriptors(classKey: FqName): Collection<ClassDescriptor>
}

/*
 * Reports whether a class descriptor is a companion object whose outer class is in SafeClassIds,
 * for example Int.Companion.
 */
package app.builtins

import app.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

fun SafeClassIds.isSafeClass(classDescriptor: ClassDescriptor): Boolean {
    // A missing class id gives a null outer id, so contains returns false.
    return (DescriptorUtils.isCompanionObject(classDescriptor)) && getTypeClassIds().contains(DescriptorUtilsKt.getClassId(classDescriptor)?.outerClassId)
}

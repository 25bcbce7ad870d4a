/*
 * Decides whether a function of a class is exposed, with two stateless singletons: one accepts
 * every function, the other hides functions marked with the platform-dependent annotation.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt

interface FunctionVisibilityFilter {

    fun isFunctionVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AcceptAllFilter : FunctionVisibilityFilter {

        override fun isFunctionVisible(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean {
            return true
        }
    }

    object NotExcludedFilter : FunctionVisibilityFilter {

        override fun isFunctionVisible(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean {
            // Only the function's own annotations are checked; the class descriptor argument is
            // ignored.
            return !functionDescriptor.annotations.hasAnnotation(
                PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()
            )
        }
    }
}

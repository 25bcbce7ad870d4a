package reflect

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * A KClass is returned as is; any classifier that is neither a class nor a type parameter throws
 * KotlinReflectionInternalError.
 */
fun classifierErasure(classifier: KClassifier): KClass<*> {
    if (classifier is KClass<*>) return classifier

    if (classifier !is KTypeParameter) {
        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: " + classifier)
    }

    val upperBounds = classifier.upperBounds
    // Prefer the first upper bound that is a class, not an interface or annotation
    val firstClassUpperBound = upperBounds.firstOrNull { bound ->
        val descriptor = (bound as KTypeImpl).type.constructor.declarationDescriptor

        descriptor is ClassDescriptor && descriptor.kind != ClassKind.INTERFACE
                && descriptor.kind != ClassKind.ANNOTATION_CLASS
    }

    // With no class bound, the first bound of any kind is used, e.g. <T : Comparable<T>> erases to
    // Comparable; with no bounds the result is Any::class.
    val upperBound = firstClassUpperBound ?: upperBounds.firstOrNull()
    return upperBound?.erasure() ?: Any::class
}

fun KType.erasure(): KClass<*> {
    val classifier = this.classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: " + this)
    return classifierErasure(classifier)
}

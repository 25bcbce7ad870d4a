package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A declaration decorated with annotations.
 */
interface AnnotatedDeclaration : Descriptor {
    /**
     * Annotations that apply to the element.
     */
    val annotations: Collection<AnnotationDescriptor>

    /**
     * Whether the declaration is actual.
     */
    val isActual: Boolean

    /**
     * Finds the annotation with the given name, if any.
     */
    fun findAnnotation(fqName: FqName): AnnotationDescriptor?
}

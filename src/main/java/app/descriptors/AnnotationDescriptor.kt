package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * Annotation applied to a declaration.
 */
interface AnnotationDescriptor : Descriptor {
    /**
     * The classifier descriptor for the annotation itself.
     */
    val classDescriptor: ClassDescriptor

    /**
     * Class id of the annotation.
     */
    val classId: ClassId?

    /**
     * Arguments of the annotation.
     */
    val arguments: Collection<Argument?>

    /**
     * Whether the annotation is synthetic; false by default.
     */
    val isSynthetic: Boolean
        get() = false

    /**
     * Whether the annotation comes from Java; false by default.
     */
    val isFromJava: Boolean
        get() = false
}

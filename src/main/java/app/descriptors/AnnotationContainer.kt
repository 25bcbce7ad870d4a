/*
 * Gives every annotation owner a default lookup over its own annotations list.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Annotation owner that finds annotations in its [annotations] list.
 */
interface AnnotationContainer : AnnotatedDeclaration {
    /**
     * Scans in list order, so the first match wins; a null classId never matches, and an empty
     * list yields null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        for (annotation in annotations) {
            val classKey = annotation.classId?.toClassKey()
            if (classKey == fqName) {
                return annotation
            }
        }
        return null
    }
}

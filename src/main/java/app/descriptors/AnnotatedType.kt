package app.descriptors

/**
 * Type that carries annotations.
 */
interface AnnotatedType : AnnotationContainer

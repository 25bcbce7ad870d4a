package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/**
 * Type that carries a [SourceElement].
 */
interface SourceElementHolder : AnnotatedType {
    /**
     * Non-null, so every holder must supply a source element.
     */
    val sourceElement: SourceElement
}

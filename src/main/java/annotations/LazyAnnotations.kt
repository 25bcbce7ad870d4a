/*
 * Passes the storage manager and annotation-list producer to Annotations and always reports
 * non-empty, without calling the producer.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import app.locking.CacheFactory

class LazyAnnotations(
    storageManager: CacheFactory,
    compute: () -> List<AnnotationDescriptor>
) : Annotations(storageManager, compute) {

    override fun isEmpty(): Boolean = false
}

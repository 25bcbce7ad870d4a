/*
 * Caches parsed ImageVectors by theme and resource id, holding each entry only through a
 * WeakReference so the garbage collector can reclaim it. Each entry records the configuration
 * flags it depends on, so prune can drop entries that a configuration change invalidates as well
 * as ones already collected, while clear empties the map.
 */
package app.vector

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {

    class Key(
        private val theme: Resources.Theme,
        private val id: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false

            // The same id under a different theme is a separate entry.
            if (theme != other.theme) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = theme.hashCode()
            result = 31 * result + id
            return result
        }

        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }
    }

    class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageVectorEntry) return false

            if (imageVector != other.imageVector) return false
            if (configFlags != other.configFlags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = imageVector.hashCode()
            result = 31 * result + configFlags
            return result
        }

        override fun toString(): String {
            return "ImageVectorEntry(" +
                    "imageVector=$imageVector, " +
                    "configFlags=$configFlags)"
        }
    }

    private val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    operator fun get(key: Key): ImageVectorEntry? {
        // Returns null both when the key is absent and when its entry has been collected; the
        // stale mapping stays until prune or clear.
        return cache[key]?.get()
    }

    operator fun set(key: Key, imageVectorEntry: ImageVectorEntry) {
        cache[key] = WeakReference(imageVectorEntry)
    }

    /**
     * Prune the cache of entries that can't be used by the current configuration.
     */
    fun prune(configChanges: Int) {
        cache.entries.removeAll { (_, value) ->
            val imageVectorEntry = value.get()
            // Entries are removed when collected, or when Configuration.needNewResources reports
            // that the given changes affect the entry's recorded flags.
            imageVectorEntry == null || Configuration.needNewResources(
                configChanges,
                imageVectorEntry.configFlags
            )
        }
    }

    fun clear() {
        cache.clear()
    }
}

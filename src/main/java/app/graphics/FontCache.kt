/*
 * Caches typefaces from font resources in a process-wide map keyed by resource id; a font that
 * fails to load returns null, is not stored, and is retried on the next call.
 */
package app.graphics

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

class FontCache {
    companion object {
        private val typefaceCache = HashMap<Int, Typeface>()

        fun loadTypeface(context: Context, fontResId: Int): Typeface? {
            val cachedFont = typefaceCache.get(fontResId)
            if (cachedFont != null) {
                return cachedFont
            }

            val font = ResourcesCompat.getFont(context, fontResId) ?: return null
            typefaceCache.put(fontResId, font)
            return font
        }
    }
}

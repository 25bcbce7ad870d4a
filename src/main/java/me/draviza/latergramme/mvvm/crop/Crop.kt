/*
 * Crop outcome for one item: its identifier, optional result Uri and rectangle, flattened by
 * toIntArray as x1, y1, x2, y2.
 */
package me.draviza.latergramme.mvvm.crop

import android.net.Uri
import com.ralbelia.android.core.models.CropRect
import io.realm.internal.Keep

@Keep
class Crop(val identifier: String, val resultUri: Uri? = null, val rect: CropRect) {

    fun toIntArray(): IntArray {
        return intArrayOf(rect.x1, rect.y1, rect.x2, rect.y2)
    }
}

/*
 * Fetches the origin media for each stored id one at a time, then publishes two lists. One holds
 * the raw results in id order. The other holds OriginalMediaInfo entries built from the non-null
 * media that have an image.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import app.telrotra.viewmodel.OriginalMediaInfo
import com.ralbelia.android.core.models.Media

import java.util.ArrayList

/**
 * Loads the original media for each id and publishes both the raw media list
 * and the media infos that have an image.
 */
class OriginalMediaLoader(
    private val allMedia: ArrayList<Long>,
    private val vm: TelroTraFragmentVM
) {
    suspend fun load() {
        val flattenedList = arrayListOf<OriginalMediaInfo>()

        // map keeps the order and size of allMedia, so result i belongs to the i-th id.
        val mediaListResult = allMedia.map { mediaId ->
            vm.postRepository.getOriginMedia(mediaId = mediaId)
        }

        // Null results are dropped here but stay in the raw list published below.
        mediaListResult.filterNotNull().forEach { media: Media ->

            val filterResult = OriginalMediaInfo(
                mediaId = media.id,
                fullResImageUrl = media.highResUrl,
                resizedImageUrl = media.imageUrl,
                fullResSize = sizeOf(media.highResDim?.firstOrNull(), media.highResDim?.getOrNull(1)),
                resizedSize = sizeOf(media.width?.toIntOrNull(), media.height?.toIntOrNull())
            )

            if (filterResult.hasAnyImage) {
                flattenedList.add(filterResult)
            }
        }

        // Both live data values are set once, after every lookup has finished, so observers never
        // see a half-built list.
        vm.originalMediaLiveData.value = mediaListResult
        vm.filteredMediaLiveData.value = flattenedList
    }

    /**
     * A size needs both sides. For example, width 1080 with a null height gives null.
     */
    private fun sizeOf(width: Int?, height: Int?): Pair<Int, Int>? =
        if (width != null && height != null) Pair(width, height) else null
}

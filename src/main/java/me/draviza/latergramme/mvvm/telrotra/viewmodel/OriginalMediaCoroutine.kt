package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.models.Media
import warnings.PostWarning

/**
     * Loads the original media for the given ids
     * */
    class OriginalMediaCoroutine internal constructor(
        private val mediaIds: ArrayList<Long>,
        private val viewModel: TelroTraActivityVM
    ) {
        suspend fun run() {
            val mediaList = ArrayList<PostWarning>()
            val rawMediaList = ArrayList<Media>()
            /**
             * Loop through id's:
             * the original media gets fetched and kept,
             * an item is then built from it and appended to the media list if valid*/
            for (id: Long in mediaIds) {
                // Fetched one id at a time; if a fetch throws, neither list below is published.
                val originalMedia = viewModel.postRepository.getOriginMedia(id)
                // Every fetched media is kept here, even when its warning item turns out invalid.
                rawMediaList.add(originalMedia)
                val postMediaItem =
                    PostWarning(
                        originalMedia.id,
                        originalMedia.imageUrl,
                        originalMedia.highResUrl,
                        Pair(originalMedia.width?.toFloatOrNull(), originalMedia.height?.toFloatOrNull()),
                        Pair(originalMedia.highResDim?.firstOrNull(), originalMedia.highResDim?.getOrNull(1)),
                    )
                if (postMediaItem.isValid()) {
                    mediaList.add(postMediaItem)
                }
            }

            // Both lists are published only after all ids finish; the raw list keeps mediaIds
            // order.
            viewModel.mediaItems.value = rawMediaList
            viewModel.warnings.value = mediaList
        }
    }

package com.ralbelia.videoThumbs

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/**
 * Points the retriever at [url]: a web address is read over the network, anything else (a file
 * path or a content uri) through the context.
 */
internal fun MediaMetadataRetriever.setVideoSource(context: Context, url: String) {
    if (url.startsWith("http://") || url.startsWith("https://")) {
        setDataSource(url, HashMap())
    } else {
        setDataSource(context, Uri.parse(url))
    }
}

/**
 * The video's length in milliseconds, 0 when the retriever does not know it.
 */
internal fun MediaMetadataRetriever.durationMs(): Long =
    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L

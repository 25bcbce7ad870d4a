package com.ralbelia.android.core.models

/**
 * String ids, sizes and counts are parsed here. An unparseable or null id, userId, width or height
 * becomes 0, for example width "abc" gives 0. The postIds, rawPostIds and labelIds lists use
 * toLong, so a single non-numeric element throws NumberFormatException. A null mediaType becomes
 * "".
 */
fun Media.asV2Remote() = com.ralbelia.android.core.media.remote.model.Media(
    id = id?.toLongOrNull() ?: 0,
    imageKey = imageKey,
    imageBucket = imageBucket,
    videoKey = videoKey,
    videoBucket = videoBucket,
    defaultCaption = defaultCaption,
    active = active,
    processingKey = processingKey,
    isProcessing = isProcessing,
    mediaType = mediaType ?: "",
    videoUrl = videoUrl,
    imageUrl = imageUrl,
    userId = userId?.toLongOrNull() ?: 0,
    postIds = postIds.map { it.toLong() },
    rawPostIds = rawPostIds.map { it.toLong() },
    labelIds = labelIds.map { it.toLong() },
    width = width?.toIntOrNull() ?: 0,
    height = height?.toIntOrNull() ?: 0,
    lowResUrl = lowResUrl,
    mediumResUrl = medResUrl,
    highResUrl = highResUrl,
    thumbnailUrl = thumbUrl,
    smallThumbnailUrl = smallThumbnailUrl,
    mediumThumbnailUrl = medThumbnailUrl,
    largeThumbnailUrl = largeThumbnailUrl,
    publishingDimensions = publishingDims?.toList() ?: mutableListOf(),
    highResDimensions = highResDim?.toList() ?: mutableListOf(),
    videoDuration = videoDurationInMillisecond?.toLong(),
    groupId = groupId,
    postedTime = createdTime,
    localPath = localPath,
    videoFrame = videoFrame,
    thumbOffset = thumbOffset,
    altText = altText
)

/**
 * Converts items in order, one-to-one, and fails the whole list if any item throws.
 */
fun List<Media>.asV2RemoteList(): List<com.ralbelia.android.core.media.remote.model.Media> {
    return map(Media::asV2Remote)
}

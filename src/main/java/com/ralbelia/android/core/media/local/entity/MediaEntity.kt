/*
 * Holds one media record as an immutable value, with no logic beyond what a data class generates.
 */
package com.ralbelia.android.core.media.local.entity

/**
 * Equality, hashCode and copy cover all 34 properties, so two records with the same mediaId but
 * any other differing field are unequal; only mediaId, userId, groupId, active, isProcessing,
 * mediaType, postIds, rawPostIds, postCounts, width and height are non-null.
 */
data class MediaEntity(
    val mediaId: Long,
    val imageKey: String?,
    val imageBucket: String?,
    val videoBucket: String?,
    val videoKey: String?,
    val defaultCaption: String?,
    val active: Boolean,
    val processingKey: String?,
    val isProcessing: Boolean,
    val mediaType: String,
    val createdTime: Long?,
    val videoUrl: String?,
    val imageUrl: String?,
    val localPath: String?,
    val userId: Long,
    val postIds: String,
    val rawPostIds: String,
    val postCounts: Int,
    val width: Int,
    val height: Int,
    val lowResUrl: String?,
    val mediumResUrl: String?,
    val highResUrl: String?,
    val thumbnailUrl: String?,
    val smallThumbnailUrl: String?,
    val mediumThumbnailUrl: String?,
    val largeThumbnailUrl: String?,
    val publishingDimensions: String?,
    val highResolutionDimensions: String?,
    val videoDuration: Long?,
    val groupId: Long,
    val videoFrame: Float?,
    val thumbOffset: Long?,
    val altText: String?
)

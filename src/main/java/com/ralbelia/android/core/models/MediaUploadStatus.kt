/*
 * Upload states for a media item; Media starts in COMPLETE.
 */
package com.ralbelia.android.core.models

enum class MediaUploadStatus {
    UPLOADING,
    UPLOAD_COMPLETE,
    UPLOAD_CANCELLED,
    UPLOAD_ERROR,
    COMPLETE
}

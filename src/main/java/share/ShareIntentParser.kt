/*
 * Captures a share intent's action, MIME type and extras when constructed. createPicker then
 * chooses a multipicker configuration from them. ACTION_SEND picks an image, video or generic
 * picker by substring of the type. ACTION_SEND_MULTIPLE always gets the generic picker that allows
 * several items. Missing data or any other action yields null, and the other actions are also
 * logged as errors. Every picker generates metadata and has thumbnails or preview images turned
 * off.
 */
package share

import android.app.Activity
import android.content.Intent
import logging.AppLogger
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.MediaPicker
import com.kbeanie.multipicker.api.VideoPicker
import com.kbeanie.multipicker.core.PickerManager

class ShareIntentParser(intent: Intent) {
    private val action = intent.action
    private val type = intent.type
    private val extras = intent.extras

    /**
     * Single-item image picker with metadata and no thumbnails.
     */
    private fun createImagePicker(activity: Activity): PickerManager {
        return ImagePicker(activity).apply {
            shouldGenerateMetadata(true)
            shouldGenerateThumbnails(false)
        }
    }

    private fun createGenericPicker(activity: Activity): PickerManager {
        return MediaPicker(activity).apply {
            shouldGenerateMetadata(true)
            shouldGenerateThumbnails(false)
            shouldGeneratePreviewImages(false)
            allowMultiple()
        }
    }

    /**
     * Preview images are disabled; the thumbnail setting is left at the picker's default.
     */
    private fun createVideoPicker(activity: Activity): PickerManager {
        return VideoPicker(activity).apply {
            shouldGenerateMetadata(true)
            shouldGeneratePreviewImages(false)
        }
    }

    /**
     * All three values must be present; a missing one makes createPicker return null without
     * logging.
     */
    private fun hasShareData(): Boolean {
        return action != null && type != null && extras != null
    }

    fun createPicker(activity: Activity): PickerManager? {
        if (!hasShareData()) return null

        return when {
            action == Intent.ACTION_SEND -> {
                when {
                    // Matching is by substring, e.g. "image/jpeg" gives the image picker,
                    // "video/mp4" the video picker, and "application/pdf" the generic one.
                    type?.contains("image") == true -> createImagePicker(activity)
                    type?.contains("video") == true -> createVideoPicker(activity)
                    else -> createGenericPicker(activity)
                }
            }
            // The MIME type is not inspected here, so mixed selections also use the generic
            // multi-item picker.
            action == Intent.ACTION_SEND_MULTIPLE -> {
                createGenericPicker(activity)
            }
            else -> {
                // Reached for actions other than the two send actions, for example ACTION_VIEW;
                // the action and type are logged.
                AppLogger.logError(
                    UnsupportedOperationException("No suitable media picker"),
                    "Action: $action type: $type"
                )
                null
            }
        }
    }
}

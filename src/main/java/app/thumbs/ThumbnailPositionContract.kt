/*
 * Launches the video thumbnail screen with a string input and turns its result into a thumbnail
 * position.
 */
package app.thumbs

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ralbelia.videoThumbs.VideoThumbnailActivity

/**
 * Opens [VideoThumbnailActivity] for the given input and returns the chosen thumbnail position.
 */
class ThumbnailPositionContract : ActivityResultContract<String, Long?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return VideoThumbnailActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Long? {
        // A missing intent or a non-OK result gives null, while an OK result without the extra
        // yields 0, the getLongExtra default.
        return intent?.let {
            if (resultCode == Activity.RESULT_OK) {
                intent.getLongExtra("EXTRA_THUMBNAIL_POSITION", 0)
            } else {
                null
            }
        }
    }

}

/*
 * Launches the drawing screen with a DrawingMedia under the "extra_info" extra, then turns the
 * screen's result into a DrawingResult. That result holds either a content URI string or a
 * DrawingException. Each branch of parseResult falls back to DrawingException.unknown() when the
 * extra it expects is absent.
 */
package app.drawing

import android.content.Context
import android.content.Intent
import app.editor.DrawingException
import app.editor.DrawingMedia
import app.editor.DrawingResult
import com.ralbelia.editimage.ui.activities.DrawingActivity

class DrawingContract: androidx.activity.result.contract.ActivityResultContract<DrawingMedia, DrawingResult>() {

  override fun createIntent(context: Context, input: DrawingMedia): Intent =
      Intent(context, DrawingActivity::class.java)
          .apply { putExtra("extra_info", input) }

  // Result code 1 carries the drawing, 2 carries an error; anything else is an unknown error
  override fun parseResult(resultCode: Int, intent: Intent?): DrawingResult = when (resultCode) {
    1 -> {
      // A null intent and a missing extra both give null here, so both end in the unknown-error
      // branch below.
      val contentUri = intent
          ?.getStringExtra("result_drawing_bitmap")
      when (contentUri != null) {
        true -> DrawingResult(
            contentUri = contentUri
        )
        else -> DrawingResult(
            error = DrawingException.unknown()
        )
      }
    }
    2 -> {
      // Only a DrawingException stored under this key is passed on as it is; anything else is
      // replaced by unknown().
      val drawingError = intent?.getParcelableExtra<DrawingException>("result_drawing_error")
      when (drawingError != null) {
        true -> DrawingResult(
            error = drawingError
        )
        else -> DrawingResult(
            error = DrawingException.unknown()
        )
      }
    }
    else -> {
      DrawingResult(
          error = DrawingException.unknown()
      )
    }
  }
}

package progress

import android.view.View

/**
 * Shows or hides a screen's progress indicator; a missing view is ignored.
 */
object ProgressBarHelper {

    fun show(progressBar: View?) {
        progressBar?.visibility = View.VISIBLE
    }

    fun hide(progressBar: View?) {
        progressBar?.visibility = View.GONE
    }
}

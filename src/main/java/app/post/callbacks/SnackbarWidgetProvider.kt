package app.post.callbacks

import android.view.View

/**
 * An activity that names the view its snackbars are shown in, instead of its content root's
 * first child.
 */
interface SnackbarWidgetProvider {
    val snackBarWidget: View?
}

package me.draviza.latergramme.util

import android.app.Activity
import android.view.View
import app.snackbar.SnackbarHelper
import me.draviza.latergramme.R
import publish.KeyboardUtils

/**
 * Feedback at the moment a screen starts saving: the keyboard goes away and a snackbar says the
 * save is under way.
 */
object SaveFeedbackHelper {
    fun show(activity: Activity, view: View) {
        KeyboardUtils.hideKeyboard(activity, activity.currentFocus ?: view)
        SnackbarHelper.show(activity.getString(R.string.saving), view)
    }
}

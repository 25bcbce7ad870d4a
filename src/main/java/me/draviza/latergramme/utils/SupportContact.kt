package me.draviza.latergramme.utils

import android.content.Context
import zendesk.support.request.RequestActivity

/**
 * Opens the support request form, with the subject the help sheet's contact button gives it.
 */
object SupportContact {
    fun open(context: Context) {
        RequestActivity.builder()
            .withRequestSubject("Android ticket")
            .show(context)
    }
}

/*
 * Singleton view click listener whose onClick does nothing.
 */
package me.draviza.latergramme.mvvm.telrotra.view

import android.view.View

internal object NoOpViewClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}

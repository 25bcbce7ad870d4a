/*
 * Receives the item actions that the schedule adapters forward, mostly for a given Publishable
 * post.
 */
package app.schedule.ui

import com.ralbelia.android.core.presentables.Publishable

interface PublishableCallback {
    fun onPreview(item: Publishable)
    fun onDelete(item: Publishable)
    fun onAddClicked()
    fun onEdit(item : Publishable)
    fun onHeaderClicked()
    fun onReschedule(item: Publishable)
}

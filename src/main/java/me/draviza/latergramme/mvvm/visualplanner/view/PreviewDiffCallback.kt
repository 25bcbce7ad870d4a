/*
 * Tells DiffUtil how two PostsSource snapshots relate, treating positions below scheduledCount as
 * scheduled posts and the rest as Instagram posts.
 */
package me.draviza.latergramme.mvvm.visualplanner.view

import androidx.recyclerview.widget.DiffUtil
import app.schedule2.PostsSource

class PreviewDiffCallback(
    private val oldData: PostsSource,
    private val newData: PostsSource
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldData.itemCount
    override fun getNewListSize() = newData.itemCount

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two empty sources match as the single placeholder row, and an empty source never matches
        // a filled one; otherwise scheduled posts match by identifier, Instagram posts by id, and
        // a scheduled row never matches an Instagram row.
        return if (oldData.isEmpty() && newData.isEmpty()) {
            true
        } else if (oldData.isEmpty() || newData.isEmpty()) {
            false
        } else {
            val isOldScheduled = oldItemPosition < oldData.scheduledCount
            val isNewScheduled = newItemPosition < newData.scheduledCount
            if (isOldScheduled && isNewScheduled) {
                val old = oldData.getScheduledPost(oldItemPosition)
                val new = newData.getScheduledPost(newItemPosition)
                old?.identifier == new?.identifier
            } else if (!isOldScheduled && !isNewScheduled) {
                val old = oldData.getInstagramPost(oldItemPosition)
                val new = newData.getInstagramPost(newItemPosition)
                old?.id == new?.id
            } else {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldData.isEmpty() && newData.isEmpty()) {
            true
        } else if (newItemPosition < newData.scheduledCount) {
            val old = oldData.getScheduledPost(oldItemPosition) ?: return false
            val new = newData.getScheduledPost(newItemPosition) ?: return false
            val isModifiedOld = oldData.isModified(oldItemPosition)
            val isModifiedNew = newData.isModified(newItemPosition)
            old.scheduledTime == new.scheduledTime && isModifiedOld == isModifiedNew
        } else {
            true
        }
    }

    /**
     * A non-null payload lets DefaultItemAnimator rebind the existing holder in place instead of
     * cross-fading to a new one.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = Unit
}

/*
 * Reports tag clicks, passing the clicked view and string item id, to a registered listener.
 */
package me.draviza.latergramme.mvvm.media.filter.view

import android.view.View

interface TagClickHost {
    interface TagClickListener {
        fun onTagClick(
            view: View,
            itemId: String
        )
    }
    fun setTagClickListener(listener: TagClickListener)
}

/*
 * Callback for an action on a media item at a list position, and for a refresh.
 */
package app.post.callbacks

import android.view.View

interface MediaItemListener {
    fun onItemAction(position: Int, view: View)

    fun onRefresh()
}

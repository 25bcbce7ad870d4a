/*
 * Declares callbacks from a post media list for taps, video taps, adding, removal, reordering and
 * list updates.
 */
package app.telrotra.listeners

import com.ralbelia.android.core.post.domain.model.PostMediaItem

interface PostMediaListener {
    fun onVideoClick(item: PostMediaItem)

    fun onMediaClick(item: PostMediaItem, position: Int)

    fun onListUpdated(items: List<PostMediaItem>)

    fun onRemoveClick(item: PostMediaItem)

    fun onAddClick()

    fun onMediaReordered(position: Int?)
}

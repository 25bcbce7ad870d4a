package app.telrotra.listeners

import com.ralbelia.android.core.post.domain.model.PostMediaItem

/**
 * Callbacks for changes to the post's media list.
 */
interface PostMediaListener {
    fun onMediaAdded(item: PostMediaItem)

    fun onMediaMoved(item: PostMediaItem, toPosition: Int)

    fun onMediaListChanged(items: List<PostMediaItem>)

    fun onMediaRemoved(item: PostMediaItem)

    fun onMediaCleared()

    /**
     * Position is nullable, so implementations must handle null.
     */
    fun onMediaSelected(position: Int?)
}

package app.ui.posts

import app.post.callbacks.MediaItemListener

/**
 * Lets an adapter attach a MediaItemListener after the holder is created.
 */
interface ItemClickListener {
    /**
     * @param listener click listener
     */
    fun setClickListener(listener: MediaItemListener)
}

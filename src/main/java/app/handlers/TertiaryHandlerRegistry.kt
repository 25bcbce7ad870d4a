/*
 * Routes items of type PostList to six delegates, asked in the order added, with
 * PlaceholderAdapter for the rest. The class is open, and since this init runs before a subclass's
 * own, delegates a subclass adds come after these six.
 */
package app.handlers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.feed.viewtypes.CarouselDelegate
import app.feed.viewtypes.InstagramStoryDelegate
import app.feed.viewtypes.SingleGifDelegate
import app.feed.viewtypes.SinglePhotoDelegate
import app.feed.viewtypes.SingleVideoDelegate
import app.feed.viewtypes.TextOnlyDelegate
import app.postlist.PostList
import app.ui.placeholder.PlaceholderAdapter

open class TertiaryHandlerRegistry : AdapterDelegatesManager<PostList>() {
    init {
        addDelegate(SinglePhotoDelegate())
        addDelegate(SingleVideoDelegate())
        addDelegate(SingleGifDelegate())
        addDelegate(CarouselDelegate())
        addDelegate(InstagramStoryDelegate())
        addDelegate(TextOnlyDelegate())
        fallbackDelegate = PlaceholderAdapter()
    }
}

/*
 * Routes items of type PostListAdapter to one view delegate per post kind for a list adapter.
 * AdapterDelegatesManager gives each added delegate a view type number in the order added and, for
 * each item, uses the first delegate in that order that accepts it; items no delegate accepts go
 * to PlaceholderAdapter.
 */
package app.handlers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.feed.delegates2.ListCarouselDelegate
import app.feed.delegates2.ListGifDelegate
import app.feed.delegates2.ListPhotoDelegate
import app.feed.delegates2.ListReelDelegate
import app.feed.delegates2.ListScheduledDelegate
import app.feed.delegates2.ListScheduledPhotoDelegate
import app.feed.delegates2.ListTextDelegate
import app.feed.delegates3.SinglePhotoDelegate
import app.feed.delegates3.SingleVideoDelegate
import app.postlist.PostListAdapter
import app.schedule.ScheduleItemDelegate
import app.ui.placeholder.EmptyStateAdapter
import app.ui.placeholder.PlaceholderAdapter

class AltHandlerRegistry : AdapterDelegatesManager<PostListAdapter>() {
    init {
        addDelegate(ScheduleItemDelegate())
        addDelegate(SinglePhotoDelegate())
        addDelegate(SingleVideoDelegate())
        addDelegate(ListPhotoDelegate())
        addDelegate(ListScheduledDelegate())
        addDelegate(ListCarouselDelegate())
        addDelegate(ListGifDelegate())
        addDelegate(ListScheduledPhotoDelegate())
        // Only difference from SecondaryHandlerRegistry, which registers ListVideoDelegate in this
        // position.
        addDelegate(ListReelDelegate())
        addDelegate(ListTextDelegate())
        addDelegate(EmptyStateAdapter())
        fallbackDelegate = PlaceholderAdapter()
    }
}

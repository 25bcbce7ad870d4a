/*
 * Routes items of type ReadablePostList to seven media delegates, asked in the order added;
 * unmatched items fall back to PlaceholderAdapter.
 */
package app.handlers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.feed.delegates4.CarouselDelegate
import app.feed.delegates4.EmptyDelegate
import app.feed.delegates4.GifDelegate
import app.feed.delegates4.PhotoDelegate
import app.feed.delegates4.ReelDelegate
import app.feed.delegates4.StoryDelegate
import app.feed.delegates4.VideoDelegate
import app.postlist.ReadablePostList
import app.ui.placeholder.PlaceholderAdapter

class ScheduleHandlerRegistry : AdapterDelegatesManager<ReadablePostList>() {

    init {
        addDelegate(PhotoDelegate())
        addDelegate(VideoDelegate())
        addDelegate(CarouselDelegate())
        addDelegate(GifDelegate())
        addDelegate(StoryDelegate())
        addDelegate(EmptyDelegate())
        // Added after EmptyDelegate, so ReelDelegate is only reached for items EmptyDelegate
        // rejects.
        addDelegate(ReelDelegate())
        fallbackDelegate = PlaceholderAdapter()
    }
}

/*
 * Routes items of type PostListAdapter to view delegates, trying them in the order added and using
 * PlaceholderAdapter for any item none of them accepts.
 */
package app.handlers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.feed.delegates.CarouselPostDelegate
import app.feed.delegates.IgtvPostDelegate
import app.feed.delegates.ImagePostDelegate
import app.feed.delegates.ReelsPostDelegate
import app.feed.delegates.ScheduledMultiPostDelegate
import app.feed.delegates.ScheduledPhotoPostDelegate
import app.feed.delegates.ScheduledVideoPostDelegate
import app.feed.delegates.VideoPostDelegate
import app.feed.delegates3.ScheduledDelegate
import app.postlist.PostListAdapter
import app.schedule.SchedulePreviewDelegate
import app.ui.placeholder.EmptyStateAdapter
import app.ui.placeholder.PlaceholderAdapter

class PrimaryHandlerRegistry : AdapterDelegatesManager<PostListAdapter>() {
    init {
        // The scheduled delegates are added before ImagePostDelegate and the other plain post
        // delegates, so if both accept an item the scheduled one handles it; moving lines also
        // changes each delegate's view type number.
        addDelegate(SchedulePreviewDelegate())
        addDelegate(ScheduledDelegate())
        addDelegate(ScheduledPhotoPostDelegate())
        addDelegate(ScheduledVideoPostDelegate())
        addDelegate(ScheduledMultiPostDelegate())
        addDelegate(ImagePostDelegate())
        addDelegate(VideoPostDelegate())
        addDelegate(CarouselPostDelegate())
        addDelegate(IgtvPostDelegate())
        addDelegate(ReelsPostDelegate())
        addDelegate(EmptyStateAdapter())
        fallbackDelegate = PlaceholderAdapter()
    }
}

package app.handlers

import app.adapters.DelegatingAdapter
import app.postlist.ListItemSource
import app.schedule.adapter.ScheduledPostsAdapter
import app.ui.placeholder.PlaceholderAdapter
import app.util.adapter.addDelegate

/**
 * Only ScheduledPostsAdapter is registered. PlaceholderAdapter is the fallbackDelegate.
 */
class SingleHandlerRegistry : DelegatingAdapter<ListItemSource>() {
    init {
        addDelegate(ScheduledPostsAdapter())
        fallbackDelegate = PlaceholderAdapter()
    }
}

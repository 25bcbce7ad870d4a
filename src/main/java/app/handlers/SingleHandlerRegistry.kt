/*
 * Routes each item of type ListItemSource to ScheduledPostsAdapter when it accepts the item,
 * otherwise to PlaceholderAdapter.
 */
package app.handlers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.postlist.ListItemSource
import app.schedule.adapter.ScheduledPostsAdapter
import app.ui.placeholder.PlaceholderAdapter

class SingleHandlerRegistry : AdapterDelegatesManager<ListItemSource>() {
    init {
        addDelegate(ScheduledPostsAdapter())
        fallbackDelegate = PlaceholderAdapter()
    }
}

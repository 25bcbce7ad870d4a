/*
 * Drives a RecyclerView from a ListItemSource. A SingleHandlerRegistry picks the item types,
 * creates the holders and binds them, and the adapter itself only reports the item count. Holders
 * that implement TickNotifier get one shared listener when they are created. A tick they report
 * later carries an adapter position, which is looked up again in dataSource and routed to one of
 * three PublishableActionListener calls.
 */
package app.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.handlers.SingleHandlerRegistry
import app.post.actions.PublishableActionListener
import app.postlist.ListItemSource
import app.progress.listeners.TickNotifier
import com.ralbelia.android.core.errors.ExceptionHelper

/**
 * Adapter whose item types, view holders and binding all come from one SingleHandlerRegistry, fed by
 * dataSource.
 */
class ScheduledForPostListAdapter(
  private val dataSource: ListItemSource,
  private val callback: PublishableActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val delegate = SingleHandlerRegistry()

  override fun getItemCount() = dataSource.getListItemCount()

  override fun getItemViewType(position: Int) = delegate.getItemViewType(dataSource, position)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegate.onBindViewHolder(dataSource, position, holder)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val createdViewHolder = delegate.onCreateViewHolder(parent, viewType)
    // Only holders that can report ticks get the listener, and the rest are returned unchanged.
    // The listener is attached once per created holder, not on every bind.
    if (createdViewHolder is TickNotifier) {
      createdViewHolder.setTickListener(holderListener)
    }
    return createdViewHolder
  }

  // Hands the post at the reported position to the callback that fits its state
  private val holderListener = object : TickNotifier.TickListener {
    // The order of the when branches matters. A story goes to onPostOpened even if it has a
    // postedTime, other posts with a postedTime go to onPostDeleted, and all the rest are
    // rescheduled. A position with no post does nothing.
    override fun onTick(position: Int) {
      dataSource.getPostAt(position)?.let {
        val socialProfile = dataSource.getSocialProfileById(it.socialProfileId)
        if (socialProfile != null) {
          when {
            it.isInstagramStory() -> {
              callback.onPostOpened(it, socialProfile)
            }
            it.postedTime != null -> {
              callback.onPostDeleted(it)
            }
            else -> {
              callback.onPostRescheduled(it, socialProfile)
            }
          }
        } else {
          // A missing profile is logged rather than thrown, and no callback runs for that post.
          ExceptionHelper.log(
            NullPointerException(
              "Can not find profile " + it.socialProfileId + " for post " + it.identifier
            )
          )
        }
      }
    }
  }
}

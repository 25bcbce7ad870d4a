/*
 * Binds one scheduled or already posted item: the profile avatar, the profile type icon, the
 * nickname and a formatted time. Taps are turned into the holder's adapter position and sent to a
 * TickListener registered through setTickListener. The holder keeps only a weak reference to that
 * listener, so once nothing else holds it, clicks stop reaching it.
 */
package app.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduledItemBinding
import app.progress.listeners.TickNotifier
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import java.lang.ref.WeakReference
import publish.ProfileImageLoader

class ScheduledPostViewHolder(
    private val viewBinding: ScheduledItemBinding
) : RecyclerView.ViewHolder(viewBinding.root), TickNotifier {

    /**
     * Starts empty, so clicks before setTickListener is called do nothing.
     */
    private var callbackRef: WeakReference<TickNotifier.TickListener?> = WeakReference(null)

    override fun setTickListener(callback: TickNotifier.TickListener) {
        callbackRef = WeakReference(callback)
    }

    companion object {
        fun create(parent: ViewGroup): ScheduledPostViewHolder {
            val binding = ScheduledItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            return ScheduledPostViewHolder(binding)
        }
    }

    fun bind(post: Publishable, socialProfile: SocialProfile) {
        setProfileInfo(socialProfile)
        viewBinding.root.setOnClickListener(::handleItemClick)
        // Shows the posted time once one exists and the scheduled time otherwise; both use the
        // same display format.
        if (post.postedTime == null) {
            bindScheduledTime(post.scheduledTime)
        } else {
            bindPostedTime(post.postedTime!!)
        }
    }

    private fun handleItemClick(view: View) {
        // NO_POSITION means the holder is no longer tied to an adapter row, for example while it
        // is being removed, so the click is dropped.
        val adapterPosition = adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            callbackRef.get()?.onTick(adapterPosition)
        }
    }

    private fun bindPostedTime(postedTimeStamp: Long) {
        viewBinding.textviewScheduleTime.text = postedTimeStamp.asDisplayedDateTime()
    }

    private fun bindScheduledTime(scheduledTimeStamp: Long) {
        viewBinding.textviewScheduleTime.text = scheduledTimeStamp.asDisplayedDateTime()
    }

    private fun setProfileInfo(socialProfile: SocialProfile) {
        ProfileImageLoader.load(
            itemView.context,
            socialProfile,
            viewBinding.imageviewProfile,
            viewBinding.imageviewSocialProfileType
        )
        viewBinding.textviewNickname.text = socialProfile.displayNickname
    }

}

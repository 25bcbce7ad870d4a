/*
 * Shows which social profile a post is scheduled for or was posted to, and when. bind draws the
 * avatar and network badge through ProfileBinder and writes the nickname. It then fills the time
 * label from postedTime when the post has one, and from scheduledTime otherwise. A tap on the card
 * is turned into the holder's current adapter position and sent to the ScheduledForView.Callback
 * last passed to setCallback, which is held weakly.
 */
package me.draviza.latergramme.mvvm.collection.posts.delegates.scheduledfor

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ralbelia.core.models.SocialProfile
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.utils.asDisplayedDateTime
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import me.draviza.latergramme.R
import me.draviza.latergramme.helpers.ProfileBinder
import me.draviza.latergramme.presentation.collection.posts.view.ScheduledForView
import android.view.View

class ScheduledForDefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ScheduledForView {

    @BindView(R.id.cardview_item) lateinit var cardViewItem: CardView
    @BindView(R.id.imageview_profile) lateinit var imageViewProfile: CircleImageView
    @BindView(R.id.imageview_social_profile_type) lateinit var imageViewSocialProfileType: ImageView
    @BindView(R.id.textview_nickname) lateinit var textViewNickname: TextView
    @BindView(R.id.textview_schedule_time) lateinit var textViewScheduleTime: TextView

    /**
     * A weak reference does not keep the callback's owner reachable; it is empty until
     * setCallback, and taps then do nothing.
     */
    private var callbackReference: WeakReference<ScheduledForView.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setCallback(callback: ScheduledForView.Callback) {
        callbackReference = WeakReference(callback)
    }

    @OnClick(R.id.cardview_item)
    fun rootViewOnClick() {
        // Read at click time so moves after bind are reflected; NO_POSITION, for example while the
        // item is being removed, drops the tap.
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        callback?.onItemClick(adapterPosition)
    }

    fun bind(post: Publishable, socialProfile: SocialProfile) {
        val context = itemView.context
        ProfileBinder.bindProfile(context, socialProfile, imageViewProfile, imageViewSocialProfileType)
        textViewNickname.text = socialProfile.displayNickname

        // A null postedTime selects scheduledTime; any non-null posted time takes precedence over
        // the schedule.
        val postedTime = post.postedTime
        if (postedTime == null) {
            setScheduledTime(post.scheduledTime)
        } else {
            setPostedTime(postedTime)
        }
    }

    private fun setPostedTime(time: Long) {
        textViewScheduleTime.text = time.asDisplayedDateTime()
    }

    private fun setScheduledTime(time: Long) {
        textViewScheduleTime.text = time.asDisplayedDateTime()
    }

}

/*
 * Shows a set number of circular profile pictures that overlap horizontally. The item count comes
 * from setItemCount, not from the picture list. Positions with a picture load its url through
 * Glide, and positions past the list load the ic_profile_name drawable. Pictures beyond the count
 * are never shown. Every item after the first gets a negative left margin, while the first item
 * clears it. setItemCount does not notify, so it must be called before setProfilePictures, which
 * does.
 */
package social.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SocialProfilePictureItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralbelia.android.core.planFeature.model.ProfilePicture
import de.hdodenhof.circleimageview.CircleImageView
import me.draviza.latergramme.R

internal class ProfilePictureAdapter : RecyclerView.Adapter<ProfilePictureAdapter.PictureViewHolder>() {

    private val profilePictures: ArrayList<ProfilePicture> = ArrayList()

    private var itemCount: Int = 1

    /**
     * Scales dp by screen density and truncates toward zero. For -15 dp, a density of 2.0 gives
     * -30 px and a density of 1.5 gives -22.
     */
    private fun Context.dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }


    fun setProfilePictures(list: ArrayList<ProfilePicture>) {
        this.profilePictures.clear()
        this.profilePictures.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The count is independent of profilePictures, so it can be larger or smaller than the list.
     */
    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        // With itemCount 3 and two pictures, positions 0 and 1 load urls and position 2 falls to
        // the default drawable branch.
        if (position < profilePictures.size) {
            val profilePicture = profilePictures[position]
            val context = holder.itemView.context
            // The logo stands in both while the image loads and if the load fails.
            val options = RequestOptions().centerCrop().placeholder(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_later_logo
                )
            )
                .error(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_later_logo
                    )
                )
            Glide.with(holder.itemView.context)
                .load(profilePicture.url)
                .apply(options)
                .into(holder.pictureView)
        } else {
            val context = holder.itemView.context
            val options = RequestOptions()
                .centerCrop()
                .placeholder(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_later_logo
                    )
                )
                .error(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_later_logo
                    )
                )
            // Slots with no picture load a bundled drawable instead of a url, using the same
            // placeholder and error options.
            Glide.with(holder.itemView.context)
                .load(R.drawable.ic_profile_name)
                .apply(options)
                .into(holder.pictureView)
        }
        // Every picture after the first overlaps the previous one
        if (position != 0) {
            // The value -2 is the platform's WRAP_CONTENT for both width and height. These new
            // params replace the inflated ones, with a -15 dp left margin.
            val layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply {
                setMargins(holder.itemView.context.dpToPx(-15), 0, 0, 0)
            }
            holder.itemView.layoutParams = layoutParams
        } else {
            // The first picture overlaps nothing, so a recycled view drops its negative margin.
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = 0
                holder.itemView.layoutParams = it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val viewBinding = SocialProfilePictureItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PictureViewHolder(viewBinding)
    }

    /**
     * This changes getItemCount without notifying, so the caller's next notify, such as the one in
     * setProfilePictures, makes it take effect.
     */
    fun setItemCount(count: Int) {
        this.itemCount = count
    }

    inner class PictureViewHolder(viewBinding: SocialProfilePictureItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val pictureView: CircleImageView = viewBinding.profilePicture
    }

}

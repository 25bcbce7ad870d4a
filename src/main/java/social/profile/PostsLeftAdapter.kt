/*
 * Lists, per entry, a count of posts left, a name, and a horizontal strip of profile pictures.
 * setPostsLeft replaces the backing list and refreshes every row. setPictureCount sets how many
 * picture slots each strip shows. That count is read only at bind time, so it reaches rows bound
 * after the call. Each bind gives the row's nested RecyclerView a fresh layout manager and
 * ProfilePictureAdapter.
 */
package social.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostsLeftItemRvBinding
import com.ralbelia.android.core.planFeature.model.SocialProfilePostsLeft

internal class PostsLeftAdapter : RecyclerView.Adapter<PostsLeftAdapter.PostsLeftViewHolder>() {

    /**
     * addAll copies the elements in, so later changes to the caller's list do not show here until
     * setPostsLeft runs again.
     */
    private val postsLeft: ArrayList<SocialProfilePostsLeft> = ArrayList()

    /**
     *  pictureCount : how many profile pictures each item shows
     */
    private var pictureCount: Int = 1

    fun setPostsLeft(list: ArrayList<SocialProfilePostsLeft>) {
        this.postsLeft.clear()
        this.postsLeft.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = postsLeft.size

    override fun onBindViewHolder(holder: PostsLeftViewHolder, position: Int) {
        val context = holder.itemView.context

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.pictureList.layoutManager = layoutManager

        // A new picture adapter per bind means a recycled row keeps no picture state from its
        // previous entry.
        val profilePictureAdapter = ProfilePictureAdapter()
        holder.pictureList.adapter = profilePictureAdapter

        val postLeft = postsLeft[position]

        // The count, not the number of pictures, decides how many slots appear. setProfilePictures
        // comes second because it is the call that notifies the nested adapter.
        profilePictureAdapter.setItemCount(pictureCount)
        profilePictureAdapter.setProfilePictures(postLeft.profilesPicture)

        holder.postsLeftCountView.text = postLeft.postsLeftCount.toString()
        // The name must have at least one character for substring(0, 1). For example, "iNSTAGRAM"
        // is shown as "Instagram".
        holder.nameView.text =
            "${postLeft.name.substring(0, 1).uppercase()}${postLeft.name.substring(1).lowercase()}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostsLeftViewHolder {
        val viewBinding = PostsLeftItemRvBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PostsLeftViewHolder(viewBinding)
    }

    /**
     * Nothing is notified here, so rows already on screen keep their old count until they are
     * rebound.
     */
    fun setPictureCount(pictureCount: Int) {
        this.pictureCount = pictureCount
    }

    inner class PostsLeftViewHolder(viewBinding: PostsLeftItemRvBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val postsLeftCountView: TextView = viewBinding.postsLeftText
        val nameView: TextView = viewBinding.socialProfileText
        val pictureList: RecyclerView = viewBinding.socialProfileRecyclerView
    }

}

/*
 * Shows each media source of the view model's posted item as a list row, choosing an image or
 * video layout per item. getItemViewType maps a source's isVideo flag to type 0 or 1, and
 * onCreateViewHolder inflates the matching binding for that type. onBindViewHolder then loads the
 * source's url into that binding. Video rows also forward taps, with their url, to the view
 * model's onVideoClicked.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostedImageItemBinding
import app.binding.PostedVideoItemBinding
import images.ImageLoader
import app.profile.username.PostedMediaViewModel

class PostedMediaAdapter(private val viewModel: PostedMediaViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ImageViewHolder(val binding: PostedImageItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class VideoViewHolder(val binding: PostedVideoItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows match the sources one to one, and the list is read from the view model on each call.
     */
    override fun getItemCount(): Int = viewModel.postedMedia.sourceList.size

    // 1 for video items, 0 for image items
    override fun getItemViewType(position: Int): Int {
        // These values must match the cases in onCreateViewHolder; for sources [image, video] the
        // types are 0 and 1.
        return if (viewModel.postedMedia.sourceList[position].isVideo) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                ImageLoader.loadImage(holder.binding.ivPostedMedia.rootView.context,
                          viewModel.postedMedia.sourceList[position].url,
                          holder.binding.ivPostedMedia)
            }
            is VideoViewHolder -> {
                // The listener captures the position at bind time, so it is replaced on each
                // rebind.
                holder.binding.root.setOnClickListener {
                    onMediaClicked(position, it)
                }
                ImageLoader.loadImage(holder.binding.mediaImage.rootView.context,
                          viewModel.postedMedia.sourceList[position].url,
                          holder.binding.mediaImage)
            }
            else -> throw IllegalStateException("Invalid View Holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ImageViewHolder(PostedImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            ))
            1 -> VideoViewHolder(PostedVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            ))
            else -> throw IllegalStateException("Invalid View Type $viewType")
        }
    }

    /**
     * A video source with a null url is ignored rather than passed on.
     */
    private fun onMediaClicked(position: Int, view: View) {
        viewModel.postedMedia.sourceList[position].url?.let {
            viewModel.onVideoClicked(it)
        }
    }
}

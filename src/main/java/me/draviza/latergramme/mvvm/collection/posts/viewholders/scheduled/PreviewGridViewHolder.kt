/*
 * Shows one post as a grid thumbnail, loading its image into a center-cropped view with the video
 * and carousel pin icons toggled by the caller. The constructor binds the layout's views through
 * ButterKnife, so every later call can use the lateinit fields. `bindPost` picks the loader path
 * from the item's runtime type. The pin setters and `dimRootView` only change visibility or alpha,
 * so the adapter calls them alongside a bind.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled

import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.Action
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.ViewCollections

import com.ralbelia.core.enums.ImageType
import com.ralbelia.core.models.instagram.Media
import com.ralbelia.core.models.instagram.basicdisplay.BasicDisplayDatum
import com.ralbelia.core.models.responses.InstagramResponseBodyInterface

import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideMediaLoader

class PreviewGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: ImageView

    @BindView(R.id.image_view_pin_video)
    lateinit var imageViewPinVideo: ImageView

    @BindView(R.id.image_view_pin_carousel)
    lateinit var imageViewPinCarousel: ImageView

    @BindView(R.id.root_view)
    lateinit var rootView: CardView

    init {
        // Must run before any bind or visibility call, because until then the lateinit view fields
        // are unset and reading them throws.
        ButterKnife.bind(this, view)
    }

    fun bindPost(post: InstagramResponseBodyInterface.Companion.Item) {
        // Any item that is not a `BasicDisplayDatum` is treated as `Media`; an item of a third
        // type fails this cast with a ClassCastException.
        if (post is BasicDisplayDatum) bindBasicDisplay(post) else bindMedia(post as Media)
    }

    /**
     * Expects one of the `View` visibility constants such as `View.VISIBLE` or `View.GONE`.
     */
    fun setPinVideoVisibility(visibility: Int) = setViewVisibility(imageViewPinVideo, visibility)

    fun bindMedia(post: Media) {
        GlideMediaLoader.load(
            itemView.context,
            post,
            imageViewThumbnail,
            ImageType.CENTER_CROP
        )
    }

    fun bindBasicDisplay(post: BasicDisplayDatum) {
        GlideMediaLoader.load(
            itemView.context,
            post,
            imageViewThumbnail,
            ImageType.CENTER_CROP
        )
    }

    // Renders the card half transparent
    fun dimRootView() {
        // The single-view overload of `ViewCollections.run` applies the action to the card once;
        // the alpha is not reset by any bind method.
        ViewCollections.run(rootView, Action<CardView> { view, _ -> view.alpha = .5f })
    }

    fun setPinCarouselVisibility(visibility: Int) =
        setViewVisibility(imageViewPinCarousel, visibility)

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    companion object
}

/*
 * Binds the item_scheduled_instagram_grid_auto_publish layout, a CardView root holding an
 * auto-publish image, a thumbnail image and two included sub-layouts. For each include, bind finds
 * the include's root view by id and passes it to that sub-layout binding's own bind method, so an
 * exception thrown there ends this call too. inflate creates the view detached, adds it to the
 * parent only on request, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ScheduledInstagramGridItemBinding {
    private final CardView rootCard;
    public final ImageView autoPublishImage;
    public final ImageView thumbnailImage;
    public final PinCarouselBinding pinCarousel;
    public final PinVideoBinding pinVideo;
    /**
     * This is the same CardView as rootCard, because bind passes root twice.
     */
    public final CardView cardView;

    private ScheduledInstagramGridItemBinding(
            CardView rootCard,
            ImageView autoPublishImage,
            ImageView thumbnailImage,
            PinCarouselBinding pinCarousel,
            PinVideoBinding pinVideo,
            CardView cardView) {
        this.rootCard = rootCard;
        this.autoPublishImage = autoPublishImage;
        this.thumbnailImage = thumbnailImage;
        this.pinCarousel = pinCarousel;
        this.pinVideo = pinVideo;
        this.cardView = cardView;
    }

    public CardView getRootCard() {
        return rootCard;
    }

    @NonNull
    public View getRoot() {
        return rootCard;
    }

    @NonNull
    public static ScheduledInstagramGridItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The view is inflated with attachToRoot false. A non-null parent is needed only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_scheduled_instagram_grid_auto_publish, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScheduledInstagramGridItemBinding bind(@NonNull View view) {
        ImageView autoPublish = ViewBindings.findChildViewById(view, R.id.image_view_pin_auto_publish);
        if (autoPublish == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.image_view_pin_auto_publish));
        }
        ImageView thumb = ViewBindings.findChildViewById(view, R.id.image_view_thumbnail);
        if (thumb == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.image_view_thumbnail));
        }
        // The include is found as a plain View and handed to the nested binding. The null check
        // runs before the nested bind, so a missing include reports pin_carousel by name.
        View pinCarouselView = ViewBindings.findChildViewById(view, R.id.pin_carousel);
        if (pinCarouselView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pin_carousel));
        }
        PinCarouselBinding pinCarousel = PinCarouselBinding.bind(pinCarouselView);

        View pinVideoView = ViewBindings.findChildViewById(view, R.id.pin_video);
        if (pinVideoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pin_video));
        }
        PinVideoBinding pinVideo = PinVideoBinding.bind(pinVideoView);

        // The cast runs only after both nested bindings are built, so a root that is not a
        // CardView throws ClassCastException at this point.
        CardView root = (CardView) view;
        return new ScheduledInstagramGridItemBinding(root, autoPublish, thumb, pinCarousel, pinVideo, root);
    }
}

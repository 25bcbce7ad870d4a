/*
 * Binds the item_scheduled_post_auto_publish layout. It is a LinearLayout root containing a
 * thumbnail image inside a RelativeLayout, three included pin sub-layouts, a section title, a
 * title, a description, and an inner RelativeLayout with id root_view. Each include is found by
 * its include id and handed to its own binding class's bind, and these calls run before the
 * remaining lookups. inflate creates the view detached, adds it to the parent only on request,
 * then calls bind, which throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ScheduledPostItemBinding {
    /**
     * This is the real root, exposed as a LinearLayout by getRootLayout and as a View by getRoot.
     */
    private final LinearLayout rootLayout;
    public final ImageView thumbnailImage;
    public final SingleImageBinding2 pinAutoPublish;
    public final PinCarouselBinding pinCarousel;
    public final PinVideoBinding pinVideo;
    public final TextView sectionTitleText;
    public final RelativeLayout thumbnailLayout;
    /**
     * This is separate from rootLayout. The root_view id belongs to a RelativeLayout below the
     * LinearLayout root, since findChildViewById never matches the view it searches from.
     */
    public final RelativeLayout rootContentLayout;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * The constructor is private, and bind is its only caller; it stores views that bind has
     * already checked.
     */
    private ScheduledPostItemBinding(LinearLayout rootLayout,
                                    ImageView thumbnailImage,
                                    SingleImageBinding2 pinAutoPublish,
                                    PinCarouselBinding pinCarousel,
                                    PinVideoBinding pinVideo,
                                    TextView sectionTitleText,
                                    RelativeLayout thumbnailLayout,
                                    RelativeLayout rootContentLayout,
                                    TextView descriptionText,
                                    TextView titleText) {
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.pinAutoPublish = pinAutoPublish;
        this.pinCarousel = pinCarousel;
        this.pinVideo = pinVideo;
        this.sectionTitleText = sectionTitleText;
        this.thumbnailLayout = thumbnailLayout;
        this.rootContentLayout = rootContentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ScheduledPostItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent supplies only LayoutParams, since attachToRoot is false. Attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_scheduled_post_auto_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduledPostItemBinding bind(@NonNull View view) {
        ImageView thumb = ViewBindings.findChildViewById(view, R.id.image_view_media_thumbnail);
        if (thumb == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.image_view_media_thumbnail));
        }
        
        // findChildViewById searches for the include id, and the view it finds is passed to
        // SingleImageBinding2.bind. The null check before that call makes a missing include report
        // include_pin_auto_publish.
        View pinAutoPublishView = ViewBindings.findChildViewById(view, R.id.include_pin_auto_publish);
        if (pinAutoPublishView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.include_pin_auto_publish));
        }
        SingleImageBinding2 pinAutoPublish = SingleImageBinding2.bind(pinAutoPublishView);
        
        View pinCarouselView = ViewBindings.findChildViewById(view, R.id.include_pin_carousel);
        if (pinCarouselView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.include_pin_carousel));
        }
        // The nested binds run in the middle of the lookup sequence, so an exception from one of
        // them stops bind before the section title and text lookups.
        PinCarouselBinding pinCarousel = PinCarouselBinding.bind(pinCarouselView);
        
        View pinVideoView = ViewBindings.findChildViewById(view, R.id.include_pin_video);
        if (pinVideoView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.include_pin_video));
        }
        PinVideoBinding pinVideo = PinVideoBinding.bind(pinVideoView);

        TextView sectionTitle = ViewBindings.findChildViewById(view, R.id.item_section_title);
        if (sectionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.item_section_title));
        }

        RelativeLayout thumbnailLayout = ViewBindings.findChildViewById(view, R.id.relative_layout_thumbnail);
        if (thumbnailLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.relative_layout_thumbnail));
        }

        RelativeLayout rootContentLayout = ViewBindings.findChildViewById(view, R.id.root_view);
        if (rootContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.root_view));
        }

        TextView description = ViewBindings.findChildViewById(view, R.id.text_view_description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.text_view_description));
        }

        TextView title = ViewBindings.findChildViewById(view, R.id.text_view_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.text_view_title));
        }

        // The LinearLayout cast happens last, after every lookup and nested bind. Arguments are
        // positional, so the two RelativeLayouts and three TextViews must keep constructor order.
        return new ScheduledPostItemBinding((LinearLayout) view,
                thumb,
                pinAutoPublish,
                pinCarousel,
                pinVideo,
                sectionTitle,
                thumbnailLayout,
                rootContentLayout,
                description,
                title);
    }
}

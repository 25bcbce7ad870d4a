/*
 * Collects typed references to the twelve required children of the ready_to_post layout. Inflation
 * always happens unattached, with the root added to the parent afterwards on request. bind then
 * checks the children one at a time in a fixed order, leaves its labeled block at the first
 * missing id and turns that id into the exception message. A successful bind yields a holder whose
 * fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ReadyToPostBinding {

    /**
     * Root view; bind casts to ConstraintLayout at the very end, after every child lookup has
     * passed.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView btnPostNow;
    /**
     * CircleImageView comes from an external widget library; the view with this id must be that
     * class or bind's cast fails.
     */
    @NonNull
    public final CircleImageView civReadyStory;
    @NonNull
    public final ImageView ivPinCarousel;
    @NonNull
    public final ImageView ivPinReel;
    @NonNull
    public final ImageView ivPinVideo;
    @NonNull
    public final ImageView ivReadyPost;
    /**
     * Typed only as View, so any view class under this id satisfies bind; the same holds for
     * thumbnailContainer.
     */
    @NonNull
    public final View postContainer;
    @NonNull
    public final View thumbnailContainer;
    @NonNull
    public final TextView tvMoreReady;
    @NonNull
    public final TextView tvReadyPostCaption;
    @NonNull
    public final TextView tvReadyTextOnly;
    @NonNull
    public final TextView tvReadyToPost;

    private ReadyToPostBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnPostNow,
                               @NonNull CircleImageView civReadyStory, @NonNull ImageView ivPinCarousel,
                               @NonNull ImageView ivPinReel, @NonNull ImageView ivPinVideo,
                               @NonNull ImageView ivReadyPost, @NonNull View postContainer,
                               @NonNull View thumbnailContainer, @NonNull TextView tvMoreReady,
                               @NonNull TextView tvReadyPostCaption, @NonNull TextView tvReadyTextOnly,
                               @NonNull TextView tvReadyToPost) {
        this.rootLayout = rootLayout;
        this.btnPostNow = btnPostNow;
        this.civReadyStory = civReadyStory;
        this.ivPinCarousel = ivPinCarousel;
        this.ivPinReel = ivPinReel;
        this.ivPinVideo = ivPinVideo;
        this.ivReadyPost = ivReadyPost;
        this.postContainer = postContainer;
        this.thumbnailContainer = thumbnailContainer;
        this.tvMoreReady = tvMoreReady;
        this.tvReadyPostCaption = tvReadyPostCaption;
        this.tvReadyTextOnly = tvReadyTextOnly;
        this.tvReadyToPost = tvReadyToPost;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflating with attachToRoot false and adding the root by hand keeps bind working on the
     * layout's own root, since letting LayoutInflater attach would return parent instead; parent
     * still supplies LayoutParams for the root.
     */
    @NonNull
    public static ReadyToPostBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ready_to_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById only walks below rootView, so if rootView is not a ViewGroup the very
     * first lookup, btn_post_now, comes back null and is reported as missing.
     */
    @NonNull
    public static ReadyToPostBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // Views found before a failure are dropped along with this block's locals, and nothing is
        // constructed.
        missingId: {
            id = R.id.btn_post_now;
            TextView btnPostNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPostNow == null) {
                break missingId;
            }

            id = R.id.civ_ready_story;
            CircleImageView civReadyStory = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (civReadyStory == null) {
                break missingId;
            }

            id = R.id.iv_pin_carousel;
            ImageView ivPinCarousel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPinCarousel == null) {
                break missingId;
            }

            id = R.id.iv_pin_reel;
            ImageView ivPinReel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPinReel == null) {
                break missingId;
            }

            id = R.id.iv_pin_video;
            ImageView ivPinVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPinVideo == null) {
                break missingId;
            }

            id = R.id.iv_ready_post;
            ImageView ivReadyPost = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReadyPost == null) {
                break missingId;
            }

            id = R.id.post_container;
            View postContainer = ViewBindings.findChildViewById(rootView, id);
            if (postContainer == null) {
                break missingId;
            }

            id = R.id.thumbnail_container;
            View thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            id = R.id.tv_more_ready;
            TextView tvMoreReady = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoreReady == null) {
                break missingId;
            }

            id = R.id.tv_ready_post_caption;
            TextView tvReadyPostCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReadyPostCaption == null) {
                break missingId;
            }

            id = R.id.tv_ready_text_only;
            TextView tvReadyTextOnly = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReadyTextOnly == null) {
                break missingId;
            }

            id = R.id.tv_ready_to_post;
            TextView tvReadyToPost = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReadyToPost == null) {
                break missingId;
            }

            // Reached only when all twelve children were found.
            return new ReadyToPostBinding((ConstraintLayout) rootView, btnPostNow, civReadyStory,
                    ivPinCarousel, ivPinReel, ivPinVideo, ivReadyPost, postContainer,
                    thumbnailContainer, tvMoreReady, tvReadyPostCaption, tvReadyTextOnly,
                    tvReadyToPost);
        }
        // If, say, tv_more_ready were the first missing view, id would hold R.id.tv_more_ready
        // here and the message would end with id/tv_more_ready; getResourceName throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

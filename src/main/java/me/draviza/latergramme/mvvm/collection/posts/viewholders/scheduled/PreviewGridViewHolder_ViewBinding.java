/*
 * Binds four required views of the item layout (a card root, a thumbnail, and carousel and video
 * marker images) to a PreviewGridViewHolder's fields. No listeners are attached, so unbind only
 * needs to clear those fields, and it succeeds once.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class PreviewGridViewHolder_ViewBinding implements Unbinder {
    private PreviewGridViewHolder target;

    /**
     * Each lookup throws IllegalStateException if the id is missing or its view has the wrong
     * type, so the holder is never left with a null field here.
     */
    public PreviewGridViewHolder_ViewBinding(PreviewGridViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CardView.class);
        target.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", ImageView.class);
        target.imageViewPinCarousel = Utils.findRequiredViewAsType(source, R.id.image_view_pin_carousel, "field 'imageViewPinCarousel'", ImageView.class);
        target.imageViewPinVideo = Utils.findRequiredViewAsType(source, R.id.image_view_pin_video, "field 'imageViewPinVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        PreviewGridViewHolder target = this.target;
        // Null after the first successful unbind, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rootView = null;
            target.imageViewThumbnail = null;
            target.imageViewPinCarousel = null;
            target.imageViewPinVideo = null;
        }
    }
}

/*
 * Binds a ScheduledGridViewHolder to its grid cell layout. It assigns the thumbnail and the
 * carousel and video marker images to the holder. Tap and long-press on root_view are routed to
 * rootViewOnClick and rootViewOnLongClick. root_view is kept so unbind can remove both listeners,
 * and unbind succeeds only once.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class ScheduledGridViewHolder_ViewBinding implements Unbinder {
    private ScheduledGridViewHolder target;

    /**
     * Carries both the click and the long-click listener; the holder has no field for it.
     */
    private View rootClickView;

    public ScheduledGridViewHolder_ViewBinding(final ScheduledGridViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", ImageView.class);
        holder.imageViewPinCarousel = Utils.findRequiredViewAsType(source, R.id.image_view_pin_carousel, "field 'imageViewPinCarousel'", ImageView.class);
        holder.imageViewPinVideo = Utils.findRequiredViewAsType(source, R.id.image_view_pin_video, "field 'imageViewPinVideo'", ImageView.class);
        // One lookup serves both handlers, so a missing id produces a message naming both methods.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick' and method 'rootViewOnLongClick'");
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        // The holder's boolean goes straight back to Android; true consumes the press, so no click
        // follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return holder.rootViewOnLongClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScheduledGridViewHolder holder = this.target;
        // A repeat unbind throws here rather than touching views that were already released.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewThumbnail = null;
            holder.imageViewPinCarousel = null;
            holder.imageViewPinVideo = null;

            this.rootClickView.setOnClickListener(null);
            // Both listeners are removed because both were set in the constructor; the reference
            // is dropped only afterwards.
            this.rootClickView.setOnLongClickListener(null);
            this.rootClickView = null;
        }
    }
}

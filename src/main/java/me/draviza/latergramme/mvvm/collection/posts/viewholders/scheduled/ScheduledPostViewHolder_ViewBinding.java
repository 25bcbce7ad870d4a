/*
 * Binds a ScheduledPostViewHolder to its row layout. It assigns a media thumbnail, carousel and
 * video marker images, and schedule-time and caption text views to the holder. Taps on root_view
 * go to rootViewOnClick. The holder's strNoCaption is filled from R.string.no_caption, a different
 * resource from the empty_caption_message used by the story and ready holders. unbind succeeds
 * once, clearing the view fields and the click listener.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class ScheduledPostViewHolder_ViewBinding implements Unbinder {
    private ScheduledPostViewHolder target;

    /**
     * root_view, held only so unbind can detach its click listener, since the holder has no field
     * for it.
     */
    private View rootClickView;

    public ScheduledPostViewHolder_ViewBinding(final ScheduledPostViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.imageViewMediaThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_media_thumbnail, "field 'imageViewMediaThumbnail'", ImageView.class);
        holder.imageViewPinCarousel = Utils.findRequiredViewAsType(source, R.id.image_view_pin_carousel, "field 'imageViewPinCarousel'", ImageView.class);
        holder.imageViewPinVideo = Utils.findRequiredViewAsType(source, R.id.image_view_pin_video, "field 'imageViewPinVideo'", ImageView.class);
        holder.textViewScheduleTime = Utils.findRequiredViewAsType(source, R.id.text_view_schedule_time, "field 'textViewScheduleTime'", TextView.class);
        holder.textViewCaption = Utils.findRequiredViewAsType(source, R.id.text_view_caption, "field 'textViewCaption'", TextView.class);
        // Looked up last, after the display views, and used only for its listener.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick'");
        rootClickView = view;
        // Debounced: a second tap is dropped while the first is still being handled on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        // Read from the inflated view's context once per binding.
        holder.strNoCaption = source.getContext().getResources().getString(R.string.no_caption);
    }

    @Override
    public void unbind() {
        ScheduledPostViewHolder holder = this.target;
        // Null after the first successful unbind, so later calls throw.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewMediaThumbnail = null;
            holder.imageViewPinCarousel = null;
            holder.imageViewPinVideo = null;
            holder.textViewScheduleTime = null;
            holder.textViewCaption = null;

            this.rootClickView.setOnClickListener(null);
            this.rootClickView = null;
        }
    }
}

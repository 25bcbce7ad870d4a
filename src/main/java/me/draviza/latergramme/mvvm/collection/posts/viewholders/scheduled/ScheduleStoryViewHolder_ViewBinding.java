/*
 * Binds a ScheduleStoryViewHolder to its layout. It assigns a circular thumbnail and schedule-time
 * and description text views to the holder, and routes taps on root_view to rootViewOnClick.
 * root_view is kept only so unbind can remove the listener; unbind succeeds once and then throws
 * on later calls.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class ScheduleStoryViewHolder_ViewBinding implements Unbinder {
    private ScheduleStoryViewHolder target;

    /**
     * root_view, which the holder has no field for, held so unbind can remove its click listener.
     */
    private View rootClickView;

    public ScheduleStoryViewHolder_ViewBinding(final ScheduleStoryViewHolder holder, View source) {
        this.target = holder;

        View view;
        // The thumbnail must be a CircleImageView here; a plain ImageView at this id would make
        // the cast fail with IllegalStateException.
        holder.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", CircleImageView.class);
        holder.textViewScheduleTime = Utils.findRequiredViewAsType(source, R.id.text_view_schedule_time, "field 'textViewScheduleTime'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'textViewDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick'");
        rootClickView = view;
        // Debounced, so a rapid double tap normally reaches rootViewOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleStoryViewHolder holder = this.target;
        // target is cleared on the first successful unbind, which sends any later call to this
        // throw.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewThumbnail = null;
            holder.textViewScheduleTime = null;
            holder.textViewDescription = null;

            this.rootClickView.setOnClickListener(null);
            this.rootClickView = null;
        }
    }
}

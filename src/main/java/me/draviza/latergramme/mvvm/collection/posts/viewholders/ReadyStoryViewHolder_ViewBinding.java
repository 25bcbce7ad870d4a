/*
 * Binds a ReadyStoryViewHolder to its layout. It assigns a thumbnail and schedule-time and
 * description text views to the holder. The post-now button is both stored on the holder and wired
 * to postNowOnClick, and taps on the root view go to rootViewOnClick. The holder also gets an
 * empty-caption string from resources. Both clickable views are kept so that unbind, which may
 * succeed only once, can remove their listeners.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class ReadyStoryViewHolder_ViewBinding implements Unbinder {
    private ReadyStoryViewHolder target;

    /**
     * Same object as holder.buttonPostNow, kept so its listener can still be removed after that
     * field has been cleared.
     */
    private View postNowView;
    /**
     * root_view, which has no holder field; stored only for unbind.
     */
    private View rootClickView;

    public ReadyStoryViewHolder_ViewBinding(final ReadyStoryViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", ImageView.class);
        holder.textViewScheduleTime = Utils.findRequiredViewAsType(source, R.id.text_view_schedule_time, "field 'textViewScheduleTime'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'textViewDescription'", TextView.class);
        // A single lookup serves the field and the click handler, so a missing id produces a
        // message naming both.
        view = Utils.findRequiredView(source, R.id.button_post_now, "field 'buttonPostNow' and method 'postNowOnClick'");
        holder.buttonPostNow = Utils.castView(view, R.id.button_post_now, "field 'buttonPostNow'", Button.class);
        postNowView = view;
        // Debounced: further clicks are dropped until the current one has been handled on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.postNowOnClick();
            }
        });
        // The local variable is overwritten here; the post-now button reference is already saved
        // in postNowView.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick'");
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        // Taken from the inflated view's context and stored on the holder.
        holder.strNoCaption = source.getContext().getResources().getString(R.string.empty_caption_message);
    }

    @Override
    public void unbind() {
        ReadyStoryViewHolder holder = this.target;
        // The first successful unbind nulls target, so any repeat call throws here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewThumbnail = null;
            holder.textViewScheduleTime = null;
            holder.textViewDescription = null;
            holder.buttonPostNow = null;

            // Each listener is removed before its view reference is dropped, for both clickable
            // views.
            this.postNowView.setOnClickListener(null);
            this.postNowView = null;

            this.rootClickView.setOnClickListener(null);
            this.rootClickView = null;
        }
    }
}

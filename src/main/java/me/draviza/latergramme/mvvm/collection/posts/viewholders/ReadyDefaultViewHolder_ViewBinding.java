/*
 * Binds a ReadyDefaultViewHolder to its item layout. Five display views are assigned to holder
 * fields. Two separate click paths are wired: the post-now button calls postNowOnClick, and the
 * row root calls rootViewOnClick. Each clickable view is stored in its own field so that unbind
 * can remove both listeners. The holder also receives the empty-caption string from resources.
 * unbind succeeds once, clearing the holder's view fields and then the two listeners.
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

public final class ReadyDefaultViewHolder_ViewBinding implements Unbinder {
    private ReadyDefaultViewHolder target;

    /**
     * The post-now button, the same object as holder.buttonPostNow, kept so its listener can be
     * removed after that field is nulled.
     */
    private View postNowView;
    /**
     * root_view, which the holder has no field for; stored only to detach its click listener in
     * unbind.
     */
    private View rootClickView;

    public ReadyDefaultViewHolder_ViewBinding(final ReadyDefaultViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", ImageView.class);
        holder.imageViewPinCarousel = Utils.findRequiredViewAsType(source, R.id.image_view_pin_carousel, "field 'imageViewPinCarousel'", ImageView.class);
        holder.imageViewPinVideo = Utils.findRequiredViewAsType(source, R.id.image_view_pin_video, "field 'imageViewPinVideo'", ImageView.class);
        holder.textViewScheduleTime = Utils.findRequiredViewAsType(source, R.id.text_view_schedule_time, "field 'textViewScheduleTime'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'textViewDescription'", TextView.class);
        // One lookup feeds both the buttonPostNow field and the postNowOnClick handler; if the id
        // is missing, the thrown message names both.
        view = Utils.findRequiredView(source, R.id.button_post_now, "field 'buttonPostNow' and method 'postNowOnClick'");
        // castView throws IllegalStateException if button_post_now is not a Button in the inflated
        // layout.
        holder.buttonPostNow = Utils.castView(view, R.id.button_post_now, "field 'buttonPostNow'", Button.class);
        postNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.postNowOnClick();
            }
        });
        // Reuses the local view variable; the button reference is already saved in postNowView, so
        // overwriting it here loses nothing.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick'");
        rootClickView = view;
        // The button and the row root each have their own debounced listener, so a tap on the
        // button goes to postNowOnClick and a tap elsewhere on the row goes to rootViewOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        // Resolved from the inflated view's context once per binding and stored in the holder.
        holder.strNoCaption = source.getContext().getResources().getString(R.string.empty_caption_message);
    }

    @Override
    public void unbind() {
        ReadyDefaultViewHolder holder = this.target;
        // A second unbind throws instead of reaching views already released.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewThumbnail = null;
            holder.imageViewPinCarousel = null;
            holder.imageViewPinVideo = null;
            holder.textViewScheduleTime = null;
            holder.textViewDescription = null;
            holder.buttonPostNow = null;

            // Both saved click views are released in turn; each listener is removed before its
            // reference is dropped.
            this.postNowView.setOnClickListener(null);
            this.postNowView = null;

            this.rootClickView.setOnClickListener(null);
            this.rootClickView = null;
        }
    }
}

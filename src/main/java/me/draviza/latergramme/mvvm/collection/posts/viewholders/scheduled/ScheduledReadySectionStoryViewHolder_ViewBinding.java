/*
 * Binds a ScheduledReadySectionStoryViewHolder to its layout and wires three click targets: the
 * more-ready-items button, the row root, and the post-now button. Four display views and the
 * more-ready button are stored on the holder. Each clickable view is also kept in its own field so
 * that unbind, after nulling the holder's fields, can remove every listener. unbind may succeed
 * only once.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class ScheduledReadySectionStoryViewHolder_ViewBinding implements Unbinder {
    private ScheduledReadySectionStoryViewHolder target;

    /**
     * Same object as holder.buttonMoreReadyItems, kept so its listener can be removed after that
     * field is cleared.
     */
    private View moreReadyView;
    /**
     * root_view, which has no holder field; stored only for unbind.
     */
    private View rootClickView;
    /**
     * Unlike the ready holders in the parent package, this post-now button is looked up only for
     * its click, and the holder gets no field for it.
     */
    private View postNowView;

    public ScheduledReadySectionStoryViewHolder_ViewBinding(final ScheduledReadySectionStoryViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", CircleImageView.class);
        holder.textViewScheduleTime = Utils.findRequiredViewAsType(source, R.id.text_view_schedule_time, "field 'textViewScheduleTime'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'textViewDescription'", TextView.class);
        // Typed only as ViewGroup, so any layout container at relative_layout_bottom passes the
        // cast.
        holder.relativeLayoutBottom = Utils.findRequiredViewAsType(source, R.id.relative_layout_bottom, "field 'relativeLayoutBottom'", ViewGroup.class);
        // One lookup fills the field and carries the handler, so a missing id produces a message
        // naming both.
        view = Utils.findRequiredView(source, R.id.button_more_ready_items, "field 'buttonMoreReadyItems' and method 'viewMoreReadyItemsOnClick'");
        holder.buttonMoreReadyItems = Utils.castView(view, R.id.button_more_ready_items, "field 'buttonMoreReadyItems'", Button.class);
        moreReadyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.viewMoreReadyItemsOnClick();
            }
        });
        // The local variable is reused for each clickable view; every earlier one has already been
        // saved to its own field.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick'");
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_post_now, "method 'postNowOnClick'");
        postNowView = view;
        // Each of the three views has its own debounced listener, so the button handlers fire
        // instead of rootViewOnClick when their buttons are tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.postNowOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScheduledReadySectionStoryViewHolder holder = this.target;
        // A repeat unbind throws here, before any of the released views could be touched.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewThumbnail = null;
            holder.textViewScheduleTime = null;
            holder.textViewDescription = null;
            holder.relativeLayoutBottom = null;
            holder.buttonMoreReadyItems = null;

            // All three listeners are detached in the order they were attached, each before its
            // reference is dropped.
            this.moreReadyView.setOnClickListener(null);
            this.moreReadyView = null;

            this.rootClickView.setOnClickListener(null);
            this.rootClickView = null;

            this.postNowView.setOnClickListener(null);
            this.postNowView = null;
        }
    }
}

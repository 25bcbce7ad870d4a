/*
 * Binds a ScheduledForDefaultViewHolder to its item layout. It fetches a card, a circular profile
 * image, a social profile type image and two text views by id and assigns them to the holder's
 * fields. A tap on the card is routed to the holder's rootViewOnClick. The card is kept in
 * clickView so that unbind, which may succeed only once, can take the listener off again after it
 * nulls the holder's fields.
 */
package me.draviza.latergramme.mvvm.collection.posts.delegates.scheduledfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class ScheduledForDefaultViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbound; unbind checks it to reject a second call.
     */
    private ScheduledForDefaultViewHolder target;

    /**
     * Same view object as holder.cardViewItem, held separately so the listener can still be
     * removed after the holder's field has been cleared.
     */
    private View clickView;

    public ScheduledForDefaultViewHolder_ViewBinding(final ScheduledForDefaultViewHolder holder, View source) {
        this.target = holder;

        View view;
        // A single lookup serves both the cardViewItem field and the click handler, which is why
        // the error text names both.
        view = Utils.findRequiredView(source, R.id.cardview_item, "field 'cardViewItem' and method 'rootViewOnClick'");
        holder.cardViewItem = Utils.castView(view, R.id.cardview_item, "field 'cardViewItem'", CardView.class);
        clickView = view;
        // Debounced: a click that lands while the previous click is still being handled on the
        // main thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        holder.imageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_profile, "field 'imageViewProfile'", CircleImageView.class);
        holder.imageViewSocialProfileType = Utils.findRequiredViewAsType(source, R.id.imageview_social_profile_type, "field 'imageViewSocialProfileType'", ImageView.class);
        holder.textViewNickname = Utils.findRequiredViewAsType(source, R.id.textview_nickname, "field 'textViewNickname'", TextView.class);
        holder.textViewScheduleTime = Utils.findRequiredViewAsType(source, R.id.textview_schedule_time, "field 'textViewScheduleTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ScheduledForDefaultViewHolder holder = this.target;
        // A second unbind ends here with IllegalStateException rather than touching views that
        // were already released.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.cardViewItem = null;
            holder.imageViewProfile = null;
            holder.imageViewSocialProfileType = null;
            holder.textViewNickname = null;
            holder.textViewScheduleTime = null;

            // Only a click listener was attached in the constructor, so there is no long-click
            // listener to clear.
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}

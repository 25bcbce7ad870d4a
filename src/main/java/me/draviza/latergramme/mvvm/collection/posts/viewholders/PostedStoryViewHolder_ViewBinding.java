/*
 * Binds a PostedStoryViewHolder to its layout. It assigns a thumbnail image and title and
 * description text views to the holder, attaches a tap handler to root_view, and fills the
 * holder's strNoCaption from a string resource. unbind succeeds once: it clears the three view
 * fields and removes the root click listener.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class PostedStoryViewHolder_ViewBinding implements Unbinder {
    private PostedStoryViewHolder target;

    /**
     * root_view, held only so that unbind can detach its click listener, since the holder has no
     * field for it.
     */
    private View clickView;

    public PostedStoryViewHolder_ViewBinding(final PostedStoryViewHolder holder, View source) {
        this.target = holder;

        View view;
        holder.imageViewThumbnail = Utils.findRequiredViewAsType(source, R.id.image_view_thumbnail, "field 'imageViewThumbnail'", ImageView.class);
        holder.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'textViewTitle'", TextView.class);
        holder.textViewDescription = Utils.findRequiredViewAsType(source, R.id.text_view_description, "field 'textViewDescription'", TextView.class);
        // root_view is looked up for its click listener alone, so the holder keeps no reference to
        // it and the error text names just the method.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'rootViewOnClick'");
        this.clickView = view;
        // Debounced, so a rapid double tap on the row normally triggers rootViewOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        // Read through the inflated view's context, so the text matches that context's current
        // resource configuration.
        holder.strNoCaption = source.getContext().getResources().getString(R.string.empty_caption_message);
    }

    @Override
    public void unbind() {
        PostedStoryViewHolder holder = this.target;
        // The holder is cleared on the first successful call, so any repeat call throws here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.imageViewThumbnail = null;
            holder.textViewTitle = null;
            holder.textViewDescription = null;

            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }
}

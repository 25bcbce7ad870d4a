/*
 * Wires the button_view_posted view in a ViewPostedSectionViewHolder's layout to the holder's
 * viewPostedOnClick, and lets unbind remove that listener once.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class ViewPostedSectionViewHolder_ViewBinding implements Unbinder {
    private ViewPostedSectionViewHolder target;

    /**
     * The view_posted button, kept only so unbind can detach its listener, since the holder has no
     * field for it.
     */
    private View viewPostedView;

    public ViewPostedSectionViewHolder_ViewBinding(final ViewPostedSectionViewHolder holder, View source) {
        this.target = holder;

        View view;
        view = Utils.findRequiredView(source, R.id.button_view_posted, "method 'viewPostedOnClick'");
        viewPostedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers here, the clicked view itself is passed on to the
                // holder.
                holder.viewPostedOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // No holder view fields were assigned, so unbind only needs to guard against a repeat call
        // and release the listener.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            this.viewPostedView.setOnClickListener(null);
            this.viewPostedView = null;
        }
    }
}

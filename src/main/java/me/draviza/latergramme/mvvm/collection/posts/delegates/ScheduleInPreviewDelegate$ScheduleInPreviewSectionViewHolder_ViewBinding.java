/*
 * Hooks a long-press handler onto one button of a schedule-in-preview row and removes it again on
 * unbind. The constructor finds the button in the row view, keeps it in previewView and forwards
 * each long press to the holder. unbind drops both references and detaches the listener.
 */
package me.draviza.latergramme.mvvm.collection.posts.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

/**
 * Binds only the long press of the schedule-in-preview button. No holder fields are set.
 */
public final class ScheduleInPreviewDelegate$ScheduleInPreviewSectionViewHolder_ViewBinding implements Unbinder {
    private ScheduleInPreviewDelegate.ScheduleInPreviewSectionViewHolder target;

    private View previewView;

    public ScheduleInPreviewDelegate$ScheduleInPreviewSectionViewHolder_ViewBinding(
            final ScheduleInPreviewDelegate.ScheduleInPreviewSectionViewHolder holder, View source) {
        this.target = holder;

        View view;
        // Throws when the layout has no view with this id. The quoted text names the bound method
        // in that error.
        view = Utils.findRequiredView(source, R.id.button_schedule_in_preview, "method 'viewPostedOnLongClick'");
        previewView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.viewPostedOnLongClick(v);
                // Returning true marks the long press as consumed, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one already cleared target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Detaching the listener stops the button's view from keeping the holder reachable
            // after unbind.
            this.previewView.setOnLongClickListener(null);
            this.previewView = null;
        }
    }
}

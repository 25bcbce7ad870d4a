/*
 * Binds one scheduled-story list row from item_scheduled_post_story. The LinearLayout root
 * contains a circular thumbnail, a section title, a RelativeLayout, a description and a schedule
 * time. bind resolves the five children in order and stops at the first null with a
 * NullPointerException that names it. It returns the holder only when all five exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class ItemScheduledPostStoryBinding {
    private final LinearLayout rootView;
    /**
     * The lookup result is cast to CircleImageView, so a plain ImageView under that id fails with
     * ClassCastException.
     */
    public final CircleImageView thumbnailImage;
    public final TextView sectionTitle;
    /**
     * This is a child RelativeLayout with id root_view. It is distinct from rootView, which is the
     * LinearLayout passed to bind.
     */
    public final RelativeLayout rootContainer;
    public final TextView descriptionText;
    public final TextView scheduleTimeText;
    private ItemScheduledPostStoryBinding(final LinearLayout rootView, final CircleImageView thumbnailImage, final TextView sectionTitle, final RelativeLayout rootContainer, final TextView descriptionText, final TextView scheduleTimeText) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.sectionTitle = sectionTitle;
        this.rootContainer = rootContainer;
        this.descriptionText = descriptionText;
        this.scheduleTimeText = scheduleTimeText;
    }

    public static ItemScheduledPostStoryBinding bind(final View view) {
        int viewID = R.id.image_view_thumbnail;
        final CircleImageView circleImageView = ViewBindings.findChildViewById(view, R.id.image_view_thumbnail);
        if (circleImageView != null) {
            viewID = R.id.item_section_title;
            final TextView textView = ViewBindings.findChildViewById(view, R.id.item_section_title);
            if (textView != null) {
                // root_view is searched below the passed view, so it must be a descendant, not the
                // row root itself.
                viewID = R.id.root_view;
                final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.root_view);
                if (relativeLayout != null) {
                    viewID = R.id.text_view_description;
                    final TextView textView2 = ViewBindings.findChildViewById(view, R.id.text_view_description);
                    if (textView2 != null) {
                        viewID = R.id.text_view_schedule_time;
                        final TextView textView3 = ViewBindings.findChildViewById(view, R.id.text_view_schedule_time);
                        if (textView3 != null) {
                            // All five checks passed. The passed view is cast to LinearLayout to
                            // become rootView.
                            return new ItemScheduledPostStoryBinding((LinearLayout) view, circleImageView, textView, relativeLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    /**
     * The row is inflated unattached. When b is true it is added to viewGroup, which must then be
     * non-null.
     */
    public static ItemScheduledPostStoryBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.item_scheduled_post_story, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}

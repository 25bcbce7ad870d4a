/*
 * Binds a posted-video item whose ConstraintLayout root holds a media image and a play icon. bind
 * casts the root before searching, then requires iv_posted_media and play_icon. The root is stored
 * in both rootView and rootLayout, so the two fields are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class PostedVideoItemBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView mediaImage;
    public final ImageView playIcon;
    private PostedVideoItemBinding(final ConstraintLayout rootView, final ConstraintLayout rootLayout, final ImageView mediaImage, final ImageView playIcon) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.mediaImage = mediaImage;
        this.playIcon = playIcon;
    }

    public static PostedVideoItemBinding bind(final View view) {
        // The cast runs first, so a root of the wrong type throws ClassCastException before any
        // child is checked.
        final ConstraintLayout rootView = (ConstraintLayout) view;
        // viewID starts at the first id. If the image is found but play_icon is not, viewID
        // becomes R.id.play_icon, and that name appears in the exception.
        int viewID = R.id.iv_posted_media;
        final ImageView mediaImage = ViewBindings.findChildViewById(view, R.id.iv_posted_media);
        if (mediaImage != null) {
            viewID = R.id.play_icon;
            final ImageView playIcon = ViewBindings.findChildViewById(view, R.id.play_icon);
            if (playIcon != null) {
                return new PostedVideoItemBinding(rootView, rootView, mediaImage, playIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    public static PostedVideoItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflates, then attaches only when b is true, which requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.posted_video_item, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}

/*
 * Binds the GIF media item layout, exposing its inner container, the GIF image, the remove icon
 * and the position icon and text. Callers either inflate it, detached or attached, or pass an
 * existing root to bind. bind resolves five child ids in order and constructs the binding only
 * when all are present, naming the first absent id in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code item_gif_media.xml}. */
public final class ItemGifMediaBinding {
    private final ConstraintLayout rootView;

    /**
     * A descendant of the root found by id, not the root itself; getRootLayout returns the outer
     * layout.
     */
    public final ConstraintLayout gifContainer;

    public final ImageView gifMediaImage;

    public final ImageView positionImage;

    public final ImageView removeMediaImage;

    public final TextView positionText;

    private ItemGifMediaBinding(
            ConstraintLayout rootView,
            ConstraintLayout gifContainer,
            ImageView gifMediaImage,
            ImageView positionImage,
            ImageView removeMediaImage,
            TextView positionText
    ) {
        this.rootView = rootView;
        this.gifContainer = gifContainer;
        this.gifMediaImage = gifMediaImage;
        this.positionImage = positionImage;
        this.removeMediaImage = removeMediaImage;
        this.positionText = positionText;
    }

    public static ItemGifMediaBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root has no parent-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemGifMediaBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating detached and adding by hand keeps the returned view the item root. Passing
        // attachToParent straight to the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.item_gif_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGifMediaBinding bind(View rootView) {
        int viewId = R.id.gif_container;
        ConstraintLayout gifContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (gifContainer != null) {
            viewId = R.id.iv_gif_media;
            ImageView gifMediaImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (gifMediaImage != null) {
                viewId = R.id.iv_position;
                ImageView positionImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (positionImage != null) {
                    viewId = R.id.iv_remove_media;
                    // removeMediaImage and positionImage are both ImageViews found by separate
                    // ids. Their order in the constructor call below must match the parameters,
                    // since the types cannot catch a swap.
                    ImageView removeMediaImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (removeMediaImage != null) {
                        viewId = R.id.tv_position;
                        TextView positionText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (positionText != null) {
                            return new ItemGifMediaBinding((ConstraintLayout) rootView, gifContainer,
                                    gifMediaImage, positionImage, removeMediaImage, positionText);
                        }
                    }
                }
            }
        }
        // With the position text missing, viewId is still R.id.tv_position here, and the message
        // ends with that name.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }
}

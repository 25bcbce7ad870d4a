/*
 * Wraps the item_ai_caption layout. inflate builds the view tree unattached and passes its root to
 * bind, which resolves the four required children by id in order and then either returns a holder
 * of typed references or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class DaltaLorItemBinding {

    /**
     * Root view, cast from whatever bind receives; a root that is not a ConstraintLayout fails
     * that cast only after all four child lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView addCaption;
    @NonNull
    public final TextView captionTv;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView showMoreTv;

    private DaltaLorItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView addCaption,
                                 @NonNull TextView captionTv, @NonNull View divider, @NonNull TextView showMoreTv) {
        this.rootLayout = rootLayout;
        this.addCaption = addCaption;
        this.captionTv = captionTv;
        this.divider = divider;
        this.showMoreTv = showMoreTv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Only this three-argument overload exists here, so callers must supply both the parent and
     * the flag. With attachToParent true, the root is added to parent by hand and the binding
     * still roots at the item view, so parent must then be non-null.
     */
    @NonNull
    public static DaltaLorItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ai_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DaltaLorItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // Leaving this block early skips construction entirely; for example, if show_more_tv is
        // absent, the message built below ends in id/show_more_tv.
        missingId: {
            id = R.id.add_caption;
            ImageView addCaption = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addCaption == null) {
                break missingId;
            }

            id = R.id.caption_tv;
            TextView captionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.show_more_tv;
            TextView showMoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (showMoreTv == null) {
                break missingId;
            }

            return new DaltaLorItemBinding((ConstraintLayout) rootView, addCaption, captionTv,
                    divider, showMoreTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

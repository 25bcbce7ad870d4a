/*
 * Binds a ProcessingMediaViewHolder to views inside an inflated item layout. The constructor looks
 * up four required views, stores them in the holder's fields, and sends tap and long-press on the
 * card root to the holder's two handler methods. The card root is also kept in clickView so that
 * unbind can detach both listeners later. unbind succeeds once, clearing the holder's view fields
 * and the listeners, and any later call throws IllegalStateException.
 */
package me.draviza.latergramme.mvvm.collection.medialibrary.view;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;
import com.ralbelia.ui.widgets.SquareRelativeLayout;

public final class ProcessingMediaViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ProcessingMediaViewHolder target;

    /**
     * The card root that carries both listeners, kept only so unbind can remove them.
     */
    private View clickView;

    public ProcessingMediaViewHolder_ViewBinding(final ProcessingMediaViewHolder holder, View source) {
        this.target = holder;

        View view;
        // Throws IllegalStateException naming rootView and both handlers if card_view_root is
        // missing from the inflated layout.
        view = Utils.findRequiredView(source, R.id.card_view_root, "field 'rootView', method 'rootViewOnClick', and method 'rootViewOnLongClick'");
        holder.rootView = Utils.castView(view, R.id.card_view_root, "field 'rootView'", CardView.class);
        clickView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its queued re-enable has run
        // on the main thread, so a rapid double tap normally reaches rootViewOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.rootViewOnClick();
            }
        });
        // The holder's boolean is returned unchanged; returning true consumes the long press, so
        // no ordinary click is delivered after it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return holder.rootViewOnLongClick();
            }
        });
        holder.relativeLayoutSquare = Utils.findRequiredViewAsType(source, R.id.relative_layout_square, "field 'relativeLayoutSquare'", SquareRelativeLayout.class);
        holder.imageViewMedia = Utils.findRequiredViewAsType(source, R.id.image_view_media, "field 'imageViewMedia'", ImageView.class);
        holder.imageViewPinVideo = Utils.findRequiredViewAsType(source, R.id.image_view_pin_video, "field 'imageViewPinVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProcessingMediaViewHolder holder = this.target;
        // target is set to null in the else branch before anything else, so only the first unbind
        // gets past this check.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            holder.rootView = null;
            holder.relativeLayoutSquare = null;
            holder.imageViewMedia = null;
            holder.imageViewPinVideo = null;

            // Removing both listeners drops their references to the holder, so the view no longer
            // calls back into a holder that has been unbound.
            this.clickView.setOnClickListener(null);
            this.clickView.setOnLongClickListener(null);
            this.clickView = null;
        }
    }
}

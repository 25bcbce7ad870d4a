/*
 * Binds LabelItemViewHolder's four view fields to views found by id in the row layout, and sets
 * them back to null on unbind. The constructor runs during the holder's ButterKnife.bind call,
 * before the holder attaches its listeners, and unbind may be called only once.
 */
package me.draviza.latergramme.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class LabelItemViewHolder_ViewBinding implements Unbinder {
    private LabelItemViewHolder target;

    public LabelItemViewHolder_ViewBinding(LabelItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout that drops one of these views fails at bind time.
        target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.cardview_item, "field 'cardViewItem'", CardView.class);
        target.mTextViewLabel = Utils.findRequiredViewAsType(source, R.id.textview_label, "field 'mTextViewLabel'", TextView.class);
        target.mCheckBoxLabel = Utils.findRequiredViewAsType(source, R.id.checkbox_label, "field 'mCheckBoxLabel'", AppCompatCheckBox.class);
        target.mImageButtonVertMenu = Utils.findRequiredViewAsType(source, R.id.image_button_vert_menu, "field 'mImageButtonVertMenu'", AppCompatImageButton.class);
    }

    @Override
    public void unbind() {
        LabelItemViewHolder target = this.target;
        // The first unbind clears target, so a second call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardViewItem = null;
        target.mTextViewLabel = null;
        target.mCheckBoxLabel = null;
        target.mImageButtonVertMenu = null;
    }
}

/*
 * Wires one label row of a RecyclerView list to a LabelActionListener. ButterKnife fills the view
 * fields, and the holder then registers itself as the click and checked-change listener. Card
 * taps, checkbox toggles and the delete entry of the overflow menu reach the listener together
 * with the row's adapter position. If the listener is null, these events are dropped, though the
 * menu still opens.
 */
package me.draviza.latergramme.viewholders;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import me.draviza.latergramme.R;
import me.draviza.latergramme.listeners.LabelActionListener;

public class LabelItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public CardView cardViewItem;
    public TextView mTextViewLabel;
    public AppCompatCheckBox mCheckBoxLabel;
    AppCompatImageButton mImageButtonVertMenu;

    private LabelActionListener listener;

    public LabelItemViewHolder(View itemView, LabelActionListener listener) {
        super(itemView);

        // ButterKnife.bind fills the view fields through LabelItemViewHolder_ViewBinding, so it
        // must run before the listener calls below, which would otherwise hit null fields.
        ButterKnife.bind(this, itemView);

        this.listener = listener;

        cardViewItem.setOnClickListener(this);
        mCheckBoxLabel.setOnCheckedChangeListener(this);
        mImageButtonVertMenu.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.checkbox_label) {
            if (buttonView.isShown() && listener != null) {
                listener.onLabelChecked(getAdapterPosition(), isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cardview_item) {
            if (listener != null) {
                listener.onLabelClicked(getAdapterPosition(), v);
            }
        } else if (id == R.id.image_button_vert_menu) {
            showPopupMenu(itemView.getContext(), getAdapterPosition(), v);
        }
    }

    /**
     * The position and anchor are captured when the menu opens, so a delete chosen later reports
     * that position even if the list has shifted in the meantime.
     */
    private void showPopupMenu(Context context, final int position, final View anchor) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(R.menu.popup_menu_label_item);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_delete) {
                    if (listener != null) {
                        listener.onDeleteLabel(position, anchor);
                    }
                }
                // Returning false marks the click as not handled for every item, delete included.
                return false;
            }
        });
        popupMenu.show();
    }

}

/*
 * Binds and releases the single card view of SocialProfilesAdapter.AddSocialProfileItemViewHolder.
 * The constructor assigns cardViewItem from the source view's cardview_item id, and unbind() nulls
 * both that field and the stored holder.
 */
package me.draviza.latergramme.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import me.draviza.latergramme.R;

public class SocialProfilesAdapter$AddSocialProfileItemViewHolder_ViewBinding implements Unbinder {
  private SocialProfilesAdapter.AddSocialProfileItemViewHolder target;

  public SocialProfilesAdapter$AddSocialProfileItemViewHolder_ViewBinding(
      SocialProfilesAdapter.AddSocialProfileItemViewHolder target, View source) {
    this.target = target;

    target.cardViewItem = butterknife.c.c.b(source, R.id.cardview_item, "field 'cardViewItem'", CardView.class);
  }

  @Override
  public void unbind() {
    SocialProfilesAdapter.AddSocialProfileItemViewHolder target = this.target;
    // A repeated unbind() fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewItem = null;
  }
}

/*
 * Fills the card, avatar, profile-type icon and name fields of
 * SocialProfilesAdapter.ViewSocialProfileItemViewHolder from a source view by resource id, then
 * clears them in unbind(). The adapter's onBindViewHolder writes images and text into these
 * fields, so they must be assigned before any profile is bound.
 */
package me.draviza.latergramme.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public class SocialProfilesAdapter$ViewSocialProfileItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is what makes a second call throw.
   */
  private SocialProfilesAdapter.ViewSocialProfileItemViewHolder target;

  public SocialProfilesAdapter$ViewSocialProfileItemViewHolder_ViewBinding(
      SocialProfilesAdapter.ViewSocialProfileItemViewHolder target, View source) {
    this.target = target;

    target.cardViewItem = butterknife.c.c.b(source, R.id.cardview_item, "field 'cardViewItem'", CardView.class);
    target.imageViewProfile = butterknife.c.c.b(source, R.id.imageview_profile, "field 'imageViewProfile'", CircleImageView.class);
    target.imageViewProfileType = butterknife.c.c.b(source, R.id.imageview_social_profile_type, "field 'imageViewProfileType'", ImageView.class);
    // onBindViewHolder writes the profile's display nickname into this field.
    target.textViewProfileName = butterknife.c.c.b(source, R.id.textview_profile_name, "field 'textViewProfileName'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialProfilesAdapter.ViewSocialProfileItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewItem = null;
    target.imageViewProfile = null;
    target.imageViewProfileType = null;
    target.textViewProfileName = null;
  }
}

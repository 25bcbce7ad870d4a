/*
 * Assigns the three view fields of a SocialProfileSheetAdapter$ItemHolder from a source view by
 * resource id, and clears them again in unbind(). The holder reference and the fields are released
 * together, and a binding may be released only once.
 */
package me.draviza.latergramme.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public class SocialProfileSheetAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value marks the binding as already released.
   */
  private SocialProfileSheetAdapter$ItemHolder target;

  public SocialProfileSheetAdapter$ItemHolder_ViewBinding(SocialProfileSheetAdapter$ItemHolder target,
      View source) {
    this.target = target;

    target.imageViewSocialProfile = butterknife.c.c.c(source, R.id.imageview_profile, "field 'imageViewSocialProfile'", CircleImageView.class);
    target.imageViewSocialProfileType = butterknife.c.c.c(source, R.id.imageview_social_profile_type, "field 'imageViewSocialProfileType'", ImageView.class);
    // The name view comes from textview_profile_name, the same id the social-profile item binding
    // uses for its name field.
    target.textViewDisplayName = butterknife.c.c.c(source, R.id.textview_profile_name, "field 'textViewDisplayName'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialProfileSheetAdapter$ItemHolder target = this.target;
    // Throws on a second call, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSocialProfile = null;
    target.imageViewSocialProfileType = null;
    target.textViewDisplayName = null;
  }
}

/*
 * Abstract row holder that declares an avatar, a profile-type icon and a display-name view, which
 * the matching ViewBinding class assigns and clears.
 */
package me.draviza.latergramme.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SocialProfileSheetAdapter$ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  CircleImageView imageViewSocialProfile;

  ImageView imageViewSocialProfileType;

  TextView textViewDisplayName;

  protected SocialProfileSheetAdapter$ItemHolder() {
    super(null);
  }
}

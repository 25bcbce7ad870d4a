/*
 * Binds a profile picture list item whose ConstraintLayout root contains a single CircleImageView.
 * inflate creates the layout and hands its root to bind, which looks up the picture by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class SocialProfilePictureItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView profilePicture;

  private SocialProfilePictureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView profilePicture) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static SocialProfilePictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself. parent only supplies layout
    // params unless attachToParent asks for addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.social_profile_picture_item_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialProfilePictureItemBinding bind(@NonNull View rootView) {
    // With only one view no labeled block is needed; the id is checked and reported directly.
    int id = R.id.social_profile_picture_img;
    CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
    if (profilePicture == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SocialProfilePictureItemBinding((ConstraintLayout) rootView, profilePicture);
  }
}

/*
 * Binds one row of the item_social_sets_social_profile layout to typed fields for a chevron, a
 * profile image, a type icon and two texts. inflate creates the row, optionally attaches it, and
 * passes it to bind, which resolves the five ids in order and throws with the resource name of the
 * first missing one.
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
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemCyviNiaSocialProfileBinding {
  /**
   * The row's root, returned by both getRootLayout and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a Button, so any click handling has to be set on this view directly.
   */
  @NonNull
  public final ImageView chevronButton;

  @NonNull
  public final TextView profileDisplayNameText;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileTypeImage;

  @NonNull
  public final TextView profileTypeText;

  private ItemCyviNiaSocialProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronButton, @NonNull TextView profileDisplayNameText,
      @NonNull ImageView profileImage, @NonNull ImageView profileTypeImage,
      @NonNull TextView profileTypeText) {
    this.rootView = rootView;
    this.chevronButton = chevronButton;
    this.profileDisplayNameText = profileDisplayNameText;
    this.profileImage = profileImage;
    this.profileTypeImage = profileTypeImage;
    this.profileTypeText = profileTypeText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ItemCyviNiaSocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; this resource is the one the bind lookups must
    // match.
    View root = inflater.inflate(R.layout.item_social_sets_social_profile, parent, false);
    // Attaching needs a non-null parent; passing false leaves placement to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyviNiaSocialProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it pointing at the missing view.
      id = R.id.chevron_button_image_view;
      ImageView chevronButton = ViewBindings.findChildViewById(rootView, id);
      if (chevronButton == null) {
        break missingId;
      }

      id = R.id.social_profile_display_name_text_view;
      TextView profileDisplayNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileDisplayNameText == null) {
        break missingId;
      }

      id = R.id.social_profile_image_view;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Lookups search descendants only, so each id must sit below the root, not on it.
      id = R.id.social_profile_type_image_view;
      ImageView profileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeImage == null) {
        break missingId;
      }

      id = R.id.social_profile_type_text_view;
      TextView profileTypeText = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeText == null) {
        break missingId;
      }

      // The root is cast here; a layout whose top view is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new ItemCyviNiaSocialProfileBinding((ConstraintLayout) rootView, chevronButton,
          profileDisplayNameText, profileImage, profileTypeImage, profileTypeText);
    }
    // Resolves the numeric id to its qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated profile header whose root is a RelativeLayout; there is no inflate
 * method, so callers always supply the view. bind resolves the two images, the nested avatar
 * include and the two text views by id in a fixed order, and throws naming the first id it cannot
 * find. The avatar include is stored as a ProfileRowBinding rather than a view, and
 * layoutProfileHeader is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ProfileHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final ImageView imageviewRight;

  /**
   * The same object as rootView, obtained without a lookup.
   */
  @NonNull
  public final RelativeLayout layoutProfileHeader;

  @NonNull
  public final ProfileRowBinding mergeSocialProfileAvatar;

  @NonNull
  public final TextView textviewProfileName;

  @NonNull
  public final TextView textviewProfileType;

  private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circleIv,
      @NonNull ImageView imageviewRight, @NonNull RelativeLayout layoutProfileHeader,
      @NonNull ProfileRowBinding mergeSocialProfileAvatar, @NonNull TextView textviewProfileName,
      @NonNull TextView textviewProfileType) {
    this.rootView = rootView;
    this.circleIv = circleIv;
    this.imageviewRight = imageviewRight;
    this.layoutProfileHeader = layoutProfileHeader;
    this.mergeSocialProfileAvatar = mergeSocialProfileAvatar;
    this.textviewProfileName = textviewProfileName;
    this.textviewProfileType = textviewProfileType;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.circle_iv;
      ImageView circleIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.imageview_right;
      ImageView imageviewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRight == null) {
        break missingId;
      }

      // No lookup is made here because the header layout is the root, so this step fails only
      // through ClassCastException when the root is not a RelativeLayout.
      RelativeLayout layoutProfileHeader = (RelativeLayout) rootView;

      id = R.id.merge_social_profile_avatar;
      View mergeSocialProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mergeSocialProfileAvatar == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from ProfileRowBinding.bind
      // surfaces before the two text views are checked.
      ProfileRowBinding binding_mergeSocialProfileAvatar = ProfileRowBinding.bind(mergeSocialProfileAvatar);

      id = R.id.textview_profile_name;
      TextView textviewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileName == null) {
        break missingId;
      }

      id = R.id.textview_profile_type;
      TextView textviewProfileType = ViewBindings.findChildViewById(rootView, id);
      if (textviewProfileType == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((RelativeLayout) rootView, circleIv, imageviewRight,
          layoutProfileHeader, binding_mergeSocialProfileAvatar, textviewProfileName,
          textviewProfileType);
    }
    // For example, if every view up to textview_profile_type was found and that one is missing,
    // the message names textview_profile_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

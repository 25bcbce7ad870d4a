/*
 * Binds the widget_social_profile_tab layout, a profile name, a background view, a circular
 * profile image and a type icon, to typed fields. inflate creates the tree, optionally attaches it
 * to parent, and calls bind. bind resolves the four ids in order and throws with the resource name
 * of the first one it cannot find. The root must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class WidgetSocialProfileTabBinding {
  /**
   * The tab's root, returned by getRootLayout and getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final View profileBackground;

  /**
   * Must be a CircleImageView in the layout; a plain ImageView with this id would fail the
   * assignment in bind.
   */
  @NonNull
  public final CircleImageView profileCircleImage;

  @NonNull
  public final ImageView profileTypeImage;

  private WidgetSocialProfileTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView profileNameText, @NonNull View profileBackground,
      @NonNull CircleImageView profileCircleImage, @NonNull ImageView profileTypeImage) {
    this.rootView = rootView;
    this.profileNameText = profileNameText;
    this.profileBackground = profileBackground;
    this.profileCircleImage = profileCircleImage;
    this.profileTypeImage = profileTypeImage;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static WidgetSocialProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies its layout parameters to the root.
    View root = inflater.inflate(R.layout.widget_social_profile_tab, parent, false);
    // Only attaches on request; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSocialProfileTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set first so a break leaves it naming the missing view; if profile_name_text_view is
      // absent, the very first lookup breaks and that id is reported.
      id = R.id.profile_name_text_view;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.social_profile_background;
      View profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
        break missingId;
      }

      // Shares its id name with a view in another profile layout; lookups are scoped to this
      // rootView, so they do not clash.
      id = R.id.social_profile_image_view;
      CircleImageView profileCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (profileCircleImage == null) {
        break missingId;
      }

      id = R.id.social_profile_type_image_view;
      ImageView profileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeImage == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root is cast to FrameLayout here.
      return new WidgetSocialProfileTabBinding((FrameLayout) rootView, profileNameText,
          profileBackground, profileCircleImage, profileTypeImage);
    }
    // Converts the failing numeric id to its qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

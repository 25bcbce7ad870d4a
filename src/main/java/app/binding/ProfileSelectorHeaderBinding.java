/*
 * Binds the item_profile_selector_header layout: a LinearLayout root with a divider, a title text
 * and a details text. inflate builds the tree and calls bind, which resolves the three IDs in
 * order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ProfileSelectorHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View resolved from social_profile_divider. Only its View type is relied on.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView titleText;

  private ProfileSelectorHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView detailsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.detailsText = detailsText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent-derived layout params.
   */
  @NonNull
  public static ProfileSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params. attachToParent controls the
   * addView below, and parent must be non-null when it is true.
   */
  @NonNull
  public static ProfileSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_selector_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups check the divider, then the details text, then the title. The final cast requires
   * the root to be a LinearLayout.
   */
  @NonNull
  public static ProfileSelectorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.social_profile_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textview_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfileSelectorHeaderBinding((LinearLayout) rootView, divider, detailsText,
          titleText);
    }
    // Example: if textview_title is absent, the divider and details lookups pass, id stays at
    // R.id.textview_title, and the message ends with that ID's full name.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

/*
 * Binds a small list-item layout, made of a ConstraintLayout root holding a divider and a name
 * TextView. inflate inflates the layout detached, attaches it only on request, and calls bind.
 * bind looks up both children by ID in order and casts the root. It throws a NullPointerException
 * naming the first missing ID, so any returned instance has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class ItemSocialSetNumberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts whatever view type carries the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView socialSetNameTextView;

  private ItemSocialSetNumberBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView socialSetNameTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.socialSetNameTextView = socialSetNameTextView;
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
  public static ItemSocialSetNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_social_set_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocialSetNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the divider lookup fails, the name view is never searched, and the error names the
    // divider ID.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.social_set_name_text_view;
      TextView socialSetNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socialSetNameTextView == null) {
        break missingId;
      }

      // The root cast happens only after both children were found, so a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ItemSocialSetNumberBinding((ConstraintLayout) rootView, divider,
          socialSetNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

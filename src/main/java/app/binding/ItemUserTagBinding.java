/*
 * Wraps the views of R.layout.item_user_tag, whose root is a CardView holding a name TextView and
 * an index TextView over a FrameLayout background. The single inflate method builds the tree and
 * passes it to bind. bind finds the three child views by ID. It throws a NullPointerException
 * naming the first one not found, so a returned binding holds all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemUserTagBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final FrameLayout userTagIndexBackgroundView;

  @NonNull
  public final TextView userTagIndexTextView;

  private ItemUserTagBinding(@NonNull CardView rootView, @NonNull TextView userNameTextView,
      @NonNull FrameLayout userTagIndexBackgroundView, @NonNull TextView userTagIndexTextView) {
    this.rootView = rootView;
    this.userNameTextView = userNameTextView;
    this.userTagIndexBackgroundView = userTagIndexBackgroundView;
    this.userTagIndexTextView = userTagIndexTextView;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params only. It is attached below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTagBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this block leaves id naming
    // the missing view, e.g. R.id.user_tag_index_text_view when only that view is absent.
    missingId: {
      id = R.id.text_view_user_name;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_tag_index_background_view;
      FrameLayout userTagIndexBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (userTagIndexBackgroundView == null) {
        break missingId;
      }

      id = R.id.user_tag_index_text_view;
      TextView userTagIndexTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTagIndexTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ItemUserTagBinding((CardView) rootView, userNameTextView, userTagIndexBackgroundView,
          userTagIndexTextView);
    }
    // The message gives the missing view's "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

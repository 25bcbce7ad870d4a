/*
 * Wraps the views of R.layout.activity_media_alt_text: a RecyclerView, a TextView and a
 * MaterialToolbar. inflate builds the tree and always ends in bind, which finds the three views in
 * a fixed order. It returns a binding only when all three exist. The first view that is absent
 * stops the lookup and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

public final class ActivityMediaAltTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView altTextRecyclerView;

  @NonNull
  public final TextView descriptionAltText;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMediaAltTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView altTextRecyclerView, @NonNull TextView descriptionAltText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.altTextRecyclerView = altTextRecyclerView;
    this.descriptionAltText = descriptionAltText;
    this.toolbar = toolbar;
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
  public static ActivityMediaAltTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaAltTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached, so the parent can supply layout
    // params. Attachment happens only in the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_alt_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaAltTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order recycler view, description text, toolbar. A break leaves in id
    // the ID of the view that was missing. With two views missing, only the earlier one in this
    // order is reported.
    missingId: {
      id = R.id.alt_text_recycler_view;
      RecyclerView altTextRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (altTextRecyclerView == null) {
        break missingId;
      }

      id = R.id.description_alt_text;
      TextView descriptionAltText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAltText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root rather than looking it up means the root needs no ID of its own. The cast
      // throws ClassCastException for any other root type.
      return new ActivityMediaAltTextBinding((ConstraintLayout) rootView, altTextRecyclerView,
          descriptionAltText, toolbar);
    }
    // The exception message ends with the "package:id/entry" name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_add_media layout, a ConstraintLayout holding two image views. inflate builds the
 * tree and passes it to bind, which casts the root, finds both images by id and throws naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemAddMediaBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as the private root; bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView addMedia;

  private ItemAddMediaBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView addIcon,
      @NonNull ImageView addMedia) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.addIcon = addIcon;
    this.addMedia = addMedia;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return root;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the item comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMediaBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    missingId: {
      // Cast before the lookups: a root that is not a ConstraintLayout throws ClassCastException
      // even when both images exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // If iv_add_icon is missing, the block ends here and the message names it; iv_add_media is
      // then never looked up.
      id = R.id.iv_add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_add_media;
      ImageView addMedia = ViewBindings.findChildViewById(rootView, id);
      if (addMedia == null) {
        break missingId;
      }

      return new ItemAddMediaBinding((ConstraintLayout) rootView, rootLayout, addIcon, addMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

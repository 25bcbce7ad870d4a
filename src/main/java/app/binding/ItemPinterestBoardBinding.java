/*
 * Typed view holder for a board list item, exposing its root, a name TextView and a thumbnail
 * ImageView. bind takes the root as rootLayout without a lookup, then resolves the two child IDs
 * and throws on the first missing one; inflate feeds a fresh tree into bind.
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

import me.draviza.latergramme.R;

public final class ItemPinterestBoardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, the root of the layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView pinterestBoardName;

  @NonNull
  public final ImageView pinterestBoardThumbnail;

  private ItemPinterestBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView pinterestBoardName,
      @NonNull ImageView pinterestBoardThumbnail) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.pinterestBoardName = pinterestBoardName;
    this.pinterestBoardThumbnail = pinterestBoardThumbnail;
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
  public static ItemPinterestBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pinterest_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinterestBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pinterest_board_name;
      TextView pinterestBoardName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // The name view is checked before the thumbnail, so when both are missing only the name
      // view's ID is reported.
      if (pinterestBoardName == null) {
        break missingId;
      }

      id = R.id.pinterest_board_thumbnail;
      ImageView pinterestBoardThumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinterestBoardThumbnail == null) {
        break missingId;
      }

      return new ItemPinterestBoardBinding((ConstraintLayout) rootView, rootLayout,
          pinterestBoardName, pinterestBoardThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

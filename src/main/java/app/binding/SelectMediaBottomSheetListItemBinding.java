/*
 * Binds select_media_bottom_sheet_list_item, a ConstraintLayout item with seven required children,
 * including image views, a progress spinner, a number text and a ConstraintLayout Group. inflate
 * creates the tree, and bind resolves the children in a fixed order. The first missing id ends the
 * lookups and is reported by resource name in a NullPointerException. Otherwise bind returns a
 * binding with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import me.draviza.latergramme.R;

public final class SelectMediaBottomSheetListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mediaItemDisabledBackground;

  @NonNull
  public final ImageView mediaItemImageView;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView selectedMediaNumber;

  @NonNull
  public final View selectedMediaNumberBackground;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references; it is
   * found by id like the rest.
   */
  @NonNull
  public final Group selectedMediaNumberGroup;

  @NonNull
  public final ImageView videoIconImageView;

  /**
   * The constructor is private, so every instance comes from bind with all seven views already
   * found.
   */
  private SelectMediaBottomSheetListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mediaItemDisabledBackground, @NonNull ImageView mediaItemImageView,
      @NonNull ProgressBar progressSpinner, @NonNull TextView selectedMediaNumber,
      @NonNull View selectedMediaNumberBackground, @NonNull Group selectedMediaNumberGroup,
      @NonNull ImageView videoIconImageView) {
    this.rootView = rootView;
    this.mediaItemDisabledBackground = mediaItemDisabledBackground;
    this.mediaItemImageView = mediaItemImageView;
    this.progressSpinner = progressSpinner;
    this.selectedMediaNumber = selectedMediaNumber;
    this.selectedMediaNumberBackground = selectedMediaNumberBackground;
    this.selectedMediaNumberGroup = selectedMediaNumberGroup;
    this.videoIconImageView = videoIconImageView;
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
  public static SelectMediaBottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params that match the parent without attaching it.
    View root = inflater.inflate(R.layout.select_media_bottom_sheet_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMediaBottomSheetListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups follow field order. If progress_spinner and video_icon_image_view are both absent,
    // the block exits at progress_spinner and only that id is reported.
    missingId: {
      id = R.id.media_item_disabled_background;
      // This is a plain View lookup with no cast, so any view type under this id is accepted.
      View mediaItemDisabledBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaItemDisabledBackground == null) {
        break missingId;
      }

      id = R.id.media_item_image_view;
      ImageView mediaItemImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaItemImageView == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.selected_media_number;
      TextView selectedMediaNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedMediaNumber == null) {
        break missingId;
      }

      id = R.id.selected_media_number_background;
      View selectedMediaNumberBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedMediaNumberBackground == null) {
        break missingId;
      }

      id = R.id.selected_media_number_group;
      // The view with id selected_media_number_group must be a Group, otherwise the cast throws
      // ClassCastException.
      Group selectedMediaNumberGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedMediaNumberGroup == null) {
        break missingId;
      }

      id = R.id.video_icon_image_view;
      ImageView videoIconImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoIconImageView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast requires a ConstraintLayout at
      // the top of the layout.
      return new SelectMediaBottomSheetListItemBinding((ConstraintLayout) rootView,
          mediaItemDisabledBackground, mediaItemImageView, progressSpinner, selectedMediaNumber,
          selectedMediaNumberBackground, selectedMediaNumberGroup, videoIconImageView);
    }
    // getResourceName resolves the id of the failed lookup to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

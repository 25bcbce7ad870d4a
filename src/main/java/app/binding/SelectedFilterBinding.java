/*
 * Binds fragment_selected_filter, a LinearLayout showing a media filter control with an icon, a
 * title text and a size text. inflate builds the views and delegates to bind. bind looks up the
 * four required children in order and throws, naming the first ID that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class SelectedFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, not Button, so callers get only the container's View and ViewGroup
   * methods.
   */
  @NonNull
  public final FrameLayout buttonMediaFilter;

  @NonNull
  public final ImageView mediaFilterImageView;

  @NonNull
  public final TextView mediaLibraryFilterSize;

  @NonNull
  public final TextView mediaLibraryTitle;

  /**
   * Called only from bind after every lookup succeeded.
   */
  private SelectedFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonMediaFilter, @NonNull ImageView mediaFilterImageView,
      @NonNull TextView mediaLibraryFilterSize, @NonNull TextView mediaLibraryTitle) {
    this.rootView = rootView;
    this.buttonMediaFilter = buttonMediaFilter;
    this.mediaFilterImageView = mediaFilterImageView;
    this.mediaLibraryFilterSize = mediaLibraryFilterSize;
    this.mediaLibraryTitle = mediaLibraryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by hand when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selected_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedFilterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. The first one that returns null stops the sequence, and
      // later views are not checked.
      id = R.id.button_media_filter;
      FrameLayout buttonMediaFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonMediaFilter == null) {
        break missingId;
      }

      id = R.id.media_filter_image_view;
      ImageView mediaFilterImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilterImageView == null) {
        break missingId;
      }

      id = R.id.media_library_filter_size;
      TextView mediaLibraryFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (mediaLibraryFilterSize == null) {
        break missingId;
      }

      id = R.id.media_library_title;
      TextView mediaLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaLibraryTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found.
      return new SelectedFilterBinding((LinearLayout) rootView, buttonMediaFilter,
          mediaFilterImageView, mediaLibraryFilterSize, mediaLibraryTitle);
    }
    // Example: if media_library_filter_size is missing, id holds that ID when the break happens,
    // so the message ends in ":id/media_library_filter_size".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

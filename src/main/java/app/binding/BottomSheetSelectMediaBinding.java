/*
 * Binds the bottom_sheet_select_media layout, whose root is a LinearLayout, to ten typed fields.
 * inflate creates the tree, and bind looks up each child in a fixed order. bind stops at the first
 * missing id and throws a NullPointerException with that id's resource name. The child
 * media_select_filter is not stored as a view: bind passes it to MediaSelectFilterBinding.bind and
 * keeps the nested binding, so its inner views are reached through mediaSelectFilter. Only the
 * three-argument inflate exists here, so callers always give a parent and say whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;

public final class BottomSheetSelectMediaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addMediaButton;

  @NonNull
  public final FrameLayout addMediaButtonContainer;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final RecyclerView mediaListRecyclerView;

  /**
   * Holds a nested binding rather than a View; its root is the view found under
   * media_select_filter.
   */
  @NonNull
  public final MediaSelectFilterBinding mediaSelectFilter;

  @NonNull
  public final ConstraintLayout noMediaContainer;

  @NonNull
  public final TextView noMediaDescriptionTextView;

  @NonNull
  public final TextView noMediaHeadingTextView;

  @NonNull
  public final TextView uploadTextView;

  @NonNull
  public final View viewHeaderIndicator;

  /**
   * The constructor is private, so every instance comes from bind with all views already found.
   */
  private BottomSheetSelectMediaBinding(@NonNull LinearLayout rootView,
      @NonNull Button addMediaButton, @NonNull FrameLayout addMediaButtonContainer,
      @NonNull TextView headerTitleTextView, @NonNull RecyclerView mediaListRecyclerView,
      @NonNull MediaSelectFilterBinding mediaSelectFilter,
      @NonNull ConstraintLayout noMediaContainer, @NonNull TextView noMediaDescriptionTextView,
      @NonNull TextView noMediaHeadingTextView, @NonNull TextView uploadTextView,
      @NonNull View viewHeaderIndicator) {
    this.rootView = rootView;
    this.addMediaButton = addMediaButton;
    this.addMediaButtonContainer = addMediaButtonContainer;
    this.headerTitleTextView = headerTitleTextView;
    this.mediaListRecyclerView = mediaListRecyclerView;
    this.mediaSelectFilter = mediaSelectFilter;
    this.noMediaContainer = noMediaContainer;
    this.noMediaDescriptionTextView = noMediaDescriptionTextView;
    this.noMediaHeadingTextView = noMediaHeadingTextView;
    this.uploadTextView = uploadTextView;
    this.viewHeaderIndicator = viewHeaderIndicator;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static BottomSheetSelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params that match the parent's type without
    // attaching it.
    View root = inflater.inflate(R.layout.bottom_sheet_select_media, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectMediaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If, say, header_title_text_view is missing, the block exits right there. The later ids are
    // never looked up, and the message names header_title_text_view.
    missingId: {
      id = R.id.add_media_button;
      Button addMediaButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addMediaButton == null) {
        break missingId;
      }

      id = R.id.add_media_button_container;
      FrameLayout addMediaButtonContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addMediaButtonContainer == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.media_list_recycler_view;
      RecyclerView mediaListRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaListRecyclerView == null) {
        break missingId;
      }

      id = R.id.media_select_filter;
      // Looked up as a plain View because it is handed on to the nested binding rather than stored
      // directly.
      View mediaSelectFilter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectFilter == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups, so any exception thrown inside
      // this call surfaces ahead of the checks for later ids such as no_media_container.
      MediaSelectFilterBinding binding_mediaSelectFilter = MediaSelectFilterBinding.bind(mediaSelectFilter);

      id = R.id.no_media_container;
      ConstraintLayout noMediaContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMediaContainer == null) {
        break missingId;
      }

      id = R.id.no_media_description_text_view;
      TextView noMediaDescriptionTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMediaDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.no_media_heading_text_view;
      TextView noMediaHeadingTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMediaHeadingTextView == null) {
        break missingId;
      }

      id = R.id.upload_text_view;
      TextView uploadTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (uploadTextView == null) {
        break missingId;
      }

      id = R.id.view_header_indicator;
      View viewHeaderIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout's top view must be one. The nested
      // binding, not the raw filter view, goes into the constructor.
      return new BottomSheetSelectMediaBinding((LinearLayout) rootView, addMediaButton,
          addMediaButtonContainer, headerTitleTextView, mediaListRecyclerView,
          binding_mediaSelectFilter, noMediaContainer, noMediaDescriptionTextView,
          noMediaHeadingTextView, uploadTextView, viewHeaderIndicator);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_processing_media layout: a CardView holding a square layout, a progress spinner
 * and two included layouts. bind resolves each child by id in order. The two includes are bound by
 * SingleImageBinding and ImageViewBinding, and those bindings are stored in place of raw views.
 * The root doubles as cardView, so no lookup is made for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.ui.widgets.SquareRelativeLayout;

import me.draviza.latergramme.R;

public final class MediaCardBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the binding of the included item_media layout rather than the view itself.
   */
  @NonNull
  public final SingleImageBinding itemMedia;

  @NonNull
  public final ImageViewBinding pinVideo;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final SquareRelativeLayout relativeLayoutSquare;

  @NonNull
  public final CardView cardView;

  private MediaCardBinding(@NonNull CardView rootView, @NonNull SingleImageBinding itemMedia,
      @NonNull ImageViewBinding pinVideo, @NonNull ProgressBar progressSpinner,
      @NonNull SquareRelativeLayout relativeLayoutSquare, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.itemMedia = itemMedia;
    this.pinVideo = pinVideo;
    this.progressSpinner = progressSpinner;
    this.relativeLayoutSquare = relativeLayoutSquare;
    this.cardView = cardView;
  }

  @NonNull
  public CardView getRootCard() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootCard();
  }

  @NonNull
  public static MediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the view passed to bind is always the card root.
    View root = inflater.inflate(R.layout.item_processing_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The item_media view is stored as itemMedia. A view missing inside the included layout
      // makes SingleImageBinding.bind fail, not this method.
      id = R.id.item_media;
      View itemMedia = ViewBindings.findChildViewById(rootView, id);
      if (itemMedia == null) {
        break missingId;
      }
      SingleImageBinding binding_itemMedia = SingleImageBinding.bind(itemMedia);

      id = R.id.pin_video;
      // pin_video is looked up only after item_media has been bound, so a failing item_media
      // include is reported first even when pin_video is also absent.
      View pinVideo = ViewBindings.findChildViewById(rootView, id);
      if (pinVideo == null) {
        break missingId;
      }
      ImageViewBinding binding_pinVideo = ImageViewBinding.bind(pinVideo);

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.relative_layout_square;
      SquareRelativeLayout relativeLayoutSquare = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSquare == null) {
        break missingId;
      }

      // cardView is the root itself, so the root appears twice in the binding: as the private
      // rootView and as cardView.
      CardView cardView = (CardView) rootView;

      return new MediaCardBinding((CardView) rootView, binding_itemMedia, binding_pinVideo,
          progressSpinner, relativeLayoutSquare, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the second onboarding carousel screen, a ConstraintLayout root holding a heading, a
 * description text and an image. inflate creates the tree without attaching, optionally attaches
 * it, and calls bind. bind finds the three children by id in order and throws a
 * NullPointerException naming the first id that is absent, so a caller gets either a full holder
 * or none.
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
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class OnBoardCarouselScreenTwoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView headingTextView;

  /**
   * Filled from on_board_all_features_image_view.
   */
  @NonNull
  public final ImageView onBoardAllFeaturesImageView;

  private OnBoardCarouselScreenTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView headingTextView,
      @NonNull ImageView onBoardAllFeaturesImageView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.headingTextView = headingTextView;
    this.onBoardAllFeaturesImageView = onBoardAllFeaturesImageView;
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
  public static OnBoardCarouselScreenTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root is returned; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.on_board_carousel_screen_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardCarouselScreenTwoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first miss, id names it in the error.
    int id;
    missingId: {
      // The first check: if description_text_view is missing, the error names it without the other
      // views being searched.
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.on_board_all_features_image_view;
      ImageView onBoardAllFeaturesImageView = ViewBindings.findChildViewById(rootView, id);
      if (onBoardAllFeaturesImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new OnBoardCarouselScreenTwoBinding((ConstraintLayout) rootView, descriptionTextView,
          headingTextView, onBoardAllFeaturesImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

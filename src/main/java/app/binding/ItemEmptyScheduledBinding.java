/*
 * Binds the item_empty_scheduled layout, an image with a title and subtitle, to typed fields.
 * inflate builds and optionally attaches the tree, then bind resolves the three ids in order,
 * throwing with the first missing id's resource name.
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

public final class ItemEmptyScheduledBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyScheduleImage;

  /**
   * Typed as TextView although its id is named like an image view; the layout's view must be a
   * TextView.
   */
  @NonNull
  public final TextView emptySubtitleText;

  @NonNull
  public final TextView emptyTitleText;

  private ItemEmptyScheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyScheduleImage, @NonNull TextView emptySubtitleText,
      @NonNull TextView emptyTitleText) {
    this.rootView = rootView;
    this.emptyScheduleImage = emptyScheduleImage;
    this.emptySubtitleText = emptySubtitleText;
    this.emptyTitleText = emptyTitleText;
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
  public static ItemEmptyScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters.
    View root = inflater.inflate(R.layout.item_empty_scheduled, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyScheduledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first means a break reports this view if it is absent; for example, a missing
      // title after a present image and subtitle reports imageview_empty_title.
      id = R.id.imageview_empty_schedule;
      ImageView emptyScheduleImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleImage == null) {
        break missingId;
      }

      id = R.id.imageview_empty_subtitle;
      TextView emptySubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitleText == null) {
        break missingId;
      }

      id = R.id.imageview_empty_title;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemEmptyScheduledBinding((ConstraintLayout) rootView, emptyScheduleImage,
          emptySubtitleText, emptyTitleText);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

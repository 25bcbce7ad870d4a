/*
 * Binds an already inflated media-usage filter view: a LinearLayout root holding a RadioGroup and
 * three radio buttons for all, unused and used media. Only bind is offered, so callers must
 * inflate or locate the root view themselves before calling it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class MediaUsageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allMediaButton;

  @NonNull
  public final RadioButton unusedMediaButton;

  @NonNull
  public final RadioButton usedMediaButton;

  @NonNull
  public final RadioGroup mediaUsageGroup;

  /**
   * Private; bind is the only way in and passes views it has already checked for null.
   */
  private MediaUsageBinding(@NonNull LinearLayout rootView, @NonNull RadioButton allMediaButton,
      @NonNull RadioButton unusedMediaButton, @NonNull RadioButton usedMediaButton,
      @NonNull RadioGroup mediaUsageGroup) {
    this.rootView = rootView;
    this.allMediaButton = allMediaButton;
    this.unusedMediaButton = unusedMediaButton;
    this.usedMediaButton = usedMediaButton;
    this.mediaUsageGroup = mediaUsageGroup;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static MediaUsageBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that lookup's id, so the exception below
    // names the first missing view and later ids are never checked.
    missingId: {
      id = R.id.button_all_media;
      RadioButton allMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (allMediaButton == null) {
        break missingId;
      }

      id = R.id.button_unused_media;
      RadioButton unusedMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (unusedMediaButton == null) {
        break missingId;
      }

      id = R.id.button_used_media;
      RadioButton usedMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (usedMediaButton == null) {
        break missingId;
      }

      id = R.id.media_usage_grp;
      RadioGroup mediaUsageGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaUsageGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root passes the lookups and then fails this
      // cast with ClassCastException.
      return new MediaUsageBinding((LinearLayout) rootView, allMediaButton, unusedMediaButton,
          usedMediaButton, mediaUsageGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

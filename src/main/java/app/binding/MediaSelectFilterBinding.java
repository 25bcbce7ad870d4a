package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * The included media usage filter of the select-media sheet.
 */
public final class MediaSelectFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup mediaUsageGrp;

  private MediaSelectFilterBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup mediaUsageGrp) {
    this.rootView = rootView;
    this.mediaUsageGrp = mediaUsageGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSelectFilterBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.media_usage_grp;
      RadioGroup mediaUsageGrp = ViewBindings.findChildViewById(rootView, id);
      if (mediaUsageGrp == null) {
        break missingId;
      }

      return new MediaSelectFilterBinding((LinearLayout) rootView, mediaUsageGrp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

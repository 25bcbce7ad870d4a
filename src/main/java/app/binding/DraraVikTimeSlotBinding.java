/*
 * Wraps one row layout that holds a chevron image and two texts for a time slot's day and time.
 * inflate creates the row from its layout resource, and bind resolves the three children by ID in
 * order. bind returns the holder, or throws with the name of the first ID it cannot find.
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
import androidx.viewbinding.ViewBindings;

public final class DraraVikTimeSlotBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronImage;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView timeText;

  private DraraVikTimeSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronImage, @NonNull TextView dayText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
    this.dayText = dayText;
    this.timeText = timeText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Pass attachToParent false when the parent manages its children itself. Passing true requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static DraraVikTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quick_schedule_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraraVikTimeSlotBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.chevron_image_view;
      ImageView chevronImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.text_view_time_slot_day;
      TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.text_view_time_slot_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // fails with ClassCastException, not the missing-view message.
      return new DraraVikTimeSlotBinding((ConstraintLayout) rootView, chevronImage, dayText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the bottom_sheet_upgrade_plan layout and keeps typed references to its
 * ConstraintLayout root and its close button, an ImageView. Every path goes through bind, which
 * fails with an exception naming the view when the close button cannot be found, so the field is
 * never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * View binding for bottom_sheet_upgrade_plan.
 */
public final class BottomSheetUpgradePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Private: instances come only from bind, after the button lookup has succeeded.
   */
  private BottomSheetUpgradePlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps whatever layout params the
    // layout file alone gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given; the parent only supplies
    // layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_upgrade_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUpgradePlanBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the button
      // was already found.
      return new BottomSheetUpgradePlanBinding((ConstraintLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the bottom_sheet_can_copy_post layout and keeps typed references to its
 * ConstraintLayout root and its dismiss button. Both inflate overloads end in bind, which looks
 * the button up once and throws if it is absent, so a binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * View binding for bottom_sheet_can_copy_post.
 */
public final class BottomSheetCanCopyPostBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this same object every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dismissButton;

  private BottomSheetCanCopyPostBinding(@NonNull ConstraintLayout rootView, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCanCopyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCanCopyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // left to addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_can_copy_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCanCopyPostBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new BottomSheetCanCopyPostBinding((ConstraintLayout) rootView, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

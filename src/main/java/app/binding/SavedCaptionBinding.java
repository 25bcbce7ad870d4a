/*
 * Binds the saved-caption screen layout, whose ConstraintLayout root holds a FrameLayout body
 * container. The one-argument inflate creates the layout without a parent, and the three-argument
 * form also lets the caller attach it. Both end in bind, which requires container_body and throws
 * a NullPointerException naming it if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class SavedCaptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerBody;

  // The root layout, also exposed as a public field.
  @NonNull
  public final ConstraintLayout rootLayout;

  private SavedCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerBody, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.rootLayout = rootLayout;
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
  public static SavedCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent to build layout params from,
    // and attach is false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saved_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCaptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout, so both refer
      // to the same object.
      return new SavedCaptionBinding((ConstraintLayout) rootView, containerBody,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

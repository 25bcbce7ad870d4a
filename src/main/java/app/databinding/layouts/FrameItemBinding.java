/*
 * Wraps a layout whose root is a FrameLayout with no child views to look up. inflate loads
 * LayoutIds.frameItem, adds it to the parent when asked, and hands it to bind, which only checks
 * for null and casts.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.aspect.LayoutIds;

public final class FrameItemBinding {
  @NonNull
  private final FrameLayout rootView;

  private FrameItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand. When attachToParent
    // is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.frameItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FrameItemBinding((FrameLayout) rootView);
  }
}

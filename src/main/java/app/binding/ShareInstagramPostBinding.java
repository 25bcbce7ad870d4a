/*
 * Binds a screen whose root is a CoordinatorLayout holding a FrameLayout body. inflate loads the
 * layout detached, attaches it only on request, and calls bind. bind looks up the body by ID and
 * throws a NullPointerException naming that ID if it is absent. It then reuses the root as the
 * coordinatorLayout field, so that field and getRootView always return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class ShareInstagramPostBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerBody;

  /**
   * The same instance as rootView, set by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ShareInstagramPostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerBody, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.coordinatorLayout = coordinatorLayout;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ShareInstagramPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareInstagramPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_instagram_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareInstagramPostBinding bind(@NonNull View rootView) {
    int id;
    // Only the container_body lookup can break out of this block, so the error message can only
    // ever name that ID.
    missingId: {
      id = R.id.container_body;
      FrameLayout containerBody = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call, and both give the same object. A
      // root that is not a CoordinatorLayout throws a ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ShareInstagramPostBinding((CoordinatorLayout) rootView, containerBody,
          coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

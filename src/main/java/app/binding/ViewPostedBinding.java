/*
 * Typed view holder for the activity_view_posted layout: a FrameLayout body, a loading scrim View
 * and a ProgressBar under a CoordinatorLayout root, which is also exposed as coordinatorLayout.
 * inflate builds the tree, and bind resolves the three child IDs in order and throws naming the
 * first missing one, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import me.draviza.latergramme.R;

public final class ViewPostedBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View loadingScrim;

  @NonNull
  public final ProgressBar progressBar;

  private ViewPostedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerBody, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View loadingScrim, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingScrim = loadingScrim;
    this.progressBar = progressBar;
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
  public static ViewPostedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_body;
      FrameLayout containerBody = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // The root is cast only after containerBody is found; a root of the wrong type throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.loading_scrim;
      // The scrim is kept as a plain View, so no cast can fail for it.
      View loadingScrim = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingScrim == null) {
        break missingId;
      }

      // The progress bar ID comes from another module's R class, so the layout must use that
      // module's ID for the lookup to succeed.
      id = com.ralbelia.android.core.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewPostedBinding((CoordinatorLayout) rootView, containerBody, coordinatorLayout,
          loadingScrim, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

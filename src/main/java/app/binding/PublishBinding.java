/*
 * Binds an activity layout with a coordinator root that nests two included layouts and a body
 * frame. bind finds each included root by ID and wraps it through that layout's own binding class,
 * so progressBar and toolbar are nested holders rather than views. The body frame is found by
 * direct lookup, and the coordinator field reuses the root. Any missing ID aborts with a
 * NullPointerException naming it.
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

public final class PublishBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final ToolbarAppBarBinding toolbar;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final CoordinatorLayout coordinator;

  private PublishBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBarBinding progressBar, @NonNull ToolbarAppBarBinding toolbar,
      @NonNull FrameLayout containerBody, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.containerBody = containerBody;
    this.coordinator = coordinator;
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
  public static PublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.activity_publish_progress_bar;
      // This is kept as a plain View and handed to ProgressBarBinding.bind, which interprets the
      // root of the included layout.
      View activityPublishProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPublishProgressBar == null) {
        break missingId;
      }
      // Any exception thrown by ProgressBarBinding.bind propagates out of this method unchanged,
      // since nothing here catches it.
      ProgressBarBinding progressBar = ProgressBarBinding.bind(activityPublishProgressBar);

      id = R.id.activity_publish_tool_bar;
      View activityPublishToolBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPublishToolBar == null) {
        break missingId;
      }
      ToolbarAppBarBinding toolbar = ToolbarAppBarBinding.bind(activityPublishToolBar);

      id = R.id.container_body;
      FrameLayout containerBody = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // This is the same object as rootView, exposed under a second name; there is no lookup, so
      // there is no failure case.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new PublishBinding((CoordinatorLayout) rootView, progressBar, toolbar, containerBody,
          coordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

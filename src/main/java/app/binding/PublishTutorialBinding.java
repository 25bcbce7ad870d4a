/*
 * Binds activity_publish_tutorial, a CoordinatorLayout with a FrameLayout body and an included
 * progress bar layout. inflate builds the tree, with or without a parent, and hands it to bind.
 * bind finds the body, reuses the root as contentLayout, then wraps the progress bar in a nested
 * ProgressBarBinding, throwing for the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class PublishTutorialBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * A nested binding for the included progress bar layout, not the bar view itself.
   */
  @NonNull
  public final ProgressBarBinding widgetProgressBar;

  private PublishTutorialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerBody, @NonNull CoordinatorLayout contentLayout,
      @NonNull ProgressBarBinding widgetProgressBar) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.contentLayout = contentLayout;
    this.widgetProgressBar = widgetProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. When attachToParent is true the root
    // is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_publish_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTutorialBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // The same object as rootView. The cast comes before the progress-bar lookup, so a wrong
      // root type throws ClassCastException first.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.widget_progress_bar;
      // Found as a plain View because it is the root of an included layout. ProgressBarBinding
      // gives typed access to its contents.
      View widgetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgressBar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always gets a non-null view.
      ProgressBarBinding binding_widgetProgressBar = ProgressBarBinding.bind(widgetProgressBar);

      return new PublishTutorialBinding((CoordinatorLayout) rootView, containerBody, contentLayout,
          binding_widgetProgressBar);
    }
    // Example: if container_body is missing, the method breaks out at once and the progress bar is
    // never looked up. The message ends in ":id/container_body".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

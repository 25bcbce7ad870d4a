/*
 * Binds the activity_refresh_facebook_connection layout, whose only required child is a
 * FragmentContainerView. inflate builds the tree and passes its root to bind. bind either returns
 * a binding that holds the ConstraintLayout root and that container, or throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import me.draviza.latergramme.R;

public final class ActivityRefreshFacebookConnectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the container view; the fragment it hosts is not reached through this binding.
   */
  @NonNull
  public final FragmentContainerView autopublishInstagramNavFragment;

  private ActivityRefreshFacebookConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView autopublishInstagramNavFragment) {
    this.rootView = rootView;
    this.autopublishInstagramNavFragment = autopublishInstagramNavFragment;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityRefreshFacebookConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshFacebookConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params that match the parent without attaching.
    // addView below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_refresh_facebook_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshFacebookConnectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before the lookup, so the code after the block can name the missing view by its
      // resource name.
      id = R.id.autopublish_instagram_nav_fragment;
      FragmentContainerView autopublishInstagramNavFragment = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autopublishInstagramNavFragment == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, else
      // ClassCastException.
      return new ActivityRefreshFacebookConnectionBinding((ConstraintLayout) rootView,
          autopublishInstagramNavFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

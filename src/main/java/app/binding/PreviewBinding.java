/*
 * Binds the activity_preview layout: a CoordinatorLayout root that holds a FragmentContainerView.
 * The inflate overloads build the tree and call bind, which checks the one child ID and throws if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class PreviewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView bodyContainer;

  /**
   * The same object as the root. It is taken from rootView rather than looked up by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private PreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView bodyContainer, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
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

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView only when attachToParent
    // is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_body;
      FragmentContainerView bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      // The root is itself the coordinator, so no lookup or null check is needed. This cast and
      // the one on the next line refer to the same view.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new PreviewBinding((CoordinatorLayout) rootView, bodyContainer, coordinatorLayout);
    }
    // Reached only when container_body is missing, since that is the only ID checked.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

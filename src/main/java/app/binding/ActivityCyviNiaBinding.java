/*
 * Wraps the views of R.layout.activity_social_sets in one object. inflate builds the view tree and
 * passes its root to bind. bind looks up a RecyclerView and a Toolbar by ID and keeps them, with
 * the root, in final fields. If either view is missing, bind throws a NullPointerException naming
 * that ID, so a binding that is returned holds both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityCyviNiaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cyviNiaRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCyviNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cyviNiaRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cyviNiaRecyclerView = cyviNiaRecyclerView;
    this.toolbar = toolbar;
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
  public static ActivityCyviNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyviNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the parent can still supply layout params without the root
    // being attached. The root is added by hand below only when asked. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_social_sets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyviNiaBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labeled block
    // leaves id naming the first view not found. For example, if the RecyclerView is found but the
    // toolbar is not, id ends as R.id.toolbar.
    missingId: {
      id = R.id.social_sets_recycler_view;
      RecyclerView cyviNiaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cyviNiaRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityCyviNiaBinding((ConstraintLayout) rootView, cyviNiaRecyclerView,
          toolbar);
    }
    // getResourceName turns the numeric ID into the "package:id/entry" form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

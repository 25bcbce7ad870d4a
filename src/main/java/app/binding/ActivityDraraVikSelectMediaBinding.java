/*
 * Binds the activity_quick_schedule_select_media layout, whose root is a CoordinatorLayout holding
 * a post button, a container, a body frame and a toolbar. inflate creates the tree and hands it to
 * bind, which looks up each child in order and either returns a filled binding or throws a
 * NullPointerException naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityDraraVikSelectMediaBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button draraVikPostButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout containerBody;

  /**
   * Same object as rootView; bind casts the root once for this field and again for the constructor
   * call.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDraraVikSelectMediaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button draraVikPostButton, @NonNull ConstraintLayout container,
      @NonNull FrameLayout containerBody, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.draraVikPostButton = draraVikPostButton;
    this.container = container;
    this.containerBody = containerBody;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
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
  public static ActivityDraraVikSelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDraraVikSelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent only supplies
    // layout params, and the root is added to it by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quick_schedule_select_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDraraVikSelectMediaBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.button_quick_schedule_post;
      Button draraVikPostButton = ViewBindings.findChildViewById(rootView, id);
      if (draraVikPostButton == null) {
        break missingId;
      }

      // This id is taken from com.ralbelia.android.core.R rather than the app's R, so the
      // container in the layout must use that resource.
      id = com.ralbelia.android.core.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so when the button, container or body is missing,
      // the NullPointerException is thrown before the root's type is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDraraVikSelectMediaBinding((CoordinatorLayout) rootView,
          draraVikPostButton, container, containerBody, coordinatorLayout, toolbar);
    }
    // id holds the value set just before the failing lookup; with only the toolbar absent it
    // equals R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

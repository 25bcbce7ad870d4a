/*
 * Gives typed access to the views of the media order list layout. inflate reads the layout
 * resource and hands its root to bind, which looks up the toolbar and the recycler view by id and
 * builds the holder. The toolbar is wrapped in its own AppBarToolbarBinding rather than kept as a
 * raw view. A failed lookup ends in a NullPointerException naming the missing resource, so a
 * returned instance has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMediaOrderBinding {

  /**
   * The view bind received, cast to CoordinatorLayout; it is only reachable through getRootView
   * and getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarToolbarBinding activityMediaOrderToolbar;

  public final RecyclerView mediaOrderRecyclerView;

  private ActivityMediaOrderBinding(final CoordinatorLayout rootView,
      final AppBarToolbarBinding activityMediaOrderToolbar,
      final RecyclerView mediaOrderRecyclerView) {
    this.rootView = rootView;
    this.activityMediaOrderToolbar = activityMediaOrderToolbar;
    this.mediaOrderRecyclerView = mediaOrderRecyclerView;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static ActivityMediaOrderBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  public static ActivityMediaOrderBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The third argument is always false, so inflate returns the inflated view itself rather than
    // the parent, and bind gets the right root either way. With attachToParent true the parent
    // must be non-null, or addView throws.
    final View root = inflater.inflate(R.layout.activity_media_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMediaOrderBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_media_order_toolbar;
      final View activityMediaOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityMediaOrderToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the recycler view is looked up, so any failure inside this
      // call comes first.
      final AppBarToolbarBinding binding_activityMediaOrderToolbar = AppBarToolbarBinding.bind(activityMediaOrderToolbar);

      id = R.id.media_order_recycler_view;
      RecyclerView mediaOrderRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaOrderRecyclerView == null) {
        break missingId;
      }

      return new ActivityMediaOrderBinding((CoordinatorLayout) rootView,
          binding_activityMediaOrderToolbar, mediaOrderRecyclerView);
    }
    // Reached only by a break, with id holding the lookup that failed. If the toolbar is found but
    // the recycler view is not, id is R.id.media_order_recycler_view and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

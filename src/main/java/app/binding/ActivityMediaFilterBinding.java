/*
 * Wraps the views of R.layout.activity_media_filter, whose root is a CoordinatorLayout. inflate
 * builds the tree and passes it to bind. bind collects an AppBarLayout, an apply button, a
 * RecyclerView, a SwipeRefreshLayout and a MaterialToolbar by ID, and takes the coordinator layout
 * from the root itself. A binding is returned only when every lookup succeeds. Otherwise a
 * NullPointerException names the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

public final class ActivityMediaFilterBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button applyFiltersButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMediaFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button applyFiltersButton,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.applyFiltersButton = applyFiltersButton;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
  public static ActivityMediaFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached. The addView
    // below attaches it only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break out of this block leaves id naming the
    // view that was missing. For example, if the app bar and button are found but the recycler
    // view is not, id ends as R.id.recycler_view_media_filter.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_apply_filters;
      Button applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      id = R.id.recycler_view_media_filter;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The coordinator layout is the root view itself, cast rather than searched for, so it needs
      // no child ID. The cast throws ClassCastException if the root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as coordinatorLayout, so both fields refer to
      // one view.
      return new ActivityMediaFilterBinding((CoordinatorLayout) rootView, appBarLayout,
          applyFiltersButton, recyclerView, coordinatorLayout, swipeRefreshLayout, toolbar);
    }
    // getResourceName gives the "package:id/entry" form, which is used for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

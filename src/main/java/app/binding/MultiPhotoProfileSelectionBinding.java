/*
 * Binds a CoordinatorLayout screen made of an included toolbar layout and a RecyclerView. inflate
 * builds the tree and calls bind. bind locates the toolbar's root view, wraps it with
 * AppBarToolbarBinding.bind, then finds the recycler view, throwing with the id of the first view
 * it cannot find. The root is available both from getRootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class MultiPhotoProfileSelectionBinding {
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding built from the included toolbar's root, not the toolbar view itself.
   */
  public final AppBarToolbarBinding activityProfileSelectionToolbar;

  /**
   * Same object as rootView. bind casts the root and stores it under both names.
   */
  public final CoordinatorLayout contentLayout;

  public final RecyclerView multiPhotoRecyclerView;

  private MultiPhotoProfileSelectionBinding(CoordinatorLayout rootView,
      AppBarToolbarBinding activityProfileSelectionToolbar, CoordinatorLayout contentLayout,
      RecyclerView multiPhotoRecyclerView) {
    this.rootView = rootView;
    this.activityProfileSelectionToolbar = activityProfileSelectionToolbar;
    this.contentLayout = contentLayout;
    this.multiPhotoRecyclerView = multiPhotoRecyclerView;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static MultiPhotoProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiPhotoProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_photo_profile_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiPhotoProfileSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.activity_profile_selection_toolbar;
      // Found as a plain View because only the included layout's root is needed. The nested
      // binding is built from it on the next line, once it is known to be non-null.
      View activityProfileSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileSelectionToolbar == null) {
        break missingId;
      }
      // Runs before the recycler view lookup, so this nested bind happens even when
      // multi_photo_recycler_view later turns out to be missing.
      AppBarToolbarBinding binding_activityProfileSelectionToolbar = AppBarToolbarBinding.bind(activityProfileSelectionToolbar);

      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.multi_photo_recycler_view;
      RecyclerView multiPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multiPhotoRecyclerView == null) {
        break missingId;
      }

      return new MultiPhotoProfileSelectionBinding((CoordinatorLayout) rootView,
          binding_activityProfileSelectionToolbar, contentLayout, multiPhotoRecyclerView);
    }
    // id still holds the id assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

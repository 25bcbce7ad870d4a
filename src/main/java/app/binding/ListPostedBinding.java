/*
 * Gives typed access to a RecyclerView and its SwipeRefreshLayout in the fragment_list_posted
 * layout, whose root is a FrameLayout. inflate builds the tree and calls bind, which resolves both
 * views and throws if either one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.core.R;

public final class ListPostedBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ListPostedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same FrameLayout as getRootView, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ListPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The imported R belongs to another module, so the layout, and the swipe ID below, are named
    // through the app's fully qualified R class.
    View root = inflater.inflate(me.draviza.latergramme.R.layout.fragment_list_posted, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPostedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the imported module R class, so the RecyclerView in the layout must use
      // that shared ID.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ListPostedBinding((FrameLayout) rootView, recyclerView, swipeRefreshLayout);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

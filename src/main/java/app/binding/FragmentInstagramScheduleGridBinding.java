/*
 * Gives typed access to the schedule grid layout's progress bar, schedule recycler view and swipe
 * refresh container. inflate reads the layout resource and passes its root to bind, which finds
 * the three views by id in order and builds the holder only when all exist. The first missing view
 * ends the search with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentInstagramScheduleGridBinding {

  /**
   * The view bind received, cast to FrameLayout; reachable through getRootView and getRoot.
   */
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView scheduleRecycler;

  public final SwipeRefreshLayout swipeRefresh;

  private FragmentInstagramScheduleGridBinding(final FrameLayout rootView,
      final ProgressBar progressBar, final RecyclerView scheduleRecycler,
      final SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scheduleRecycler = scheduleRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  /**
   * The sole inflate overload; a null parent is allowed only with attachToParent false, since
   * addView runs on the parent otherwise.
   */
  public static FragmentInstagramScheduleGridBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_instagram_schedule_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInstagramScheduleGridBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is fragment_progress_bar and the field is progressBar; both names must stay in step
      // with the layout.
      id = R.id.fragment_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The recycler is found by the ig_schedule_recycler_view id but exposed as scheduleRecycler.
      id = R.id.ig_schedule_recycler_view;
      RecyclerView scheduleRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentInstagramScheduleGridBinding((FrameLayout) rootView, progressBar,
          scheduleRecycler, swipeRefresh);
    }
    // Reached by break with id left at the lookup that failed, so the message names exactly one
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

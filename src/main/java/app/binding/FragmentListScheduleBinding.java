/*
 * Binds a list layout whose FrameLayout root holds a progress bar, a RecyclerView, a
 * SwipeRefreshLayout and an included status filter layout. bind finds each child in order; the
 * included layout is found as a plain View and wrapped in its own PostStatusFilterBinding before
 * the swipe refresh lookup. The first missing id throws a NullPointerException naming it,
 * otherwise the holder is returned with all four references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentListScheduleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested view binding for the included layout, not a view; its views are reached through this
   * object.
   */
  @NonNull
  public final PostStatusFilterBinding scheduledPublishedGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentListScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull PostStatusFilterBinding scheduledPublishedGroup,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scheduledPublishedGroup = scheduledPublishedGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentListScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout's root; passing attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListScheduleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first miss, id names it in the error.
    int id;
    missingId: {
      // The progressBar field is looked up under fragment_progress_bar, so the layout must use
      // that id.
      id = R.id.fragment_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The recycler view id comes from a different R class than the other ids here.
      id = com.ralbelia.android.core.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scheduled_published_group;
      // The include is checked only for presence here; its own children are handled by
      // PostStatusFilterBinding.bind.
      View scheduledPublishedGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPublishedGroup == null) {
        break missingId;
      }
      // Runs before the swipe refresh lookup, so a failure inside this call surfaces before a
      // missing swipe_refresh_layout would.
      PostStatusFilterBinding binding_scheduledPublishedGroup = PostStatusFilterBinding.bind(scheduledPublishedGroup);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentListScheduleBinding((FrameLayout) rootView, progressBar, recyclerView,
          binding_scheduledPublishedGroup, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

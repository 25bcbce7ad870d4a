/*
 * Binds the fragment_instagram_schedule_list layout, a FrameLayout root holding a progress bar, a
 * swipe-refresh container, a RecyclerView and a nested group bound through
 * PostStatusFilterBinding. inflate builds the tree and passes it to bind, which looks up four
 * children in order and throws a NullPointerException naming the first one it cannot find. The
 * nested group is bound as soon as its view is found, before the swipe-refresh lookup.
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

/**
 * Binding for the fragment_instagram_schedule_list layout { fragment_progress_bar,
 * recycler_view, scheduled_published_group, swipe_refresh_layout}
 */
public final class ScheduledListBinding {
  private final FrameLayout root;

  /**
   * Looked up under fragment_progress_bar; the field name differs from the id.
   */
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final PostStatusFilterBinding scheduledPublishedGroup;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private ScheduledListBinding(
      @NonNull FrameLayout root,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull PostStatusFilterBinding scheduledPublishedGroup,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scheduledPublishedGroup = scheduledPublishedGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ScheduledListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout itself, which bind casts; attaching
    // later with addView needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_instagram_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ScheduledListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Resolves against com.ralbelia.android.core.R. The layout must use the core module's
      // recycler_view id, not an app-level one.
      id = com.ralbelia.android.core.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scheduled_published_group;
      View scheduledPublishedGroupView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPublishedGroupView == null) {
        break missingId;
      }
      // Delegates the inner views to PostStatusFilterBinding; a failure there surfaces as that
      // class's exception, and swipe_refresh_layout is then not checked.
      PostStatusFilterBinding scheduledPublishedGroup =
          PostStatusFilterBinding.bind(scheduledPublishedGroupView);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type passes every id
      // check and then throws ClassCastException.
      return new ScheduledListBinding(
          (FrameLayout) rootView,
          progressBar,
          recyclerView,
          scheduledPublishedGroup,
          swipeRefreshLayout);
    }
    // id holds the first unresolved lookup; for example, a layout without recycler_view reports
    // that name after fragment_progress_bar has resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_media, a CoordinatorLayout screen with an app bar, an error banner with a title
 * and dismiss text, a create-post button, a swipe-to-refresh list and an included media usage
 * filter. inflate builds the tree and passes it to bind. bind checks the required IDs in order and
 * wraps the included filter in its own nested binding. It returns a holder only once every view is
 * found, and otherwise throws with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.draviza.latergramme.R;

public final class MediaFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bannerErrorTitle;

  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final Button buttonCreatePost;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout errorHandlingBanner;

  /**
   * Holds a nested binding object for the included filter layout rather than a raw View.
   */
  @NonNull
  public final MediaUsageBinding mediaUsageFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MediaFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bannerErrorTitle,
      @NonNull TextView btnGotIt, @NonNull Button buttonCreatePost,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout errorHandlingBanner,
      @NonNull MediaUsageBinding mediaUsageFilter, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerErrorTitle = bannerErrorTitle;
    this.btnGotIt = btnGotIt;
    this.buttonCreatePost = buttonCreatePost;
    this.coordinatorLayout = coordinatorLayout;
    this.errorHandlingBanner = errorHandlingBanner;
    this.mediaUsageFilter = mediaUsageFilter;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_error_title;
      TextView bannerErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerErrorTitle == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.button_create_post;
      Button buttonCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePost == null) {
        break missingId;
      }

      // This is the root cast rather than a lookup. Because it sits mid-sequence, a wrong root
      // type throws ClassCastException before the banner and later views are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.error_handling_banner;
      ConstraintLayout errorHandlingBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlingBanner == null) {
        break missingId;
      }

      id = R.id.media_usage_filter;
      // Found as a plain View because it is the root of an included layout. Typed access to its
      // children comes from the nested binding built next.
      View mediaUsageFilter = ViewBindings.findChildViewById(rootView, id);
      if (mediaUsageFilter == null) {
        break missingId;
      }
      // Runs only after the null check, so MediaUsageBinding.bind receives a real view. The rest
      // of this method continues only if that call returns.
      MediaUsageBinding binding_mediaUsageFilter = MediaUsageBinding.bind(mediaUsageFilter);

      // This ID belongs to another module's R class, but it is searched for under this root like
      // the others.
      id = com.ralbelia.android.core.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded. The root itself is passed twice, as
      // rootView and as coordinatorLayout.
      return new MediaFragmentBinding((CoordinatorLayout) rootView, appBarLayout, bannerErrorTitle,
          btnGotIt, buttonCreatePost, coordinatorLayout, errorHandlingBanner,
          binding_mediaUsageFilter, recyclerView, swipeRefreshLayout);
    }
    // Example: if swipe_refresh_layout is absent, every earlier view was found but no holder is
    // built. The message ends in ":id/swipe_refresh_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

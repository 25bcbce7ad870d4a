/*
 * Wraps the fragment_default_schedule_host layout, rooted in a NestedCoordinatorLayout, so callers
 * reach its app bar, post-limit texts, dividers, tab strip and view pager through typed final
 * fields. inflate builds the view tree and hands it to bind. bind finds each required child in a
 * fixed order and keeps the current ID in one local, so the first absent view can be reported. An
 * instance only holds view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbelia.ui.widgets.NestedAppBarLayout;
import com.ralbelia.ui.widgets.NestedCoordinatorLayout;

import me.draviza.latergramme.R;
import me.draviza.latergramme.ui.widgets.ReadyToPostView;

public final class DefaultScheduleHostBinding implements ViewBinding {
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final NestedAppBarLayout appBarLayoutReadyToPost;

  @NonNull
  public final View downDividerView;

  @NonNull
  public final TextView profilePostsLeftTv;

  @NonNull
  public final ReadyToPostView readyToPostView;

  /**
   * This is the same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final NestedCoordinatorLayout containerLayout;

  @NonNull
  public final TextView seePostsLeftTv;

  @NonNull
  public final ConstraintLayout showPostLimitLayout;

  @NonNull
  public final TabLayout tabLayoutScheduleType;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final ViewPager viewPagerScheduleType;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of an instance is
   * null.
   */
  private DefaultScheduleHostBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull NestedAppBarLayout appBarLayoutReadyToPost, @NonNull View downDividerView,
      @NonNull TextView profilePostsLeftTv, @NonNull ReadyToPostView readyToPostView,
      @NonNull NestedCoordinatorLayout containerLayout, @NonNull TextView seePostsLeftTv,
      @NonNull ConstraintLayout showPostLimitLayout, @NonNull TabLayout tabLayoutScheduleType,
      @NonNull View topDividerView, @NonNull ViewPager viewPagerScheduleType) {
    this.rootView = rootView;
    this.appBarLayoutReadyToPost = appBarLayoutReadyToPost;
    this.downDividerView = downDividerView;
    this.profilePostsLeftTv = profilePostsLeftTv;
    this.readyToPostView = readyToPostView;
    this.containerLayout = containerLayout;
    this.seePostsLeftTv = seePostsLeftTv;
    this.showPostLimitLayout = showPostLimitLayout;
    this.tabLayoutScheduleType = tabLayoutScheduleType;
    this.topDividerView = topDividerView;
    this.viewPagerScheduleType = viewPagerScheduleType;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultScheduleHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attachment happens by hand, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_default_schedule_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultScheduleHostBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. That is why the root-typed field further down is a cast rather than a lookup.
      id = R.id.app_bar_layout_ready_to_post;
      NestedAppBarLayout appBarLayoutReadyToPost = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutReadyToPost == null) {
        break missingId;
      }

      id = R.id.down_divider_view;
      View downDividerView = ViewBindings.findChildViewById(rootView, id);
      if (downDividerView == null) {
        break missingId;
      }

      id = R.id.profile_posts_left_tv;
      TextView profilePostsLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (profilePostsLeftTv == null) {
        break missingId;
      }

      id = R.id.ready_to_post_view;
      ReadyToPostView readyToPostView = ViewBindings.findChildViewById(rootView, id);
      if (readyToPostView == null) {
        break missingId;
      }

      // This is a cast rather than a lookup because it is the root. It sits between lookups, so a
      // root of the wrong type throws ClassCastException before the remaining views are checked.
      NestedCoordinatorLayout containerLayout = (NestedCoordinatorLayout) rootView;

      id = R.id.see_posts_left_tv;
      TextView seePostsLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (seePostsLeftTv == null) {
        break missingId;
      }

      id = R.id.show_post_limit_layout;
      ConstraintLayout showPostLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPostLimitLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_schedule_type;
      TabLayout tabLayoutScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutScheduleType == null) {
        break missingId;
      }

      id = R.id.top_divider_view;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = R.id.view_pager_schedule_type;
      ViewPager viewPagerScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerScheduleType == null) {
        break missingId;
      }

      // Any failed lookup above breaks out past this return. An instance therefore exists only
      // when all nine child views were found.
      return new DefaultScheduleHostBinding((NestedCoordinatorLayout) rootView,
          appBarLayoutReadyToPost, downDividerView, profilePostsLeftTv, readyToPostView,
          containerLayout, seePostsLeftTv, showPostLimitLayout, tabLayoutScheduleType,
          topDividerView, viewPagerScheduleType);
    }
    // Only the first missing view is reported. If both see_posts_left_tv and top_divider_view are
    // absent, id holds R.id.see_posts_left_tv and the message ends in ":id/see_posts_left_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

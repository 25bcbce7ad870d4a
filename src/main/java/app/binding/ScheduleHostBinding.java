/*
 * Binds the fragment_instagram_schedule_host layout, rooted at a NestedCoordinatorLayout, exposing
 * its nested app bar, ReadyToPostView, two TextViews, dividers, a TabLayout and a ViewPager.
 * inflate builds the tree and hands its root to bind, which looks up nine children by id in a
 * fixed order and stops at the first absent one with a NullPointerException naming it. Only when
 * all nine resolve does the private constructor store them, along with the root twice. No method
 * changes the references afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralbelia.ui.widgets.NestedAppBarLayout;
import com.ralbelia.ui.widgets.NestedCoordinatorLayout;

import me.draviza.latergramme.R;
import me.draviza.latergramme.ui.widgets.ReadyToPostView;

/** Binding for the fragment_instagram_schedule_host layout. */
public final class ScheduleHostBinding {
  private final NestedCoordinatorLayout root;

  /**
   * Found under the id app_bar_layout_ready_to_post, which differs from the field name, so
   * renaming the id in the layout means updating bind.
   */
  public final NestedAppBarLayout appBarLayout;

  public final View downDividerView;

  public final TextView profilePostsLeftTv;

  public final ReadyToPostView readyToPostView;

  /**
   * Same object as root; bind casts rootView once for this field and again for the constructor's
   * first argument.
   */
  public final NestedCoordinatorLayout coordinatorLayout;

  public final TextView seePostsLeftTv;

  public final ConstraintLayout showPostLimitLayout;

  public final TabLayout tabLayoutScheduleType;

  public final View topDividerView;

  public final ViewPager viewPagerScheduleType;

  private ScheduleHostBinding(
      @NonNull NestedCoordinatorLayout root,
      @NonNull NestedAppBarLayout appBarLayout,
      @NonNull View downDividerView,
      @NonNull TextView profilePostsLeftTv,
      @NonNull ReadyToPostView readyToPostView,
      @NonNull NestedCoordinatorLayout coordinatorLayout,
      @NonNull TextView seePostsLeftTv,
      @NonNull ConstraintLayout showPostLimitLayout,
      @NonNull TabLayout tabLayoutScheduleType,
      @NonNull View topDividerView,
      @NonNull ViewPager viewPagerScheduleType) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.downDividerView = downDividerView;
    this.profilePostsLeftTv = profilePostsLeftTv;
    this.readyToPostView = readyToPostView;
    this.coordinatorLayout = coordinatorLayout;
    this.seePostsLeftTv = seePostsLeftTv;
    this.showPostLimitLayout = showPostLimitLayout;
    this.tabLayoutScheduleType = tabLayoutScheduleType;
    this.topDividerView = topDividerView;
    this.viewPagerScheduleType = viewPagerScheduleType;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public NestedCoordinatorLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ScheduleHostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind requires; a true attachToParent then adds it with addView and needs a non-null parent.
    View view = inflater.inflate(R.layout.fragment_instagram_schedule_host, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ScheduleHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout_ready_to_post;
      NestedAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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
      // The result is cast to ReadyToPostView at this assignment, so a view with this id but a
      // different class throws ClassCastException rather than reporting an absent id.
      ReadyToPostView readyToPostView = ViewBindings.findChildViewById(rootView, id);
      if (readyToPostView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException after
      // the first four ids have already been checked.
      NestedCoordinatorLayout coordinatorLayout = (NestedCoordinatorLayout) rootView;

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
      // The last lookup; an absent ViewPager means all eight earlier ids resolved before the
      // break.
      ViewPager viewPagerScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerScheduleType == null) {
        break missingId;
      }

      return new ScheduleHostBinding(
          (NestedCoordinatorLayout) rootView,
          appBarLayout,
          downDividerView,
          profilePostsLeftTv,
          readyToPostView,
          coordinatorLayout,
          seePostsLeftTv,
          showPostLimitLayout,
          tabLayoutScheduleType,
          topDividerView,
          viewPagerScheduleType);
    }
    // id holds the lookup that broke out; for example, if show_post_limit_layout is absent, the
    // message names it and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

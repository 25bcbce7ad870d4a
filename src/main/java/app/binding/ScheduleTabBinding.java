/*
 * Binds the fragment_schedule_tab layout: a CoordinatorLayout root containing an AppBarLayout, a
 * CenteredTabLayout and a ViewPager. inflate creates the tree and calls bind. bind resolves the
 * three child IDs, takes the coordinator from the root itself, and throws on the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbelia.ui.CenteredTabLayout;

import me.draviza.latergramme.R;

public final class ScheduleTabBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Refers to the root view itself, so no ID lookup is made for it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A CenteredTabLayout from the imported UI package, resolved from tab_layout_social_profiles.
   */
  @NonNull
  public final CenteredTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ScheduleTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CenteredTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * The only inflate overload here, so callers always supply the parent argument. It must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout_social_profiles;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast between two lookups without a check, since the root is the coordinator. If rootView
      // is of another type, this throws before the tab layout and pager are searched for.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.tab_layout_social_profiles;
      CenteredTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_social_profiles;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new ScheduleTabBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout,
          tabLayout, viewPager);
    }
    // Example: if view_pager_social_profiles is missing, the app bar and tab lookups pass, the
    // pager lookup breaks with id holding that ID, and the message names it.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

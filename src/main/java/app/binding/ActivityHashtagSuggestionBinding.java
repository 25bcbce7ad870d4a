/*
 * Wraps the activity_hashtag_suggestion layout in one object that has a typed, final field for
 * each required view. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up nine children by id, in a fixed order, and then calls the private constructor. A caller
 * gets either a binding with every field set, or a NullPointerException that names the first id
 * not found. The root must be a ConstraintLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.draviza.latergramme.R;

public final class ActivityHashtagSuggestionBinding {
  /**
   * The root stays private, and callers reach it through getRootLayout or getRoot, which both
   * return this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerErrorContent;

  @NonNull
  public final TextView bannerErrorTitle;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ProgressBar hashtagSuggestionLoader;

  @NonNull
  public final ConstraintLayout hashtagSuggestionSearchErrorContainer;

  @NonNull
  public final View hashtagTopViewDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so instances come only from bind after every view has been found;
   * the constructor itself checks nothing.
   */
  private ActivityHashtagSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerErrorContent, @NonNull TextView bannerErrorTitle,
      @NonNull TextView btnOk, @NonNull ProgressBar hashtagSuggestionLoader,
      @NonNull ConstraintLayout hashtagSuggestionSearchErrorContainer,
      @NonNull View hashtagTopViewDivider, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerErrorContent = bannerErrorContent;
    this.bannerErrorTitle = bannerErrorTitle;
    this.btnOk = btnOk;
    this.hashtagSuggestionLoader = hashtagSuggestionLoader;
    this.hashtagSuggestionSearchErrorContainer = hashtagSuggestionSearchErrorContainer;
    this.hashtagTopViewDivider = hashtagTopViewDivider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityHashtagSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHashtagSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type, while
    // false stops it from attaching; attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_hashtag_suggestion, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHashtagSuggestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first gap, so if both btn_ok and toolbar are
    // missing, the error names btn_ok.
    missingId: {
      id = R.id.banner_error_content;
      // Searches below the root, and the cast throws ClassCastException if the view with this id
      // is not a TextView.
      TextView bannerErrorContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerErrorContent == null) {
        break missingId;
      }

      id = R.id.banner_error_title;
      TextView bannerErrorTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerErrorTitle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_loader;
      ProgressBar hashtagSuggestionLoader = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionLoader == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_search_error_container;
      ConstraintLayout hashtagSuggestionSearchErrorContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionSearchErrorContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_top_view_divider;
      // The divider is kept as a plain View, so any view type under this id is accepted.
      View hashtagTopViewDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hashtagTopViewDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The root cast here fails with
      // ClassCastException if the layout's top view is of another type.
      return new ActivityHashtagSuggestionBinding((ConstraintLayout) rootView, bannerErrorContent,
          bannerErrorTitle, btnOk, hashtagSuggestionLoader, hashtagSuggestionSearchErrorContainer,
          hashtagTopViewDivider, tabLayout, toolbar, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

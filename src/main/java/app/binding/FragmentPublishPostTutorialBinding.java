/*
 * Gives typed access to the publish-post tutorial screen: finish and next buttons, a page
 * indicator, the bottom bar holding them and the ViewPager with the pages. inflate reads the
 * layout resource and hands its root to bind, which looks up five ids in turn and builds the
 * holder only when all are found. The first missing view stops the search and raises a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import me.draviza.latergramme.R;
import me.draviza.latergramme.tutorial.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentPublishPostTutorialBinding {

  /**
   * The view bind received, cast to CoordinatorLayout; reachable through getRootView and getRoot.
   */
  private final CoordinatorLayout rootView;

  public final Button buttonFinish;

  public final Button buttonNext;

  public final CirclePageIndicator circlePageIndicator;

  public final LinearLayout linearLayoutBottom;

  public final ViewPager viewpager;

  private FragmentPublishPostTutorialBinding(final CoordinatorLayout rootView,
      final Button buttonFinish, final Button buttonNext,
      final CirclePageIndicator circlePageIndicator,
      final LinearLayout linearLayoutBottom, final ViewPager viewpager) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.buttonNext = buttonNext;
    this.circlePageIndicator = circlePageIndicator;
    this.linearLayoutBottom = linearLayoutBottom;
    this.viewpager = viewpager;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPublishPostTutorialBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragmentPublishPostTutorialBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root rather than the
    // parent; attachToParent true then needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.fragment_publish_post_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPublishPostTutorialBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.circle_page_indicator;
      // The indicator class comes from the app's tutorial package, so the layout must declare that
      // exact class for this id.
      CirclePageIndicator circlePageIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.linear_layout_bottom;
      LinearLayout linearLayoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a CoordinatorLayout or the
      // cast throws.
      return new FragmentPublishPostTutorialBinding((CoordinatorLayout) rootView, buttonFinish,
          buttonNext, circlePageIndicator, linearLayoutBottom, viewpager);
    }
    // Reached by break with id at the failed lookup, for example R.id.viewpager when every earlier
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

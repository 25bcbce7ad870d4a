/*
 * Binds the activity_main layout: a confetti animation, bottom navigation with its pager, a
 * coordinator layout, a floating action button, an onboarding container, and an included
 * onboarding layout wrapped in its own binding. inflate builds the tree, optionally attaches it,
 * and passes the root to bind. bind checks each id in order and throws with the first missing id's
 * resource name. The included view is bound in turn by OnboardingBinding.bind, which can also
 * fail. The FrameLayout root is reused as mainFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralbelia.ui.widgets.BottomNavigationViewPager;

import me.draviza.latergramme.R;

public final class MainActivityBinding {
  /**
   * The root FrameLayout, the same object exposed as mainFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationConfetti;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final BottomNavigationViewPager bottomNavigationViewPager;

  @NonNull
  public final CoordinatorLayout coordinatorMainLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A nested binding for an included layout, so its children are reached through this field rather
   * than directly.
   */
  @NonNull
  public final OnboardingBinding onBoardingTourNewVariant;

  @NonNull
  public final FrameLayout onBoardingTourVariantContainer;

  private MainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationConfetti,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull BottomNavigationViewPager bottomNavigationViewPager,
      @NonNull CoordinatorLayout coordinatorMainLayout, @NonNull FrameLayout mainFrame,
      @NonNull FloatingActionButton fab, @NonNull OnboardingBinding onBoardingTourNewVariant,
      @NonNull FrameLayout onBoardingTourVariantContainer) {
    this.rootView = rootView;
    this.animationConfetti = animationConfetti;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewPager = bottomNavigationViewPager;
    this.coordinatorMainLayout = coordinatorMainLayout;
    this.mainFrame = mainFrame;
    this.fab = fab;
    this.onBoardingTourNewVariant = onBoardingTourNewVariant;
    this.onBoardingTourVariantContainer = onBoardingTourVariantContainer;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the root, for example as
    // an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent here gives the root no parent layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the first view not found in
      // this order.
      id = R.id.animation_confetti;
      LottieAnimationView animationConfetti = ViewBindings.findChildViewById(rootView, id);
      if (animationConfetti == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_pager;
      BottomNavigationViewPager bottomNavigationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewPager == null) {
        break missingId;
      }

      id = R.id.coordinator_main_layout;
      CoordinatorLayout coordinatorMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorMainLayout == null) {
        break missingId;
      }

      // The root itself is used, since the child search does not match the view it starts from; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The include is first found as a plain View, so only its presence is checked at this step.
      id = R.id.on_boarding_tour_new_variant;
      View onBoardingTourNewVariant = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTourNewVariant == null) {
        break missingId;
      }
      // Binding the include here checks its own required children; if one is missing, that call
      // throws, and the fab and container lookups are never reached.
      OnboardingBinding binding_onBoardingTourNewVariant = OnboardingBinding.bind(onBoardingTourNewVariant);

      id = R.id.on_boarding_tour_variant_container;
      FrameLayout onBoardingTourVariantContainer = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTourVariantContainer == null) {
        break missingId;
      }

      // Runs only after every lookup and the nested bind succeeded.
      return new MainActivityBinding((FrameLayout) rootView, animationConfetti,
          bottomNavigationView, bottomNavigationViewPager, coordinatorMainLayout, mainFrame, fab,
          binding_onBoardingTourNewVariant, onBoardingTourVariantContainer);
    }
    // Reports the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

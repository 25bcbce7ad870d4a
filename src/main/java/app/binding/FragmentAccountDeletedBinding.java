/*
 * Gives typed access to the account deleted screen's views: a Lottie confetti animation, heading
 * and description text, and three constraint guidelines. inflate reads the layout resource and
 * passes its root to bind, which looks up six ids in turn and builds the holder only if all are
 * found. A missing view stops the search and raises a NullPointerException naming its resource, so
 * returned instances never hold null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountDeletedBinding {

  /**
   * The view bind received, cast to ConstraintLayout; reachable through getRootView and getRoot.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView confettiAnimation;

  public final TextView descriptionTextView;

  public final Guideline guideline10;

  public final Guideline guideline8;

  public final Guideline guideline9;

  public final TextView headingTextView;

  private FragmentAccountDeletedBinding(final ConstraintLayout rootView,
      final LottieAnimationView confettiAnimation,
      final TextView descriptionTextView, final Guideline guideline10,
      final Guideline guideline8, final Guideline guideline9,
      final TextView headingTextView) {
    this.rootView = rootView;
    this.confettiAnimation = confettiAnimation;
    this.descriptionTextView = descriptionTextView;
    this.guideline10 = guideline10;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.headingTextView = headingTextView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  /**
   * The only inflate overload here, so callers must always supply a parent and the attach flag.
   * The parent may be null only when attachToParent is false.
   */
  public static FragmentAccountDeletedBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root rather than the parent;
    // addView then attaches it only when asked.
    final View root = inflater.inflate(R.layout.fragment_account_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountDeletedBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id is animation_confetti while the field is confettiAnimation; renaming
      // either side must keep this pairing.
      id = R.id.animation_confetti;
      LottieAnimationView confettiAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (confettiAnimation == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.guideline10;
      // The three guidelines are required as well, so removing any of them from the layout makes
      // bind throw even though nothing draws them.
      Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentAccountDeletedBinding((ConstraintLayout) rootView, confettiAnimation,
          descriptionTextView, guideline10, guideline8, guideline9, headingTextView);
    }
    // Reached by break with id at the failed lookup, for example R.id.guideline8 when guideline10
    // was found but guideline8 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

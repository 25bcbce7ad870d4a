/*
 * Binds post_compose_container, a ConstraintLayout holding a CustomViewPager and a progress
 * spinner, into a typed holder. inflate builds the views, with or without a parent, and passes
 * them to bind. bind checks the pager first, then the spinner. It returns a holder when both exist
 * and otherwise throws naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.utils.CustomViewPager;

import me.draviza.latergramme.R;

public final class TelroTraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewPager telroTraViewPager;

  @NonNull
  public final ProgressBar progressSpinner;

  private TelroTraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewPager telroTraViewPager, @NonNull ProgressBar progressSpinner) {
    this.rootView = rootView;
    this.telroTraViewPager = telroTraViewPager;
    this.progressSpinner = progressSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelroTraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelroTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root layout params. When attachToParent is true the root is added
    // by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.post_compose_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelroTraBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The field is named telroTraViewPager but is filled from R.id.post_compose_view_pager, so
      // the field name and the layout ID differ.
      id = R.id.post_compose_view_pager;
      CustomViewPager telroTraViewPager = ViewBindings.findChildViewById(rootView, id);
      if (telroTraViewPager == null) {
        break missingId;
      }

      // Checked only once the pager has been found. A layout missing both views reports the
      // pager's ID.
      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children exist.
      return new TelroTraBinding((ConstraintLayout) rootView, telroTraViewPager,
          progressSpinner);
    }
    // Example: a layout that has the pager but no spinner throws with a message ending in
    // ":id/progress_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

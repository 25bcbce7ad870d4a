/*
 * Inflates or wraps the dialog_plan_upgrade layout, exposing only its ConstraintLayout root. bind
 * looks up no child views, so its only checks are the null test and the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import me.draviza.latergramme.R;

/**
 * View binding for dialog_plan_upgrade; the code reads only its root.
 */
public final class DialogPlanUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogPlanUpgradeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plan_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanUpgradeBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is rejected explicitly, with the message
    // "rootView", before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new DialogPlanUpgradeBinding((ConstraintLayout) rootView);
  }
}

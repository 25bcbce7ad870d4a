/*
 * Binds a status filter: a RadioGroup with draft, published and scheduled buttons inside a
 * LinearLayout root. bind is the only factory. It finds the three buttons and then the group in
 * that order, throwing with the first missing id, and exposes the root both as rootView and as
 * rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class RadioStatusFilterBinding {
  private final LinearLayout rootView;

  public final RadioButton clusterBtnDraft;

  public final RadioButton clusterBtnPublished;

  public final RadioButton clusterBtnScheduled;

  public final RadioGroup clusterRdGrp;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  public final LinearLayout rootLayout;

  private RadioStatusFilterBinding(LinearLayout rootView, RadioButton clusterBtnDraft,
      RadioButton clusterBtnPublished, RadioButton clusterBtnScheduled, RadioGroup clusterRdGrp,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.clusterBtnDraft = clusterBtnDraft;
    this.clusterBtnPublished = clusterBtnPublished;
    this.clusterBtnScheduled = clusterBtnScheduled;
    this.clusterRdGrp = clusterRdGrp;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static RadioStatusFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cluster_btn_draft;
      // The buttons are searched from the root, not from clusterRdGrp, so they are found at any
      // depth below it. The group is looked up separately after them.
      RadioButton clusterBtnDraft = ViewBindings.findChildViewById(rootView, id);
      if (clusterBtnDraft == null) {
        break missingId;
      }

      id = R.id.cluster_btn_published;
      RadioButton clusterBtnPublished = ViewBindings.findChildViewById(rootView, id);
      if (clusterBtnPublished == null) {
        break missingId;
      }

      id = R.id.cluster_btn_scheduled;
      RadioButton clusterBtnScheduled = ViewBindings.findChildViewById(rootView, id);
      if (clusterBtnScheduled == null) {
        break missingId;
      }

      id = R.id.cluster_rd_grp;
      RadioGroup clusterRdGrp = ViewBindings.findChildViewById(rootView, id);
      if (clusterRdGrp == null) {
        break missingId;
      }

      // Cast after all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new RadioStatusFilterBinding((LinearLayout) rootView, clusterBtnDraft,
          clusterBtnPublished, clusterBtnScheduled, clusterRdGrp, rootLayout);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a PublishTutorialActivity's progress bar and main coordinator layout to views found by id
 * under source, and nulls both fields in unbind.
 */
package me.draviza.latergramme.tutorial.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class PublishTutorialActivity_ViewBinding implements Unbinder {
  private PublishTutorialActivity target;

  public PublishTutorialActivity_ViewBinding(PublishTutorialActivity target, View source) {
    this.target = target;

    // Each lookup fails construction if the id is absent or the view has another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCoordinatorMainLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_main_layout, "field 'mCoordinatorMainLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PublishTutorialActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mProgressBar = null;
    target.mCoordinatorMainLayout = null;
  }
}

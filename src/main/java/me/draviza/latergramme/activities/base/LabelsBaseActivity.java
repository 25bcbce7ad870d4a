/*
 * Base for the label host activity. It keeps a CompositeDisposable that is recreated on demand and
 * disposed in onDestroy, and it ends the activity with the list fragment's group id and labels
 * once back would empty the back stack.
 */
package me.draviza.latergramme.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import helpers.LabelsBundleHelper;

import me.draviza.latergramme.activities.NewBaseActivity;
import me.draviza.latergramme.fragments.labels.ListLabelsFragment;

public abstract class LabelsBaseActivity
    extends NewBaseActivity {
  private CompositeDisposable mDisposables;

  private void disposeCompositeDisposable() {
    if (mDisposables != null && !mDisposables.isDisposed()) {
      mDisposables.dispose();
    }
  }

  /**
   * A new container replaces a missing one, or one that is disposed, so callers always get one to
   * add to.
   */
  protected CompositeDisposable getCompositeDisposable() {
    if (mDisposables == null || mDisposables.isDisposed()) {
      mDisposables = new CompositeDisposable();
    }
    return mDisposables;
  }

  @Override public void onBackPressed() {
    // One entry means only the list fragment is left, so back finishes instead of popping to an
    // empty container. If that fragment is not a ListLabelsFragment, no result is set and the
    // caller gets RESULT_CANCELED.
    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
      final Fragment containerFragment = getContainerFragment();
      if (containerFragment instanceof ListLabelsFragment) {

        final Intent i = new Intent();
        final Bundle bundle = new Bundle();
        final ListLabelsFragment fragment = (ListLabelsFragment) containerFragment;
        bundle.putInt("group_id", fragment.getGroupId());
        new LabelsBundleHelper(bundle).putMediaLabels(fragment.getLabels());
        i.putExtras(bundle);

        setResult(Activity.RESULT_OK, i);
      }

      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    disposeCompositeDisposable();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The toolbar up button takes the same path as the back key.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}

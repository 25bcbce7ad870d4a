/*
 * Base for share screens. It keeps a CompositeDisposable alive from onResume to onPause, and it
 * sends back or up presses to MainActivity once no fragment is left on the back stack.
 */
package me.draviza.latergramme.activities.base;

import android.content.Intent;
import android.view.MenuItem;

import me.draviza.latergramme.activities.NewBaseActivity;
import me.draviza.latergramme.mvvm.account.ui.MainActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class SharePostBaseBaseActivity extends NewBaseActivity {

    private CompositeDisposable mDisposables;

    private void createCompositeDisposable() {
        mDisposables = new CompositeDisposable();
    }

    private void disposeCompositeDisposable() {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    protected CompositeDisposable getCompositeDisposable() {
        // Outside that period the field can be null or report isDisposed(). In either case a new CompositeDisposable is
        // created rather than returning the old one.
        if (mDisposables == null || mDisposables.isDisposed())
            createCompositeDisposable();
        return mDisposables;
    }

    @Override
    public void onBackPressed() {
        // ShareInstagramPostActivity commits its fragments without adding them to the back stack,
        // so there the count stays 0 and back opens MainActivity and finishes this screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is routed through onBackPressed, so up follows the same MainActivity rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Disposing before super.onPause ends the subscriptions added through
        // getCompositeDisposable as the screen pauses.
        disposeCompositeDisposable();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh container replaces the one disposed in onPause.
        createCompositeDisposable();
    }

}

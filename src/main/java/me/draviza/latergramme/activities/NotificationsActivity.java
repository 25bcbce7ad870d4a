/*
 * Hosts NotificationsFragment below a toolbar whose navigation icon closes the activity. The
 * fragment is added on a fresh start only and goes onto the back stack, and back handling is built
 * around that one entry.
 */
package me.draviza.latergramme.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.binding.MobileNotificationsBinding;

import me.draviza.latergramme.R;
import me.draviza.latergramme.fragments.notifications.NotificationsFragment;

import callbacks.NotificationsListener;

public class NotificationsActivity extends NewBaseActivity implements NotificationsListener {

    private MobileNotificationsBinding viewBinding;

    private void initActionBar() {
        viewBinding.toolbar.setTitle(getString(R.string.toolbar_title_notifications));
        viewBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsActivity.this.finish();
            }
        });
    }

    private void initUI() {
        // The transaction is added to the back stack, which is why onBackPressed sees a count of 1
        // while only this fragment is shown.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.container_body,
                        NotificationsFragment.newInstance(),
                        NotificationsFragment.class.getName()
                )
                .addToBackStack(NotificationsFragment.class.getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Popping the last entry would leave container_body empty, so the activity finishes
        // instead; deeper stacks pop normally.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = MobileNotificationsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRootLayout());
        initActionBar();

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null && getIntent() != null) {
            initUI();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes through onBackPressed, so the up action follows the same back-stack rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}

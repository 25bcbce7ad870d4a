/*
 * Base activity that injects ViewMediaActivity through Hilt. A context-available listener
 * registered by either constructor calls inject when the activity gets its context. inject fetches
 * the component from the lazily built ActivityComponentManager and casts it to
 * ViewMediaActivityInjector. The injector then sets the subclass's fields, and the injected flag
 * keeps this to a single run. View models requested through the default factory go through Hilt's
 * activity factory first.
 */
package me.draviza.latergramme.mvvm.media.itemview.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ViewMediaActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Shared by componentManager, generatedComponent and inject; it stays null until first
     * requested.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ViewMediaActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Inject as soon as a context is attached to the activity.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                Hilt_ViewMediaActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set ahead of the injector call, so re-entry during injection also skips.
            injected = true;
            ((ViewMediaActivityInjector) generatedComponent()).injectViewMediaActivity(UnsafeCasts.<ViewMediaActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Double-checked creation: only the first caller to reach this point builds the
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_ViewMediaActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }
}

/*
 * Base class that gives TokenRefreshTutorialActivity Hilt injection and Hilt-backed viewmodels. A
 * context listener, registered by both constructors, triggers inject. inject obtains the component
 * from a manager created lazily by getComponentManager and hands it the activity. The default
 * viewmodel factory is wrapped so viewmodels come from the same component.
 */
package me.draviza.latergramme.mvvm.facebook.tutorial.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TokenRefreshTutorialActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile, so the unlocked null check in getComponentManager never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set true before the first injection, so later calls to inject return at once.
     */
    private boolean injected = false;

    Hilt_TokenRefreshTutorialActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Inject as soon as a context is attached to the activity.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                Hilt_TokenRefreshTutorialActivity.this.inject();
            }
        });
    }

    /**
     * Exposes getComponentManager under the interface type.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use, then asks it for the component.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the framework factory as the fallback inside the Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a repeat call does nothing. The component must implement
            // TokenRefreshTutorialActivityInjector or the cast throws.
            injected = true;
            ((TokenRefreshTutorialActivityInjector) generatedComponent()).injectTokenRefreshTutorialActivity(UnsafeCasts.<TokenRefreshTutorialActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The check is repeated inside the lock, so at most one manager is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Layout-id constructor with the same Hilt setup as the default one.
     */
    Hilt_TokenRefreshTutorialActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }
}

/*
 * Base for MainActivity on top of NewBaseActivity, injecting it through Hilt. The constructor
 * registers a context-available listener that calls inject. inject fetches the component from a
 * lazily created ActivityComponentManager and casts it to MainActivityComponent. The default
 * ViewModel factory is also routed through Hilt.
 */
package me.draviza.latergramme.mvvm.account.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import me.draviza.latergramme.activities.NewBaseActivity;

public abstract class Hilt_MainActivity extends NewBaseActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MainActivity() {
        super();
        _initHiltInternal();
    }

    /**
     * The listener fires once a context is attached, so injection waits until the component can be
     * built from the activity.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag makes a repeated callback harmless. The cast of this only works when the instance
     * is a MainActivity.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        ((MainActivityComponent) generatedComponent()).injectMainActivity((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    /**
     * The volatile read and the locked re-check mean at most one manager is built, even if called
     * from several threads.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}

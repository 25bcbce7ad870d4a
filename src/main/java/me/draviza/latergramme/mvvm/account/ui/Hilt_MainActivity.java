package me.draviza.latergramme.mvvm.account.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import lc.b_2;

import me.draviza.latergramme.activities.NewBaseActivity;

/**
 * Base for MainActivity. It injects the activity through its Hilt activity component.
 */
public abstract class Hilt_MainActivity extends NewBaseActivity implements b_2 {

    /**
     * volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MainActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection happens when the context-available callbacks
        // fire during creation, before the fields are needed.
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public b_2 componentManager() {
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
        return jc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // This guard keeps injection to one run even if inject() is called again.
        if (injected) return;
        injected = true;
        ((MainActivityComponent) generatedComponent()).injectMainActivity((MainActivity) lc.d_2.a(this));
    }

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

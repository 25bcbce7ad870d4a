/*
 * Base activity that injects MediaFilterActivity through Hilt. Both constructors register a
 * listener that fires once the activity has a context and then calls inject. inject builds or
 * reuses the activity component manager, casts its component to MediaFilterActivityInjector and
 * hands it the subclass instance to fill. generatedComponent and componentManager both go through
 * the same lazily created manager. The default view-model factory is replaced with Hilt's activity
 * factory.
 */
package me.draviza.latergramme.mvvm.media.filter.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MediaFilterActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Written only inside the synchronized block; volatile lets readers skip the lock once it is
     * set.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_MediaFilterActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Inject as soon as a context is attached to the activity.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                // Runs on context attachment, before the subclass needs any injected field.
                Hilt_MediaFilterActivity.this.inject();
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
        // The superclass factory is passed in as the fallback for view models Hilt does not build.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marking first makes any later inject call a no-op, so fields are assigned once per
            // instance.
            injected = true;
            ((MediaFilterActivityInjector) generatedComponent()).injectMediaFilterActivity(UnsafeCasts.<MediaFilterActivity>unsafeCast(this));
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check under the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_MediaFilterActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }
}

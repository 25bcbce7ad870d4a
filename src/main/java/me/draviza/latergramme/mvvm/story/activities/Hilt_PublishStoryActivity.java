/*
 * Base activity that hooks PublishStoryActivity into Hilt. Both constructors register a listener,
 * so inject runs as soon as the activity's context becomes available. inject fetches the component
 * from the lazily created activity component manager and casts it to PublishStoryComponent to fill
 * the subclass's fields. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package me.draviza.latergramme.mvvm.story.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PublishStoryActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a repeated context callback or an explicit inject call does
     * nothing.
     */
    private boolean injected = false;

    Hilt_PublishStoryActivity() {
        super();
        _initHiltInternal();
    }

    Hilt_PublishStoryActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, before onCreate, so that injection happens when the
        // context is first available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check stops a second manager from being created.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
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
            injected = true;
            ((PublishStoryComponent) generatedComponent()).injectPublishStoryActivity((PublishStoryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}

/*
 * Base activity that hooks StoryTutorialActivity into Hilt. Its constructors register a context
 * listener that calls inject. inject gets the component from the lazily created activity component
 * manager and casts it to StoryTutorialComponent to fill the fields. Because the class implements
 * GeneratedComponentManager directly, generatedComponent is its own method of that interface. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package me.draviza.latergramme.mvvm.story.tutorial;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StoryTutorialActivity extends AppCompatActivity implements GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so repeated context callbacks inject only once.
     */
    private boolean injected = false;

    Hilt_StoryTutorialActivity() {
        super();
        _initHiltInternal();
    }

    Hilt_StoryTutorialActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered during construction, before onCreate, so injection happens as soon as a
        // context exists.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking keeps creation of the component manager to a single instance
        // across threads.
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
            ((StoryTutorialComponent) generatedComponent()).injectStoryTutorialActivity((StoryTutorialActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}

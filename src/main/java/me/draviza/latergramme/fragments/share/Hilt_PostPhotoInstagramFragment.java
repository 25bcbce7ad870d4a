/*
 * Ties a share-photo fragment into a Hilt fragment component. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups go through that component, and runs
 * the injection step when the fragment is attached. Both onAttach overloads and getContext go
 * through initComponentContext, so the wrapper exists as soon as a base context does. inject then
 * casts the generated component to PostPhotoInstagramListener and passes it this fragment, at most
 * once per instance. The default view-model factory and the layout inflater are also routed
 * through the component, so views and view models created here see the same graph.
 */
package me.draviza.latergramme.fragments.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.instagram.share.PostPhotoInstagramListener;

abstract class Hilt_PostPhotoInstagramFragment extends SharePostBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the first non-null base context and then reused; onAttach(Activity) checks
     * that a later attach resolves to the same activity.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is built, and
        // the inner check stops two threads that both saw null from creating two managers.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Called at most once per instance, through getComponentManager; subclasses may override it to
     * supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag makes injection run once, even when both onAttach overloads fire for the same
        // attach.
        if (!injected) {
            injected = true;
            ((PostPhotoInstagramListener) this.generatedComponent())
                    .onInstagramPhotoPosted((PostPhotoInstagramFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Wrapping lazily here covers getContext calls that arrive before onAttach has run
        // initComponentContext.
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this fragment resolve through the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; a different
        // activity means the instance was kept across activities, and the check fails.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}

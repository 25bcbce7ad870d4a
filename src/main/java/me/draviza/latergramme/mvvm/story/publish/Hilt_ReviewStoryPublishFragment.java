/*
 * Base fragment that hooks ReviewStoryPublishFragment into Hilt. When the fragment attaches, it
 * wraps the host context and injects the subclass once through the fragment component. The
 * component manager is built lazily and is shared by generatedComponent and componentManager.
 * getContext and the layout inflater both return wrappers tied to this fragment, and ViewModel
 * creation goes through Hilt's fragment factory. Fields are only injected once onAttach has run.
 */
package me.draviza.latergramme.mvvm.story.publish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import reviewdi.ReviewStoryPublishFragment_GeneratedInjector;

public abstract class Hilt_ReviewStoryPublishFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created on first use and kept afterwards; onAttach(Activity) checks it against the new host
     * so the same instance cannot be attached to another activity.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that the two onAttach overloads, which may both run, inject only once.
     */
    private boolean injected = false;

    Hilt_ReviewStoryPublishFragment() {}

    /**
     * Reads super.getContext(), so it is only called once the fragment is attached.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking: the volatile field gives a lock-free fast path, and the check inside
     * the lock ensures only one manager is created.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ReviewStoryPublishFragment_GeneratedInjector) generatedComponent()).injectReviewStoryPublishFragment((ReviewStoryPublishFragment) UnsafeCasts.unsafeCast(this));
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

        // Created lazily so that callers receive the Hilt wrapper rather than the plain host
        // context.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater see a context that resolves to this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, and afterwards only if the
        // stored wrapper belongs to the same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

}

/*
 * Base class for the SelectReasonForDeleteAccount fragment that performs Hilt injection when the
 * fragment attaches. Attach wraps the host context once, then inject fetches the component from a
 * lazily made FragmentComponentManager. It casts the component to
 * SelectReasonForDeleteAccountComponent. getContext and inflation both use the kept wrapper. View
 * models come through a Hilt-wrapped default factory.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelectReasonForDeleteAccount extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Lazily creates the wrapper and returns that cached wrapper instead of the raw host context.
     */
    @Override
    public Context getContext() {
        // Returns null before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * A volatile field with a locked re-check guarantees a single manager per fragment, even on
     * concurrent first calls.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManagerHolder == null) {
            synchronized (componentManagerLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Called from both onAttach overloads, and the Context one triggers the Activity one. The
     * early return on the flag prevents a second injection.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        ((SelectReasonForDeleteAccountComponent) generatedComponent()).injectSelectReasonForDeleteAccount((SelectReasonForDeleteAccount) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException only when a wrapper already exists and belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle instanceState) {
        // Views inflated through this inflater get the fragment's wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(instanceState), this));
    }

    Hilt_SelectReasonForDeleteAccount() {
        super();
    }

    /**
     * Hands the layout id to Fragment, which inflates it as this fragment's view.
     */
    Hilt_SelectReasonForDeleteAccount(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Default view-model creation is delegated to Hilt's fragment factory, with super's factory
     * passed in.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

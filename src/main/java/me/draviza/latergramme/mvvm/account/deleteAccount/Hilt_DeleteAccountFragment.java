/*
 * Fragment base class that has Hilt inject DeleteAccountFragment during attach. Each onAttach
 * overload creates the context wrapper if needed and then calls inject. inject pulls the component
 * from a lazily created FragmentComponentManager and casts it to DeleteAccountFragmentComponent.
 * The same wrapper is returned by getContext and used for inflation. The default ViewModel factory
 * goes through Hilt.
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

public abstract class Hilt_DeleteAccountFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper lazily on the first call after attach and hands back that one instance
     * afterwards.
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
     * Creation happens under componentManagerLock only while the volatile field is null, so
     * concurrent callers share one manager.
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
     * The onAttach(Context) path reaches this twice, directly and via onAttach(Activity). Setting
     * the flag first means the component's inject method runs only once per instance.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        ((DeleteAccountFragmentComponent) generatedComponent()).injectDeleteAccountFragment((DeleteAccountFragment) UnsafeCasts.unsafeCast(this));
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
        // First attach: the wrapper is null, so this passes. A reattach to another activity throws
        // IllegalStateException instead of reusing the old wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle instanceState) {
        // Wrapping super's inflater gives inflated views the Hilt-aware context of this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(instanceState), this));
    }

    Hilt_DeleteAccountFragment() {
        super();
    }

    /**
     * Forwards the layout resource id to Fragment's own constructor.
     */
    Hilt_DeleteAccountFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Hilt wraps the default factory here, so view models can be built by Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

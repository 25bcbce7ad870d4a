/*
 * Plain Fragment base class that injects AccountDeletedFragment through Hilt on attach. Attaching
 * first wraps the host context, then calls inject, which asks the lazily built
 * FragmentComponentManager for its component. It then casts that component to
 * AccountDeletedFragmentComponent. The wrapped context is kept and is what getContext and the
 * layout inflater hand out. The default ViewModel factory is routed through Hilt.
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

public abstract class Hilt_AccountDeletedFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * After attach, the wrapper is created once and reused, so callers always see the same wrapped
     * context.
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
     * The volatile field and the re-check under the lock together ensure at most one manager is
     * created, even when threads race.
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
     * Runs twice on a normal attach, once from each onAttach overload, because
     * Fragment.onAttach(Context) calls onAttach(Activity). The flag turns the second call into a
     * no-op.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        ((AccountDeletedFragmentComponent) generatedComponent()).injectAccountDeletedFragment((AccountDeletedFragment) UnsafeCasts.unsafeCast(this));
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
        // Passes when no wrapper exists yet, or when the wrapper's activity is this same activity.
        // Otherwise it throws IllegalStateException, so a retained instance cannot reattach with a
        // stale wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle instanceState) {
        // Wraps the inflater that super supplies, so views inflated by this fragment see the Hilt
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(instanceState), this));
    }

    Hilt_AccountDeletedFragment() {
        super();
    }

    /**
     * Passes the layout id on to Fragment, which inflates that layout as the fragment's view.
     */
    Hilt_AccountDeletedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Lets Hilt provide the view models, with the plain default factory passed along.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

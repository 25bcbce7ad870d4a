/*
 * Bottom-sheet dialog base that injects GroupListBottomSheetDialogFragment through Hilt on attach.
 * Attach wraps the host context once, then inject takes the component from a lazily built
 * FragmentComponentManager. It casts the component to GroupListBottomSheetDialogFragmentComponent.
 * The same wrapper serves getContext and layout inflation. The default ViewModel factory is handed
 * to Hilt.
 */
package me.draviza.latergramme.mvvm.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupListBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Creates the wrapper on the first call after attach and reuses it for every later call.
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
     * Double-checked locking on a volatile field, so a race on first use still yields one manager.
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

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * onAttach(Context) leads here twice, once itself and once via onAttach(Activity). Because the
     * flag is set before injecting, the second call does nothing.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        ((GroupListBottomSheetDialogFragmentComponent) generatedComponent()).injectGroupListBottomSheetDialogFragment((GroupListBottomSheetDialogFragment) UnsafeCasts.unsafeCast(this));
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
        // No wrapper yet means the check passes. An existing wrapper tied to another activity
        // makes it throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle instanceState) {
        // Wraps super's inflater so views inflated by the dialog reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(instanceState), this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default view-model creation goes through Hilt's fragment factory, with super's factory
        // as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

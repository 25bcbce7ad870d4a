/*
 * Hilt base for MultipleProfileDialog, built on BaseDialogFragment. On attach it wraps the base
 * context once and calls inject, which casts the component from the lazily created
 * FragmentComponentManager to MultipleProfileDialogListener and passes the dialog to its
 * onProfileSelected. While attached, getContext returns the cached wrapper, and the layout
 * inflater and default view-model factory are wrapped the same way. generatedComponent and
 * componentManager share the one manager, which is created under a lock.
 */
package me.draviza.latergramme.mvvm.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.profile.dialog.MultipleProfileDialogListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MultipleProfileDialog extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Set on the first inject and never cleared, so reattaching does not call onProfileSelected
     * again.
     */
    private boolean injected = false;

    /**
     * Lazily wraps the base context of this dialog for Hilt.
     */
    private void initializeWrappedContext() {
        if (contextWrapper == null) {
            // Made from the first attached context and kept; it stays null until then.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeWrappedContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null before attach and after detach.
        if (super.getContext() == null) {
            // Returns null even when a wrapper is cached, so a detached dialog reports no context.
            return null;
        }
        initializeWrappedContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates and/or returns the cached {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock because two threads may both pass the outer test.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to create a custom component
     * manager for {@link #generatedComponent()}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the dialog's members, only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast fails unless the generated component implements
            // MultipleProfileDialogListener.
            MultipleProfileDialogListener listener = (MultipleProfileDialogListener) generatedComponent();
            listener.onProfileSelected(UnsafeCasts.<MultipleProfileDialog>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Example: the first attach to activity A stores a wrapper over A; a later attach to
        // activity B finds A here and fails, while a repeated attach to A passes.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeWrappedContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

}

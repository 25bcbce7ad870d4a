/*
 * Gives the TelroTra fragment a Hilt fragment component and hands out contexts and inflaters bound
 * to it. Attaching runs initContextWrapper() and then inject(). getContext() returns the cached
 * wrapper around the base context. onGetLayoutInflater() wraps each inflater anew. The component
 * manager is built lazily and shared by generatedComponent() and componentManager().
 */
package me.draviza.latergramme.mvvm.telrotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for TelroTraFragment. It holds its Hilt fragment component, wraps the host
 * context, and injects the fragment's members at most once.
 */
public abstract class Hilt_TelroTraFragment extends Fragment implements GeneratedComponentManagerHolder {

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Created on the first attach or getContext() call and kept afterwards. onAttach(Activity)
   * checks a re-attach against it.
   */
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Unlike the activity bases, the constructor does nothing, and injection waits for onAttach.
   */
  Hilt_TelroTraFragment() {
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Builds the wrapper on first use, so repeated calls return one shared wrapper.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Returns the lazily created {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation process.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected void inject() {
    // When both onAttach overloads run for one attach, this flag makes the second inject() a
    // no-op.
    if (!injected) {
      injected = true;
      ((TelroTraFragmentInjector) generatedComponent()).injectTelroTraFragment((TelroTraFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Makes a fresh wrapper around each inflater the base class returns, rather than reusing
    // contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be attached again with a different activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // On a first attach contextWrapper is still null, so the check passes and the wrapper is built
    // from the new host context.
    initContextWrapper();
    inject();
  }
}

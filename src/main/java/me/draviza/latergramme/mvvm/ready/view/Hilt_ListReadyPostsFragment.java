/*
 * Hilt injection base for ListReadyPostsFragment. It has no constructor hook, so injection happens
 * only in onAttach. There it builds a context wrapper around the base context and injects once,
 * casting the lazily created component to ListReadyPostsFragmentInjector. getContext and
 * onGetLayoutInflater return wrapped contexts so that lookups go through the fragment's component.
 * Through GeneratedComponentManagerHolder it exposes its manager to code that asks for it.
 */
package me.draviza.latergramme.mvvm.ready.view;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ListReadyPostsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper componentContext;

  /**
   * Unlike the activity bases, nothing is registered here; fields stay null until the fragment is
   * attached.
   */
  Hilt_ListReadyPostsFragment() {}

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  protected void injectOnce() {
    // The flag is set before the component is called, so the two onAttach overloads together
    // inject only once.
    if (!injected) {
      injected = true;
      ((ListReadyPostsFragmentInjector) generatedComponent()).inject(((ListReadyPostsFragment) UnsafeCasts.<ListReadyPostsFragment>unsafeCast(this)));
    }
  }

  // Hands out the Hilt context wrapper once a base context is available.
  @Override
  public Context getContext() {
    // Returns null before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so that super.getContext() is no longer null when the wrapper is
    // built.
    ensureContextWrapper();
    injectOnce();
  }

  // A retained fragment must not be attached to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: a first attach passes because no wrapper exists yet. A later attach to a different
    // activity than the one stored in the wrapper makes the check fail.
    boolean _contextUnavailable = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(_contextUnavailable, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh context around the inflater, so inflated views resolve the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Created once; later callers take the fast path outside the lock because the field is
          // volatile.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    // Required by GeneratedComponentManagerHolder; it returns the same manager that
    // getComponentManager builds.
    return getComponentManager();
  }
}

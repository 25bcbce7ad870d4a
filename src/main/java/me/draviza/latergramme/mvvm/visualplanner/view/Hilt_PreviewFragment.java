/*
 * Ties PreviewFragment to Hilt. Attaching wraps the host context, getContext() then returns that
 * wrapper, and inject() hands the fragment to the component cast to PreviewFragmentInjector.
 * Layout inflaters are wrapped the same way, and the component manager is created on first use.
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PreviewFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Not cleared on detach; onAttach(Activity) relies on it to notice a reattach to a different
   * activity.
   */
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PreviewFragment() {
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext() is needed here because this class's getContext() calls
      // ensureContextWrapper() and would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
      // inject() is reached twice per attach and only the first call injects.
      injected = true;
      ((PreviewFragmentInjector) generatedComponent()).inject((PreviewFragment) UnsafeCasts.unsafeCast(
          this));
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached.
    if (super.getContext() == null) {
      return null;
    }
    // Building the wrapper here means a caller reaching getContext() before onAttach has made it,
    // such as code run inside super.onAttach, still gets the wrapped context.
    ensureContextWrapper();
    return contextWrapper;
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
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;
    // The first attach passes since no wrapper exists. A later one passes only when the kept
    // wrapper's activity is the new host; otherwise the check fails with the message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

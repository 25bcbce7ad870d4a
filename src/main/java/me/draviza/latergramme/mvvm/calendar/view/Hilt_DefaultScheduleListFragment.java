/*
 * Base for DefaultScheduleListFragment that layers Hilt member injection on top of
 * NewBaseFragment, so every super call here runs NewBaseFragment's behaviour first. onAttach
 * builds a context wrapper and calls inject(), which casts the lazily made component to
 * DefaultScheduleListInjector. Later, getContext() and the layout inflater return fragment-tied
 * contexts built from that wrapper logic. The component manager and wrapper are created once per
 * instance and then shared by every method that needs them.
 */
package me.draviza.latergramme.mvvm.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.post.navigation.DefaultScheduleListInjector;

import me.draviza.latergramme.fragments.base.NewBaseFragment;

public abstract class Hilt_DefaultScheduleListFragment extends NewBaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Reads super.getContext() so that the wrapper does not wrap itself; this runs only while
      // attached, because the overriding getContext() returns null otherwise.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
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
    ensureContextWrapper();
    return contextWrapper;
  }

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // Flag set first; the two onAttach overloads each call inject, and only the first call
      // injects.
      injected = true;
      ((DefaultScheduleListInjector) generatedComponent()).inject((DefaultScheduleListFragment) UnsafeCasts.unsafeCast(this));
    }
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps NewBaseFragment's default factory so that Hilt-known view models come from the
    // component and all others fall back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: with wrapper null the check passes; with a wrapper whose activity equals the
    // argument it passes; with a different activity it throws IllegalStateException before any
    // injection.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

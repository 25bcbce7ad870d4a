/*
 * Injects ViewScheduledForFragment's dependencies through Hilt when the fragment attaches, on top
 * of ScheduledForBaseFragment. Both onAttach overloads build a ContextWrapper from the host
 * context and call inject(). inject() casts the component from a lazily created
 * FragmentComponentManager to ViewScheduledForFragmentComponent and calls injectFragment once.
 * getContext and onGetLayoutInflater expose the wrapped context, and the default ViewModel factory
 * is wrapped for Hilt.
 */
package me.draviza.latergramme.mvvm.scheduledfor.view;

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

import me.draviza.latergramme.fragments.base.ScheduledForBaseFragment;

public abstract class Hilt_ViewScheduledForFragment extends ScheduledForBaseFragment
      implements GeneratedComponentManager<Object> {
  /**
   * Created on first attach from the host context and reused, tying the fragment to that first
   * host.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set before injectFragment runs, so the two onAttach paths inject only once.
   */
  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Reads super.getContext to avoid recursing through the overridden getContext.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Double-checked locking so at most one FragmentComponentManager exists per fragment.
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  /**
   * When attached, returns the cached wrapper instead of the host's plain context, building it if
   * needed.
   */
  @Override
  public Context getContext() {
    // Returns null before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * With an activity host, androidx Fragment.onAttach(Context) also calls onAttach(Activity), so
   * by here the wrapper and injection are usually already done.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ViewScheduledForFragmentComponent) generatedComponent()).injectFragment(
          UnsafeCasts.<ViewScheduledForFragment>unsafeCast(this));
    }
  }

  /**
   * Views inflated through this inflater get a context wrapped for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when wrapper is null; fails if the existing wrapper belongs to
    // another activity, as when a retained fragment is reattached.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

/*
 * Hilt injection base for MultiPostShareFragment, sitting on top of
 * MultiPostShareLifeCycleFragment. On attach it wraps the base context in a
 * FragmentComponentManager context wrapper. It then injects once by casting the lazily built
 * component to MultiPostShareFragmentComponent. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so code and views inside the fragment see the fragment's component. The
 * onAttach(Activity) overload refuses to be attached to an activity other than the one the wrapper
 * was built for.
 */
package me.draviza.latergramme.mvvm.publish.fragments.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import sharing.MultiPostShareFragmentComponent;

public abstract class Hilt_MultiPostShareFragment extends MultiPostShareLifeCycleFragment implements 
    GeneratedComponentManager {

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Built once from the first non-null base context and kept until the instance is discarded;
   * later attaches reuse it.
   */
  private ContextWrapper componentContext;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // Uses super.getContext(), the unwrapped base context, so it must only run after attach,
      // when that value is non-null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((MultiPostShareFragmentComponent) generatedComponent()).inject(((MultiPostShareFragment) UnsafeCasts.<MultiPostShareFragment>unsafeCast(this)));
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
    // With an activity host, androidx's Fragment.onAttach(Context) calls onAttach(Activity), so
    // the overload below usually injects first. injectOnce's flag then makes this second call a
    // no-op.
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  // A retained fragment must not be attached to a different activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Example: on the first attach componentContext is null, so the check passes. If the wrapper
    // was built for activity A and B now attaches, findActivity returns A, the comparison is false
    // and checkState fails with the message.
    boolean _contextUnavailable = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(_contextUnavailable, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made around the inflater's context on every call; componentContext is not
    // reused here.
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
          // Reached by at most one thread at a time, because of the lock and the second null
          // check.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }
}

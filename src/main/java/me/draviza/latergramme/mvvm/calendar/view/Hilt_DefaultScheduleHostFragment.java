/*
 * Plain-fragment base that hooks Hilt member injection into DefaultScheduleHostFragment. Attaching
 * creates a context wrapper from the host context and then calls inject(), which casts the lazily
 * created component to DefaultScheduleHostInjector. getContext() returns that wrapper while
 * attached, and onGetLayoutInflater wraps the inflater context the same way. Injected fields are
 * therefore usable only from onAttach onward. The view-model factory is routed through Hilt's
 * fragment factory.
 */
package me.draviza.latergramme.mvvm.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.post.navigation.DefaultScheduleHostInjector;

public abstract class Hilt_DefaultScheduleHostFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check under the lock stops two threads from each creating a manager; the
        // volatile field lets the first, unlocked check see a completed one.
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
    // Guarded by the flag because onAttach(Context) and onAttach(Activity) both call inject during
    // the same attach.
    if (!injected) {
      injected = true;
      ((DefaultScheduleHostInjector) generatedComponent()).inject((DefaultScheduleHostFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_DefaultScheduleHostFragment() {
    super();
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes when there is no wrapper yet or when the wrapper's activity is the one now attaching;
    // a retained instance moved to a new activity fails with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

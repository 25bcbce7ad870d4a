/*
 * Base fragment that hooks Hilt member injection into ScheduleTabFragment. Each onAttach overload
 * ensures a context wrapper and calls inject(), which casts the lazily created component to
 * ScheduleTabInjector to fill the subclass's fields. getContext() returns the wrapper only while
 * attached. The inflater and view-model factory are also routed through Hilt, so views and view
 * models created here can reach the fragment's component.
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

import app.post.navigation.ScheduleTabInjector;

public abstract class Hilt_ScheduleTabFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void ensureContextWrapper() {
    // The wrapper is never reset in this class, so a re-attach reuses it; this is why
    // onAttach(Activity) checks that it still matches the activity.
    if (contextWrapper == null) {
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
    // Only the first call injects; the onAttach(Context) path also runs onAttach(Activity), so
    // inject is called twice per attach.
    if (!injected) {
      injected = true;
      ((ScheduleTabInjector) generatedComponent()).inject((ScheduleTabFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_ScheduleTabFragment() {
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
    // A new wrapper is made around the inflater's context on each call, independent of the stored
    // contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory falls back to the default one passed in for view models it does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: attaching to activity A stores a wrapper for A; re-attaching to A passes; attaching
    // to activity B throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

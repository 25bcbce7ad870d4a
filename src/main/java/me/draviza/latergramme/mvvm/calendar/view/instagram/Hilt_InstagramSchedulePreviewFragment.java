/*
 * Gives InstagramSchedulePreviewFragment Hilt member injection and a Hilt-aware context. onAttach
 * wraps the base context once and then calls inject, which casts the component from the
 * once-created manager to PreviewFragmentInjector and injects the subclass. getContext, the
 * default view-model factory and the layout inflater are all wrapped versions of the superclass
 * values, so members are injected only after the fragment attaches.
 */
package me.draviza.latergramme.mvvm.calendar.view.instagram;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.calendar.injection.PreviewFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InstagramSchedulePreviewFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked read in getComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private ContextWrapper contextWrapper;
  /**
   * Stays true after the first inject, so detaching and reattaching does not inject again.
   */
  private boolean injected = false;

  Hilt_InstagramSchedulePreviewFragment() {
  }

  /**
   * Lazily wraps the base context of this fragment for Hilt.
   */
  private void initializeWrappedContext() {
    if (contextWrapper == null) {
      // The wrapper is made once from the first attached context and reused after that.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Creates and/or returns the cached {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-checked inside the lock so concurrent first calls create only one manager.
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
   * Injects the fragment's members, only once.
   */
  protected void inject() {
    if (!injected) {
      // Flag is set before injecting, so a failure is not retried.
      injected = true;
      PreviewFragmentInjector injector  = ((PreviewFragmentInjector) generatedComponent());
      injector.inject(UnsafeCasts.<InstagramSchedulePreviewFragment>unsafeCast(this));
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
  public Context getContext() {
    // Returns null before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    initializeWrappedContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory for injected view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeWrappedContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Fails if an earlier wrapper belongs to another activity, e.g. a retained fragment moved to a
    // recreated activity.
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
    // Inflated views get a context wrapped for this fragment rather than the bare host context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this));
  }

}

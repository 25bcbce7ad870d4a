/*
 * TrendsListFragment extends this class to receive its dependencies through Hilt. Both onAttach
 * overloads create a context wrapper tied to this fragment and then inject. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so code that uses them can reach the fragment's
 * component. The component manager is created lazily on first use and shared by generatedComponent
 * and inject.
 */
package com.ralbelia.ui_trendslist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TrendsListFragment. It connects the fragment to its Hilt component and routes the context,
 * inflater and ViewModel factory through it.
 */
public abstract class Hilt_TrendsListFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Created on the first attach and reused afterwards. The Activity overload of onAttach checks it
   * against the new activity.
   */
  private ContextWrapper componentContext;

  /**
   * The field is volatile so the double-checked creation in componentManager publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  /**
   * This flag makes any later inject call a no-op, so attaching through both overloads injects
   * only once.
   */
  private boolean injected = false;

  Hilt_TrendsListFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // False only when a wrapper already belongs to a different activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext is called here because the overridden getContext would call back into
      // this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null instead of building a wrapper around no context.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context, so views inflated for this fragment get the
    // component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read skips locking once the manager exists. The second read inside the lock
    // stops two threads from both creating one.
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
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrendsListFragment_GeneratedInjector) generatedComponent()).injectTrendsListFragment(UnsafeCasts.<TrendsListFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's ordinary default factory to Hilt's fragment factory, so ViewModels
    // requested here go through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

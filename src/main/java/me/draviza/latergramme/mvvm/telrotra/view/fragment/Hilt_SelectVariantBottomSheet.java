/*
 * Supplies Hilt injection for the SelectVariantBottomSheet fragment. onAttach builds a
 * component-aware ContextWrapper from the host context if none exists, then injects once through
 * the fragment component cast to SelectVariantBottomSheetInjector. Later lookups of the context or
 * layout inflater go through wrappers tied to this fragment. Creation of the
 * FragmentComponentManager waits for the first getComponentManager call and is guarded so that one
 * instance is shared.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.post.navigation.SelectVariantBottomSheetInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectVariantBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile lets the double-checked initialisation in getComponentManager publish a fully
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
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

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates the component manager that holds the component for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it hasn't been injected yet.
   */
  protected void inject() {
    if (!injected) {
      // Setting the flag first stops the repeat call from the second onAttach overload from
      // injecting again.
      injected = true;
      ((SelectVariantBottomSheetInjector) generatedComponent()).injectSelectVariantBottomSheet((SelectVariantBottomSheet) UnsafeCasts.unsafeCast(this));
    }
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
    } else {
      ensureComponentContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested through this fragment go through Hilt's fragment factory, with the
    // superclass factory passed in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a fresh wrapper on each inflater call; it wraps the inflater's own context, not
    // componentContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), /*fragment=*/ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // wrapper is null on the first attach, so the check only applies when a retained instance is
    // attached to a new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}

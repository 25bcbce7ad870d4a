/*
 * Connects HashtagSuggestionAutoFragment to a Hilt fragment component. On attach it wraps the host
 * context with FragmentComponentManager and keeps that wrapper. It then calls inject(), which
 * casts the lazily built component to HashtagSuggestionAutoFragmentInjector and injects this
 * fragment. getContext() and onGetLayoutInflater() hand out wrapped contexts, and the injected
 * flag keeps the two onAttach overloads from injecting twice.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import injection.HashtagSuggestionAutoFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HashtagSuggestionAutoFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Built once and kept across detach; onAttach(Activity) compares its activity with a new host.
   */
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_HashtagSuggestionAutoFragment() {
  }

  private void ensureContextWrapper() {
    // Only the first context is wrapped; later calls return early even if super.getContext() has
    // changed.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
      injected = true;
      ((HashtagSuggestionAutoFragmentInjector) generatedComponent()).injectHashtagSuggestionAutoFragment((HashtagSuggestionAutoFragment) UnsafeCasts.unsafeCast(this));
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

  @Override
  public void onAttach(Context context) {
    // Calls super first, so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater from super in a fresh wrapper on each call rather than reusing the cached
    // contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on a first attach, when no wrapper exists, or when the kept wrapper's activity is
    // this activity; a fragment first attached to activity A and later to activity B fails here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}

/*
 * Provides dependency injection for the refresh-connection fragment subclass. On attach, it wraps
 * the host context once and injects the subclass a single time through the component from a lazily
 * created FragmentComponentManager. The cached contextWrapper and the injected flag are shared by
 * both onAttach overloads and getContext, so repeated calls reuse them. The layout inflater and
 * the view model factory are also wrapped so views and view models come from Hilt.
 */
package me.draviza.latergramme.socialProfiles.instagram.refreshConnection;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RefreshFacebookConnectionFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * volatile so the lock-free read in getFragmentComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on first attach or on the first getContext while attached, and not reset afterwards; the
   * activity check in onAttach(Activity) depends on this.
   */
  private ContextWrapper contextWrapper;

  /**
   * Guards inject, which both onAttach overloads call, so members are injected only once.
   */
  private boolean injected = false;

  Hilt_RefreshFacebookConnectionFragment() {}

  Hilt_RefreshFacebookConnectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Uses super.getContext to wrap the raw host context without recursing into the override;
   * callers only reach this while attached.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /** Lazily creates the component manager, using double-checked locking. */
  public final FragmentComponentManager getFragmentComponentManager() {
    // An unlocked fast path; the inner re-check under the lock stops two threads from each
    // creating a manager.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /** Creates the component manager. */
  protected FragmentComponentManager createComponentManager() {
    // Protected so a subclass can substitute a manager; it is called at most once per instance.
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment once; called when it is attached. */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so re-entry returns without injecting a second time.
      injected = true;
      ((RefreshFacebookConnectionFragmentComponent) generatedComponent())
              .injectRefreshFacebookConnectionFragment((RefreshFacebookConnectionFragment) UnsafeCasts.<RefreshFacebookConnectionFragment>unsafeCast(this));
    }
  }

  /** The ComponentManager this Fragment is a member of. */
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    // The wrapper is created here if getContext is called while attached but before onAttach has
    // wrapped it.
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The base call comes first so super.getContext is available for initContext.
    super.onAttach(context);

    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A fresh wrapper is made on each call rather than reusing contextWrapper, so each inflater is
    // tied to this fragment.
    ContextWrapper cloneInContext =
        FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState), this);
    return LayoutInflater.from(cloneInContext);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is captured before initContext so the check compares against the earlier
    // attachment; null means a first attach.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when the fragment is reattached to a different activity than
    // the one its wrapper belongs to.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments"
             + " should not be retained.");
    initContext();
    inject();
  }

}

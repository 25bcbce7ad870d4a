/*
 * AppCompat activity base that injects DeleteAccountActivity through Hilt. Both constructors
 * register a listener that calls inject once the activity has a context. inject takes the
 * component from a lazily created ActivityComponentManager and casts it to
 * DeleteAccountActivityComponent. The default ViewModel factory is routed through Hilt as well.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_DeleteAccountActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_DeleteAccountActivity() {
        super();
        _initHiltInternal();
    }

    Hilt_DeleteAccountActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * ComponentActivity fires context-available listeners at the start of its onCreate, so fields
     * are set before a subclass's code after super.onCreate runs.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag keeps a repeated context callback from injecting a second time. The cast of this
     * holds only for a DeleteAccountActivity.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        ((DeleteAccountActivityComponent) generatedComponent()).injectDeleteAccountActivity((DeleteAccountActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    /**
     * Same double-checked pattern as the fragments: a volatile read first, then a re-check under
     * the lock.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}

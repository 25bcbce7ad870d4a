/*
 * Subscriptions added through getDisposables() outlive the fragment's view and end only in
 * onDetach, which also clears the listener.
 */
package me.draviza.latergramme.fragments.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import callbacks.NotificationsListener;

/**
 * Adds a NotificationsListener host and an CompositeDisposable that is kept until detach.
 */
public abstract class NotificationsBaseFragment extends NewBaseFragment {

    protected NotificationsListener listener;
    private CompositeDisposable disposables;

    private void disposeDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    protected CompositeDisposable getDisposables() {
        // A new CompositeDisposable replaces one that is null or reports isDisposed().
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements NotificationsListener, as
        // NotificationsActivity does.
        this.listener = (NotificationsListener) context;
    }

    @Override
    public void onDestroyView() {
        // Nothing is disposed here, so requests started for this fragment keep running after its
        // view is destroyed, until onDetach.
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposal follows super.onDetach and ends any subscription still pending, such as the
        // profile load started by NotificationsFragment.
        disposeDisposables();
        this.listener = null;
    }

}

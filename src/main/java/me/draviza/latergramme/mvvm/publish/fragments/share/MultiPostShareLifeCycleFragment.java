/*
 * Fragment base that forwards its own lifecycle to the presenter from getLifecycleHelper. onStart
 * attaches this fragment as the view, and onResume and onStop are forwarded. Each call happens
 * after the superclass handler, and the helper is fetched fresh every time.
 */
package me.draviza.latergramme.mvvm.publish.fragments.share;

import androidx.fragment.app.Fragment;

import mvp.Presenter;

import sharing.ShareView;

public abstract class MultiPostShareLifeCycleFragment extends Fragment implements ShareView {

    protected abstract Presenter<ShareView> getLifecycleHelper();

    @Override
    public void onResume() {
        super.onResume();
        getLifecycleHelper().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getLifecycleHelper().onViewAttached(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getLifecycleHelper().onStop();
    }
}

/*
 * Base fragment that takes a ProgressHost and a FragmentHost from the context it attaches to and
 * drops them on detach. Its helpers choose between a SwipeRefreshLayout's own spinner and the
 * host's progress bar, and they do nothing when the host or the layout is absent.
 */
package me.draviza.latergramme.fragments.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.draviza.latergramme.R;

import callbacks.FragmentHost;
import callbacks.ProgressHost;

public abstract class NewBaseFragment extends Fragment {

    protected ProgressHost progressHost;
    protected FragmentHost host;

    protected void hideProgress() {
        if (progressHost != null) {
            progressHost.hideProgressBar();
        }
    }

    protected void stopRefreshOrHideProgress(SwipeRefreshLayout swipeRefreshLayout) {

        if (swipeRefreshLayout != null) {

            // A pull-to-refresh in progress owns the spinner, so it is stopped; otherwise the load
            // used the host's progress bar.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                hideProgress();
            }

        }

    }

    protected void setRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh));
        }
    }

    protected void startRefreshOrShowProgress(SwipeRefreshLayout swipeRefreshLayout) {

        if (swipeRefreshLayout != null) {

            // Shows the host bar only when no pull gesture is already showing its spinner, so the
            // two never appear together.
            if (!swipeRefreshLayout.isRefreshing()) {
                showProgress();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement both ProgressHost and FragmentHost; otherwise these casts
        // throw ClassCastException.
        this.progressHost = (ProgressHost) context;
        this.host = (FragmentHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.progressHost = null;
        this.host = null;
    }

    protected void showProgress() {
        if (progressHost != null) {
            progressHost.showProgressBar();
        }
    }
}

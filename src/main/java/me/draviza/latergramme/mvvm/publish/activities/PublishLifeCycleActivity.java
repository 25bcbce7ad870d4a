package me.draviza.latergramme.mvvm.publish.activities;

import com.ralbelia.android.core.presentables.Publishable;

import me.draviza.latergramme.activities.NewBaseActivity;

/**
 * Base of the manual publish screen: attaches the screen to its presenter while started, and
 * declares the view methods the screen supplies. The download dialog methods that NewBaseActivity
 * keeps protected are declared public here, as PublishView needs them.
 */
public abstract class PublishLifeCycleActivity extends NewBaseActivity implements PublishView {

    /**
     * Must not return null once onCreate has run, since start, stop and destroy go through it.
     */
    public abstract PublishPresenter getViewModel();

    public abstract void copyCaptionToClipboard(String caption);

    public abstract void initActionBar();

    public abstract void showProfileEducationDialog(Publishable publishable);

    public abstract void showProgressDialogForDownload();

    public abstract void startPublishTutorialActivity(Publishable publishable);

    @Override
    public abstract void initProgressDialogForDownload(boolean indeterminate);

    @Override
    public abstract void dismissProgressDialogForDownload();

    @Override
    public abstract void updateProgressDialogProgress(int progress);

    @Override
    public abstract void updateProgressDialogMessage(int current, int total);

    @Override
    protected void onStart() {
        super.onStart();
        getViewModel().onViewAttached(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getViewModel().onViewDetached();
    }

    @Override
    protected void onDestroy() {
        getViewModel().onDestroy();
        super.onDestroy();
    }
}

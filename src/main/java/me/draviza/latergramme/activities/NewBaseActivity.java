/*
 * Abstract base activity that gives its subclasses shared action-bar control, progress dialogs and
 * bars, snackbar and dialog error reporting, status-code messages and a post publishing and
 * sharing flow. Network calls are Retrofit calls wrapped in RxJava observables; the publish, edit
 * and mark-posted ones run on the io scheduler, deliver on the main thread and are held in one
 * CompositeDisposable that onDestroy disposes. Sharing runs as a chain: a storage permission
 * check, a caption copy, an optional caption education dialog and multiple profile dialog whose
 * callbacks resume the chain, then sequential file downloads whose tracker marks the post as
 * posted and launches the share. Dialog fields are dismissed in onPause and cleared in onStop, so
 * later calls recreate them or skip them.
 */
package me.draviza.latergramme.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelia.android.core.constants.MessageStatus;
import com.ralbelia.android.core.errors.ExceptionHelper;
import com.ralbelia.android.core.exceptions.ApiException;
import com.ralbelia.android.core.exceptions.ResponseException;
import com.ralbelia.android.core.network.legacy.network.BasicReactiveCallback;
import com.ralbelia.android.core.network.legacy.network.requestmodels.PostParam;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AccountResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostItemResponse;
import com.ralbelia.android.core.network.legacy.network.responsemodels.PostedMediaResponseBody;
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService;
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService;
import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.presentables.ResourceItem;
import com.ralbelia.android.core.utils.DateTimeUtil;
import com.ralbelia.android.core.utils.FileUtil;
import com.ralbelia.android.core.utils.SharedPrefsUtil;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import app.network.gson.ErrorMessageResolver;
import app.network.gson.ExternalNavigator;
import app.network.gson.ProgressDialogHelper;
import callbacks.ActivityHost;
import callbacks.DialogCallbacks;
import app.post.callbacks.SnackbarWidgetProvider;
import app.publishing.progress.PublishableTracker;
import app.receivers.StatusCodeReceiver;
import app.snackbar.SnackbarHelper;
import app.utils.StoragePermissions;
import app.marker.images.MarkerImageProvider;
import app.marker.images.MultiMarkerImageProvider;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.draviza.latergramme.R;
import me.draviza.latergramme.mvvm.dialogs.CaptionEducationDialog;
import me.draviza.latergramme.mvvm.dialogs.ErrorDialog;
import me.draviza.latergramme.mvvm.dialogs.MultipleProfileDialog;
import me.draviza.latergramme.service.BulkLabelMediaServiceWorker;

import io.reactivex.Observable;

import publish.ClipboardCopier;
import publish.DownloadManager;
import publish.InstagramShareLauncher;
import publish.VideoShareLauncher;

import media.PostMediaSaver;
import media.MediaSource;
import media.PreviewSource;
import media.ThumbnailSource;

import banner.BannerContent;
import bundles.BundlePublishableParser;
import progress.ProgressBarHelper;

public abstract class NewBaseActivity extends AppCompatActivity implements SnackbarWidgetProvider, DialogCallbacks, ActivityHost, MultipleProfileDialog.CallbackProvider, CaptionEducationDialog.CallbackProvider {
    /**
     * Holds the subscriptions made by publishPost, postNowAsInEdit and markAsPosted; reached only
     * through getCompositeDisposable so a disposed container is replaced rather than reused.
     */
    private io.reactivex.disposables.CompositeDisposable mDisposables;
    protected StatusCodeReceiver mStatusMessageReceiver = new StatusCodeReceiver() {  // Shows the message for each status code it receives.
        @Override
        public void onStatusCodeReceived(int statusCode) {
            showReceivedMessage(statusCode);
        }
    };
    /**
     * Kept only from the last updateMediaItemsLabel call; the work itself is enqueued with
     * WorkManager and does not depend on this reference.
     */
    private androidx.work.WorkManager workManager;
    /**
     * Created lazily by showProgressDialog and set to null in onStop, so the next
     * showProgressDialog after a stop builds a fresh dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Built by initProgressDialogForDownload; the update and dismiss helpers check it for null
     * because onStop clears it while downloads may still report progress.
     */
    private AlertDialog downloadAlertDialog = null;
    /**
     * Owns the views of downloadAlertDialog; progress and message updates go through it, not
     * through the dialog.
     */
    private ProgressDialogHelper progressDialogUtil;
    /**
     * Cached by getProgressBar after the first successful lookup.
     */
    private ProgressBar mProgressBar;

    /**
     * Dismisses both dialogs and hides the progress bar while the window is leaving the
     * foreground, then cancels every running download so no tracker callback arrives for a paused
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if ((downloadAlertDialog != null) && downloadAlertDialog.isShowing()) {
            downloadAlertDialog.dismiss();
        }

        hideProgressBar();
        DownloadManager.cancelAll();
    }

    /**
     * Dropping the references after the dialogs were dismissed in onPause makes each later show
     * call start from a new dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mProgressDialog = null;
        downloadAlertDialog = null;
    }

    /**
     * A null Intent ends the method early, so a RESULT_OK with no data does nothing in either
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        // Request code 1500 sends the returned extras to updateMediaItemsLabel; every other
        // request code is treated as a possible status-code result.
        if (requestCode == 1500) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                updateMediaItemsLabel(bundle);
            }
        } else {
            // The status code is read only when the result is OK and carries the extra; the value
            // then goes through the same mapping that the broadcast receiver uses.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("status_code")) {
                int code = data.getIntExtra("status_code", -1);
                showReceivedMessage(code);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy so DownloadManager registration spans the
        // activity's whole life.
        DownloadManager.register();
        registerFragmentLifecycleCallbacks();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending publish, edit and mark-posted observers
        // from touching the activity after it is gone.
        disposeCompositeDisposable();
        DownloadManager.unregister();
        super.onDestroy();
    }

    /**
     * The trailing true registers recursively, so child fragments nested in other fragments are
     * reported as well as top-level ones.
     */
    private void registerFragmentLifecycleCallbacks() {
        FragmentManager fm = getSupportFragmentManager();
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
                logFragment("onFragmentDestroyed", f);
            }

            // Sends a Firebase SCREEN_VIEW event named after the fragment's canonical class name
            // each time a fragment resumes.
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm,
                          @NonNull Fragment fragment) {
                super.onFragmentResumed(fm, fragment);
                String className = fragment.getClass().getCanonicalName();
                // getCanonicalName returns null for anonymous and local classes, and those
                // fragments are skipped rather than logged with no name.
                if (className == null) return;
                if (dontLogFragment(className)) return;
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, className);
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            }
        }, true);
    }

    /**
     * Writes a breadcrumb such as "Frag: com.example.HomeFragment event: onFragmentDestroyed";
     * unlike the resume path there is no null check, so an anonymous fragment is logged with the
     * name null.
     */
    private void logFragment(String message, @NonNull Fragment fragment) {
        String className = fragment.getClass().getCanonicalName();
        if (dontLogFragment(className)) return;
        String log = "Frag: " + className + " event: " + message;
        ExceptionHelper.logMessage(log);
    }

    /**
     * Exact, case-sensitive match against a fixed set of class names; the list is rebuilt on every
     * call, and a null name never matches, so it returns false.
     */
    private boolean dontLogFragment(String className) {
        List<String> list = new ArrayList<>();
        list.add("me.draviza.latergramme.mvvm.media.selectedfilter.view.SelectedFilterFragment");
        list.add("com.bumptech.glide.manager.SupportRequestManagerFragment");
        list.add("me.draviza.latergramme.fragments.base.ApiErrorFragment");
        list.add("me.draviza.latergramme.mvvm.compose.PermissionFragment");
        list.add("com.google.android.gms.common.api.internal.zzd");
        return list.contains(className);
    }

    /**
     * Chooses how to surface a failed request from the exception's runtime type, checking the
     * branches in order so the first matching type wins.
     */
    protected void onRequestFailedError(Throwable ex) {

        if (ex instanceof ApiException) {
            ApiException apiException = (ApiException) ex;
            // When displayableError is null nothing is shown and nothing is logged for an
            // ApiException.
            if (apiException.displayableError() != null) {
                // A server-supplied message is shown as-is; only an empty message falls back to
                // resolving a text from the error type.
                if (!apiException.displayableError().getMessage().isEmpty()) {
                    ExceptionHelper.log(ex, apiException.displayableError().toString());
                    // The dismiss action's listener is empty, so tapping it only closes the
                    // snackbar.
                    BannerContent.ActionBanner actionBannerContent = new BannerContent.ActionBanner(apiException.displayableError().getMessage(), getString(R.string.button_title_dismiss), v -> {

                    }, Snackbar.LENGTH_LONG);
                    SnackbarHelper.showSnackbarInActivity(actionBannerContent, this);
                } else {
                    ErrorMessageResolver messageResolver = new ErrorMessageResolver(this);
                    String message = messageResolver.resolve(apiException.displayableError().getType());
                    // An error type that the resolver maps to an empty string produces no banner
                    // at all.
                    if (!message.isEmpty()) {
                        BannerContent.ActionBanner actionBannerContent = new BannerContent.ActionBanner(message, getString(R.string.button_title_dismiss), v -> {

                        }, Snackbar.LENGTH_LONG);
                        SnackbarHelper.showSnackbarInActivity(actionBannerContent, this);
                    }

                }
            }
        } else if (ex instanceof ResponseException) {
            // Response errors are logged with their string form but never shown to the user.
            ExceptionHelper.log(ex, ex.toString());
        } else if (ex instanceof SocketTimeoutException) {
            ExceptionHelper.log(ex);
            ErrorDialog.show(getSupportFragmentManager(), getString(R.string.timeout_error_title), getString(R.string.timeout_error_message));
        } else if (ex instanceof UnknownHostException) {
            ExceptionHelper.log(ex);
            ErrorDialog.show(getSupportFragmentManager(), getString(R.string.no_internet_error_title), getString(R.string.no_internet_error_message));
        } else if (ex instanceof FileDownloadOutOfSpaceException) {
            ExceptionHelper.log(ex);
            String consumerMessage = getString(R.string.error_message_not_enough_space);
            BannerContent.ActionBanner actionBannerContent = new BannerContent.ActionBanner(consumerMessage, getString(R.string.button_title_dismiss), v -> {

            }, Snackbar.LENGTH_LONG);
            SnackbarHelper.showSnackbarInActivity(actionBannerContent, this);
        } else {
            ExceptionHelper.log(ex);
        }
    }

    /**
     * Case-insensitive and null-tolerant: "VIDEO" and "video" give true, null gives false.
     */
    protected boolean isVideo(String displayType) {
        return displayType != null && displayType.equalsIgnoreCase("video");
    }

    private void disposeCompositeDisposable() {
        // Skipping an already disposed container pairs with getCompositeDisposable, which replaces
        // a disposed one on next use.
        if (mDisposables != null && !mDisposables.isDisposed())
            mDisposables.dispose();
    }

    private io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        // A new container is made when none exists or isDisposed() is true. disposeCompositeDisposable
        // skips disposal in that same state, so calls made after onDestroy still get a container.
        if (mDisposables == null || mDisposables.isDisposed()) {
            mDisposables = new io.reactivex.disposables.CompositeDisposable();
        }
        return mDisposables;
    }

    /**
     * Unlike the publishing observables, the result is not added to the CompositeDisposable, so
     * the caller owns the subscription and must dispose it.
     */
    protected Observable<retrofit2.Response<AccountResponseBody>> createV2AccountObservable(int accountId) {
        return new V2ObservableService(this).getV2Account(accountId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Like the two helpers below, this is a no-op when the activity has no support action bar.
     */
    protected void setDisplayHomeAsUpEnabled(boolean b) {
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(b);
    }

    protected void setDisplayShowHomeEnabled(boolean status) {
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        actionBar.setDisplayShowHomeEnabled(status);
    }

    protected void setDisplayShowTitleEnabled(boolean status) {
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        actionBar.setDisplayShowTitleEnabled(status);
    }

    /**
     * Posted to the UI thread so it can be called from background callbacks; the null and
     * isShowing checks run when the posted block executes, not when it is queued.
     */
    protected void dismissProgressDialog() {
        runOnUiThread(() -> {
            if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Reuses one dialog across calls, so a null title keeps whatever title the previous call set;
     * the message is fixed and the dialog cannot be cancelled by back or outside taps.
     */
    protected void showProgressDialog(final String title) {
        if (mProgressDialog == null) {
            initProgressDialog();
        }
        if (title != null) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(getString(R.string.wait_dialog_message));
        mProgressDialog.setCancelable(false);
        // Only show is posted to the UI thread; the dialog is created and configured on the
        // calling thread.
        runOnUiThread(() -> {
            mProgressDialog.show();
        });
    }

    protected int getBackStackEntryCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Shows the bar, sets the title and clears any subtitle left by an earlier call.
     */
    @Override
    public void setActionBar(String titleKey) {
        showActionBar();
        setActionBarTitle(titleKey);
        setActionBarSubtitle(null);
    }

    public void setActionBar(String title, String subTitle) {
        showActionBar();
        setActionBarTitle(title);
        setActionBarSubtitle(subTitle);
    }

    /**
     * setActionBarTitle forces title display on, then the last call applies isShowTitleEnabled, so
     * passing false leaves the title set but hidden.
     */
    public void setActionBar(String title, boolean isBackEnabled, boolean isShowHomeAsUpEnabled, boolean isShowTitleEnabled) {
        showActionBar();
        setActionBarTitle(title);
        setActionBarSubtitle(null);
        setDisplayHomeAsUpEnabled(isBackEnabled);
        setDisplayShowHomeEnabled(isShowHomeAsUpEnabled);
        setDisplayShowTitleEnabled(isShowTitleEnabled);
    }

    public void setActionBar(String title, String subTitle, boolean isBackEnabled, boolean isShowHomeAsUpEnabled, boolean isShowTitleEnabled) {
        showActionBar();
        setActionBarTitle(title);
        setActionBarSubtitle(subTitle);
        setDisplayHomeAsUpEnabled(isBackEnabled);
        setDisplayShowHomeEnabled(isShowHomeAsUpEnabled);
        setDisplayShowTitleEnabled(isShowTitleEnabled);
    }

    /**
     * Title display is enabled before the null check, but that call is itself a no-op when there
     * is no action bar.
     */
    protected void setActionBarTitle(String title) {
        setDisplayShowTitleEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        actionBar.setTitle(title);
    }

    /**
     * Passing null removes any subtitle, which the single-title overloads rely on.
     */
    protected void setActionBarSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        actionBar.setSubtitle(subtitle);
    }

    /**
     * Returns early when already showing so show is not repeated on a visible bar.
     */
    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        if (actionBar.isShowing()) {
            return;
        }
        actionBar.show();
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (null == actionBar) {
            return;
        }
        if (actionBar.isShowing()) {
            actionBar.hide();
        }
    }

    /**
     * Snackbars are attached to this coordinator layout, so a subclass layout without that id has
     * no anchor for them.
     */
    @Override
    public CoordinatorLayout getSnackBarWidget() {
        return findViewById(R.id.coordinator_main_layout);
    }

    /**
     * Both progress-bar methods go through runOnUiThread so network callbacks may call them from
     * any thread.
     */
    @Override
    public void showProgressBar() {
        runOnUiThread(() -> {
            ProgressBarHelper.INSTANCE.show(getProgressBar());
        });
    }

    @Override
    public void hideProgressBar() {
        runOnUiThread(() -> {
            ProgressBarHelper.INSTANCE.hide(getProgressBar());
        });
    }

    /**
     * A failed lookup is not cached, so the view is searched again on the next call until it is
     * found.
     */
    private ProgressBar getProgressBar() {
        if (mProgressBar == null) {
            mProgressBar = findViewById(R.id.progress_bar);
        }
        return mProgressBar;
    }

    /**
     * The progress dialog appears before subscription; onComplete and onError each dismiss it, and
     * only onNext shows the published snackbar.
     */
    protected void publishPost(Publishable publishable) {
        Observable<PostedMediaResponseBody> publishPostCall = publishPostObservable(publishable);

        showProgressDialog(getString(R.string.schedule_now_dialog_title));
        // Adding to the shared container lets onDestroy cancel the request; subscribeOn io only
        // affects the enqueue call, since Retrofit enqueue delivers its callback asynchronously.
        getCompositeDisposable().add(publishPostCall
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PostedMediaResponseBody>() {
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        dismissProgressDialog();
                        onRequestFailedError(ex);
                    }

                    @Override
                    public void onNext(PostedMediaResponseBody responseBody) {
                        // observeOn already delivers on the main thread, where runOnUiThread runs
                        // the block immediately rather than queueing it.
                        runOnUiThread(() -> {
                            showPublishedMessage();
                        });
                    }

                    private void showPublishedMessage() {
                        BannerContent.MessageDialogConfig messageDialogConfig = new BannerContent.MessageDialogConfig(getString(R.string.published_message), Snackbar.LENGTH_LONG);
                        SnackbarHelper.showSnackbarInActivity(messageDialogConfig, NewBaseActivity.this);
                    }
                }));
    }

    /**
     * Publishes now by editing the existing post, identified by the publishable's identifier, with
     * a parameter whose scheduled time is the current moment.
     */
    protected void postNowAsInEdit(Publishable publishable) {
        Observable<PostItemResponse> editPostCall = editPostObservable(publishable.getIdentifier(), getPostNowParam(publishable));
        showProgressDialog(getString(R.string.edit_post_dialog_title));
        getCompositeDisposable().add(editPostCall
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PostItemResponse>() {
                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        dismissProgressDialog();
                        onRequestFailedError(ex);
                    }

                    @Override
                    public void onNext(PostItemResponse responseBody) {
                        runOnUiThread(() -> {
                            showPublishedMessage();
                        });
                    }

                    private void showPublishedMessage() {
                        BannerContent.MessageDialogConfig messageDialogConfig = new BannerContent.MessageDialogConfig(getString(R.string.published_message), Snackbar.LENGTH_LONG);
                        SnackbarHelper.showSnackbarInActivity(messageDialogConfig, NewBaseActivity.this);
                    }
                }));
    }

    protected void sharePost(Publishable publishable) {
        sharePostOnInstagram(publishable);
    }

    /**
     * Without storage permission an indefinite banner offers a settings shortcut and the method
     * returns before copying the caption or downloading anything.
     */
    protected void sharePostOnInstagram(Publishable publishable) {
        if (!StoragePermissions.INSTANCE.hasStoragePermissions(this)) {
            BannerContent.ActionBanner actionBanner = new BannerContent.ActionBanner(getString(R.string.allow_storage_permission_message),
                    getString(R.string.snackbar_action_settings), view -> ExternalNavigator.openAppSettings(this), Snackbar.LENGTH_INDEFINITE);
            SnackbarHelper.showSnackbarInActivity(actionBanner, this);

            return;
        }
        // The caption goes to the clipboard before the download so it is ready to paste once the
        // target app opens.
        copyCaptionToClipboard(publishable.getCaption());
        downloadAndSharePostOnInstagram(publishable);
    }

    private void copyCaptionToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardCopier.copyToClipboard(clipboard, getString(R.string.post_caption_clipboard), text);
    }

    /**
     * Gates run in order: caption education first, then profile choice when more than one social
     * profile is stored, and only with neither pending does the download start directly.
     */
    private void downloadAndSharePostOnInstagram(Publishable publishable) {
        if (!SharedPrefsUtil.INSTANCE.isCaptionEducated(this)) {
            // The dialog's callback from getCaptionCallBack marks the user educated and resumes at
            // the profile-count check, so the flow continues after the dialog.
            CaptionEducationDialog.show(getSupportFragmentManager(), publishable);
            return;
        }
        int count = SharedPrefsUtil.INSTANCE.getSocialProfilesCount(this);
        if (count > 1) {
            // For example, with a stored count of 2 the profile dialog opens, and its callback
            // from getMultipleProfileCallBack starts the download.
            MultipleProfileDialog.show(getSupportFragmentManager(), publishable);
            return;
        }
        startFileDownloaderToPost(publishable);
    }

    /**
     * Shows the cancellable download dialog, queues one task per resource item and lets the
     * tracker drive progress updates, media saving, marking as posted and the final share.
     */
    private void startFileDownloaderToPost(final Publishable publishable) {
        int size = publishable.getResourceItemsSize();

        initProgressDialogForDownload(true);
        com.liulishuo.filedownloader.FileDownloadQueueSet builder = new com.liulishuo.filedownloader.FileDownloadQueueSet(new PublishableTracker(publishable) {
            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable error) {
                onRequestFailedError(error);
                ExceptionHelper.log(error, prepareErrorMessageWhenFileDownloadException(publishable, error));
                dismissProgressDialogForDownload();
                super.error(task, error);
            }

            @Override
            protected void onLastTask(com.liulishuo.filedownloader.BaseDownloadTask task) {
                // The post is marked as posted on the server before the share intent launches;
                // that call's failure is only logged and does not stop the share.
                markAsPosted(publishable);
                // TikTok posts go to the video share launcher; every other post goes to the
                // Instagram launcher, both using the path of the task that triggered this
                // callback.
                if (publishable.isTikTok()) {
                    VideoShareLauncher videoShareLauncher = new VideoShareLauncher(NewBaseActivity.this);
                    videoShareLauncher.shareVideoToTargetApp(task.getTargetFilePath());
                } else {
                    InstagramShareLauncher instagramShareLauncher = new InstagramShareLauncher(NewBaseActivity.this);
                    instagramShareLauncher.share(task.getTargetFilePath(), publishable);
                }
                dismissProgressDialogForDownload();
                super.onLastTask(task);
            }

            @Override
            protected void onPercentChanged(int totalPercent) {
                updateProgressDialogProgress(totalPercent);
            }

            @Override
            protected void onTaskStart(com.liulishuo.filedownloader.BaseDownloadTask task) {
                // The cast relies on newTask tagging every task with its ResourceItem.
                ResourceItem resourceItem = (ResourceItem) task.getTag();
                ArrayList mediaInfoList = new ArrayList<>();
                mediaInfoList.add(new MediaSource(resourceItem));
                mediaInfoList.add(new ThumbnailSource(resourceItem));
                mediaInfoList.add(new PreviewSource(resourceItem));

                File file = new File(task.getTargetFilePath());
                // Saves the item's target file through the content resolver together with its
                // media, thumbnail and preview sources.
                PostMediaSaver mediaSaver = new PostMediaSaver(getContentResolver(), mediaInfoList);
                mediaSaver.save(file);
            }

            @Override
            protected void onTaskProgress(com.liulishuo.filedownloader.BaseDownloadTask task, int downloaded, int total) {
            }

            @Override
            protected void onTaskCountChanged(int progressNum, int total) {
                updateProgressDialogMessage(progressNum, total);
            }
        });

        List<com.liulishuo.filedownloader.BaseDownloadTask> tasks = new ArrayList<>();
        // Tasks are queued from the highest index down; with three items the list order is 2, 1,
        // 0, and downloadSequentially runs them in that order.
        for (int i = size - 1; i >= 0; --i) {
            com.liulishuo.filedownloader.BaseDownloadTask task = newTask(publishable, i);
            // Items without a resource or a download URL are skipped rather than failing the whole
            // batch.
            if (task == null) continue;
            tasks.add(task);
        }

        // When every item was skipped the dialog opened above is closed and nothing is downloaded
        // or shared.
        if (tasks.isEmpty()) {
            dismissProgressDialogForDownload();
            return;
        }

        // Carousels also save a marker cover image before the downloads begin; if the provider
        // returns no file, no marker is saved.
        if (publishable.isCarousel()) {
            MarkerImageProvider markerImageProvider = new MultiMarkerImageProvider(this);
            ArrayList mediaInfo = new ArrayList<>();
            mediaInfo.add(new MediaSource());
            PostMediaSaver mediaSaver = new PostMediaSaver(getContentResolver(), mediaInfo);
            File coverFile = markerImageProvider.createMarkerFile();
            if (coverFile != null) {
                mediaSaver.saveMarker(coverFile);
            }
        }

        // Limits progress callbacks to at most 100 per task, retries each failed task up to three
        // times and re-downloads even when the target file already exists.
        builder.setCallbackProgressTimes(100);
        builder.setAutoRetryTimes(3);
        builder.setForceReDownload(true);
        builder.downloadSequentially(tasks);
        builder.start();
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
    }

    /**
     * Each call builds a new helper and dialog, replacing the previous references; the cancel
     * button stops all downloads and closes the dialog.
     */
    protected void initProgressDialogForDownload(boolean show) {
        final NewBaseActivity context = this;
        progressDialogUtil = new ProgressDialogHelper(this);
        downloadAlertDialog = progressDialogUtil.createDialog(getString(R.string.downloading_message), null);
        downloadAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_button_title), (dialog, which) -> {
            DownloadManager.cancelAll();
            context.dismissProgressDialogForDownload();
        });
        if (show) {
            showProgressDialogForDownload();
        }
    }

    private void showProgressDialogForDownload() {
        if (downloadAlertDialog != null) {
            if (!downloadAlertDialog.isShowing()) {
                downloadAlertDialog.show();
            }
        }
    }

    /**
     * Skipped when the dialog reference was cleared by onStop, so late tracker callbacks do
     * nothing.
     */
    protected void updateProgressDialogProgress(int progress) {
        if (downloadAlertDialog != null) {
            progressDialogUtil.setProgress(progress);
        }
    }

    protected void updateProgressDialogMessage(int num, int size) {
        if (downloadAlertDialog != null) {
            progressDialogUtil.setMessage(getString(R.string.download_status_message, num, size));
        }
    }

    /**
     * Not dismissed while the activity is finishing; that case is left to the teardown in onPause.
     */
    protected void dismissProgressDialogForDownload() {
        if ((downloadAlertDialog != null) && !isFinishing()) {
            downloadAlertDialog.dismiss();
        }
    }

    /**
     * Joins the stack trace array's string form and the publishable's toString with no separator
     * between them.
     */
    private String prepareErrorMessageWhenFileDownloadException(Publishable publishable, Throwable e) {
        String stackTrace = java.util.Arrays.toString(e.getStackTrace());
        return stackTrace.concat(publishable.toString());
    }

    /**
     * Maps four known status codes to message strings; any other code leaves the message empty and
     * no snackbar is shown.
     */
    protected void showReceivedMessage(int code) {
        String message = "";
        switch (code) {
            case MessageStatus.MEDIA_UPLOAD_STARTED:
                message = getString(R.string.uploading_media_message);
                break;
            case MessageStatus.MEDIA_DELETED:
                message = getString(R.string.media_deleted_message);
                break;
            case MessageStatus.BULK_MEDIA_DELETE_COMPLETED:
                message = getString(R.string.bulk_media_delete_completed_message);
                break;
            case MessageStatus.BULK_MEDIA_UPDATED:
                message = getString(R.string.bulk_media_updated_message);
                break;
        }

        if (!message.isEmpty()) {
            BannerContent.MessageDialogConfig messageDialogConfig = new BannerContent.MessageDialogConfig(message, Snackbar.LENGTH_LONG);
            SnackbarHelper.showSnackbarInActivity(messageDialogConfig, this);
        }
    }

    /**
     * The Retrofit call is built when this method runs, but the request is only sent when the
     * observable is subscribed and enqueue is called.
     */
    private Observable<PostedMediaResponseBody> publishPostObservable(Publishable publishable) {
        retrofit2.Call<PostedMediaResponseBody> publishPost = new V2ApiService(this).publishPost(publishable.getIdentifier(), publishable.getCaption());
        return Observable.create(emitter -> publishPost.enqueue(new BasicReactiveCallback<>(emitter)));
    }

    protected Observable<PostItemResponse> editPostObservable(int postId, PostParam postParam) {
        retrofit2.Call<PostItemResponse> editPostCall = new V2ApiService(this).editPost(postId, postParam);
        return Observable.create(emitter -> editPostCall.enqueue(new BasicReactiveCallback<>(emitter)));
    }

    private Observable<PostItemResponse> markPostedObservable(Publishable publishable) {
        retrofit2.Call<PostItemResponse> markPostPublished = new V2ApiService(this).markAsPosted(publishable.getIdentifier());
        return Observable.create(emitter -> markPostPublished.enqueue(new BasicReactiveCallback<>(emitter)));
    }

    /**
     * Returns null for a missing item or URL so the caller can skip it; the file path comes from
     * the item under the internal app directory.
     */
    private com.liulishuo.filedownloader.BaseDownloadTask newTask(Publishable publishable, int index) {
        ResourceItem resourceItem = publishable.resourceItem(index);
        if (null == resourceItem) {
            return null;
        }
        String url = resourceItem.downloadUrl();
        if (null == url) {
            return null;
        }
        String appDir = FileUtil.internalAppDir(getApplicationContext());
        String path = resourceItem.filePath(getApplicationContext(), appDir);
        // The Referer header is set to the download URL itself, and the ResourceItem tag is what
        // onTaskStart reads back.
        return com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url)
                .addHeader("Referer", url)
                .setPath(path)
                .setTag(resourceItem);
    }

    /**
     * Profile, link and album fields are filled only when the constructor left the post field
     * null; a missing album shows a warning banner but the parameter is still returned.
     */
    protected PostParam getPostNowParam(Publishable publishable) {
        PostParam postParam = new PostParam(publishable.getSocialProfileId());
        if (postParam.getPost() == null) {
            postParam.setPost(publishable.getSocialProfileId());
            postParam.setLinkUrl(publishable.getLinkInBioUrl());
            postParam.setAlbum(publishable.getPinterestAlbumId());
            if (postParam.isAlbumEmpty()) {
                BannerContent.MessageDialogConfig message = new BannerContent.MessageDialogConfig(getString(R.string.error_board_not_selected), Snackbar.LENGTH_LONG);
                SnackbarHelper.showSnackbarInActivity(message, this);
            }
        }
        // The scheduled time is always the current time, which makes the edit a post-now request;
        // the caption is copied on every call.
        postParam.setScheduledTime(DateTimeUtil.toEpoch(System.currentTimeMillis()));
        postParam.setCaption(publishable.getCaption());
        return postParam;
    }

    /**
     * Package-private and fire-and-forget: failures are only logged, and success is reported
     * through a local broadcast rather than a snackbar.
     */
    void markAsPosted(final Publishable publishable) {
        Observable<PostItemResponse> postItemResponseObservableCall = markPostedObservable(publishable);
        getCompositeDisposable().add(postItemResponseObservableCall
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PostItemResponse>() {
                    @Override
                    public void onError(Throwable ex) {
                        ExceptionHelper.log(ex, publishable.getDeliverErrorString());
                    }

                    @Override
                    public void onNext(PostItemResponse postItemResponse) {
                        // A null response ends the callback without broadcasting.
                        if (postItemResponse == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("status_code", "post-published");
                        new BundlePublishableParser(bundle).putPublishable(publishable);
                        // The post-status-changed broadcast carries the status string and the
                        // publishable in its extras, and LocalBroadcastManager delivers it only
                        // inside this app process.
                        Intent intent = new Intent("post-status-changed");
                        intent.putExtras(bundle);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(NewBaseActivity.this).sendBroadcast(intent);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Recording the education flag first means the next share skips this dialog; the rest repeats
     * the profile-count gate from downloadAndSharePostOnInstagram.
     */
    @Override
    public CaptionEducationDialog.CaptionCallback getCaptionCallBack() {
        final NewBaseActivity context = this;
        return publishable -> {
            SharedPrefsUtil.INSTANCE.setCaptionEducated(context);
            int count = SharedPrefsUtil.INSTANCE.getSocialProfilesCount(context);
            if (count > 1) {
                MultipleProfileDialog.show(context.getSupportFragmentManager(), publishable);
            } else {
                context.startFileDownloaderToPost(publishable);
            }
        };
    }

    /**
     * The profile choice is the last gate, so its callback goes straight to the download.
     */
    @Override
    public MultipleProfileDialog.Callback getMultipleProfileCallBack() {
        final NewBaseActivity context = this;
        return publishable -> {
            context.startFileDownloaderToPost(publishable);
        };
    }

    /**
     * Hands the result extras to a one-time BulkLabelMediaServiceWorker request; WorkManager runs
     * it outside the activity lifecycle, so it continues if the screen closes.
     */
    protected void updateMediaItemsLabel(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);

        androidx.work.OneTimeWorkRequest updateLabelsWorker = BulkLabelMediaServiceWorker.Companion.createRequest(bundle);

        workManager = androidx.work.WorkManager.getInstance(getApplicationContext());
        workManager.enqueue(updateLabelsWorker);
    }

}

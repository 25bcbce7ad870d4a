/*
 * Hosts the share flow for one Publishable post. It reads the post from saved state or from the
 * launching intent, runs a tutorial activity for a result until that tutorial is marked done, and
 * otherwise places a MultiPostShareFragment in the container. It is the view for
 * PublishPresenterImpl, built over a PublishRequestManager and MarkAsPostedApi, and exposes
 * download-dialog, progress, media-saving and broadcast methods for it. Opening a post in
 * Instagram passes through several gates in turn: storage permission, caption copy, caption
 * education, then profile education, before the download starts, and the dialog callbacks pick the
 * chain up again. mPost is the shared state and is saved and restored under the "post" key through
 * Parcels.
 */
package me.draviza.latergramme.mvvm.publish.activities;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.ralbelia.android.core.errors.ExceptionHelper;
import com.ralbelia.android.core.exceptions.ApiException;
import com.ralbelia.android.core.exceptions.ResponseException;
import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.presentables.ResourceItem;
import com.ralbelia.android.core.utils.FileUtil;
import com.ralbelia.android.core.utils.SharedPrefsUtil;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import app.binding.PublishBinding;
import app.network.gson.ExternalNavigator;
import app.network.gson.ProgressDialogHelper;
import app.post.callbacks.SnackbarWidgetProvider;
import app.snackbar.SnackbarHelper;
import app.utils.StoragePermissions;

import banner.BannerContent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import me.draviza.latergramme.mvvm.publish.activities.PublishView;
import org.parceler.Parcels;
import publish.ClipboardCopier;
import publish.InstagramShareLauncher;
import media.PreviewSource;
import media.ThumbnailSource;
import media.PostMediaSaver;
import media.MediaSource;
import bundles.BundlePublishableParser;
import progress.ProgressBarHelper;
import app.marker.images.MarkerImageProvider;
import app.marker.images.MultiMarkerImageProvider;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import me.draviza.latergramme.R;
import me.draviza.latergramme.activities.ShareActivityVM;
import me.draviza.latergramme.mvvm.account.ui.MainActivity;
import me.draviza.latergramme.mvvm.dialogs.CaptionEducationDialog;
import me.draviza.latergramme.mvvm.dialogs.ErrorDialog;
import me.draviza.latergramme.mvvm.dialogs.MultipleProfileDialog;
import me.draviza.latergramme.mvvm.publish.fragments.share.MultiPostShareFragment;
import sharing.ShareView;
import me.draviza.latergramme.tutorial.activities.PublishTutorialActivity;

/**
 * Through the two CallbackProvider interfaces it supplies the callbacks that continue the share
 * chain after the caption and profile dialogs.
 */
public class PublishActivity extends Hilt_PublishActivity implements PublishView, ShareView, MultipleProfileDialog.CallbackProvider, CaptionEducationDialog.CallbackProvider, SnackbarWidgetProvider {

    /**
     * Created in onCreate by createPublishViewModel and used by the download Cancel button and by
     * getViewModel.
     */
    PublishPresenter viewModel;

    private ProgressDialogHelper progressDialogUtil;
    /**
     * Stays null until initProgressDialogForDownload runs, and the show, dismiss and update
     * methods do nothing while it is null.
     */
    private AlertDialog downloadAlertDialog = null;

    private ShareActivityVM shareVM;


    PublishBinding viewBinding;

    ProgressBar mProgressBar;
    Toolbar mToolBar;

    /**
     * May be null when the launching intent has no "post" extra. It is set from saved state, from
     * the intent, from the tutorial result and from restored state.
     */
    private Publishable mPost;

    /**
     * Must run after setContentView, because it reads views from the inflated binding.
     */
    private void bindView() {
        mProgressBar = viewBinding.progressBar.progressBar;
        mToolBar = viewBinding.toolbar.toolbar;
    }

    private void createPublishViewModel() {
        viewModel = new PublishPresenterImpl(getPublishRequestManager(), getApplicationContext());
    }

    /**
     * Single posts download into the internal app directory. All other posts pass a null
     * destination to the presenter.
     */
    private void downloadPublishable(Publishable post) {
        final String destination = getAbsolutePath(post);
        viewModel.downloadAndSharePost(destination, post);
    }

    private String getAbsolutePath(Publishable post) {
        return post.isSingle() ? FileUtil.internalAppDir(getApplicationContext()) : null;
    }

    private ProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * Each call builds a new manager whose MarkAsPostedApi holds this activity only weakly.
     */
    private PublishRequestManager getPublishRequestManager() {
        return new PublishRequestManager(new MarkAsPostedApi(this));
    }

    /**
     * Because this replaces rather than adds, calling it again after the tutorial result swaps in
     * a fresh fragment for the current mPost instead of stacking a second one.
     */
    private void initUI() {
        final FragmentManager fragManager = getSupportFragmentManager();
        fragManager.beginTransaction()
                .replace(R.id.container_body,
                        MultiPostShareFragment.createFragment(mPost),
                        MultiPostShareFragment.class.getName())
                .commit();
    }


    private boolean isCaptionEducated() {
        return SharedPrefsUtil.INSTANCE.isCaptionEducated(this);
    }

    private boolean isStoragePermissionEnabled() {
        return StoragePermissions.INSTANCE.hasStoragePermissions(this);
    }

    private void setDisplayHomeAsUpEnabled() {
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black));
        }
    }

    /**
     * A null post and a carousel post both get the generic share title, and a reel gets the reel
     * title. Any other kind of post leaves the current title unchanged.
     */
    private void setTitle(Publishable post) {
        if (post == null) {
            this.setActionBarTitle(getString(R.string.title_share_post));
            return;
        }

        if (post.isCarousel()) {
            this.setActionBarTitle(getString(R.string.title_share_post));
        } else if (post.isReel()) {
            this.setActionBarTitle(getString(R.string.title_share_reel_post));
        }
    }

    /**
     * Profile education is shown only when more than one social profile is stored. For example, a
     * count of 2 shows the dialog, while a count of 1 or 0 goes straight to the download.
     */
    private boolean shouldShowProfileEducation() {
        final int socialProfileCount = SharedPrefsUtil.INSTANCE.getSocialProfilesCount(this);
        return socialProfileCount > 1;
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process get this intent. The
     * post travels packed into the same bundle as the "post-published" status.
     */
    @Override
    public void broadcastMarkAsPosted(Publishable post) {
        final Bundle bundle = new Bundle();
        bundle.putString("status_code", "post-published");
        new BundlePublishableParser(bundle).putPublishable(post);

        final Intent intent = new Intent("post-status-changed");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void copyCaptionToClipboard(String caption) {
        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardCopier.copyToClipboard(clipboard, getString(R.string.post_caption_clipboard), caption);
    }

    /**
     * Posted to the UI thread so the presenter can call it from a background thread.
     */
    public void dismissProgress() {
        runOnUiThread(() -> ProgressBarHelper.INSTANCE.hide(getProgressBar()));
    }

    @Override
    public void dismissProgressDialogForDownload() {
        if (downloadAlertDialog != null) {
            downloadAlertDialog.dismiss();
        }
    }

    @Override
    public CaptionEducationDialog.CaptionCallback getCaptionCallBack() {
        // Marks caption education as done before continuing, so the caption dialog is not shown
        // again. It then runs the same profile check or download that openPostInInstagram would
        // run next.
        return withCaption -> {
            SharedPrefsUtil.INSTANCE.setCaptionEducated(this);

            if (shouldShowProfileEducation())
                showProfileEducationDialog(withCaption);
            else
                downloadPublishable(withCaption);
        };
    }

    @Override
    public MultipleProfileDialog.Callback getMultipleProfileCallBack() {
        // The profile dialog is the last gate, so its callback goes straight to the download.
        return this::downloadPublishable;
    }

    @Override
    public CoordinatorLayout getSnackBarWidget() {
        return findViewById(R.id.coordinator_main_layout);
    }

    public Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    public void initActionBar() {
        // Depends on bindView having set mToolBar, which onCreate ensures by calling bindView
        // first.
        setSupportActionBar(this.getToolbar());
        setDisplayHomeAsUpEnabled();
        mToolBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initProgressDialogForDownload(boolean multiPost) {
        progressDialogUtil = new ProgressDialogHelper(this);
        downloadAlertDialog = progressDialogUtil.createDialog(getString(R.string.downloading_message), null);
        downloadAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_button_title), (dialog, which) -> {
            viewModel.cancelDownloads();
            dismissProgressDialogForDownload();
        });

        if (multiPost)
            this.showProgressDialogForDownload();
    }

    @Override
    public void insertEndMarker() {
        // Saves one marker image through a single MediaSource, and saves nothing if
        // createMarkerFile returns null.
        final MarkerImageProvider markerImageProvider = new MultiMarkerImageProvider(this);
        final ArrayList sources = new ArrayList<>();
        sources.add(new MediaSource());

        final PostMediaSaver saver = new PostMediaSaver(getContentResolver(), sources);
        final File file = markerImageProvider.createMarkerFile();

        if (file != null) {
            saver.saveMarker(file);
        }
    }

    @Override
    public void insertPostMediaItem(ResourceItem resourceItem, File file) {
        ArrayList list = new ArrayList<>();
        list.add(new MediaSource(resourceItem));
        list.add(new ThumbnailSource(resourceItem));
        list.add(new PreviewSource(resourceItem));

        new PostMediaSaver(getContentResolver(), list).save(file);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1600 is the request code that startPublishTutorialActivity uses. A cancelled result or a
        // missing "post" extra leaves the container without a share fragment.
        if (requestCode == 1600) {
            if (resultCode != RESULT_OK)
                return;

            if (!data.hasExtra("post"))
                return;

            // Extras were serialized.
            Parcelable parcel = data.getParcelableExtra("post");

            // The tutorial returns the post, which may differ from the one it was given, so mPost
            // is replaced before the fragment is built.
            mPost = Parcels.unwrap(parcel);
            initUI();
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, back opens MainActivity and finishes this activity. Otherwise
        // it pops a fragment.
        final int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here: inflate and set the content first, then bind views, then create
        // the presenter and the ShareActivityVM, and set up the action bar last because it needs
        // the bound toolbar.
        viewBinding = PublishBinding.inflate(getLayoutInflater());
        View rootView = viewBinding.getRootView();
        setContentView(rootView);

        bindView();
        createPublishViewModel();
        shareVM = new ViewModelProvider(this).get(ShareActivityVM.class);
        initActionBar();

        // On recreation the fragment is not added again here, because the FragmentManager restores
        // it itself.
        if (savedInstanceState != null) {
            mPost = Parcels.unwrap(savedInstanceState.getParcelable("post"));
        } else {
            final Intent intent = getIntent();

            if (intent != null && intent.hasExtra("post")) {
                Parcelable p = intent.getParcelableExtra("post");
                mPost = Parcels.unwrap(p);
            }

            // If boolean is false - launch tutorial, else - just initUI.
            boolean isEducated = SharedPrefsUtil.INSTANCE.isMultiPostTutorialEducated(this);

            // Until the tutorial is marked done, the tutorial runs first, and the fragment is
            // added later in onActivityResult.
            if (isEducated == false)
                startPublishTutorialActivity(mPost);
            else
                initUI();
        }

        // Runs in both branches, even with a null mPost, which setTitle and fetchSocialProfile
        // receive as they are.
        setTitle(mPost);
        shareVM.fetchSocialProfile(mPost);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through the same back logic, and the event still continues to super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // For an ApiException, a banner appears only when there is a displayable error with a
        // non-empty message; otherwise nothing is logged or shown. The banner stays up until
        // dismissed, and its action does nothing beyond closing it.
        if (throwable instanceof ApiException) {
            final ApiException exception = (ApiException) throwable;

            if ((exception.displayableError() != null) && (!exception.displayableError().getMessage().isEmpty())) {
                ExceptionHelper.log(throwable, exception.displayableError().toString());

                runOnUiThread(() -> {
                    final BannerContent.ActionBanner actionBanner = new BannerContent.ActionBanner(exception.displayableError().getMessage(),
                            this.getString(R.string.button_title_dismiss),
                            view -> { },
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                    );

                    SnackbarHelper.showSnackbarInActivity(actionBanner, PublishActivity.this);
                });
            }
        }
        else if (throwable instanceof ResponseException) {
            // A ResponseException is only logged, and the user sees nothing.
            ExceptionHelper.log(throwable, ((ResponseException) throwable).toString());
        }
        else if (throwable instanceof SocketTimeoutException) {
            ExceptionHelper.log(throwable);
            // Unlike the banner branches, the error dialogs are shown directly without
            // runOnUiThread.
            ErrorDialog.show(getSupportFragmentManager(),
                    getString(R.string.timeout_error_title),
                    getString(R.string.timeout_error_message));
        }
        else if (throwable instanceof UnknownHostException) {
            ExceptionHelper.log(throwable);

            // For devices that are not connected to any internet source.
            ErrorDialog.show(getSupportFragmentManager(),
                    getString(R.string.no_internet_error_title),
                    getString(R.string.no_internet_error_message));
        }
        else if (throwable instanceof FileDownloadOutOfSpaceException) {
            ExceptionHelper.log(throwable);

            // The out-of-space banner is posted to the UI thread and stays up until dismissed.
            runOnUiThread(() -> {
                final BannerContent.ActionBanner actionBanner = new BannerContent.ActionBanner(
                        this.getString(R.string.error_message_not_enough_space),
                        this.getString(R.string.button_title_dismiss),
                        view -> { },
                        BaseTransientBottomBar.LENGTH_INDEFINITE
                );
                SnackbarHelper.showSnackbarInActivity(actionBanner, this);
            });
        }
        else {
            // Any other error type is only logged.
            ExceptionHelper.log(throwable);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the post from the same "post" key that onCreate has already read from this
        // bundle.
        mPost = Parcels.unwrap(savedInstanceState.getParcelable("post"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves mPost under the "post" key, which onCreate and onRestoreInstanceState read back.
        super.onSaveInstanceState(outState);
        Parcelable parcelable = Parcels.wrap(mPost);
        outState.putParcelable("post", parcelable);
    }

    @Override
    public void openPostInInstagram(Publishable post) {
        // The gates run in this order: storage permission, then the caption copy, then caption
        // education, then profile education, and finally the download. Each dialog gate returns,
        // and its callback resumes the chain later.
        if (!isStoragePermissionEnabled()) {
            runOnUiThread(() -> {
                // This banner's Settings action opens the app settings page, and no duration is
                // passed.
                final BannerContent.ActionBanner permissionBanner = new BannerContent.ActionBanner(
                  this.getString(R.string.allow_storage_permission_message),
                  this.getString(R.string.snackbar_action_settings),
                        view -> ExternalNavigator.openAppSettings(this)
                );
                SnackbarHelper.showSnackbarInActivity(permissionBanner, this);
            });
            return;
        }

        // The copy happens before the education checks, so the caption is already on the clipboard
        // even when a dialog interrupts the chain.
        copyCaptionToClipboard(post.getCaption());


        if (!(isCaptionEducated())) {
            CaptionEducationDialog.show(getSupportFragmentManager(), post);
            return;
        }

        if (shouldShowProfileEducation()) {
            showProfileEducationDialog(post);
            return;
        }

        downloadPublishable(post);
    }

    protected void setActionBarTitle(String title) {
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Spannable spannable = new SpannableString(title);
            // The span colors the whole title black, from index 0 to its length. Nothing happens
            // when there is no action bar.
            spannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.black)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(spannable);
        }
    }

    @Override
    public void sharePost(String caption, Publishable publishable) {
        final InstagramShareLauncher shareLauncher = new InstagramShareLauncher(this);
        // Hands the caption and post to InstagramShareLauncher, with this activity as its context.
        shareLauncher.share(caption, publishable);
    }

    @Override
    public void showProfileEducationDialog(Publishable with) {
        MultipleProfileDialog.show(getSupportFragmentManager(), with);
    }

    @Override
    public void showProgress() {
        runOnUiThread(() -> ProgressBarHelper.INSTANCE.show(getProgressBar()));
    }

    @Override
    public void showProgressDialogForDownload() {
        if (downloadAlertDialog != null) {
            downloadAlertDialog.show();
        }
    }

    @Override
    public void startPublishTutorialActivity(Publishable withCaption) {
        Intent publishTutorialIntent = new Intent(this, PublishTutorialActivity.class);
        // The post goes out under "post", which onActivityResult reads back when the result
        // arrives with code 1600.
        publishTutorialIntent.putExtra("post", Parcels.wrap(withCaption));
        startActivityForResult(publishTutorialIntent, 1600);
    }

    @Override
    public void updateProgressDialogMessage(int current, int total) {
        if (downloadAlertDialog != null) {
            // For example, current 2 and total 5 fill the download status text with 2 and 5. The
            // guard checks downloadAlertDialog but writes through progressDialogUtil, because both
            // are set together in initProgressDialogForDownload.
            final String message = getString(R.string.download_status_message, current, total);
            progressDialogUtil.setMessage(message);
        }
    }

    @Override
    public void updateProgressDialogProgress(int progress) {
        if (downloadAlertDialog != null) {
            // Does nothing until initProgressDialogForDownload has created the dialog and its
            // helper.
            progressDialogUtil.setProgress(progress);
        }
    }

    @Override
    public PublishPresenter getViewModel() {
        return viewModel;
    }
}

/*
 * Hosts the publish tutorial screen. onCreate inflates the binding and creates a presenter around
 * a PublishRequestManager. On a fresh start it reads the post from the launch intent and places
 * PublishPostTutorialFragment in the body container. The post is kept across recreation under the
 * "post" key in saved state. The activity returns the post with RESULT_OK when the fragment
 * finishes the tutorial or when back is pressed with an empty back stack.
 */
package me.draviza.latergramme.tutorial.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.PublishTutorialBinding;

import com.ralbelia.android.core.errors.ExceptionHelper;
import com.ralbelia.android.core.presentables.Publishable;

import org.parceler.Parcels;

import me.draviza.latergramme.R;
import me.draviza.latergramme.mvvm.publish.activities.MarkAsPostedApi;
import me.draviza.latergramme.mvvm.publish.activities.PublishRequestManager;
import me.draviza.latergramme.tutorial.fragments.PublishPostTutorialFragment;

import progress.ProgressBarHelper;

public class PublishTutorialActivity extends PublishTutorialLifeCycleActivity implements PublishTutorialView, PublishTutorialAction {
	/**
	 * The post carried through the tutorial; read from the intent or saved state and handed back
	 * as the result.
	 */
	private Publishable mPost;
	/**
	 * Assigned only in initUI, from the progress widget included in the binding.
	 */
	ProgressBar mProgressBar;
	/**
	 * Returned from getViewModel; created in onCreate right after the content view is set.
	 */
	private PublishTutorialPresenterContract publishTutorialPresenter;
	private PublishTutorialBinding viewBinding;

	private void createPublishTutorialPresenter() {
		publishTutorialPresenter = new PublishTutorialPresenter(getPublishRequestManager());
	}

	private PublishRequestManager getPublishRequestManager() {
		return new PublishRequestManager(new MarkAsPostedApi(this));
	}

	private void initUI() {
		mProgressBar = viewBinding.widgetProgressBar.progressBar;

		FragmentManager childFragmentManager = getSupportFragmentManager();

		Fragment fragment = PublishPostTutorialFragment.newInstance(mPost);
		childFragmentManager.beginTransaction().replace(
				R.id.container_body, fragment,
				PublishPostTutorialFragment.class.getName()
		).commit();
	}

	public void dismissProgress() {
		// Posting through runOnUiThread lets callers on background threads use this; on the UI
		// thread it runs immediately.
		runOnUiThread(() -> ProgressBarHelper.INSTANCE.hide(mProgressBar));
	}

	@Override
	public void finishPublishTutorialActivity() {
		Intent intent = new Intent();
		// Uses the same "post" key the caller supplied, so the caller can unwrap the post the same
		// way it passed it in.
		intent.putExtra("post", Parcels.wrap(mPost));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected mvp.Presenter getViewModel() {
		return publishTutorialPresenter;
	}

	@Override
	public void onBackPressed() {
		// With no back stack entries, a back press becomes a normal finish, so the caller still
		// receives the post as a result.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			finishPublishTutorialActivity();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewBinding = PublishTutorialBinding.inflate(getLayoutInflater());
		View rootView = viewBinding.getRoot();

		setContentView(rootView);
		createPublishTutorialPresenter();

		// On recreation the fragment manager restores the fragment already placed in
		// container_body, so only the post is read back and initUI does not add a second copy.
		if (savedInstanceState != null) {
			this.mPost = (Publishable) Parcels.unwrap(savedInstanceState.getParcelable("post"));
		} else {
			Intent intent = getIntent();
			// Without the extra, mPost stays null and the fragment is created with that null.
			if (intent != null && intent.hasExtra("post")) {
				this.mPost = (Publishable) Parcels.unwrap(intent.getParcelableExtra("post"));
			}

			initUI();
		}
	}

	public void onRequestFailed(Throwable error) {
		// Failures are only logged here; nothing is shown to the user.
		ExceptionHelper.log(error);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onStart when there is saved state, reading the same key onCreate already
		// read.
		this.mPost = (Publishable) Parcels.unwrap(savedInstanceState.getParcelable("post"));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("post", Parcels.wrap(mPost));
	}

	public void showProgress() {
		// Same UI-thread posting as dismissProgress.
		runOnUiThread(() -> ProgressBarHelper.INSTANCE.show(mProgressBar));
	}
}

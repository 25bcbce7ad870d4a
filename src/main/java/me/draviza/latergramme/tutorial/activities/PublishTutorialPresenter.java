/*
 * Stores the request manager supplied by the activity. It holds the attached view from
 * onViewAttached until onStop clears it, and onResume does nothing.
 */
package me.draviza.latergramme.tutorial.activities;

import me.draviza.latergramme.mvvm.publish.activities.PublishRequestManager;

public class PublishTutorialPresenter implements PublishTutorialPresenterContract {
	PublishTutorialView view;
	PublishRequestManager publishRequestManager;

	public PublishTutorialPresenter(PublishRequestManager publishRequestManager) {
		this.publishRequestManager = publishRequestManager;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
		this.view = null;
	}

	@Override
	public void onViewAttached(PublishTutorialView view) {
		this.view = view;
	}
}

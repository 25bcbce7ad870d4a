package me.draviza.latergramme.tutorial.activities;

import me.draviza.latergramme.mvvm.publish.activities.PostRepository2;

public class PublishTutorialPresenter implements PublishTutorialPresenterContract {
	PublishTutorialView view;
	PostRepository2 publishRequestManager;

	public PublishTutorialPresenter(PostRepository2 publishRequestManager) {
		this.publishRequestManager = publishRequestManager;
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
		// The view is dropped on stop so no stopped view stays referenced. onViewAttached sets it
		// again.
		this.view = null;
	}

	@Override
	public void onViewAttached(PublishTutorialView view) {
		this.view = view;
	}
}

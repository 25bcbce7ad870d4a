/*
 * Presenter of the publish-post tutorial that only tracks its view: set on attach, cleared on
 * stop, with nothing done on resume.
 */
package posttutorial;

import me.draviza.latergramme.tutorial.fragments.PublishPostTutorialView;

public class PublishPostTutorialPresenter implements PublishPostTutorialPresenterContract {
	PublishPostTutorialView view;

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
		this.view = null;
	}

	@Override
	public void onViewAttached(PublishPostTutorialView view) {
		this.view = view;
	}
}

package posttutorial;

import me.draviza.latergramme.tutorial.fragments.PublishPostTutorialView;
import mvp.Presenter;

/**
 * Presenter contract for the publish-post tutorial pager, typed to PublishPostTutorialView.
 */
public interface PublishPostTutorialPresenterContract extends Presenter<PublishPostTutorialView> {

}

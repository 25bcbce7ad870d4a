/*
 * Binds the generic Presenter type to PublishTutorialView without adding any methods.
 */
package me.draviza.latergramme.tutorial.activities;

import mvp.Presenter;

public interface PublishTutorialPresenterContract extends Presenter<PublishTutorialView> {

}

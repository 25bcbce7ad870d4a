/*
 * Callback the tutorial fragment uses to ask its host activity to close.
 */
package me.draviza.latergramme.tutorial.activities;

public interface PublishTutorialAction {
	void finishPublishTutorialActivity();

}

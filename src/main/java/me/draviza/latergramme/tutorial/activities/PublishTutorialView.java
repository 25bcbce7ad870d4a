/*
 * Empty type the activity implements so a presenter can hold it as its view.
 */
package me.draviza.latergramme.tutorial.activities;

public interface PublishTutorialView {

}

/*
 * A view type with no methods, which the publish-post tutorial presenter holds between attach and
 * stop.
 */
package me.draviza.latergramme.tutorial.fragments;

public interface PublishPostTutorialView {

}

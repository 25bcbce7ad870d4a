/*
 * Declares a single callback that hands a PublishActivity to whatever implements it.
 */
package me.draviza.latergramme.mvvm.publish.activities;

public interface ActivityBinder {
    void bindActivity(PublishActivity activity);
}

/*
 * Member-injection contract that Hilt_LabelsActivity's inject casts the activity component to.
 */
package me.draviza.latergramme.mvvm.labels.view;

public interface LabelsActivityComponent {
    void inject(LabelsActivity activity);
}

/*
 * Hilt_ShareInstagramPostActivity casts its component to this type to inject a
 * ShareInstagramPostActivity.
 */
package me.draviza.latergramme.activities;

public interface ShareInstagramPostComponent {
    void inject(ShareInstagramPostActivity activity);
}

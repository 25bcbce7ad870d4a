/*
 * Member-injection contract that Hilt_CropImageActivity's inject casts its component to.
 */
package me.draviza.latergramme.mvvm.crop;

public interface CropImageActivityComponent {
    void inject(CropImageActivity activity);
}

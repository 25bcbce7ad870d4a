/*
 * Declares the one hook a component uses to fill an AppFirebaseMessagingService's fields.
 */
package me.draviza.latergramme.notifications;

public interface FirebaseMessagingServiceComponent {
  void inject(AppFirebaseMessagingService appFirebaseMessagingService);
}

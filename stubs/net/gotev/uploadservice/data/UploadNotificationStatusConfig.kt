// Stand-in for net.gotev:uploadservice 4.x (not served here): UploadNotificationStatusConfig, with the members the app calls.
package net.gotev.uploadservice.data

/** Title and message of the upload notification in one state; both may hold Placeholder tokens. */
class UploadNotificationStatusConfig(val title: String, val message: String)

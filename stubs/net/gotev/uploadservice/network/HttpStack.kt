// Stand-in for net.gotev:uploadservice 4.x (not served here): HttpStack, with the members the app calls.
package net.gotev.uploadservice.network

/** The HTTP client handed to UploadTask.upload. The app's task sends its files itself, so it calls nothing here. */
interface HttpStack

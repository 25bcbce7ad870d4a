/*
 * Enumerates three post kinds: none, a single video, or a carousel.
 */
package app.telrotra.viewmodel

enum class MediaPostType {
    NONE,
    SINGLE_VIDEO_POST,
    CAROUSEL_POST
}

/*
 * Lists the three reasons a list item may be marked disabled.
 */
package app.telrotra.viewmodel

enum class DisableReason {
    REEL_VIDEO,
    SINGLE_IMAGE_CAROUSEL_POST,
    NOT_AVAILABLE_IN_PLAN
}

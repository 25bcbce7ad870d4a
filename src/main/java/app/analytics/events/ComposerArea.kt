/*
 * Composer areas, each with the areaName string that is actually sent.
 */
package app.analytics.events

enum class ComposerArea(val areaName: String) {
    MEDIA_LIB("media-library"),
    POST_BUILDER("post-builder"),
    PREVIEW("preview")
}

/*
 * Lists the areas where an upgrade prompt can appear, each paired with the lowercase, hyphenated
 * string held in value.
 */
package app.analytics.events

enum class UpgradePromptArea(val value: String) {
    HASHTAG_SUGGESTIONS("hashtag-suggestions"),
    ADD_LOCATION("add-location"),
    FIRST_COMMENT("first-comment"),
    TAG_USER("tag-user"),
    ADD_MEDIA("add-media"),
    COPY_POST("copy-post"),
    POST_LIMIT("post-limit"),
    REELS("reels"),
    FACEBOOK_REELS("facebook-reels")
}

/*
 * Shared constants: a network timeout value and string identifiers for caption types and for
 * auto-publish setup pages.
 */
package com.ralbelia.android.core.constants;

public class Constants {

    /**
     * Held in milliseconds: 30 * 1000 = 30000, matching the 30 seconds noted beside it.
     */
    public static final int RETROFIT_SLOW_TIMEOUT = 30 * 1000; //30 sec

    //  Caption Types
    public static final String CAPTION_TYPE_FIRST_COMMENT = "CAPTION_TYPE_FIRST_COMMENT";
    public static final String CAPTION_TYPE_POST = "CAPTION_TYPE_POST";

    // setup auto publish pages
    public static final String AUTO_PUB_SETUP_PAGE_ROOT = "setup_auto_publish";
    public static final String AUTO_PUB_SETUP_PAGE_CONNECT_FB_PAGE = "connect_facebook_page_required";
    public static final String AUTO_PUB_SETUP_PAGE_FB_PAGE_REQUIRE = "new_facebook_page_required";
    public static final String AUTO_PUB_SETUP_PAGE_PERMISSIONS = "auto_publish_failed_fb_permissions_required";
    public static final String AUTO_PUB_SETUP_PAGE_ON_BOARD = "pre_auto_publish_instagram_connected";
    public static final String AUTO_PUB_SETUP_PAGE_SETTING = "auto_publish_settings";
    public static final String AUTO_PUB_SETUP_PAGE_COMPLETE = "auto_publish_complete";
}
